/*
 * Listens to the seek bar. A user change clamps the position and copies it to the progress bar and
 * the seek-time label, and releasing the thumb seeks the player there. seekPending, set when a
 * touch starts, keeps periodic play info from moving the bars during a drag.
 */
package uc.ucplayer.activity;

import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final PlayVideo video;

	SeekBarChangeListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		if (fromUser) {
			video.seekInProgress = false;
			boolean pressed = seekbar.isPressed();
			// A change without a press, such as from keys, raises seekCount under seekLock and
			// posts message 18 after 1.5 s, which counts it down and hides the label at zero.
			if (!pressed) {
				synchronized (video.seekLock) {
					video.seekCount = video.seekCount + 1;
				}
				Message message = video.redrawHandler.obtainMessage(18);
				video.redrawHandler.sendMessageDelayed(message, 1500L);
			}
			// The clamped value, not the raw progress, feeds both bars, the time label and
			// lastProgressValue.
			int position = video.clampSeekPosition(progress);
			seekbar.setProgress(position);
			video.progressBar.setProgress(position);
			video.setSeekTime(position);
			video.lastProgressValue = position;
			video.hideControlsPending = false;
		}
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
		video.seekPending = true;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		video.seekTimeText.setVisibility(View.GONE);
		int progress = seekBar.getProgress();
		PlayVideo.instance.seekTo(progress);
		// Queued play info is dropped so an older position cannot move the bar back.
		video.redrawHandler.removeMessages(7);
		// For playType 2 seekPending stays set, so play info keeps leaving the bars alone.
		if (video.playType != 2) {
			video.seekPending = false;
		}
	}
}
