/*
 * Handles gestures on a PlayVideo: a double tap toggles its orientation, and a confirmed single
 * tap may toggle its controls. Each callback returns false, so the event is never reported as
 * consumed.
 */
package uc.ucplayer.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
	final PlayVideo video;

	DoubleTapListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public boolean onDoubleTap(MotionEvent motionevent) {
		video.toggleOrientation();
		return false;
	}

	public boolean onDoubleTapEvent(MotionEvent motionevent) {
		return false;
	}

	/**
	 * Controls toggle only when play state is not 1 and controlsActive is set.
	 */
	public boolean onSingleTapConfirmed(MotionEvent motionevent) {
		if (video.getPlayState() != 1 && video.controlsActive) {
			video.toggleControls(true);
		}
		return false;
	}
}
