/*
 * Drives the canvas through Phone, holding its lock so keys, touches and ticks run in a fixed
 * order. The tests cover menu navigation, scrolling and scoring, lane changes by key and swipe,
 * coin pickup and storage, pausing, the ad, going back to the menu and the sound setting. Statics
 * such as screenState, coinCount and soundEnabled carry over between tests, so most start from
 * Phone.play.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class GameMainTest {

	private static GameMain game;
	/**
	 * Texts of each message the emulator reports, filled by the listener set up below.
	 */
	private static final Vector messages = new Vector();

	@BeforeClass
	public static void startPhone() throws Exception {
		game = Phone.start();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				messages.addElement(text);
			}
		});
	}

	/**
	 * Passing the class makes Phone.get read ScoreHud's private static m_score.
	 */
	static int score() throws Exception {
		return ((Integer) Phone.get(ScoreHud.class, "m_score")).intValue();
	}

	@Test
	public void menuKeysAndTouchChangeCharacterAndSound() {
		synchronized (game) {
			GameMain.screenState = GameMain.menuState;
			int character = GameSettings.character;
			boolean sound = ScreenUtil.soundEnabled;
			int lineHeight = 2 * ScreenUtil.font.getHeight();
			// One pixel into the second line selects item 1, flipping the character.
			game.pointerReleased(10, ScreenUtil.screenHeight / 3 + lineHeight + 1);
			assertEquals(1 - character, GameSettings.character);
			// Down from item 1 to 2, then select, flips the sound.
			game.keyPressed(-2);
			game.keyPressed(-5);
			assertEquals(!sound, ScreenUtil.soundEnabled);
			// Up to item 1 flips the character back, and down to item 2 then restores the sound.
			game.keyPressed(-1);
			game.keyPressed(-5);
			assertEquals(character, GameSettings.character);
			game.keyPressed(-2);
			game.keyPressed(-5);
			assertEquals(sound, ScreenUtil.soundEnabled);
			assertEquals(GameMain.menuState, GameMain.screenState);
		}
	}

	@Test
	public void playStartsARunThatScrollsAndScores() throws Exception {
		synchronized (game) {
			Phone.play();
			assertEquals(GameMain.playState, GameMain.screenState);
			assertTrue(GameMain.running);
			BackgroundLayer background = (BackgroundLayer) Phone.get(game.playScreen, "background");
			int y = background.y;
			int score = score();
			// Five updates scroll the background by five speeds and add one score point each.
			Phone.tick(5);
			assertEquals(y + 5 * background.speed, background.y);
			assertEquals(score + 5, score());
		}
	}

	@Test
	public void keysAndSwipesMoveTheRunnerOneLane() throws Exception {
		synchronized (game) {
			Phone.play();
			PlayerRunner player = game.playScreen.player;
			// -4 moves right from start lane 1 to 2; jumpSteps + 1 ticks let the move finish.
			game.keyPressed(-4);
			Phone.tick(player.jumpSteps + 1);
			assertEquals(2, player.lane);
			// Already in the rightmost lane, another right leaves the runner idle.
			game.keyPressed(-4);
			assertEquals(player.idleState, player.state);
			int middle = ScreenUtil.screenHeight / 2;
			// A 40 pixel leftward swipe moves one lane, as -3 does below.
			game.pointerPressed(100, middle);
			game.pointerReleased(60, middle);
			Phone.tick(player.jumpSteps + 1);
			assertEquals(1, player.lane);
			game.keyPressed(-3);
			Phone.tick(player.jumpSteps + 1);
			assertEquals(0, player.lane);
			assertEquals(player.leftX, player.laneX);
		}
	}

	@Test
	public void aCoinTouchedIsCountedAndStored() throws Exception {
		synchronized (game) {
			Phone.play();
			PlayerRunner player = game.playScreen.player;
			TrainRow row = Phone.coinRow(0);
			// Placing the coin row on the runner makes the next update collect it.
			row.x = player.posX;
			row.y = player.posY;
			int coins = ScoreHud.coinCount;
			Phone.tick(1);
			assertTrue(ScoreHud.coinCount > coins);
			assertFalse(row.sprites[0].isVisible());
			// The new count is saved as text under highScoreCoin.
			assertEquals(String.valueOf(ScoreHud.coinCount), Storage.read("highScoreCoin"));
		}
	}

	@Test
	public void upAndDownPauseAndResumeTheRun() throws Exception {
		synchronized (game) {
			Phone.play();
			// In play, -1 stops the score and -2 lets it count again.
			game.keyPressed(-1);
			int score = score();
			Phone.tick(3);
			assertEquals(score, score());
			game.keyPressed(-2);
			Phone.tick(3);
			assertEquals(score + 3, score());
		}
	}

	@Test
	public void selectOnAMarkedBannerAndATouchOnABannerOpenTheAd() throws Exception {
		synchronized (game) {
			Phone.play();
			messages.removeAllElements();
			// Select, down, select keeps the run going, and a touch on the top row leaves for the
			// menu.
			game.keyPressed(-5);
			game.keyPressed(-2);
			game.keyPressed(-5);
			assertEquals(GameMain.playState, GameMain.screenState);
			game.pointerReleased(ScreenUtil.screenWidth / 2, 1);
			assertEquals(GameMain.menuState, GameMain.screenState);
		}
		// Polls after the lock is released, up to 50 times 100 ms, for two emulator messages, the
		// first containing URL.
		for (int i = 0; i < 50 && messages.size() < 2; i++)
			Thread.sleep(100);
		assertEquals(2, messages.size());
		assertTrue(((String) messages.elementAt(0)).indexOf("URL") >= 0);
	}

	@Test
	public void softKeyAndPauseSquareGoBackToTheMenu() throws Exception {
		synchronized (game) {
			Phone.play();
			// Both -6 and a touch in the bottom-left pause square return to the menu, and leaving
			// releases the run's images, so runSprite is null.
			game.keyPressed(-6);
			assertEquals(GameMain.menuState, GameMain.screenState);
			Phone.play();
			game.pointerReleased(1, ScreenUtil.screenHeight - 1);
			assertEquals(GameMain.menuState, GameMain.screenState);
			assertNull(game.playScreen.player.runSprite);
		}
	}

	@Test
	public void soundOffStartsNoSound() throws Exception {
		synchronized (game) {
			// The music player, read by reflection, is expected to start only when sound is on.
			Player music = (Player) Phone.get(game.host.sound, "m_music");
			ScreenUtil.soundEnabled = false;
			Phone.play();
			assertTrue(music.getState() != Player.STARTED);
			ScreenUtil.soundEnabled = true;
			Phone.play();
			assertEquals(Player.STARTED, music.getState());
			game.keyPressed(-6);
		}
	}
}
