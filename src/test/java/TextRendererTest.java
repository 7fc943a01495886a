/*
 * Checks TextRenderer and TextDrawer by drawing onto a fresh 60x60 image and reading pixels back.
 * Each glyph sheet is 81 pixels wide and split into two solid rows, red above and blue below, so
 * the colour read shows which map row a character was drawn from. MAP sends 'a' to the top row and
 * 'b' to the lower one, and no other character is mapped. The emulator is started first through
 * BoardCanvasTest.start, so the environment is up before any image is made.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class TextRendererTest {
    static final int WHITE = 0xFFFFFF;
    static final int TOP = 0xFF0000;
    static final int LOW = 0x0000FF;
    static final char[][] MAP = new char[][]{{'a'}, {'b'}};
    Image target;
    Graphics g;

    @Before
    public void clearTarget() {
        BoardCanvasTest.start();
        // A new mutable image starts white, so WHITE marks pixels the renderer left untouched.
        target = Image.createImage(60, 60);
        g = target.getGraphics();
    }

    /** A sheet of nine 9-pixel columns in two rows: the top row red, the one below blue. */
    static Image sheet(int rowHeight) {
        // The width holds nine columns of 9 pixels each.
        Image sheet = Image.createImage(81, rowHeight * 2);
        Graphics sheetGraphics = sheet.getGraphics();
        sheetGraphics.setColor(TOP);
        sheetGraphics.fillRect(0, 0, 81, rowHeight);
        sheetGraphics.setColor(LOW);
        sheetGraphics.fillRect(0, rowHeight, 81, rowHeight);
        return sheet;
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        target.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void anchorsWidthRowShiftAndClip() {
        Image sheet = sheet(LayoutConstants.fontHeight);
        // A custom clip is set first, so the checks below can show that drawText puts it back.
        g.setClip(1, 2, 50, 50);
        // Left by default: the glyph starts at x; a character missing from the map takes no width.
        TextRenderer.drawText(g, 20, 5, 0, sheet, "a", LayoutConstants.glyphRanges, MAP, 8);
        // Anchored left at x = 20, the glyph covers columns 20 to 28.
        assertEquals(WHITE, pixel(19, 8));
        assertEquals(TOP, pixel(20, 8));
        assertEquals(TOP, pixel(28, 8));
        assertEquals(WHITE, pixel(29, 8));
        // The clip is one fontHeight high, so the blue row below stays out.
        assertEquals(TOP, pixel(20, 5 + LayoutConstants.fontHeight - 1));
        assertEquals(WHITE, pixel(20, 5 + LayoutConstants.fontHeight));
        assertEquals(1, g.getClipX());
        assertEquals(2, g.getClipY());
        assertEquals(50, g.getClipWidth());
        assertEquals(50, g.getClipHeight());
        // HCENTER centres the 9-pixel glyph on x, RIGHT ends it at x; '?' adds no width.
        TextRenderer.drawText(g, 20, 25, Graphics.HCENTER, sheet, "?b", LayoutConstants.glyphRanges, MAP, 8);
        // "?b" is 9 wide, so HCENTER at 20 starts at 20 - 4 = 16 and ends at 24.
        assertEquals(WHITE, pixel(15, 25));
        assertEquals(LOW, pixel(16, 25));
        assertEquals(LOW, pixel(24, 25 + LayoutConstants.fontHeight - 1));
        assertEquals(WHITE, pixel(25, 25));
        TextRenderer.drawText(g, 50, 25, Graphics.RIGHT, sheet, "b?", LayoutConstants.glyphRanges, MAP, 8);
        // RIGHT at 50 puts the 9 pixels at columns 41 to 49.
        assertEquals(WHITE, pixel(40, 25));
        assertEquals(LOW, pixel(41, 25));
        assertEquals(LOW, pixel(49, 25));
        assertEquals(WHITE, pixel(50, 25));
    }

    @Test
    public void compactAndTextDrawerShiftRowsByTheirOwnHeight() {
        TextRenderer.drawTextCompact(g, 5, 5, 0, sheet(9), "b", LayoutConstants.glyphRanges, MAP, 8);
        // With 9-high rows, 'b' fills y = 5 to 13 and stops at 14, so the lower row is found by
        // the sheet's own row height.
        assertEquals(LOW, pixel(5, 5));
        assertEquals(LOW, pixel(5, 13));
        assertEquals(WHITE, pixel(5, 14));
        TextRenderer.drawTextCompact(g, 25, 5, 0, sheet(9), "a", LayoutConstants.glyphRanges, MAP, 8);
        // 'a' from the top row also ends at 13, one row height below 5.
        assertEquals(TOP, pixel(25, 13));
        assertEquals(WHITE, pixel(25, 14));
        TextDrawer.drawText(g, 5, 25, 0, sheet(Layout.cellHeight), "b", LayoutConstants.glyphRanges, MAP, 8);
        // TextDrawer's rows are Layout.cellHeight high, and 'b' fills exactly that many lines from
        // y = 25.
        assertEquals(LOW, pixel(5, 25));
        assertEquals(LOW, pixel(5, 25 + Layout.cellHeight - 1));
        assertEquals(WHITE, pixel(5, 25 + Layout.cellHeight));
    }
}
