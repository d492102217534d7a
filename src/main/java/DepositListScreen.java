/**
 * The ways to add money, rows {Integer id, String label} from the server; "Nạp" asks the server
 * for the chosen one, which answers with the SMS purchase prompt (MainController.confirmPurchase).
 */
import java.util.Vector;

public final class DepositListScreen extends PagedList {
	public DepositListScreen() {
		super("Nạp tiền");
		centerCommand = new Command("Nạp") {
			public void perform() {
				Object[] row = (Object[]) items.elementAt(selectedIndex);
				UiManager.showPleaseWait();
				NetworkManager.getInstance().requestDeposit(((Integer) row[0]).intValue());
			}
		};
	}

	public void setItems(Vector items) {
		setItems(-1, items);
	}
}
