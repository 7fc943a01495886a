/*
 * Keeps a 240x320 off-screen image of a 9x9 number board and keeps it in step with the cell values
 * stored in GameState. buildBoard must run first: it loads the artwork into GameState, paints the
 * background and draws a label for each filled cell. placeNumber and clearCell then change one
 * cell's value and redraw only that cell, and drawSelection paints a selection image over part of
 * the board. After each update, snapshot refers to the same image as buffer, so render shows the
 * change on the next paint.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardRenderer {
    /**
     * Off-screen board image created by buildBoard; every drawing method paints into it.
     */
    public Image buffer;
    /**
     * Image that render blits; after each update it points to the same object as buffer.
     */
    public Image snapshot;
    public Graphics bufferGraphics;

    public final void buildBoard() {
        this.buffer = Image.createImage(240, 320);
        this.bufferGraphics = this.buffer.getGraphics();
        this.bufferGraphics.setColor(0);
        this.bufferGraphics.fillRect(0, 0, 240, 320);
        // Repeats until all three images are loaded; each pass drops the GameState caches and runs
        // gc to free memory first, and an IOException only prints, so the loop simply tries again.
        while (GameState.backgroundImage == null || GameState.cursorImage == null || GameState.iconImage == null) {
            GameState.boardCache = null;
            GameState.iconCache = null;
            System.gc();
            try {
                GameState.backgroundImage = Image.createImage("/" + Layout.resourceDir + "/fondo_juego_soft.png");
                GameState.cursorImage = Image.createImage("/" + Layout.resourceDir + "/cursor.png");
                GameState.iconImage = Image.createImage("/" + Layout.resourceDir + "/iconos_soft.png");
            } catch (IOException ex) {
                System.out.println("Encerrado");
            }
            this.bufferGraphics.drawImage(GameState.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        // The background is already painted into buffer, so the separate copy is released.
        GameState.backgroundImage = null;
        System.gc();
        for (byte row = 0; row < 9; row++) {
            for (byte col = 0; col < 9; col++) {
                // Zero marks an empty cell; stored values run 1 to 9, so value 5 draws
                // numberLabels[4]. Rows are spaced by cellPitchX, the same pitch used for columns.
                if (GameState.cellValues[row][col] != 0) {
                    GlyphRenderer.drawGlyph(this.bufferGraphics, Layout.gridOriginX + (Layout.cellPitchX * col), Layout.gridOriginY + (row * Layout.cellPitchX), Graphics.RIGHT, GameState.iconImage, GameState.numberLabels[GameState.cellValues[row][col] - 1], Layout.glyphRanges, GameState.glyphTable, 8);
                }
            }
        }
        this.snapshot = this.buffer;
    }

    /**
     * Only cells whose fixed_cells entry is 0 can change; count_filled lets the caller skip the
     * filledCount increment, for example when overwriting a cell that is already filled.
     */
    public final void placeNumber(boolean count_filled, byte[] fixed_cells, int cell_index, int x, int y, byte value_index) {
        if (fixed_cells[cell_index] == 0) {
            if (count_filled) {
                GameState.filledCount++;
            }
            GameState.cellValues[GameState.selectedRow][GameState.selectedCol] = value_index;
            // Stores value_index + 1, so index 0 is saved as 1, which keeps 0 free to mean empty
            // and matches the minus one in buildBoard.
            GameState.cellValues[GameState.selectedRow][GameState.selectedCol] = (byte) (value_index + 1);
            this.bufferGraphics = this.buffer.getGraphics();
            GlyphRenderer.drawGlyph(this.bufferGraphics, x, y, Graphics.RIGHT, GameState.iconImage, GameState.numberLabels[value_index], Layout.glyphRanges, GameState.glyphTable, 8);
            this.snapshot = this.buffer;
        }
    }

    /**
     * For a changeable cell, this lowers filledCount, sets the value back to 0 and draws the
     * cursor image with an empty label at (x, y).
     */
    public final void clearCell(byte[] fixed_cells, int cell_index, int x, int y) {
        if (fixed_cells[cell_index] == 0) {
            this.bufferGraphics = this.buffer.getGraphics();
            GameState.filledCount--;
            GameState.cellValues[GameState.selectedRow][GameState.selectedCol] = 0;
            GlyphRenderer.drawGlyph(this.bufferGraphics, x, y, Graphics.RIGHT, GameState.cursorImage, "", Layout.glyphRanges, GameState.glyphTable, 8);
            this.snapshot = this.buffer;
        }
    }

    public final void render(Graphics graphics) {
        graphics.drawImage(this.snapshot, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Copies a zoomSize*scale square of the current board at (mirror_x, zoomOriginY) before
     * drawing the selection image inside the zoom clip. It then pastes the copy back at the same
     * spot, so that area shows the board rather than the selection image. For example, a zoomSize
     * of 20 and a scale of 2 give a 40x40 copy.
     */
    public final void drawSelection(int mirror_x, int scale) {
        this.bufferGraphics = this.buffer.getGraphics();
        Image mirror_buffer = Image.createImage(Layout.zoomSize * scale, Layout.zoomSize * scale);
        Graphics mirror_graphics = mirror_buffer.getGraphics();
        mirror_graphics.drawImage(this.snapshot, -mirror_x, -Layout.zoomOriginY, Graphics.TOP | Graphics.LEFT);
        this.bufferGraphics.setClip(Layout.zoomClipX, Layout.zoomClipY, Layout.zoomSize * scale, Layout.zoomSize * scale);
        this.bufferGraphics.drawImage(GameState.selectionImage, Layout.zoomOriginX, Layout.zoomOriginY, Graphics.TOP | Graphics.HCENTER);
        // The clip must return to the full screen, or the pasted copy would be cut to the zoom
        // area.
        this.bufferGraphics.setClip(0, 0, 240, 320);
        this.bufferGraphics.drawImage(mirror_buffer, mirror_x, Layout.zoomOriginY, Graphics.TOP | Graphics.LEFT);
        this.snapshot = this.buffer;
    }

    /**
     * Gets a fresh Graphics for buffer and points snapshot at it again without drawing anything.
     */
    public final void resetBuffer() {
        this.bufferGraphics = this.buffer.getGraphics();
        this.snapshot = this.buffer;
    }
}
