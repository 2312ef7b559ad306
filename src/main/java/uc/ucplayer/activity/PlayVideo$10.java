package uc.ucplayer.activity;

import android.view.View;

class PlayVideo$10 implements View.OnClickListener {
	final PlayVideo video;

	PlayVideo$10(PlayVideo playVideo) {
		super();
		this.video = playVideo;
	}

	/**
	 * Any state other than 4, including 16, is switched to 4 on click.
	 */
	@Override
	public void onClick(View view) {
		// Toggles the player between state 4 and state 16
		if (PlayVideo.playState.getState() == 4) {
			PlayVideo.playState.setState(16);
		} else {
			PlayVideo.playState.setState(4);
		}
	}
}
