package uc.ucplayer.activity;

import android.content.DialogInterface;

class PlayVideo$27 implements DialogInterface.OnClickListener {
	final PlayVideo video;

	PlayVideo$27(PlayVideo playVideo) {
		this.video = playVideo;
	}

	/**
	 * Takes no action on click; only the activity reference is kept.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
