package uc.ucplayer.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import uc.ucplayer.view.VerticalSeekBar;
import uc.ucplayer.view.VerticalSeekBarListener;

class VerticalVolumeListener implements VerticalSeekBarListener {
	final PlayVideo video;

	VerticalVolumeListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	@Override
	public void onProgressChange(VerticalSeekBar verticalseekbar, int i,
			boolean flag) {
		int j = 0;
		if (i == j) {
			video.hideMuteIcons();
		} else {
			// Compares the stored level before it is replaced, so showMuteIcons runs only when
			// leaving 0.
			int k = video.volumeLevel;
			if (k == 0) {
				video.showMuteIcons();
			}
		}
		video.volumeLevel = i;
		video.applyVolume(false);
		video.hideControlsPending = false;
		int state = PlayVideo.stateMachine.getState();
		// The percent overlay appears only in play states other than 0 and 1.
		if (state != 0) {
			state = PlayVideo.stateMachine.getState();
			if (state != 1) {
				int level = video.volumeLevel;
				int max = video.maxVolume;
				// Integer percent, e.g. level 7 of max 15 gives 46%; maxVolume must be nonzero.
				int percent = level * 100 / max;
				video.volumePercentText.setText(percent + "%");
				video.volumePercentLayout.setVisibility(View.VISIBLE);
				Handler handler = video.redrawHandler;
				int what = 28;
				// Removing message 28 first restarts the 1.2 s hide timer.
				handler.removeMessages(what);
				Handler handler1 = video.redrawHandler;
				Message message = handler1.obtainMessage(what);
				long delay = 1200L;
				video.redrawHandler.sendMessageDelayed(message, delay);
			}
		}
	}

	@Override
	public void onTouchStart(VerticalSeekBar verticalseekbar) {
	}

	@Override
	public void onTouchStop(VerticalSeekBar verticalseekbar) {
	}
}
