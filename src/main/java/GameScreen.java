/*
 * Renders a 9 by 9 digit board into a 240 by 320 off-screen image and blits that image when
 * painted. initBoard has to run first: it loads the board images, paints the background and each
 * non-zero cell, and sets up offscreenImage and displayImage, which the other methods draw into or
 * show. placeDigit and clearDigit change the cell under GameData's cursor and draw one label.
 * zoomBoard lays a copied square of the board over an overlay. Each drawing method ends by
 * pointing displayImage at offscreenImage, which paint then shows.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen {
    public Image offscreenImage;
    public Image displayImage;
    /**
     * Each later method replaces this with a fresh Graphics from offscreenImage, so it starts with
     * the full image clip whatever an earlier call left set.
     */
    public Graphics offscreenGraphics;

    public final void initBoard() {
        this.offscreenImage = Image.createImage(240, 320);
        this.offscreenGraphics = this.offscreenImage.getGraphics();
        this.offscreenGraphics.setColor(0);
        this.offscreenGraphics.fillRect(0, 0, 240, 320);
        // Free other resources and retry until all board images are loaded
        while (GameData.backgroundImage == null || GameData.cursorImage == null || GameData.numbersImage == null) {
            GameData.releasableResource = null;
            GameData.releasableBuffer = null;
            System.gc();
            try {
                GameData.backgroundImage = Image.createImage("/" + LayoutConstants.resourceFolder + "/fondo_juego_soft.png");
                GameData.cursorImage = Image.createImage("/" + LayoutConstants.resourceFolder + "/cursor.png");
                GameData.numbersImage = Image.createImage("/" + LayoutConstants.resourceFolder + "/numeros.png");
            } catch (IOException e) {
                // A failed load leaves that image and the ones after it in the same pass null, so
                // the loop condition retries them.
                System.out.println("Encerrado");
            }
            this.offscreenGraphics.drawImage(GameData.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        // The background is now part of offscreenImage's pixels, so its reference is dropped for
        // collection; the cursor and numbers images are kept because clearDigit and placeDigit
        // draw with them.
        GameData.backgroundImage = null;
        System.gc();

        byte row = 0;
        while (row < 9) {
            byte column = 0;

            while (column < 9) {
                // Zero marks an empty cell, and values 1 to 9 select labels 0 to 8. Graphics.RIGHT
                // makes the label end at x. For example, column 2 ends at 19 + 2 * 10 = 39.
                if (GameData.board[row][column] != 0) {
                    TextRenderer.drawTextCompact(this.offscreenGraphics, LayoutConstants.boardLeft + column * LayoutConstants.cellSize,
                        LayoutConstants.boardTop + row * LayoutConstants.cellSize, Graphics.RIGHT, GameData.numbersImage,
                        GameData.digitLabels[GameData.board[row][column] - 1], LayoutConstants.glyphRanges, GameData.digitGlyphs, 8);
                }
                ++column;
            }
            ++row;
        }

        this.displayImage = this.offscreenImage;
    }

    /**
     * Stores digit + 1 in the cursor cell, so 4 becomes 5, which initBoard's value - 1 turns back
     * into label index 4, and draws entryLabels[digit] ending at drawX. fixedCells is tested at
     * cellIndex while the board is written at the cursor, so cellIndex must name the cursor cell.
     * countMove alone decides whether filledCount grows.
     */
    public final void placeDigit(boolean countMove, byte[] fixedCells, int cellIndex, int drawX, int drawY, byte digit) {
        if (fixedCells[cellIndex] == 0) {
            if (countMove) {
                ++GameData.filledCount;
            }
            GameData.board[GameData.cursorRow][GameData.cursorColumn] = digit;
            GameData.board[GameData.cursorRow][GameData.cursorColumn]++;
            this.offscreenGraphics = this.offscreenImage.getGraphics();
            TextRenderer.drawTextCompact(this.offscreenGraphics, drawX, drawY, Graphics.RIGHT, GameData.numbersImage, GameData.entryLabels[digit], LayoutConstants.glyphRanges, GameData.digitGlyphs, 8);
            this.displayImage = this.offscreenImage;
        }
    }

    /**
     * Unless cellIndex is marked fixed, empties the cursor cell, lowers filledCount by one and
     * draws the "d" glyph of cursorImage with drawText's 14-pixel bands.
     */
    public final void clearDigit(byte[] fixedCells, int cellIndex, int drawX, int drawY) {
        if (fixedCells[cellIndex] == 0) {
            this.offscreenGraphics = this.offscreenImage.getGraphics();
            --GameData.filledCount;
            GameData.board[GameData.cursorRow][GameData.cursorColumn] = 0;

            TextRenderer.drawText(this.offscreenGraphics, drawX, drawY, Graphics.RIGHT, GameData.cursorImage, "d", LayoutConstants.glyphRanges, GameData.cursorGlyphs, 8);

            this.displayImage = this.offscreenImage;
        }
    }

    public final void paint(Graphics g) {
        g.drawImage(this.displayImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public final void zoomBoard(int offsetX, int scale) {
        this.offscreenGraphics = this.offscreenImage.getGraphics();
        Image zoomImage = Image.createImage(LayoutConstants.zoomSize * scale, LayoutConstants.zoomSize * scale);
        Graphics zoomGraphics = zoomImage.getGraphics();
        // The negative offsets put the pixel at (offsetX, zoomY) at the copy's origin, so with
        // scale 2 it keeps an 84 by 84 square. The copy is taken before the overlay is drawn, so
        // it carries the board pixels back over any overlap.
        zoomGraphics.drawImage(this.displayImage, -offsetX, -LayoutConstants.zoomY, Graphics.TOP | Graphics.LEFT);
        this.offscreenGraphics.setClip(LayoutConstants.zoomClipX, LayoutConstants.zoomClipY, LayoutConstants.zoomSize * scale, LayoutConstants.zoomSize * scale);
        // The overlay is clipped to the zoom area, then the full clip is restored before the copy is
        // drawn back on top.
        this.offscreenGraphics.drawImage(GameData.zoomOverlay, LayoutConstants.handX, LayoutConstants.zoomY, Graphics.TOP | Graphics.HCENTER);
        this.offscreenGraphics.setClip(0, 0, 240, 320);
        this.offscreenGraphics.drawImage(zoomImage, offsetX, LayoutConstants.zoomY, Graphics.TOP | Graphics.LEFT);
        this.displayImage = this.offscreenImage;
    }

    public final void resetGraphics() {
        this.offscreenGraphics = this.offscreenImage.getGraphics();
        this.displayImage = this.offscreenImage;
    }
}
