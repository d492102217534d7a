/**
 * Soft-key command that ends the MIDlet at once; the screen argument is not kept.
 */
final class ExitCommand extends Command {
    ExitCommand(ListScreen screen, String label) {
        super(label);
    }
    
    public final void perform() {
        UiManager.midlet.notifyDestroyed();
    }
}
