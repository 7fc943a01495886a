import javax.microedition.lcdui.Image;

/**
 * Holds the game's shared state: the board images, the puzzle, the glyph maps and the cursor.
 * The fields are public and mutable and are read at draw time.
 */
public final class GameData {
    public static Image backgroundImage;
    public static Image cursorImage;
    public static Image numbersImage;
    public static Image zoomOverlay;
    public static Image releasableResource;
    public static byte[] releasableBuffer;
    /**
     * Holds the puzzle's givens as board[row][column], 1 to 9, with 0 for an empty cell.
     */
    public static byte[][] board = new byte[][]{
        {5, 3, 0, 0, 7, 0, 0, 0, 0},
        {6, 0, 0, 1, 9, 5, 0, 0, 0},
        {0, 9, 8, 0, 0, 0, 0, 6, 0},
        {8, 0, 0, 0, 6, 0, 0, 0, 3},
        {4, 0, 0, 8, 0, 3, 0, 0, 1},
        {7, 0, 0, 0, 2, 0, 0, 0, 6},
        {0, 6, 0, 0, 0, 0, 2, 8, 0},
        {0, 0, 0, 4, 1, 9, 0, 0, 5},
        {0, 0, 0, 0, 8, 0, 0, 7, 9}};
    /**
     * Is nonzero at row * 9 + column where a given stands.
     */
    public static byte[] fixedCells = new byte[81];
    public static String[] digitLabels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    public static String[] entryLabels = new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i"};
    /**
     * Maps the labels into numeros.png: row 0 holds the given digits and row 1 the entered ones.
     */
    public static char[][] digitGlyphs = new char[][]{"123456789".toCharArray(), "abcdefghi".toCharArray()};
    /**
     * Maps cursor.png: 'c' is the cursor and 'd' an empty cell.
     */
    public static char[][] cursorGlyphs = new char[][]{{'c', 'd'}};
    public static int filledCount;
    public static int cursorRow;
    public static int cursorColumn;
}
