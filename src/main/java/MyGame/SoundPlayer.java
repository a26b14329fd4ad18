/*
 * Plays sounds by id: 1 starts the looping music, 2 the goodie sound and 3 the enemy-hit sound,
 * other ids being ignored. Players are created and prefetched once in the constructor; play starts
 * one only while Graphics2D.soundOn is set, while stop works either way.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer
{
	public SoundPlayer(midMain midlet)
	{
		// All three are created in one try, so a failure leaves that player and each one after it,
		// in the order music, goodie, enemy hit, null.
		try { this.musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/music.mid"), "audio/midi"); this.goodiePlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/goodie.wav"), "audio/x-wav"); this.enemyHitPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/enemyhit.wav"), "audio/x-wav"); } catch (IOException e) { } catch (MediaException e) { } catch (IllegalArgumentException e) { }
		// Prefetching here keeps the first start() call from stalling on resource loading. A sound
		// that could not be created stays null and is skipped.
		try { if (this.musicPlayer != null) this.musicPlayer.prefetch(); if (this.enemyHitPlayer != null) this.enemyHitPlayer.prefetch(); if (this.goodiePlayer != null) this.goodiePlayer.prefetch(); } catch (MediaException e) { }
		// Loop count -1 repeats the music indefinitely; it is set before any start, since Player
		// rejects setLoopCount while started.
		if (this.musicPlayer != null) this.musicPlayer.setLoopCount(-1);
	}

	public final void play(int sound1)
	{
		if (Graphics2D.soundOn)
		{
			if (sound1 == 1 && this.musicPlayer != null)
			{
				try { this.musicPlayer.start(); } catch (MediaException e) { }
			}
			else if (sound1 == 3 && this.enemyHitPlayer != null)
			{
				try { this.enemyHitPlayer.start(); } catch (MediaException e) { }
			}
			else if (sound1 == 2 && this.goodiePlayer != null)
			{
				try { this.goodiePlayer.start(); } catch (MediaException e) { }
			}
		}
	}

	public final void stop(int sound1)
	{
		if (sound1 == 1 && this.musicPlayer != null)
		{
			try { this.musicPlayer.stop(); } catch (MediaException e) { }
		}
		else if (sound1 == 3 && this.enemyHitPlayer != null)
		{
			try { this.enemyHitPlayer.stop(); } catch (MediaException e) { }
		}
		else if (sound1 == 2 && this.goodiePlayer != null)
		{
			try { this.goodiePlayer.stop(); } catch (MediaException e) { }
		}
	}

	// Private members

	private Player musicPlayer;
	private Player goodiePlayer;
	private Player enemyHitPlayer;
}
