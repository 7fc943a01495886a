/*
 * Draws text glyph by glyph from a font strip: for each character it clips to one glyph cell at
 * the pen and draws the whole strip shifted so that cell lands there. Both methods first measure
 * the string so the anchor can move the start, then draw, then restore the caller's clip. A
 * character's column in glyphMap selects its x span in glyphRanges and its row selects a
 * horizontal band of the strip. drawText uses bands fontHeight tall and drawTextCompact bands 9
 * tall; they are otherwise the same.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws strings using a bitmap font image.
 */
public final class TextRenderer {
    /**
     * Characters missing from glyphMap are neither measured nor drawn, newlines add no width, and
     * spaces add spaceWidth, so multi-line text is aligned by the combined width of all its lines.
     */
    public static void drawText(Graphics g, int x, int y, int anchor, Image fontImage, String text,
                                int[][] glyphRanges, char[][] glyphMap, int spaceWidth) {
        int previousClipX = g.getClipX();
        int previousClipY = g.getClipY();
        int previousClipW = g.getClipWidth();
        int previousClipH = g.getClipHeight();
        int totalWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == ' ') {
                totalWidth += spaceWidth;
                continue;
            }
            if (ch == '\n') {
                continue;
            }
            int glyphIndex = -1;
            // Row-major search that stops at the first match, so a character listed twice uses its
            // first place; its column indexes glyphRanges, so no glyphMap row may be longer than
            // glyphRanges.
            for (int row = 0; row < glyphMap.length; row++) {
                for (int col = 0; col < glyphMap[row].length; col++) {
                    if (glyphMap[row][col] == ch) {
                        glyphIndex = col;
                        break;
                    }
                }
                if (glyphIndex != -1) {
                    break;
                }
            }
            if (glyphIndex == -1) {
                continue;
            }
            int glyphStart = glyphRanges[glyphIndex][0];
            int glyphEnd = glyphRanges[glyphIndex][1];
            totalWidth += glyphEnd - glyphStart;
        }

        int drawX = x;
        int drawY = y;
        // Graphics.HCENTER centres the text on x and Graphics.RIGHT right-aligns it at x. Any other
        // value leaves x as the left edge. For example, a centred width of 27 starts at x - 13.
        if (anchor == Graphics.HCENTER) {
            drawX = x - (totalWidth >> 1);
        } else if (anchor == Graphics.RIGHT) {
            drawX = x - totalWidth;
        }

        // A newline returns the pen to this x and moves down by the whole font image's height plus
        // one, not by one band's height.
        int lineStartX = drawX;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == ' ') {
                drawX += spaceWidth;
                continue;
            }
            if (ch == '\n') {
                drawX = lineStartX;
                drawY += fontImage.getHeight() + 1;
                continue;
            }
            int glyphRow = -1;
            int glyphIndex = -1;
            for (int row = 0; row < glyphMap.length; row++) {
                for (int col = 0; col < glyphMap[row].length; col++) {
                    if (glyphMap[row][col] == ch) {
                        glyphIndex = col;
                        glyphRow = row;
                        break;
                    }
                }
                if (glyphIndex != -1) {
                    break;
                }
            }
            if (glyphIndex == -1) {
                continue;
            }
            // For a character at glyphMap row 2, column 3 with range 27 to 36, the clip is 9 wide
            // at the pen and the image is drawn at (drawX - 27, drawY - 28), so only strip pixels
            // x 27 to 35, y 28 to 41 show.
            int glyphStart = glyphRanges[glyphIndex][0];
            int glyphEnd = glyphRanges[glyphIndex][1];
            int clipYOffset = glyphRow * LayoutConstants.fontHeight;
            // With three or fewer ranges the clip is the whole image height instead of one band.
            if (glyphRanges.length > 3) {
                g.setClip(drawX, drawY, glyphEnd - glyphStart, LayoutConstants.fontHeight);
            } else {
                g.setClip(drawX, drawY, glyphEnd - glyphStart, fontImage.getHeight());
            }
            // Anchor 0 is treated as top-left in MIDP, so the offsets above place the chosen cell
            // exactly at the pen.
            g.drawImage(fontImage, drawX - glyphStart, drawY - clipYOffset, 0);
            // The pen moves past the glyph plus a one-pixel gap, while spaces move it by
            // spaceWidth alone.
            drawX += glyphEnd - glyphStart + 1;
        }
        // Restoring the caller's clip matters because GameScreen draws many labels through one
        // Graphics, as in initBoard's board loop.
        g.setClip(previousClipX, previousClipY, previousClipW, previousClipH);
    }

    /**
     * Same steps as drawText, but bands are a fixed 9 pixels tall: row 1 with range 9 to 18 shows
     * strip pixels x 9 to 17, y 9 to 17, and the clip height is 9 rather than fontHeight.
     */
    public static void drawTextCompact(Graphics g, int x, int y, int anchor, Image fontImage, String text,
                                       int[][] glyphRanges, char[][] glyphMap, int spaceWidth) {
        int previousClipX = g.getClipX();
        int previousClipY = g.getClipY();
        int previousClipW = g.getClipWidth();
        int previousClipH = g.getClipHeight();
        int totalWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == ' ') {
                totalWidth += spaceWidth;
                continue;
            }
            if (ch == '\n') {
                continue;
            }
            int glyphIndex = -1;
            for (int row = 0; row < glyphMap.length; row++) {
                for (int col = 0; col < glyphMap[row].length; col++) {
                    if (glyphMap[row][col] == ch) {
                        glyphIndex = col;
                        break;
                    }
                }
                if (glyphIndex != -1) {
                    break;
                }
            }
            if (glyphIndex == -1) {
                continue;
            }
            int glyphStart = glyphRanges[glyphIndex][0];
            int glyphEnd = glyphRanges[glyphIndex][1];
            totalWidth += glyphEnd - glyphStart;
        }

        int drawX = x;
        int drawY = y;
        if (anchor == Graphics.HCENTER) {
            drawX = x - (totalWidth >> 1);
        } else if (anchor == Graphics.RIGHT) {
            drawX = x - totalWidth;
        }

        int lineStartX = drawX;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == ' ') {
                drawX += spaceWidth;
                continue;
            }
            if (ch == '\n') {
                drawX = lineStartX;
                // Newlines still step by the full image height plus one, not by 9.
                drawY += fontImage.getHeight() + 1;
                continue;
            }
            int glyphRow = -1;
            int glyphIndex = -1;
            for (int row = 0; row < glyphMap.length; row++) {
                for (int col = 0; col < glyphMap[row].length; col++) {
                    if (glyphMap[row][col] == ch) {
                        glyphIndex = col;
                        glyphRow = row;
                        break;
                    }
                }
                if (glyphIndex != -1) {
                    break;
                }
            }
            if (glyphIndex == -1) {
                continue;
            }
            int glyphStart = glyphRanges[glyphIndex][0];
            int glyphEnd = glyphRanges[glyphIndex][1];
            int clipYOffset = glyphRow * 9;
            if (glyphRanges.length > 3) {
                g.setClip(drawX, drawY, glyphEnd - glyphStart, 9);
            } else {
                g.setClip(drawX, drawY, glyphEnd - glyphStart, fontImage.getHeight());
            }
            g.drawImage(fontImage, drawX - glyphStart, drawY - clipYOffset, 0);
            drawX += glyphEnd - glyphStart + 1;
        }
        g.setClip(previousClipX, previousClipY, previousClipW, previousClipH);
    }
}
