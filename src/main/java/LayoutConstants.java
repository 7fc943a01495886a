/**
 * Holds screen positions, sizes, glyph ranges and the resource folder as public static fields that
 * are not final, so any class reads them directly and any assignment changes them for every later
 * reader. GameScreen reads the board, zoom, glyph and folder values, and TextRenderer reads
 * fontHeight.
 */
public final class LayoutConstants {
    public static int x = 16;
    public static int y = 5;
    public static int width = 112;
    public static int height = 89;
    public static int panelX = 88;
    public static int panelY = 90;
    public static int screenSize = 128;
    public static int labelX = 20;
    public static int labelY = 85;
    public static int valueX = 70;
    public static int valueY = 125;
    public static int glyphWidth = 99;
    /**
     * Each pair is the start and end x of one glyph column in a font strip, covering pixels start
     * to end - 1, all 9 wide, so column i spans 9 * i to 9 * i + 8; column 3 is 27 to 35. With
     * nine pairs, more than three, TextRenderer clips each glyph to one band rather than the full
     * image height.
     */
    public static int[][] glyphRanges = new int[][]{{0, 9}, {9, 18}, {18, 27}, {27, 36}, {36, 45}, {45, 54}, {54, 63}, {63, 72}, {72, 81}};
    public static int menuX = 26;
    public static int menuY = 70;
    public static int menuWidth = 103;
    public static int menuHeight = 45;
    public static int menuLineHeight = 13;
    public static int titleX = 20;
    public static int titleY = 5;
    public static int messageX = 27;
    public static int messageY = 95;
    public static int messageLineHeight = 13;
    public static int marginX = 10;
    public static int timerX = 59;
    public static int timerY = 18;
    public static int scoreX = 35;
    public static int scoreY = 18;
    public static int arrowWidth = 14;
    public static int arrowHeight = 7;
    public static int arrowLeftX = 15;
    public static int arrowY = 57;
    public static int arrowRightX = 70;
    public static int centerX = 64;
    public static int centerY = 64;
    public static int dialogY = 76;
    public static int dialogHeight = 82;
    public static int dialogWidth = 68;
    public static int zoomClipY = 11;
    public static int zoomClipX = 10;
    /**
     * Unscaled side of the zoom square; zoomBoard multiplies it by its scale for both the copied
     * square and the overlay clip.
     */
    public static int zoomSize = 42;
    public static int leftSoftkeyY = 110;
    public static int leftSoftkeyX = 26;
    public static int rightSoftkeyY = 110;
    public static int rightSoftkeyX = 67;
    public static int gridX = 19;
    public static int gridY = 11;
    public static int gridWidth = 99;
    public static int gridHeight = 91;
    /**
     * Cell (row, column) is labelled at x = boardLeft + column * cellSize and y = boardTop + row *
     * cellSize, so row 3 gives y = 11 + 30 = 41.
     */
    public static int boardLeft = 19;
    public static int boardTop = 11;
    public static int blockGap = 4;
    public static int zoomY = 11;
    public static int handX = 54;
    public static int footerWidth = 128;
    public static int footerY = 108;
    public static int hintX = 7;
    public static int hintY = 117;
    public static int backX = 7;
    public static int backY = 127;
    public static int lineSpacing = 2;
    public static int okX = 122;
    public static int okY = 122;
    public static int iconY = 117;
    public static int selectX = 122;
    public static int selectY = 127;
    public static int cancelY = 127;
    public static int cancelX = 122;
    public static int statusY = 116;
    public static int statusX = 114;
    public static int levelY = 115;
    public static int levelX = 116;
    /**
     * initBoard builds image paths as "/" + folder + "/name.png", giving "/Res128/cursor.png" for
     * the cursor image.
     */
    public static String resourceFolder = "Res128";
    public static int upArrowX = 59;
    public static int upArrowY = 12;
    public static int upArrowRightX = 69;
    public static int upArrowRightY = 12;
    public static int upArrowTipX = 64;
    public static int upArrowTipY = 7;
    public static int downArrowX = 59;
    public static int downArrowY = 112;
    public static int downArrowRightX = 69;
    public static int downArrowRightY = 112;
    public static int downArrowTipX = 64;
    public static int downArrowTipY = 117;
    /**
     * Band height for drawText: glyph row r is shown from strip y = r * 14, clipped to 14 pixels.
     */
    public static int fontHeight = 14;
    public static int cellSize = 10;
    public static int cellHeight = 10;
    public static int numberPadX = 43;
}
