/*
 * A thread whose run hands its path, type, played time and mode to the app's native_openUcsFile,
 * so once started the call runs on this thread.
 */
package uc.ucplayer.activity;

class PlayWithCacheTask extends Thread {
	final PlayVideo video;
	final String path;
	final int type;
	final int playedTime;
	final int mode;

	PlayWithCacheTask(PlayVideo playVideo, String path, int type, int playedTime, int mode) {
		this.video = playVideo;
		this.path = path;
		this.type = type;
		this.playedTime = playedTime;
		this.mode = mode;
	}

	public void run() {
		PlayVideo.app.native_openUcsFile(path, type, playedTime, mode);
	}
}
