package uc.ucplayer.activity;

class PlayLocalFileTask extends Thread {
	final PlayVideo video;
	final String path;
	final int mode;

	PlayLocalFileTask(PlayVideo playVideo, String s, int i) {
		this.video = playVideo;
		this.path = s;
		this.mode = i;
	}

	/**
	 * Runs the native local-file open so the starting thread does not block.
	 */
	public void run() {
		PlayVideo.app.native_openLocalFile(path, mode);
	}
}
