/*
 * Registered as the player's OnPreparedListener, it turns on the play and next buttons once
 * preparation completes.
 */
package unnamed;

import android.media.MediaPlayer;

import ca.evvavia.android.cvr.view.CvrMediaController;

/** Enables the controller's buttons once the media is prepared. */ 
public final class MediaControllerPreparedListener implements
		MediaPlayer.OnPreparedListener {
	
	/** The media controller. */
	private CvrMediaController controller;

	/** Constructor of the class. It sets the media controller reference. */
	public MediaControllerPreparedListener(CvrMediaController _controller) {
		this.controller = _controller;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public final void onPrepared(MediaPlayer mp) {
		// The buttons stay disabled until the player is prepared, because playback calls before
		// that point fail.
		CvrMediaController.getPlayButton(controller).setEnabled(true);
		// Buttons come from the controller's static getters on each call, so no view is cached
		// here.
		CvrMediaController.getNextButton(controller).setEnabled(true);
	}
}
