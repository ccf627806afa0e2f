package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A vertical row of coins falling down one lane; coin j is drawn j coin heights above y.
 */
public final class TrainRow {

	public GameMain game;
	public int spriteCount = 5;
	/**
	 * Uses spriteCount's initial 5, because field initializers run in order.
	 */
	public Sprite[] sprites = new Sprite[spriteCount];
	public int[] frames = { 0, 1, 2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 1 };
	public int visibleCount;
	public int x;
	public int y;
	public int speed;
	public int frameTick;
	public int frameDelay;

	public TrainRow(GameMain game) {
		this.game = game;
	}

	public final void init() {
		Image image = game.playScreen.goodiesImage;
		for (int i = 0; i < spriteCount; i++) {
			// Each coin is one cell of the goodies sheet, so goodiesImage must already be loaded.
			sprites[i] = new Sprite(image, image.getWidth() / game.playScreen.goodieColumns,
					image.getHeight() / game.playScreen.goodieRows);
		}
	}

	// Puts the row in a random lane with from one to spriteCount coins showing.
	public final void respawn() {
		PlayerRunner player = game.playScreen.player;
		int lane = ScreenUtil.random(0, 3);
		int laneX = player.centerX;
		if (lane == 0)
			laneX = player.leftX;
		else if (lane == 2)
			laneX = player.rightX;
		// x is the left edge, so the row is centred on the lane.
		x = laneX - sprites[0].getWidth() / 2;
		// With spriteCount 5, this gives 1 to 5.
		visibleCount = ScreenUtil.random(1, spriteCount + 1);
		// Only the first visibleCount sprites are shown; the rest keep their earlier visibility.
		for (int i = 0; i < visibleCount; i++)
			sprites[i].setVisible(true);
	}
}
