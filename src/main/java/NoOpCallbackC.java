/**
 * Listener with an empty execute, used where no reaction is wanted.
 */
final class NoOpCallbackC implements ActionListener {
    public final void execute() {
    }
}
