/**
 * Soft-key command that runs the given ActionListener when performed; the screen argument is not
 * stored.
 */
final class ActionCommand extends Command {
    private final ActionListener listener;
    
    ActionCommand(ParentScreen screen, String label, ActionListener listener) {
        super(label);
        this.listener = listener;
    }
    
    public final void perform() {
        this.listener.execute();
    }
}
