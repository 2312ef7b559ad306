/*
 * A vertical volume slider listener. Each change stores and applies the level and keeps the
 * controls from auto-hiding; outside states 0 and 1 it shows the level as a percentage that hides
 * VOLUME_HIDE_DELAY_MS after the last change.
 */
package uc.ucplayer.activity;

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
	public void onProgressChange(VerticalSeekBar verticalseekbar, int progress,
			boolean fromUser) {
		// This test runs before volumeLevel is overwritten: a change to zero hides the mute icons,
		// and a rise from a stored zero shows them.
		if (progress == 0) {
			video.hideMuteIcons();
		} else {
			if (video.volumeLevel == 0) {
				video.showMuteIcons();
			}
		}
		video.volumeLevel = progress;
		video.applyVolume(false);
		video.hideControlsPending = false;
		if (PlayVideo.stateMachine.getState() != 0) {
			if (PlayVideo.stateMachine.getState() != 1) {
				int level = video.volumeLevel;
				int max = video.maxVolume;
				// Integer percent of maxVolume; for example, level 7 of 15 gives 700 / 15 = 46%.
				int percent = level * 100 / max;
				video.volumePercentText.setText(percent + "%");
				video.volumePercentLayout.setVisibility(View.VISIBLE);
				int what = 28;
				// Removing any pending 28 first restarts the hide delay on each change.
				video.redrawHandler.removeMessages(what);
				Message message = video.redrawHandler.obtainMessage(what);
				video.redrawHandler.sendMessageDelayed(message, PlayVideo.VOLUME_HIDE_DELAY_MS);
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
