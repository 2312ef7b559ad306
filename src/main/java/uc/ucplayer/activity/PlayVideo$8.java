package uc.ucplayer.activity;

import android.view.View;

class PlayVideo$8 implements View.OnClickListener {
	final PlayVideo video;

	PlayVideo$8(PlayVideo playVideo) {
		this.video = playVideo;
	}

	/**
	 * Clears keepControls and does nothing else.
	 */
	public void onClick(View view) {
		video.keepControls = false;
	}
}
