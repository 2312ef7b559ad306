package uc.ucplayer.activity;

class PlayVideo$19 extends Thread {
	final PlayVideo video;
	final String path;
	final boolean hardDecode;

	PlayVideo$19(PlayVideo playVideo, String s, boolean flag) {
		this.video = playVideo;
		this.path = s;
		this.hardDecode = flag;
	}

	/**
	 * Starts the history item in native code, off the starting thread.
	 */
	public void run() {
		PlayVideo.app.native_StartPlayHisItem(path, hardDecode);
	}
}
