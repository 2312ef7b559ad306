package uc.ucplayer.activity;

import android.view.View;

class PlayVideo$25 implements View.OnClickListener {
	final PlayVideo video;

	PlayVideo$25(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onClick(View view) {
		// Clears the app-wide flag before hiding the prompt and cancelling the dialog.
		PlayVideo.app.slowNetPrompt = false;
		video.hideSlowNetPrompt();
		video.promptDialog.cancel();
	}
}
