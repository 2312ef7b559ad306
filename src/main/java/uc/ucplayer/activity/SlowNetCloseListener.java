/*
 * Closing the slow-network prompt clears the app's slowNetPrompt flag, hides the prompt and
 * cancels networkTimer.
 */
package uc.ucplayer.activity;

import android.view.View;

class SlowNetCloseListener implements View.OnClickListener {
	final PlayVideo video;

	SlowNetCloseListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onClick(View view) {
		PlayVideo.app.slowNetPrompt = false;
		video.hideSlowNetPrompt();
		video.networkTimer.cancel();
	}
}
