/*
 * The MIDlet's startApp only builds a SplashCanvas with itself. createGame builds the board canvas
 * and showGame makes it current, so createGame must run before showGame.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Sexdoku extends MIDlet
{
    public byte[] splashBytes;
    private BoardCanvas boardCanvas;

    protected void startApp()
    {
        new SplashCanvas(this);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    public void createGame()
    {
        this.boardCanvas = new BoardCanvas();
    }

    public void showGame()
    {
        Display.getDisplay(this).setCurrent(this.boardCanvas);
    }
}
