/**
 * Shared look settings read by the drawing code: 24-bit RGB colours, spacing and corner sizes in
 * pixels, a vertical offset used for title and header heights, and the online flag that decides
 * whether exit logs out or ends the app. The text and dark-border colours copy other fields when
 * the class loads, so later changes to the source colours do not reach them.
 */
public final class Theme {
    public static int colorDarkGray = 0x333333;
    public static int colorGray = 0x666666;
    public static int colorLightGray = 0xAAAAAA;
    public static int colorWhite = 0xFFFFFF;
    public static int colorBrightRed = 0xEE1111;
    public static int colorDimGray = 0x444444;
    public static int colorShadow = 0x323232;
    public static int colorPanel = 0x606060;
    public static int colorBorder = 0x330000;
    public static int colorHighlight = 0x633333;
    public static int colorRed = 0xff0000;
    public static int colorDarkRed = 0xCC0000;
    public static int colorGrayText = colorGray;
    public static int colorDarkText = colorDarkGray;
    public static int colorMaroon = 0x660000;
    public static int colorDarkBorder = colorBorder;
    public static int colorSelected = 0xEE3333;
    public static int marginLarge = 10;
    public static int padding = 3;
    public static int offsetY = 0;
    public static int cornerRadius = 6;
    public static boolean online = true;
}
