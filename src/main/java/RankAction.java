/**
 * Command whose perform delegates to the owning RoomScreen's showRanks method.
 */
final class RankAction extends Command {
    private final RoomScreen owner;

    RankAction(RoomScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void perform() {
        owner.showRanks();
    }
}
