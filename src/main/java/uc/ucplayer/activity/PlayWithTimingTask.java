/*
 * A thread whose run passes the URL, type, played time, player type and mode to the app's
 * native_openHttpUrl; once started, the call runs on this thread.
 */
package uc.ucplayer.activity;

class PlayWithTimingTask extends Thread {
	final PlayVideo video;
	final String url;
	final int type;
	final int playedTime;
	final int playerType;
	final int mode;

	PlayWithTimingTask(PlayVideo playVideo, String url, int type, int playedTime, int playerType, int mode) {
		this.video = playVideo;
		this.url = url;
		this.type = type;
		this.playedTime = playedTime;
		this.playerType = playerType;
		this.mode = mode;
	}

	public void run() {
		PlayVideo.app.native_openHttpUrl(url, type, playedTime, playerType, mode);
	}
}
