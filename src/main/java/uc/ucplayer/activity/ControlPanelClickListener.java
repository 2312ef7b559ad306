/*
 * Click listener bound to one PlayVideo; each click of its view resets that activity's
 * hideControlsPending flag, touching no other state.
 */
package uc.ucplayer.activity;

import android.view.View;

class ControlPanelClickListener implements View.OnClickListener {
	final PlayVideo video;

	ControlPanelClickListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	/**
	 * Clears hideControlsPending and does nothing else.
	 */
	public void onClick(View view) {
		video.hideControlsPending = false;
	}
}
