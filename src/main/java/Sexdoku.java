import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Sexdoku extends MIDlet
{
    public byte[] xBbt;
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

    public void xConst()
    {
        this.boardCanvas = new BoardCanvas();
    }

    public void xCont()
    {
        Display.getDisplay(this).setCurrent(this.boardCanvas);
    }
}
