/*
 * A click commits the seek bar's position: it hides the time label, seeks the player, drops queued
 * play info and resets seekCount to zero under seekLock.
 */
package uc.ucplayer.activity;

import android.view.View;

class SeekClickListener implements View.OnClickListener {
	final PlayVideo video;

	SeekClickListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onClick(View view) {
		video.seekTimeText.setVisibility(View.GONE);
		int progress = PlayVideo.instance.seekProgressBar.getProgress();
		video.progressBar.setProgress(progress);
		PlayVideo.instance.seekTo(progress);
		video.redrawHandler.removeMessages(7);
		synchronized (video.seekLock) {
				video.seekCount = 0;
		}
	}
}
