/*
 * Shows a full-screen splash image rebuilt from the midlet's splashBytes, while a background
 * thread waits for a delay and then creates and shows the game. The class initializer builds both
 * settings strings with xorChars and decodeString: strings[0] becomes the three-digit key spec and
 * strings[1] the delay in milliseconds. Any exception during decoding or in the thread, or a
 * missing image at paint time, ends the MIDlet through notifyDestroyed.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas implements Runnable
{
    private Sexdoku midlet;
    private String keySpec;
    private int centerX;
    private int centerY;
    private Image splashImage;
    private static final String[] strings = {decodeString(xorChars("")), decodeString(xorChars(""))};

    public SplashCanvas(Sexdoku midlet)
    {
        this.keySpec = SplashCanvas.strings[0];
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.centerX = getWidth() / 2;
        this.centerY = getHeight() / 2;
        this.splashImage = this.loadSplashImage();
        // The thread starts before the canvas becomes current, so the delay counts from
        // construction.
        new Thread(this).start();
        Display.getDisplay(this.midlet).setCurrent(this);
    }

    protected void paint(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        if (this.splashImage != null)
        {
            g.drawImage(this.splashImage, this.centerX, this.centerY, Graphics.VCENTER | Graphics.HCENTER);
        }
        else
        {
            // A null image means decoding failed, so paint quits the app instead of showing a
            // blank screen.
            this.exitApp();
        }
    }

    private Image loadSplashImage()
    {
        Image result = null;
        byte[] buffer;

        try
        {
            byte[] source = this.midlet.splashBytes;
            buffer = new byte[source.length];

            // The key spec holds three digits: period, subtracted offset and the index inside the period that gets +1.
            for (int idx = 0; idx < buffer.length; idx++)
            {
                // Each output byte is the bitwise complement of the source byte minus the offset
                // digit. For example, source 0x10 with offset 2 gives 0xEF - 2 = 0xED.
                byte value = (byte) (~source[idx] - this.digitValue(this.keySpec.charAt(1)));
                if (idx % this.digitValue(this.keySpec.charAt(0)) == this.digitValue(this.keySpec.charAt(2)))
                {
                    value = (byte) (value + 1);
                }
                buffer[idx] = value;
            }

            // If the decoded bytes are not a valid image, createImage throws, and the catch below
            // ends the app.
            result = Image.createImage(buffer, 0, buffer.length);
        }
        catch (Exception ex)
        {
            this.exitApp();
        }

        return result;
    }

    private int digitValue(char ch)
    {
        // A character that is not a digit throws NumberFormatException, and loadSplashImage's
        // catch handles it.
        return Integer.parseInt(String.valueOf(ch));
    }

    private void exitApp()
    {
        this.midlet.notifyDestroyed();
    }

    public void run()
    {
        try
        {
            // The delay comes from parsing strings[1]; if it is not a number, the exception is
            // caught below and the app exits.
            Thread.sleep(Long.parseLong(strings[1]));
            this.midlet.createGame();
            this.midlet.showGame();
        }
        catch (Exception exception)
        {
            this.exitApp();
        }
    }

    /**
     * Arrays shorter than two characters have their first character XORed with 0x21; longer arrays
     * are returned unchanged.
     */
    private static char[] xorChars(String text)
    {
        char[] source = text.toCharArray();

        if (source.length < 2)
        {
            source[0] ^= 0x21;
        }

        return source;
    }

    private static String decodeString(char[] source)
    {
        // XORs each character in place with a key from a cycle of five characters chosen by idx %
        // 5, then builds the string from the changed array.
        for (int idx = 0; source.length > idx; idx++)
        {
            char ch = source[idx];
            char key;

            switch (idx % 5)
            {
                case 0:
                    key = '~';
                    break;

                case 1:
                    key = ':';
                    break;

                case 2:
                    key = '\\';
                    break;

                case 3:
                    key = 'j';
                    break;

                default:
                    key = '!';
                    break;
            }

            source[idx] = (char) (ch ^ key);
        }

        return new String(source);
    }
}
