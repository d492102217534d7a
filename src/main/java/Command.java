/*
 * Base for every soft-key and menu action: a label, an optional icon, and perform().
 */
import javax.microedition.lcdui.Image;

public abstract class Command {
	public String label;
	public Image icon;

	public Command(String label) {
		this.label = label;
	}

	/**
	 * When an icon is set, the soft-key bar draws it instead of the label.
	 */
	public Command(String label, Image icon) {
		this.label = label;
		this.icon = icon;
	}

	public abstract void perform();
}
