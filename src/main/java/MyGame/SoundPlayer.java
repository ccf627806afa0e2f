/*
 * Creates five media players from bundled resources when constructed, prefetches them, and sets
 * the music to repeat without end. play and stop pick a player by track number: 1 is the music, 2
 * the goodie sound, 3 enemy hit, 4 skate hit and 5 train hit. Any other number does nothing. Media
 * errors are swallowed, so a failed sound is silent.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer {

	private Player m_music;
	private Player m_goodiereceive;
	private Player m_enemyhit;
	private Player m_skatehit;
	private Player m_trainhit;

	public SoundPlayer(midMain main) {
		try {
			m_music = Manager.createPlayer(
					getClass()
							.getResourceAsStream("/music.mid"),
					"audio/midi");
			m_goodiereceive = Manager.createPlayer(
					getClass()
							.getResourceAsStream("/goodie.wav"),
					"audio/x-wav");
			m_enemyhit = Manager.createPlayer(
					getClass()
							.getResourceAsStream("/enemyhit.wav"),
					"audio/x-wav");
			m_skatehit = Manager.createPlayer(
					getClass()
							.getResourceAsStream("/skatehit.wav"),
					"audio/x-wav");
			m_trainhit = Manager.createPlayer(
					getClass()
							.getResourceAsStream("/trainhit.wav"),
					"audio/x-wav");

		} catch (IOException ioexception) {
		} catch (MediaException mediaexception) {
		}
		try {
			// Prefetching acquires each player's resources up front, so a later start has less
			// delay before it plays.
			m_music.prefetch();
			m_enemyhit.prefetch();
			m_goodiereceive.prefetch();
			m_skatehit.prefetch();
			m_trainhit.prefetch();
		} catch (MediaException mediaexception1) {
		}
		// A loop count of -1 makes the music repeat until stop(1) is called.
		m_music.setLoopCount(-1);
	}

	public final void play(int track) {
		// When sound is turned off, no track starts. stop does not check this flag, so a running
		// track can still be stopped after sound is disabled.
		if (!ScreenUtil.soundEnabled)
			return;
		if (track == 1) {
			try {
				m_music.start();
			} catch (MediaException mediaexception1) {
				return;
			}
		} else if (track == 3) {
			try {
				m_enemyhit.start();
			} catch (MediaException mediaexception) {
				return;
			}
		} else if (track == 2) {
			try {
				m_goodiereceive.start();
			} catch (MediaException mediaexception) {
				return;
			}
		} else if (track == 4) {
			try {
				m_skatehit.start();
			} catch (MediaException mediaexception) {
				return;
			}
		} else if (track == 5)
			try {
				m_trainhit.start();
			} catch (MediaException mediaexception) {
				return;
			}
	}

	/**
	 * Stopping pauses the player at its current position, so a later start of the same track
	 * resumes from there.
	 */
	public final void stop(int track) {
		if (track == 1) {
			try {
				m_music.stop();
			} catch (MediaException mediaexception1) {

				return;
			}
		} else if (track == 3) {
			try {
				m_enemyhit.stop();
			} catch (MediaException mediaexception2) {

				return;
			}
		} else if (track == 2) {
			try {
				m_goodiereceive.stop();
			} catch (MediaException mediaexception1) {

				return;
			}
		} else if (track == 4) {
			try {
				m_skatehit.stop();
			} catch (MediaException mediaexception) {
				return;
			}
		} else if (track == 5)
			try {
				m_trainhit.stop();
			} catch (MediaException mediaexception) {
				return;
			}
	}
}
