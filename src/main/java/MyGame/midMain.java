package MyGame;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class midMain extends MIDlet {

	public SoundPlayer sound;
	public GameMain game;

	protected void startApp() {
		// startApp also runs on resume after a pause, so the canvas and its thread are built only
		// once.
		if (game == null) {
			sound = new SoundPlayer(this);
			game = new GameMain(this);
		}
		full();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	// Makes the full-screen game canvas the current display; PlayScreen calls it on leaving play for
	// the menu or game over, whose screens need none of the run's images.
	public void full() {
		if (GameMain.screenState == GameMain.menuState || GameMain.screenState == GameMain.gameOverState)
			game.playScreen.releaseResources();
		Display.getDisplay(this).setCurrent(game);
	}

	// Opens the advertiser's page, whose address is the suite's Ad-URL property.
	public void Advertisement() {
		try {
			// A failed request only prints the exception and does not interrupt the game.
			platformRequest(getAppProperty("Ad-URL"));
		} catch (ConnectionNotFoundException ex) {
			ex.printStackTrace();
		}
	}
}
