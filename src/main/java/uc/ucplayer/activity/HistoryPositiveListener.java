/*
 * A dialog button listener whose click does nothing; it only keeps a PlayVideo.
 */
package uc.ucplayer.activity;

import android.content.DialogInterface;

class HistoryPositiveListener implements DialogInterface.OnClickListener {
	final PlayVideo video;

	HistoryPositiveListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
