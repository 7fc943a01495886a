/**
 * Example MIDlet that opens the game behind the splash: its startApp does the splash's part,
 * createGame() then showGame(), and no more.
 */
public class BoardExample extends Sexdoku
{
    protected void startApp()
    {
        this.createGame();
        this.showGame();
    }
}
