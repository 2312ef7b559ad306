/*
 * A horizontal volume slider listener: it handles the mute icons and level the same way as the
 * vertical one, then closes the volume panel through message 29 CONTROL_HIDE_DELAY_MS after the
 * last change.
 */
package uc.ucplayer.activity;

import android.os.Message;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final PlayVideo video;

	VolumeSeekListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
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
		int what = 29;
		Message message = video.redrawHandler.obtainMessage(what);
		// removeMessages only touches queued messages, so this one, obtained but not yet sent,
		// survives and the delay restarts.
		video.redrawHandler.removeMessages(what);
		video.redrawHandler.sendMessageDelayed(message, PlayVideo.CONTROL_HIDE_DELAY_MS);
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
