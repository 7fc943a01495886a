/*
 * Runs the board screen: the constructor takes whatever GameData.board holds as the fixed cells,
 * counts the nonzero ones into filledCount, and builds a GameScreen that does the drawing. Key
 * presses either move the cursor kept in GameData or hand digit entry and clearing to the
 * GameScreen, passing the cell index and its pixel position. Every press ends with a repaint. When
 * a digit goes into an empty cell and the count reaches 81, a new thread plays the closing wipe
 * and then resets the screen's graphics.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BoardCanvas extends Canvas implements Runnable
{
    public GameScreen gameScreen;

    public BoardCanvas()
    {
        this.setFullScreenMode(true);
        // The count is static, so it is zeroed first; otherwise a rebuilt canvas would add to the
        // previous board's count.
        GameData.filledCount = 0;

        // idx walks the board row by row: idx 10 gives row 10 / 9 = 1 and column 10 % 9 = 1.
        for (int idx = 0; idx < 81; idx++)
        {
            GameData.fixedCells[idx] = GameData.board[idx / 9][idx % 9];
            if (GameData.fixedCells[idx] != 0)
            {
                GameData.filledCount++;
            }
        }

        this.gameScreen = new GameScreen();
        this.gameScreen.initBoard();
    }

    protected void paint(Graphics g)
    {
        this.gameScreen.paint(g);
        // The cursor is anchored RIGHT at the cell's x, so its glyph ends at boardLeft + column *
        // cellSize, where the cell itself ends.
        TextRenderer.drawText(g, LayoutConstants.boardLeft + GameData.cursorColumn * LayoutConstants.cellSize,
            LayoutConstants.boardTop + GameData.cursorRow * LayoutConstants.cellSize, Graphics.RIGHT, GameData.cursorImage, "c",
            LayoutConstants.glyphRanges, GameData.cursorGlyphs, 8);
    }

    protected void keyPressed(int keyCode)
    {
        // This uses the same row-major index as fixedCells, so row 2, column 5 gives 23.
        int cellIndex = GameData.cursorRow * 9 + GameData.cursorColumn;
        int drawX = LayoutConstants.boardLeft + GameData.cursorColumn * LayoutConstants.cellSize;
        int drawY = LayoutConstants.boardTop + GameData.cursorRow * LayoutConstants.cellSize;
        // This is read before placeDigit, so it records whether this press fills a cell that was
        // empty.
        boolean emptyCell = GameData.board[GameData.cursorRow][GameData.cursorColumn] == 0;

        // The number keys are read before the game actions, since a phone may map 2, 4, 6 and 8 to directions.
        if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9)
        {
            // KEY_NUM1 to KEY_NUM9 are consecutive codes, so key 1 gives 0 and key 9 gives 8.
            this.gameScreen.placeDigit(emptyCell, GameData.fixedCells, cellIndex, drawX, drawY, (byte) (keyCode - KEY_NUM1));
            if (emptyCell && GameData.filledCount == 81)
            {
                // The wipe sleeps between frames, so it runs on its own thread and keyPressed
                // returns at once.
                new Thread(this).start();
            }
        }
        else if (keyCode == KEY_NUM0)
        {
            if (!emptyCell)
            {
                this.gameScreen.clearDigit(GameData.fixedCells, cellIndex, drawX, drawY);
            }
        }
        else
        {
            switch (this.getGameAction(keyCode))
            {
                case UP:
                    // Each move is clamped to 0..8, so the cursor stops at the board's edges.
                    GameData.cursorRow = Math.max(GameData.cursorRow - 1, 0);
                    break;

                case DOWN:
                    GameData.cursorRow = Math.min(GameData.cursorRow + 1, 8);
                    break;

                case LEFT:
                    GameData.cursorColumn = Math.max(GameData.cursorColumn - 1, 0);
                    break;

                case RIGHT:
                    GameData.cursorColumn = Math.min(GameData.cursorColumn + 1, 8);
                    break;

                default:
                    break;
            }
        }

        // The repaint runs for every key, including keys with no action.
        this.repaint();
    }

    public void run()
    {
        try
        {
            GameData.zoomOverlay = Image.createImage("/" + LayoutConstants.resourceFolder + "/zoom.png");

            // The overlay is wiped in from the left across the 84x84 square that zoomBoard shows at scale 2.
            for (int offsetX = LayoutConstants.zoomClipX; offsetX <= LayoutConstants.zoomClipX + LayoutConstants.zoomSize * 2; offsetX += 4)
            {
                // offsetX rises by 4 from zoomClipX to zoomClipX + 84, which gives 22 frames about
                // 30 ms apart.
                this.gameScreen.zoomBoard(offsetX, 2);
                this.repaint();
                // serviceRepaints waits until each frame is painted before the sleep.
                this.serviceRepaints();
                Thread.sleep(30);
            }
        }
        catch (Exception exception)
        {
            // Any failure, such as a missing image, ends the wipe early, and the reset below still
            // runs.
            exception.printStackTrace();
        }

        this.gameScreen.resetGraphics();
        this.repaint();
    }
}
