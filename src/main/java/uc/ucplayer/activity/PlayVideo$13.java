package uc.ucplayer.activity;

import android.view.View;

class PlayVideo$13 implements View.OnClickListener {
	final PlayVideo video;

	PlayVideo$13(PlayVideo playVideo) {
		this.video = playVideo;
	}

	/**
	 * Does the same orientation toggle as a double tap.
	 */
	public void onClick(View view) {
		video.toggleOrientation();
	}
}
