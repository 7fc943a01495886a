/*
 * Draws a string with glyphs cut from a strip image. The first pass adds up glyph and space widths
 * so the start x can be shifted for HCENTER or RIGHT alignment. The second pass draws each glyph
 * through its own clip rectangle. mapping turns a character into a column, which indexes
 * glyph_ranges for the x span, and a row, which sets the vertical offset. The caller's clip is
 * saved at the start and restored at the end.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextDrawer {
    public static void drawText(Graphics graphics, int x, int y, int align, Image source, String text, int[][] glyph_ranges, char[][] mapping, int space_width) {
        int clip_x = graphics.getClipX();
        int clip_y = graphics.getClipY();
        int clip_width = graphics.getClipWidth();
        int clip_height = graphics.getClipHeight();
        // Line breaks add nothing here, so multi-line text is aligned by the width of all its
        // lines together.
        int total_width = 0;
        for (int idx = 0; idx < text.length(); ++idx) {
            char character = text.charAt(idx);
            if (character == ' ') {
                total_width += space_width;
                continue;
            } else if (character == '\n') {
                continue;
            }
            int char_idx = -1;
            for (int row = 0; row < mapping.length; ++row) {
                for (int col = 0; col < mapping[row].length; ++col) {
                    if (mapping[row][col] == character) {
                        char_idx = col;
                        break;
                    }
                }
                if (char_idx != -1) {
                    break;
                }
            }
            // Characters not found in mapping add no width and, in the drawing pass, are skipped
            // without moving the pen.
            if (char_idx == -1) {
                continue;
            }
            total_width += glyph_ranges[char_idx][1] - glyph_ranges[char_idx][0];
        }

        int x_pos = x;
        int y_pos = y;
        if (align == Graphics.HCENTER) {
            // For centering, the pen moves back by half the width: a total of 30 starts the text
            // 15 pixels left of x.
            x_pos -= total_width >> 1;
        } else if (align == Graphics.RIGHT) {
            x_pos -= total_width;
        }

        int start_x = x_pos;
        for (int idx = 0; idx < text.length(); ++idx) {
            char character = text.charAt(idx);
            if (character == ' ') {
                x_pos += space_width;
                continue;
            } else if (character == '\n') {
                // A line break moves down by the image height plus one and returns to the aligned
                // start x.
                y_pos += source.getHeight() + 1;
                x_pos = start_x;
                continue;
            }
            int char_idx = -1;
            int char_row = -1;
            for (int row = 0; row < mapping.length; ++row) {
                for (int col = 0; col < mapping[row].length; ++col) {
                    if (mapping[row][col] == character) {
                        char_idx = col;
                        char_row = row;
                        break;
                    }
                }
                if (char_idx != -1) {
                    break;
                }
            }
            if (char_idx == -1) {
                continue;
            }
            int src_x = glyph_ranges[char_idx][0];
            int src_w = glyph_ranges[char_idx][1] - src_x;
            int src_y = char_row * Layout.cellHeight;
            // With more than three ranges, the clip is one row of cellHeight high; otherwise it
            // covers the whole image height.
            if (glyph_ranges.length > 3) {
                graphics.setClip(x_pos, y_pos, src_w, Layout.cellHeight);
            } else {
                graphics.setClip(x_pos, y_pos, src_w, source.getHeight());
            }
            // Shifting the image by the glyph's source offset places that glyph at (x_pos, y_pos),
            // and the clip hides the rest of the strip.
            graphics.drawImage(source, x_pos - src_x, y_pos - src_y, 0);
            // Drawing advances one pixel more than the glyph width: a range of {0, 7} moves the
            // pen 8 pixels.
            x_pos += glyph_ranges[char_idx][1] - glyph_ranges[char_idx][0] + 1;
        }

        graphics.setClip(clip_x, clip_y, clip_width, clip_height);
    }
}
