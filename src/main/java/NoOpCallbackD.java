/**
 * Does nothing when run; serves as a callback without effect.
 */
final class NoOpCallbackD implements ActionListener {
    public final void execute() {
    }
}
