/**
 * Example MIDlet that opens the game behind the splash: its startApp does the splash's part,
 * xConst() then xCont(), and no more.
 */
public class BoardExample extends Sexdoku
{
    protected void startApp()
    {
        this.xConst();
        this.xCont();
    }
}
