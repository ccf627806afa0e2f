/*
 * Fills ScreenUtil's shared screen size, margin, fonts and banner, creates the PlayScreen, then
 * starts a loop thread that updates the run while in play, repaints and sleeps tickDelay
 * milliseconds (at least 1). The static screenState, which midMain and the tests also read and
 * set, picks the screen: in play, painting and input go to PlayScreen, and the menu, game over and
 * milestone screens are drawn and handled here. The loop's update, paint and all four input
 * handlers lock the canvas, so an update never overlaps a key or touch.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen canvas: its thread runs the play state's updates, and paint and the key and
 * pointer handlers act per screen state.
 */
public final class GameMain extends Canvas implements Runnable {

	public midMain host;
	public PlayScreen playScreen;
	public Achievements achievements = new Achievements();
	// False once the runner has died, until the next run starts.
	public static boolean running;
	/**
	 * Static so midMain and the tests can read and set it; holds one of the four constants below.
	 */
	public static int screenState;
	public static final int menuState = 0;
	public static final int playState = 1;
	public static final int gameOverState = 2;
	public static final int milestoneState = 3;
	/**
	 * Highlighted menu line, 0 to 2; the key modulo and the touch check keep it in range.
	 */
	private int menuItem;

	public GameMain(midMain host) {
		this.host = host;
		setFullScreenMode(true);
		ScreenUtil.screenWidth = getWidth();
		// The margin comes from the shorter side: a 240x320 portrait screen gives 0.1666…×240 =
		// 39, and a 320x240 landscape one gives 0.125×240 = 30.
		ScreenUtil.screenHeight = getHeight();
		// The margin is the side of the pause square that PlayScreen draws bottom left.
		if (ScreenUtil.screenHeight < ScreenUtil.screenWidth)
			ScreenUtil.margin = (int) (0.125 * ScreenUtil.screenHeight);
		else
			ScreenUtil.margin = (int) (0.16666666666666663 * ScreenUtil.screenWidth);
		ScreenUtil.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		ScreenUtil.buttonFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		ScreenUtil.hudFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		try {
			Image banner = Image.createImage("/banner.png");
			// Scaled to the screen width with the aspect ratio kept, so a 120x20 banner on a 240
			// wide screen becomes 240x40; if loading fails, bannerImage stays null.
			ScreenUtil.bannerImage = ScreenUtil.scaleImage(banner, ScreenUtil.screenWidth,
					banner.getHeight() * ScreenUtil.screenWidth / banner.getWidth());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		playScreen = new PlayScreen(this);
		screenState = menuState;
		new Thread(this).start();
	}

	public void run() {
		while (true) {
			synchronized (this) {
				if (screenState == playState)
					playScreen.update();
			}
			// Outside the lock, because paint takes it and serviceRepaints waits for that paint to
			// finish.
			repaint();
			serviceRepaints();
			try {
				// setDifficulty can take the delay to 0 or below.
				Thread.sleep(Math.max(ScreenUtil.tickDelay, 1));
			} catch (InterruptedException ex) {
				// An interrupt ends the loop for good.
				return;
			}
		}
	}

	protected synchronized void paint(Graphics g) {
		if (screenState == playState) {
			playScreen.paint(g);
			return;
		}
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
		g.setFont(ScreenUtil.font);
		// Lines are two font heights apart, starting a third of the way down, and pointerReleased
		// maps touches with the same numbers; a 320 high screen with a 16 pixel font puts them at
		// 106, 138 and 170.
		int lineHeight = 2 * ScreenUtil.font.getHeight();
		int y = ScreenUtil.screenHeight / 3;
		if (screenState == menuState) {
			for (int i = 0; i < 3; i++) {
				if (i == menuItem)
					g.setColor(255, 255, 0);
				else
					g.setColor(255, 255, 255);
				g.drawString(menuLine(i), ScreenUtil.screenWidth / 2, y + i * lineHeight,
						Graphics.TOP | Graphics.HCENTER);
			}
		} else if (screenState == gameOverState) {
			g.setColor(255, 255, 255);
			g.drawString("Game over", ScreenUtil.screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
			g.drawString((new StringBuffer()).append("Coins: ").append(ScoreHud.coinCount)
					.toString(), ScreenUtil.screenWidth / 2, y + lineHeight,
					Graphics.TOP | Graphics.HCENTER);
			if (achievements.coinGoalReached)
				g.drawString("50-coin goal reached", ScreenUtil.screenWidth / 2,
						y + 2 * lineHeight, Graphics.TOP | Graphics.HCENTER);
		} else {
			g.setColor(255, 255, 0);
			g.drawString(Screens.message, ScreenUtil.screenWidth / 2, y,
					Graphics.TOP | Graphics.HCENTER);
		}
	}

	private String menuLine(int item) {
		if (item == 0)
			return "Play";
		if (item == 1)
			return GameSettings.character == 0 ? "Boy" : "Girl";
		return ScreenUtil.soundEnabled ? "Sound On" : "Sound Off";
	}

	private void takeMenuItem(int item) {
		if (item == 0) {
			// Each run starts from the base delay, which mounting the board lowers.
			ScreenUtil.tickDelay = ScreenUtil.startDelay;
			playScreen.loadResources();
			running = true;
			screenState = playState;
			playScreen.startGame();
		} else if (item == 1) {
			GameSettings.character = 1 - GameSettings.character;
		} else if (item == 2) {
			ScreenUtil.soundEnabled = !ScreenUtil.soundEnabled;
		}
	}

	// Game over goes to the menu, the milestone back to the run.
	private void leaveScreen() {
		if (screenState == milestoneState) {
			screenState = playState;
			host.sound.play(1);
		} else if (screenState == gameOverState) {
			screenState = menuState;
		}
	}

	protected synchronized void keyPressed(int keyCode) {
		if (screenState == playState) {
			playScreen.keyPressed(keyCode);
		} else if (screenState == menuState) {
			// Up steps back with wrap, (0 + 2) % 3 = 2, and down steps forward, (2 + 1) % 3 = 0.
			if (keyCode == -1)
				menuItem = (menuItem + 2) % 3;
			else if (keyCode == -2)
				menuItem = (menuItem + 1) % 3;
			else if (keyCode == -5)
				takeMenuItem(menuItem);
		} else {
			leaveScreen();
		}
	}

	protected synchronized void keyReleased(int keyCode) {
		if (screenState == playState)
			playScreen.keyReleased(keyCode);
	}

	protected synchronized void pointerPressed(int x, int y) {
		if (screenState == playState)
			playScreen.pointerPressed(x, y);
	}

	// Outside play a touch acts when it is released, so that its release never reaches the run.
	protected synchronized void pointerReleased(int x, int y) {
		if (screenState == playState) {
			playScreen.pointerReleased(x, y);
		} else if (screenState == menuState) {
			int top = ScreenUtil.screenHeight / 3;
			int item = (y - top) / (2 * ScreenUtil.font.getHeight());
			if (y >= top && item < 3) {
				menuItem = item;
				takeMenuItem(item);
			}
		} else {
			leaveScreen();
		}
	}
}
