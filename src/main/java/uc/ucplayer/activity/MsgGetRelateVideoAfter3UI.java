package uc.ucplayer.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that posts MSG_RELATED_TIMER, so the reload starts from the handler rather than the
 * timer thread.
 */
class MsgGetRelateVideoAfter3UI extends TimerTask {
	final OnlineVideo activity;

	MsgGetRelateVideoAfter3UI(OnlineVideo owner) {
		activity = owner;
	}

	@Override
	public void run() {
		Message msg = new Message();
		// reload the selected catalog
		msg.what = OnlineVideo.MSG_RELATED_TIMER;
		activity.handler.sendMessage(msg);
	}
}
