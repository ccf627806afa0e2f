package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * Holds two sprites and shows exactly one of them at a time; isOn decides which one the next
 * toggle reveals.
 */
public final class SpriteSwitcher {

	public GameMain game;
	public Sprite m_onSprite;
	public boolean isOn = true;
	public int m_frameCounter;
	public int m_slot;
	public int[] m_frameSequence = { 0, 1, 2, 3, 2, 1, 0 };
	public int m_stepSize = 1;
	public int m_columnCount = 4;
	public int m_offsetX;
	public int m_offsetY;
	public int m_tick;
	private int m_stageNone = 0;
	public int m_stageA = 1;
	public int m_stageB = 2;
	public static int m_highestLevel;
	public int m_lastValue;
	public int m_lives;
	public int m_bonus;
	public int m_timer;
	private int m_modeNone = 0;
	public int m_modeA = 1;
	public int m_modeB = 2;
	public static int m_maxLevel;
	public int m_hitCount;
	public Sprite m_offSprite;
	public int m_maxFrames = 6;
	public int[] m_sequenceB = { 0 };
	public int m_phase = 1;
	public int m_multiplier = 1;

	public SpriteSwitcher(GameMain game) {
		this.game = game;
	}

	// Shows one sprite and hides the other, flipping the state each call.
	public final void toggleSprites() {
		// Both sprites must be assigned before the first call, or the first setVisible throws.
		if (isOn) {
			m_onSprite.setVisible(true);
			m_offSprite.setVisible(false);
			isOn = false;
		} else {
			m_onSprite.setVisible(false);
			m_offSprite.setVisible(true);
			isOn = true;
		}
	}
}
