package uc.ucplayer.activity;

class PlayVideo$15 extends Thread {
	final PlayVideo video;
	final String path;
	final int mode;

	PlayVideo$15(PlayVideo playVideo, String s, int i) {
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
