/**
 * Soft-key command that empties its bound TextField when performed.
 */
final class TextFieldCommand extends Command {
    private final TextField field;
    
    TextFieldCommand(TextField field, String label) {
        super(label);
        this.field = field;
    }
    
    public final void perform() {
        field.clear();
    }
}
