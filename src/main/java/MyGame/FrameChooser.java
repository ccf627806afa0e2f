package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class FrameChooser {
	public GameMain game;
	public int pieceIndex;
	public int x;
	private int frame;
	public int pickedIndex;
	public int speed;
	public Sprite pieceSprite;
	public int y;

	public FrameChooser(GameMain game) {
		this.game = game;
	}

	// Picks a random frame, then claims a random slot that is still free.
	public final int claimSlot() {
		frame = ScreenUtil.random(0, 3);
		pieceSprite.setFrame(frame);
		speed = pieceSprite.getHeight() / 20;
		do {
			pickedIndex = ScreenUtil.random(0, 3);
		} while (PlayScreen.obstacleHits[pickedIndex] != 0);
		// Marking the slot taken makes later calls pick a different one until it is cleared.
		PlayScreen.obstacleHits[pickedIndex] = 1;
		return pickedIndex;
	}
}
