/**
 * Listener whose run does nothing, for callbacks that need no action.
 */
final class NoOpCallbackA implements ActionListener {
    public final void execute() {
    }
}
