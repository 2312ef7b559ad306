package uc.ucplayer.activity;

import android.content.DialogInterface;

class PlayVideo$1 implements DialogInterface.OnClickListener {
	final PlayVideo video;
	PlayVideo$1(PlayVideo ucplayer) {
		video = ucplayer;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
