package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class PlayerRunner {

	public GameMain game;
	public Sprite runSprite;
	public Sprite jumpSprite;
	public Sprite deadSprite;
	public Sprite glowSprite;
	// Columns and rows of each sprite sheet.
	public int runCols = 4;
	public int runRows = 1;
	public int jumpCols = 1;
	public int jumpRows = 1;
	public int deadCols = 6;
	public int deadRows = 1;
	public int glowCols = 1;
	public int glowRows = 1;
	/**
	 * Each sequence may name only frames below its sheet's columns times rows.
	 */
	public int[] runFrames = { 0, 1, 2, 3 };
	public int[] deadFrames = { 0, 1, 2, 3, 4, 5 };
	public int[] glowFrames = { 0 };
	public int laneWidth;
	public int leftX;
	public int centerX;
	public int rightX;
	public int laneX;
	public int posX;
	public int posY;
	// State 0 moves a lane left.
	public int state;
	public int upState = 1;
	public int idleState = 2;
	public int downState = 3;
	public int lane;
	/**
	 * Lanes run from 0 to maxLane. Lane 0 sits at leftX, and a run starts in lane 1.
	 */
	public int startLane = 1;
	public int maxLane = 2;
	public int animTick;
	public int animDelay;
	public int jumpStep;
	/**
	 * A lane change lasts jumpSteps updates; the tests wait one more before reading the lane.
	 */
	public int jumpSteps = 6;
	public boolean running;
	public boolean hit;
	public int bobTick;
	public int bobDelay;
	public int hopStep;
	public int glowInterval;
	public int glowTimer;
	public int glowCounter;
	public int glowTrigger;
	public int touchX;

	public PlayerRunner(GameMain game) {
		this.game = game;
	}

	// Shows the jump sprite during a lane change and the run sprite otherwise, each from its first
	// frame.
	public final void resetFrames() {
		boolean changingLane = state == 0 || state == upState;
		jumpSprite.setVisible(changingLane);
		runSprite.setVisible(!changingLane);
		// Both sheets restart, so whichever sprite becomes visible never shows mid-animation.
		jumpSprite.setFrame(0);
		runSprite.setFrame(0);
	}
}
