/**
 * Holds Vietnamese text shown during play: game titles, timeout win and loss notices, the
 * draw-offer question, illegal-move and check notices, the resign, draw and leave labels, and who
 * moves first. The fields are public static and not final, so other code can replace them at run
 * time.
 */
public final class ChessMessages extends GameBase {
    public static String gameName = "Ca rô";
    public static String chessName = "Cờ Tướng";
    public static String lostByTimeout = "Bạn thua do hết giờ mà ko đánh";
    public static String wonByTimeout = "Bạn thắng do đối phương hết giờ mà ko đánh.";
    public static String drawOffer = "Đối thủ muốn xin hòa. bạn đồng ý hòa không?";
    public static String illegalMove = "Nước này không đi được";
    public static String check = "Chiếu tướng";
    public static String offerDraw = "Xin hòa";
    public static String resign = "Xin thua";
    public static String abandon = "Thoát ngang";
    public static String youMoveFirst = "Bạn đánh trước.";
    public static String opponentMovesFirst = "Đối thủ đánh trước.";
    public static String opponentAbandoned = "Đối thủ thoát ngang khỏi bàn. Bạn giành chiến thắng";
}
