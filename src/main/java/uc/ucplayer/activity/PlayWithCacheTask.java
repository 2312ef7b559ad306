package uc.ucplayer.activity;

class PlayWithCacheTask extends Thread {
	final PlayVideo video;
	final String path;
	final int type;
	final int playedTime;
	final int mode;

	PlayWithCacheTask(PlayVideo playVideo, String s, int i, int j, int k) {
		this.video = playVideo;
		this.path = s;
		this.type = i;
		this.playedTime = j;
		this.mode = k;
	}

	/**
	 * Passes the path, type, played time and mode to native off the starting thread.
	 */
	public void run() {
		PlayVideo.app.native_openUcsFile(path, type, playedTime, mode);
	}
}
