/*
 * Checks riding the skateboard: mounting it by right soft key or by touch, changing lanes on it,
 * and a train hit that drops the runner on foot without ending the run.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class SkateboardTest {

	private static GameMain game;

	@BeforeClass
	public static void startPhone() throws Exception {
		game = Phone.start();
	}

	@Test
	public void theRightSoftKeyMountsTheBoardWhichChangesLanes() throws Exception {
		synchronized (game) {
			Phone.play();
			// With 100 coins, pressing and releasing -7 mounts the board for 50 coins, saves the
			// new count and cuts the tick delay by 10.
			ScoreHud.coinCount = 100;
			game.keyPressed(-7);
			game.keyReleased(-7);
			assertFalse(game.playScreen.onFoot);
			assertEquals(50, ScoreHud.coinCount);
			assertEquals("50", Storage.read("highScoreCoin"));
			assertEquals(ScreenUtil.startDelay - 10, ScreenUtil.tickDelay);
			SpriteSwitcher board = (SpriteSwitcher) Phone.get(game.playScreen, "skateboardRunner");
			game.keyPressed(-4);
			// A right move on the board gets maxFrames + 1 ticks to finish.
			Phone.tick(board.maxFrames + 1);
			assertEquals(board.stageB, SpriteSwitcher.highestLevel);
			assertEquals(board.bonus + board.timer, board.lastValue);
		}
	}

	@Test
	public void aTouchOnTheButtonMountsTheBoard() throws Exception {
		synchronized (game) {
			Phone.play();
			// The board button sits at the bottom right, just above the banner image.
			int x = ScreenUtil.screenWidth - 2;
			int y = ScreenUtil.screenHeight - ScreenUtil.bannerImage.getHeight() - 2;
			game.pointerPressed(x, y);
			game.pointerReleased(x, y);
			assertFalse(game.playScreen.onFoot);
			assertEquals(GameMain.playState, GameMain.screenState);
		}
	}

	@Test
	public void aTrainHitOnTheBoardDropsTheRunnerOnFootAndTheRunGoesOn() throws Exception {
		synchronized (game) {
			Phone.play();
			game.keyPressed(-7);
			game.keyReleased(-7);
			SpriteSwitcher board = (SpriteSwitcher) Phone.get(game.playScreen, "skateboardRunner");
			FrameChooser train = Phone.train(0);
			// The train is moved onto the board so the next update hits it; the hit hides the
			// train and the run goes on for ten more ticks.
			train.x = board.frameCounter;
			train.y = board.slot;
			Phone.tick(1);
			assertTrue(game.playScreen.onFoot);
			assertFalse(train.pieceSprite.isVisible());
			Phone.tick(10);
			assertTrue(GameMain.running);
			assertEquals(GameMain.playState, GameMain.screenState);
		}
	}
}
