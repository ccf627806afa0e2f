/*
 * Achievement flags; coinGoalReached adds a line to the game over screen.
 */
package MyGame;

public final class Achievements {

	public boolean tracking = true;
	public boolean coinGoalReached;
}
