package uc.ucplayer.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final PlayVideo video;

	VolumeSeekListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		int j = 0;
		// Level 0 calls hideMuteIcons. Rising from a stored 0 calls showMuteIcons.
		if (i == j) {
			video.hideMuteIcons();
		} else {
			// The old level must be read before it is overwritten below.
			int k = video.volumeLevel;
			if (k == 0) {
				video.showMuteIcons();
			}
		}
		video.volumeLevel = i;
		video.applyVolume(false);
		video.hideControlsPending = false;
		Handler handler = video.redrawHandler;
		int what = 29;
		Message message = handler.obtainMessage(what);
		// Removing message 29 before sending restarts the 3 s timer rather than queueing another.
		video.redrawHandler.removeMessages(what);
		long delay = 3000L;
		video.redrawHandler.sendMessageDelayed(message, delay);
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
