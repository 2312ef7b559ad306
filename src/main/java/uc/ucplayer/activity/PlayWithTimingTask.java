package uc.ucplayer.activity;

class PlayWithTimingTask extends Thread {
	final PlayVideo video;
	final String url;
	final int type;
	final int playedTime;
	final int playerType;
	final int mode;

	PlayWithTimingTask(PlayVideo playVideo, String s, int i, int j, int k, int l) {
		this.video = playVideo;
		this.url = s;
		this.type = i;
		this.playedTime = j;
		this.playerType = k;
		this.mode = l;
	}

	/**
	 * Passes the URL, type, played time, player type and mode to native off the starting thread.
	 */
	public void run() {
		PlayVideo.app.native_openHttpUrl(url, type, playedTime, playerType, mode);
	}
}
