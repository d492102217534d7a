/**
 * Empty listener: execute returns at once, doing nothing at all.
 */
final class NoOpCallbackB implements ActionListener {
    public final void execute() {
    }
}
