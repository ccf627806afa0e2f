/*
 * Ends runs under a train and checks what follows: game over clears running and the run's images,
 * a key or touch goes back to the menu, a new run plays again, and the 10000th coin holds the run
 * on the milestone screen until a key.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class RunEndTest {

	private static GameMain game;

	@BeforeClass
	public static void startPhone() throws Exception {
		game = Phone.start();
	}

	// Runs until the game over screen shows, a train dropped on the runner.
	private static void dieUnderATrain() throws Exception {
		Phone.play();
		PlayerRunner player = game.playScreen.player;
		Phone.train(0).x = player.posX;
		Phone.train(0).y = player.posY;
		// At most 500 ticks, stopping as soon as the state leaves play.
		for (int i = 0; i < 500 && GameMain.screenState == GameMain.playState; i++)
			Phone.tick(1);
	}

	@Test
	public void aTrainHitOnFootEndsTheRunInGameOver() throws Exception {
		synchronized (game) {
			dieUnderATrain();
			assertEquals(GameMain.gameOverState, GameMain.screenState);
			assertFalse(GameMain.running);
			assertNull(game.playScreen.player.runSprite);
		}
	}

	@Test
	public void fromGameOverAKeyOrTouchGoesToTheMenuAndANewRunPlays() throws Exception {
		synchronized (game) {
			dieUnderATrain();
			// Set so the next paint also draws the coin goal line.
			game.achievements.coinGoalReached = true;
			Phone.tick(1);
			game.keyPressed(-3);
			assertEquals(GameMain.menuState, GameMain.screenState);
			dieUnderATrain();
			game.pointerReleased(1, 1);
			assertEquals(GameMain.menuState, GameMain.screenState);
			Phone.play();
			Phone.tick(10);
			assertEquals(GameMain.playState, GameMain.screenState);
			assertTrue(GameMain.running);
		}
	}

	@Test
	public void theTenThousandthCoinShowsTheMilestoneUntilAKey() throws Exception {
		synchronized (game) {
			ScreenUtil.soundEnabled = true;
			Phone.play();
			Player music = (Player) Phone.get(game.host.sound, "m_music");
			// The coin collected on the next tick takes 9999 to 10000.
			ScoreHud.coinCount = 9999;
			TrainRow row = Phone.coinRow(0);
			row.x = game.playScreen.player.posX;
			row.y = game.playScreen.player.posY;
			Phone.tick(1);
			assertEquals(GameMain.milestoneState, GameMain.screenState);
			assertEquals("10000 coins!", Screens.message);
			// While the milestone shows, the music is stopped and ticks run no update, so the row
			// stays put.
			assertTrue(music.getState() != Player.STARTED);
			int y = row.y;
			Phone.tick(3);
			assertEquals(y, row.y);
			// A key resumes play and restarts the music, and the next update moves the row by its
			// speed.
			game.keyPressed(-3);
			assertEquals(GameMain.playState, GameMain.screenState);
			assertEquals(Player.STARTED, music.getState());
			Phone.tick(1);
			assertEquals(y + row.speed, row.y);
		}
	}
}
