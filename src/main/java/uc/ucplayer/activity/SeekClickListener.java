package uc.ucplayer.activity;

import android.os.Handler;
import android.view.View;

class SeekClickListener implements View.OnClickListener {
	final PlayVideo video;

	SeekClickListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onClick(View view) {
		video.seekTimeText.setVisibility(View.GONE);
		PlayVideo current = PlayVideo.instance;
		int progress = current.seekProgressBar.getProgress();
		video.progressBar.setProgress(progress);
		PlayVideo.instance.seekTo(progress);
		Handler handler = video.redrawHandler;
		int what = 7;
		handler.removeMessages(what);
		// Resetting seekCount under seekLock, after the seek is issued, pairs with the locked
		// increment in the seek bar listener.
		Object lock = video.seekLock;
		synchronized (lock) {
				video.seekCount = 0;
		}
	}
}
