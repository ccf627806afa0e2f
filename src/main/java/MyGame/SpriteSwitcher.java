/*
 * Keeps two sprites and switches which one is visible. Both onSprite and offSprite must be
 * assigned before the first toggle.
 */
package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class SpriteSwitcher {

	public GameMain game;
	public Sprite onSprite;
	public boolean isOn = true;
	public int frameCounter;
	public int slot;
	public int[] frameSequence = { 0, 1, 2, 3, 2, 1, 0 };
	public int stepSize = 1;
	public int columnCount = 4;
	public int offsetX;
	public int offsetY;
	public int tick;
	private int m_stageNone = 0;
	public int stageA = 1;
	public int stageB = 2;
	public static int highestLevel;
	public int lastValue;
	public int lives;
	public int bonus;
	public int timer;
	private int m_modeNone = 0;
	public int speedA = 1;
	public int speedB = 2;
	public static int maxLevel;
	public int hitCount;
	public Sprite offSprite;
	public int maxFrames = 6;
	public int[] sequenceB = { 0 };
	public int phase = 1;
	public int multiplier = 1;

	public SpriteSwitcher(GameMain game) {
		this.game = game;
	}

	// Shows one sprite and hides the other, flipping the state each call.
	public final void toggleSprites() {
		// isOn tells which sprite this call will show, not which one is showing now. After the
		// call it holds the opposite, so the first call shows onSprite.
		if (isOn) {
			onSprite.setVisible(true);
			offSprite.setVisible(false);
			isOn = false;
		} else {
			onSprite.setVisible(false);
			offSprite.setVisible(true);
			isOn = true;
		}
	}
}
