/*
 * Timer task that posts message 26 to the static PlayVideo instance's redraw handler, moving the
 * handling onto that handler's thread.
 */
package uc.ucplayer.activity;

import android.os.Message;

import java.util.TimerTask;

class MsgCloseActivityTimerUI extends TimerTask {
	final PlayVideo video;

	public void run() {
		// Does nothing when either the instance or its handler is null.
		if ((PlayVideo.instance != null) && (PlayVideo.instance.redrawHandler != null)) {
			final Message message = PlayVideo.instance.redrawHandler
					.obtainMessage(26);
			PlayVideo.instance.redrawHandler.sendMessage(message);
		}
	}

	MsgCloseActivityTimerUI(final PlayVideo playVideo) {
		this.video = playVideo;
	}
}
