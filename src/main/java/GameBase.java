/**
 * Common base of the per-game text holders such as ChessMessages.
 */
public abstract class GameBase {
}
