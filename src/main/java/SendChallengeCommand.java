/**
 * Soft-key command that sends the screen's room id and seat through the client session's
 * sendByteAndTrue.
 */
final class SendChallengeCommand extends Command {
    private final RoomScreen screen;
    
    SendChallengeCommand(RoomScreen screen, String label) {
        super(label);
        this.screen = screen;
    }
    
    public final void perform() {
        ClientSession.getInstance().sendByteAndTrue(screen.roomId, screen.seat);
    }
}
