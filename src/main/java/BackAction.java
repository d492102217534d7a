/**
 * Command that, when performed, calls back with null on the screen it was built for.
 */
final class BackAction extends Command {
    private final ParentScreen owner;

    BackAction(ParentScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void perform() {
        owner.back(null);
    }
}
