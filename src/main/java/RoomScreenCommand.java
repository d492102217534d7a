/**
 * Soft-key command that, when performed, calls the static RoomScreen.fireRightKey to act as the
 * room screen's right key.
 */
final class RoomScreenCommand extends Command {
    private final RoomScreen screen;
    
    RoomScreenCommand(RoomScreen screen, String label) {
        super(label);
        this.screen = screen;
    }
    
    public final void perform() {
        RoomScreen.fireRightKey();
    }
}
