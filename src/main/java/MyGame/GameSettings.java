package MyGame;

import javax.microedition.lcdui.Image;

/**
 * Static settings that the menu changes and the run reads.
 */
public final class GameSettings {

	// 0 is the boy, 1 the girl.
	public static int character;
	// An ad network's banner; none is served here, so it stays null and the game's own banner shows.
	public static Image customBannerImage;
}
