import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class BoardCanvas extends Canvas
{
    public GameScreen gameScreen;

    public BoardCanvas()
    {
        this.setFullScreenMode(true);
        GameData.filledCount = 0;

        for (int idx = 0; idx < 81; idx++)
        {
            GameData.fixedCells[idx] = GameData.board[idx / 9][idx % 9];
            if (GameData.fixedCells[idx] != 0)
            {
                GameData.filledCount++;
            }
        }

        this.gameScreen = new GameScreen();
        this.gameScreen.initBoard();
    }

    protected void paint(Graphics g)
    {
        this.gameScreen.paint(g);
    }
}
