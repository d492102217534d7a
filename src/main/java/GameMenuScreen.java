/**
 * Game selection list titled "Trò chơi". Its right key closes the screen, and the left key offers
 * feedback only while online. setItems builds a two-column list below the top bar on first use,
 * appends the items and selects the first one; repeated calls add to the same list, so items
 * accumulate.
 */
public final class GameMenuScreen extends ListScreen {
    private static int itemsPerRow = 2;
    
    public GameMenuScreen() {
        super("Trò chơi");
        
        if (Theme.online) {
            this.leftCommand = UiManager.tipCommand;
        }
        
        this.rightCommand = new CloseCommand(this, "Đóng");
    }
    
    public final void setItems(Item[] items) {
        if (this.itemList == null) {
            this.itemList = new ItemPanel(0, Theme.offsetY, GameCanvas.screenWidth, GameCanvas.screenHeight - (Theme.offsetY << 1));
        }
        
        int i = 0;
        while (items != null && i < items.length) {
            this.itemList.add(items[i]);
            i++;
        }
        
        this.itemList.setColumns(itemsPerRow);
        this.itemList.setFocus(this.itemList.get(0));
    }

    /**
     * The focused cell is the chosen game (GameState.currentGame) when its action runs.
     */
    public final void handleKeys() {
        GameState.currentGame = (Item) focusedPanel();
        super.handleKeys();
    }
}
