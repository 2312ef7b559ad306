/*
 * A long press on rewind starts the seek chain: it marks seeking as active and backward, then
 * posts message 20 with step -6 to RedrawHandler, which keeps re-posting it.
 */
package uc.ucplayer.activity;

import android.os.Message;
import android.view.View;

class RewindLongClickListener implements View.OnLongClickListener {
	final PlayVideo video;

	RewindLongClickListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public boolean onLongClick(View view) {
		video.seekInProgress = true;
		video.seekingBackward = true;
		Integer step = Integer.valueOf(-6);
		Message message = video.redrawHandler.obtainMessage(20, step);
		video.redrawHandler.sendMessage(message);
		return false;
	}
}
