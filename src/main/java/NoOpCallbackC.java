/**
 * Listener with an empty run, used where no reaction is wanted.
 */
final class NoOpCallbackC implements ActionListener {
    public final void execute() {
    }
}
