/*
 * Counts elapsed ticks as the score and collected coins, saves the best score and the coin total
 * to Storage, and draws both in a HUD with an animated coin sprite. loadImages must run before
 * reset and paint, because reset reads the image heights. Each game tick calls updateTime, which
 * raises the score and steps the sprite animation. addCoin can switch to the milestone screen and
 * speed up the game by lowering the shared ScreenUtil.tickDelay.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ScoreHud {

	private GameMain game;
	private static int m_score;
	private static int m_bestScore;
	private Image m_scoreImage;
	public static int coinCount;
	private Sprite m_sprite;
	private int m_rows = 1;
	private int m_columns = 8;
	private int m_ticks;
	private int m_spriteY;
	/**
	 * The frames run 0 to 7 and back to 0, so the coin appears to spin back and forth over 15
	 * steps.
	 */
	private int[] m_frameSequence = { 0, 1, 2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 1, 0 };
	private int m_frameCounter;
	private int m_ticksPerFrame;
	private Image m_coinImage;
	public static int difficultyLevel;
	private static int m_levelUpper = 60;
	private static int m_levelLower = 20;

	public ScoreHud(GameMain game) {
		this.game = game;
	}

	public final void loadImages() {
		try {
			m_scoreImage = ScreenUtil.scaleImage(
					Image.createImage((new StringBuffer()).append(
							"/page3/play/button").append(".png").toString()),
					ScreenUtil.buttonFont
							.stringWidth("10000000"),
							(int) (1.5D * ScreenUtil.buttonFont
									.getHeight()));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		Image coinsImage = null;
		try {
			// Cell size follows the shorter screen side.
			if (ScreenUtil.screenHeight < ScreenUtil.screenWidth) {
				// Each cell is a fixed fraction of the shorter screen side; with a height of 320,
				// each cell is (int)(0.07375*320)=23 px, so the sheet becomes 184x23.
				coinsImage = ScreenUtil.scaleImage(
						Image.createImage((new StringBuffer()).append(
								"/page3/play/").append("goodies").append(
								".png").toString()),
								(int) (0.073750000000000004D * ScreenUtil.screenHeight)
								* m_columns,
								(int) (0.073750000000000004D * ScreenUtil.screenHeight)
								* m_rows);
			} else {
				coinsImage = ScreenUtil.scaleImage(
						Image.createImage((new StringBuffer()).append(
								"/page3/play/").append("goodies").append(
								".png").toString()),
								(int) (0.095000000000000001D * ScreenUtil.screenWidth)
								* m_columns,
								(int) (0.095000000000000001D * ScreenUtil.screenWidth)
								* m_rows);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// The scaled sheet is split into m_columns by m_rows equal frames, which is 8 by 1.
		m_sprite = new Sprite(coinsImage, coinsImage.getWidth() / m_columns, coinsImage.getHeight()
				/ m_rows);
		try {
			m_coinImage = ScreenUtil.scaleImage(
					Image.createImage((new StringBuffer()).append(
							"/page3/play/button").append(".png").toString()),
					ScreenUtil.buttonFont
							.stringWidth("                    "),
							(int) (1.5D * ScreenUtil.buttonFont
									.getHeight()));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public final void reset() {
		loadBestTime();
		loadBestCoins();
		m_score = 0;
		m_ticks = 0;
		// Centres the coin sprite vertically within the score panel's height.
		m_spriteY = m_scoreImage.getHeight() / 2 - m_sprite.getHeight() / 2;
		m_sprite.setFrameSequence(m_frameSequence);
		m_frameCounter = 0;
		// Turns the 200 ms frame interval into ticks; with a tickDelay of 50, the sprite advances
		// once every 4 updateTime calls.
		m_ticksPerFrame = 200 / ScreenUtil.tickDelay;
	}

	public final void paint(Graphics g) {
		g.drawImage(m_scoreImage, ScreenUtil.screenWidth, 0, Graphics.TOP | Graphics.RIGHT);
		g.setColor(0, 0, 0);
		g.setFont(ScreenUtil.hudFont);
		g.drawString((new StringBuffer()).append("").append(m_score).toString(),
				ScreenUtil.screenWidth
				- ScreenUtil.hudFont
				.stringWidth(""),
				m_coinImage.getHeight() / 2
				- ScreenUtil.hudFont
				.getHeight() / 2, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(m_coinImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g
				.drawString((new StringBuffer()).append("X").append(coinCount)
						.toString(), m_sprite.getWidth(), m_coinImage.getHeight()
						/ 2 - ScreenUtil.hudFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		m_sprite.setPosition(0, m_spriteY);
		m_sprite.paint(g);
	}

	/**
	 * Each call adds one to the score and writes the best score to Storage only when the current
	 * score goes past it.
	 */
	public final void updateTime() {
		m_score++;
		if (m_score > m_bestScore) {
			m_bestScore = m_score;
			Storage.write("highScoreTime",
					(new StringBuffer()).append("").append(m_bestScore).toString());
		}
		m_frameCounter++;
		if (m_frameCounter == m_ticksPerFrame) {
			m_sprite.nextFrame();
			m_frameCounter = 0;
		}
	}

	public static void loadBestTime() {
		String s;
		// An empty stored value counts as no record and gives 0.
		if ((s = (Storage.read("highScoreTime")).trim()) == null || s.length() == 0)
			m_bestScore = 0;
		else
			m_bestScore = Integer.parseInt(s);
	}

	public static void loadBestCoins() {
		String s;
		if ((s = (Storage.read("highScoreCoin")).trim()) == null || s.length() == 0)
			coinCount = 0;
		else
			coinCount = Integer.parseInt(s);
	}

	/**
	 * The level is always recorded, but tickDelay drops by 10 only when the level is from 20 to 60
	 * inclusive.
	 */
	public static void setDifficulty(int level) {
		difficultyLevel = level;
		if (level <= m_levelUpper && level >= m_levelLower)
			ScreenUtil.tickDelay -= 10;
	}

	/**
	 * Adds one coin per call and saves the new total at once. Through the speed-up check below,
	 * tickDelay never drops below 10: a delay of 20 becomes 10 and then stays there.
	 */
	public final void addCoin(int value) {
		coinCount++;
		Storage.write("highScoreCoin",
				(new StringBuffer()).append("").append(coinCount)
				.toString());
		// Every 10000th coin stops track 1 and sends the game to the milestone state.
		if (coinCount % 10000 == 0) {
			Screens.show(Screens.coinMilestone);
			game.host.sound.stop(1);
			GameMain.screenState = GameMain.milestoneState;
		}
		if (coinCount >= 50 && game.achievements.tracking)
			game.achievements.coinGoalReached = true;
		// Every 100 coins the game speeds up.
		if (coinCount % 100 == 0 && ScreenUtil.tickDelay >= 20)
			ScreenUtil.tickDelay -= 10;
	}
}
