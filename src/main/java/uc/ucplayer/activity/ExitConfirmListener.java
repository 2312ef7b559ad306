/*
 * Confirms leaving playback. It records end reason 2 and moves the state machine to 1, then opens
 * OnlineVideo if another app launched the player, otherwise UcplayerMain.
 */
package uc.ucplayer.activity;

import android.content.DialogInterface;
import android.content.Intent;

import uc.ucplayer.UcplayerMain;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final PlayVideo video;

	ExitConfirmListener(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void onClick(DialogInterface dialogin, int i) {
		video.endReason = 2;
		PlayVideo.stateMachine.changeState(1);
		if (PlayVideo.app.launchedByOther) {
			Intent intent = new Intent(video, OnlineVideo.class);
			intent.putExtra("FromWhere", "UC");
			video.startActivity(intent);
		} else {
			Intent intent = new Intent(video, UcplayerMain.class);
			video.startActivity(intent);
		}
		// Both launch flags are cleared after either activity is started.
		PlayVideo.app.launchedByOther = false;
		PlayVideo.app.launchedByShortcut = false;
	}
}
