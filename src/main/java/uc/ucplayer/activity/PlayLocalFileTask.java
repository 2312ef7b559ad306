/*
 * Opens a local file through native_openLocalFile on its own thread, passing path and mode as
 * given.
 */
package uc.ucplayer.activity;

class PlayLocalFileTask extends Thread {
	final PlayVideo video;
	final String path;
	final int mode;

	PlayLocalFileTask(PlayVideo playVideo, String path, int mode) {
		this.video = playVideo;
		this.path = path;
		this.mode = mode;
	}

	public void run() {
		PlayVideo.app.native_openLocalFile(path, mode);
	}
}
