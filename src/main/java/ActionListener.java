/**
 * A callback run by execute(): login and registration steps, dialog answers, screen hooks.
 */
public interface ActionListener {
    void execute();
}
