/*
 * Drives the board canvas under MicroEmulator's headless mode, pressing keys through keyPressed
 * and reading pixels back from the GameScreen's offscreen image. The MIDlet starts once per JVM
 * and keeps a copy of the board it first sees. Before each test a fresh canvas is built from that
 * copy with the cursor at the top left. The colour constants are the expected 24-bit pixels for
 * background, given digits, entered digits and the overlay.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class BoardCanvasTest {
    static final int BACKGROUND = 0xF0E8D0;
    static final int GIVEN = 0x202020;
    static final int ENTERED = 0x2050C0;
    static final int OVERLAY = 0x30A050;
    static MIDlet midlet;
    static byte[][] givens;
    BoardCanvas canvas;

    /** Starts the example MIDlet under MicroEmulator's headless mode, once, and keeps the givens. */
    static void start() {
        // The guard keeps Headless.main to a single run across tests and classes, since
        // TextRendererTest calls this too.
        if (midlet == null) {
            Headless.main(new String[]{"--appclassloader", "system", "BoardExample"});
            midlet = MIDletBridge.getCurrentMIDlet();
            givens = new byte[9][];
            for (int row = 0; row < 9; row++) {
                // Each row is cloned because tests write into GameData.board's rows.
                givens[row] = (byte[]) GameData.board[row].clone();
            }
        }
    }

    @Before
    public void openBoard() throws InterruptedException {
        start();
        Displayable previous = Display.getDisplay(midlet).getCurrent();
        // On the first call the example canvas may not be current yet, so nothing is rebuilt and
        // the loop below waits for it.
        if (previous instanceof BoardCanvas) {
            for (int row = 0; row < 9; row++) {
                // The rows are copied back in place, so the new canvas's constructor counts only
                // the givens as fixed and filled.
                System.arraycopy(givens[row], 0, GameData.board[row], 0, 9);
            }
            GameData.cursorRow = 0;
            // The cursor is reset because the constructor does not move it, and the edge test
            // expects to start at row 0, column 0.
            GameData.cursorColumn = 0;
            ((Sexdoku) midlet).createGame();
            ((Sexdoku) midlet).showGame();
        }
        // This waits up to 100 × 50 ms = 5 s for the display to show a different displayable.
        for (int wait = 0; wait < 100 && Display.getDisplay(midlet).getCurrent() == previous; wait++) {
            Thread.sleep(50);
        }
        canvas = (BoardCanvas) Display.getDisplay(midlet).getCurrent();
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        canvas.gameScreen.offscreenImage.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte so pixels compare against the plain RGB constants.
        return rgb[0] & 0xFFFFFF;
    }

    /** The colour inside the cell's glyph: cells end at boardLeft + column * cellSize, 9 pixels wide. */
    int cellPixel(int row, int column) {
        // The pixel sits 5 left of the cell's right edge and 4 below its top, inside the 9-pixel
        // glyph.
        return pixel(LayoutConstants.boardLeft + column * LayoutConstants.cellSize - 5, LayoutConstants.boardTop + row * LayoutConstants.cellSize + 4);
    }

    void press(int keyCode) {
        canvas.keyPressed(keyCode);
    }

    void moveTo(int row, int column) {
        while (GameData.cursorRow != row) {
            // getKeyCode gives a key that getGameAction in keyPressed maps back, so each press
            // moves one step: rows first, then columns.
            press(canvas.getKeyCode(GameData.cursorRow < row ? Canvas.DOWN : Canvas.UP));
        }
        while (GameData.cursorColumn != column) {
            press(canvas.getKeyCode(GameData.cursorColumn < column ? Canvas.RIGHT : Canvas.LEFT));
        }
    }

    @Test
    public void showsTheGivens() {
        int givenCount = 0;
        for (int idx = 0; idx < 81; idx++) {
            if (givens[idx / 9][idx % 9] != 0) {
                givenCount++;
            }
        }
        // (0,0) holds the given 5 and (0,2) is empty.
        assertEquals(givenCount, GameData.filledCount);
        assertEquals(GIVEN, cellPixel(0, 0));
        assertEquals(BACKGROUND, cellPixel(0, 2));
    }

    @Test
    public void directionKeysMoveTheCursorAndStopAtTheEdges() {
        press(canvas.getKeyCode(Canvas.UP));
        press(canvas.getKeyCode(Canvas.LEFT));
        assertEquals(0, GameData.cursorRow);
        assertEquals(0, GameData.cursorColumn);
        // Ten presses are more than the eight steps to 8, which exercises the clamp.
        for (int step = 0; step < 10; step++) {
            press(canvas.getKeyCode(Canvas.DOWN));
            press(canvas.getKeyCode(Canvas.RIGHT));
        }
        assertEquals(8, GameData.cursorRow);
        assertEquals(8, GameData.cursorColumn);
        press(canvas.getKeyCode(Canvas.UP));
        press(canvas.getKeyCode(Canvas.LEFT));
        assertEquals(7, GameData.cursorRow);
        assertEquals(7, GameData.cursorColumn);
    }

    @Test
    public void digitKeysFillAnEmptyCellAndLeaveAGiven() {
        int filled = GameData.filledCount;
        moveTo(0, 2);
        press(Canvas.KEY_NUM4);
        assertEquals(4, GameData.board[0][2]);
        assertEquals(filled + 1, GameData.filledCount);
        assertEquals(ENTERED, cellPixel(0, 2));
        // Overwriting an entered digit leaves the count unchanged.
        press(Canvas.KEY_NUM7);
        assertEquals(7, GameData.board[0][2]);
        assertEquals(filled + 1, GameData.filledCount);
        moveTo(0, 1);
        // (0,1) holds the given 3, which key 9 must not replace.
        press(Canvas.KEY_NUM9);
        assertEquals(3, GameData.board[0][1]);
        assertEquals(filled + 1, GameData.filledCount);
        assertEquals(GIVEN, cellPixel(0, 1));
    }

    @Test
    public void keyZeroClearsAnEnteredCellOnly() {
        int filled = GameData.filledCount;
        moveTo(0, 2);
        // A zero on an empty cell changes nothing.
        press(Canvas.KEY_NUM0);
        assertEquals(filled, GameData.filledCount);
        press(Canvas.KEY_NUM6);
        press(Canvas.KEY_NUM0);
        assertEquals(0, GameData.board[0][2]);
        assertEquals(filled, GameData.filledCount);
        assertEquals(BACKGROUND, cellPixel(0, 2));
        moveTo(0, 1);
        press(Canvas.KEY_NUM0);
        assertEquals(3, GameData.board[0][1]);
        assertEquals(filled, GameData.filledCount);
        assertEquals(GIVEN, cellPixel(0, 1));
    }

    @Test
    public void fillingTheLastCellWipesInTheOverlay() throws InterruptedException {
        int lastRow = 0;
        int lastColumn = 0;
        // This keeps the last empty cell in row-major order, which is (8,6) for these givens.
        for (int idx = 0; idx < 81; idx++) {
            if (GameData.board[idx / 9][idx % 9] == 0) {
                lastRow = idx / 9;
                lastColumn = idx % 9;
            }
        }
        for (int idx = 0; idx < 81; idx++) {
            if (GameData.board[idx / 9][idx % 9] == 0 && idx != lastRow * 9 + lastColumn) {
                moveTo(idx / 9, idx % 9);
                // The givens fill 30 cells, so this enters a 1 in 50 of the 51 empties and brings
                // the count to 80. Whether a digit is valid plays no part here.
                press(Canvas.KEY_NUM1);
            }
        }
        assertEquals(80, GameData.filledCount);
        Thread.sleep(300);
        // After 300 ms the square's inside is still background, so no wipe starts at 80.
        assertEquals(BACKGROUND, pixel(50, 50));
        moveTo(lastRow, lastColumn);
        press(Canvas.KEY_NUM1);
        // The square is 84x84 from (zoomClipX, zoomClipY); the wipe has ended once its right edge shows the overlay.
        int right = LayoutConstants.zoomClipX + LayoutConstants.zoomSize * 2 - 1;
        for (int wait = 0; wait < 100 && pixel(right, 50) != OVERLAY; wait++) {
            Thread.sleep(50);
        }
        assertEquals(OVERLAY, pixel(right, 50));
        assertEquals(OVERLAY, pixel(50, 50));
        // The column just past the square stays background.
        assertEquals(BACKGROUND, pixel(right + 1, 50));
        assertEquals(ENTERED, cellPixel(8, 2));
        assertEquals(GIVEN, cellPixel(8, 8));
    }
}
