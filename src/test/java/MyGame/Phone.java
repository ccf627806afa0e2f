package MyGame;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once in MicroEmulator's headless phone and drives it as the game loop does.
 * Tests hold the canvas' lock, so the game's own thread waits meanwhile.
 */
final class Phone {

	static GameMain game;
	private static Graphics screen;

	static GameMain start() throws Exception {
		// The emulator and the game start once per JVM; later calls reuse them.
		if (game == null) {
			// The tests read the game's static fields, so they must load the same classes as the
			// game.
			Headless.main(new String[] { "--usesystemclassloader", "--quiet", "MyGame.midMain" });
			// Polls every 100 ms, for up to ten seconds, until the MIDlet has built its canvas.
			for (int i = 0; i < 100 && game == null; i++) {
				Thread.sleep(100);
				MIDlet midlet = MIDletBridge.getCurrentMIDlet();
				if (midlet instanceof midMain)
					game = ((midMain) midlet).game;
			}
			// An off-screen Graphics of screen size for tick's paints.
			screen = Image.createImage(ScreenUtil.screenWidth, ScreenUtil.screenHeight).getGraphics();
		}
		return game;
	}

	// Starts a run on foot with a touch on the menu's Play line, trains moved far above the screen.
	static void play() throws Exception {
		// A run in progress is left through the game's own exit first.
		if (GameMain.screenState == GameMain.playState)
			game.playScreen.exitToMenu();
		GameMain.screenState = GameMain.menuState;
		// startGame leaves onFoot as the last run ended.
		game.playScreen.onFoot = true;
		// A touch at the top of the first line selects item 0, Play.
		game.pointerReleased(ScreenUtil.screenWidth / 2, ScreenUtil.screenHeight / 3);
		for (int i = 0; i < 2; i++)
			train(i).y = -100 * ScreenUtil.screenHeight;
	}

	// One turn of the game loop: an update in play, then a paint.
	static void tick(int times) {
		for (int i = 0; i < times; i++) {
			// Mirrors GameMain.run without the sleep.
			if (GameMain.screenState == GameMain.playState)
				game.playScreen.update();
			game.paint(screen);
		}
	}

	static FrameChooser train(int index) throws Exception {
		return ((FrameChooser[]) get(game.playScreen, "obstacles"))[index];
	}

	static TrainRow coinRow(int index) throws Exception {
		return ((TrainRow[]) get(game.playScreen, "trains"))[index];
	}

	static Object get(Object owner, String name) throws Exception {
		// A Class owner reads a static field, and any other owner its own declared field.
		Field field = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
