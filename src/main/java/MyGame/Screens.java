/*
 * Sets the milestone screen's text; for coinMilestone it reads the coin count, e.g. "10000
 * coins!".
 */
package MyGame;

public final class Screens {

	public static final int coinMilestone = 1;
	// What the milestone screen says.
	public static String message = "";

	public static void show(int screen) {
		if (screen == coinMilestone)
			message = (new StringBuffer()).append(ScoreHud.coinCount).append(" coins!").toString();
	}
}
