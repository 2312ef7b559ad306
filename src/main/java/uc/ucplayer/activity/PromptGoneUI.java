/*
 * Timer task that posts message 21 to the static PlayVideo instance's redraw handler each time it
 * runs.
 */
package uc.ucplayer.activity;

import android.os.Message;

import java.util.TimerTask;

class PromptGoneUI extends TimerTask {
	final PlayVideo video;
	PromptGoneUI(PlayVideo playVideo) {
		this.video = playVideo;
	}

	@Override
	public void run() {
		// obtainMessage binds the message to this handler, so sendMessage delivers it back to the
		// same handler.
		Message message = PlayVideo.instance.redrawHandler
				.obtainMessage(21);
		PlayVideo.instance.redrawHandler.sendMessage(message);
	}
}
