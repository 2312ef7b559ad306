package uc.ucplayer.activity;

import android.os.Message;

import java.util.TimerTask;

class NetworkSlowMsgGoneUI extends TimerTask {
	final PlayVideo video;
	NetworkSlowMsgGoneUI(PlayVideo playVideo) {
		this.video = playVideo;
	}

	@Override
	public void run() {
		// This goes through the static PlayVideo.instance, not the held video, so an instance must
		// exist when the timer fires.
		Message message = PlayVideo.instance.redrawHandler
				.obtainMessage(22);
		PlayVideo.instance.redrawHandler.sendMessage(message);
	}
}
