/*
 * On every finger lift over the view it is attached to, calls resumeSeekFromPause on the player
 * activity; any other action only passes through.
 */
package uc.ucplayer.activity;

import android.view.MotionEvent;
import android.view.View;

class ForwardTouchListener implements View.OnTouchListener {
	final PlayVideo video;

	ForwardTouchListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		// Returning false leaves the event to the view.
		if (MotionEvent.ACTION_UP == motionevent.getAction()) {
			video.resumeSeekFromPause();
		}
		return false;
	}
}
