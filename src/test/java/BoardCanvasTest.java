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
    static MIDlet midlet;
    static byte[][] givens;
    BoardCanvas canvas;

    /** Starts the example MIDlet under MicroEmulator's headless mode once, and waits for its board. */
    static MIDlet start() throws InterruptedException {
        if (midlet == null) {
            Headless.main(new String[]{"--appclassloader", "system", "BoardExample"});
            midlet = MIDletBridge.getCurrentMIDlet();
            givens = new byte[9][];
            for (int row = 0; row < 9; row++) {
                givens[row] = (byte[]) GameData.board[row].clone();
            }
        }
        return midlet;
    }

    @Before
    public void openBoard() throws InterruptedException {
        start();
        Displayable previous = Display.getDisplay(midlet).getCurrent();
        if (previous instanceof BoardCanvas) {
            for (int row = 0; row < 9; row++) {
                System.arraycopy(givens[row], 0, GameData.board[row], 0, 9);
            }
            GameData.cursorRow = 0;
            GameData.cursorColumn = 0;
            ((Sexdoku) midlet).xConst();
            ((Sexdoku) midlet).xCont();
        }
        for (int wait = 0; wait < 100 && Display.getDisplay(midlet).getCurrent() == previous; wait++) {
            Thread.sleep(50);
        }
        canvas = (BoardCanvas) Display.getDisplay(midlet).getCurrent();
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        canvas.gameScreen.offscreenImage.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** The colour inside the cell's glyph: cells end at boardLeft + column * cellSize, 9 pixels wide. */
    int cellPixel(int row, int column) {
        return pixel(LayoutConstants.boardLeft + column * LayoutConstants.cellSize - 5, LayoutConstants.boardTop + row * LayoutConstants.cellSize + 4);
    }

    @Test
    public void showsTheGivens() {
        int givenCount = 0;
        for (int idx = 0; idx < 81; idx++) {
            if (givens[idx / 9][idx % 9] != 0) {
                givenCount++;
            }
        }
        assertEquals(givenCount, GameData.filledCount);
        assertEquals(GIVEN, cellPixel(0, 0));
        assertEquals(BACKGROUND, cellPixel(0, 2));
    }
}
