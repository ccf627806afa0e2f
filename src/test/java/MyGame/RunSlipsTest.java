/*
 * Checks what a new run or a respawn resets and what it keeps: coin row heights, lane claims, the
 * score and stored bests.
 */
package MyGame;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class RunSlipsTest {

	private static GameMain game;

	@BeforeClass
	public static void startPhone() throws Exception {
		game = Phone.start();
	}

	@Test
	public void aPassedCoinRowComesBackAtItsOwnStartingHeight() throws Exception {
		synchronized (game) {
			Phone.play();
			TrainRow row = Phone.coinRow(3);
			// A row below the screen respawns at its index times -3 screen heights divided by
			// trainCount, spacing the rows above the screen.
			row.y = 2 * ScreenUtil.screenHeight;
			Phone.tick(1);
			assertEquals(3 * (-3 * ScreenUtil.screenHeight) / game.playScreen.trainCount, row.y);
		}
	}

	@Test
	public void aNewRunFreesEveryLaneBeforeTheTrainsClaimTwo() throws Exception {
		synchronized (game) {
			// All lanes are marked first, so the check shows that play clears them before the two
			// trains each mark their picked lane.
			for (int lane = 0; lane < 3; lane++)
				PlayScreen.obstacleHits[lane] = 1;
			Phone.play();
			int taken = 0;
			for (int lane = 0; lane < 3; lane++)
				taken += PlayScreen.obstacleHits[lane];
			assertEquals(2, taken);
			assertEquals(1, PlayScreen.obstacleHits[Phone.train(0).pickedIndex]);
			assertEquals(1, PlayScreen.obstacleHits[Phone.train(1).pickedIndex]);
		}
	}

	@Test
	public void aSecondRunStartsItsScoreAtZero() throws Exception {
		synchronized (game) {
			Phone.play();
			Phone.tick(5);
			// The second run resets the score, so one tick gives 1.
			Phone.play();
			Phone.tick(1);
			assertEquals(1, GameMainTest.score());
		}
	}

	@Test
	public void aNewRunKeepsTheStoredBestScoreAndCoinCount() throws Exception {
		synchronized (game) {
			// The stored best time of 1000 outlasts five ticks, and the coin count is loaded from
			// storage.
			Storage.write("highScoreTime", "1000");
			Storage.write("highScoreCoin", "70");
			Phone.play();
			assertEquals(70, ScoreHud.coinCount);
			Phone.tick(5);
			assertEquals("1000", Storage.read("highScoreTime"));
		}
	}
}
