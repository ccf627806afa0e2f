/*
 * Holds a background image's position and speed; each update of a run adds speed to y.
 */
package MyGame;

import javax.microedition.lcdui.Image;

public final class BackgroundLayer {

	public GameMain game;
	public Image image;
	public int x;
	public int y;
	public int speed;

	public BackgroundLayer(GameMain game) {
		this.game = game;
	}
}
