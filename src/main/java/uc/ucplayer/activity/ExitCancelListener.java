/*
 * Dialog button listener whose click ignores the dialog, the button and the stored PlayVideo,
 * changing no state.
 */
package uc.ucplayer.activity;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	final PlayVideo video;
	ExitCancelListener(PlayVideo ucplayer) {
		video = ucplayer;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
