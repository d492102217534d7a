/**
 * Soft-key command that, when performed, calls the static RoomScreen.askReady: the centre key
 * ("Sẵn sàng") at a table.
 */
final class RoomScreenCommand extends Command {
    private final RoomScreen screen;
    
    RoomScreenCommand(RoomScreen screen, String label) {
        super(label);
        this.screen = screen;
    }
    
    public final void perform() {
        RoomScreen.askReady();
    }
}
