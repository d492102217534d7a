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
            this.leftAction = UiManager.tipCommand;
        }
        
        this.rightAction = new CloseCommand(this, "Đóng");
    }
    
    public final void setItems(Item[] items) {
        if (this.itemList == null) {
            this.itemList = new ItemList(0, Theme.offsetY, GameCanvas.screenWidth, GameCanvas.screenHeight - (Theme.offsetY << 1));
        }
        
        int i = 0;
        while (items != null && i < items.length) {
            this.itemList.add(items[i]);
            i++;
        }
        
        this.itemList.setColumns(itemsPerRow);
        this.itemList.setSelected(this.itemList.getItem(0));
    }
}
