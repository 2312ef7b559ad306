package uc.ucplayer.activity;

class PlayVideo$16 extends Thread {
	final PlayVideo video;
	final String url;
	final int mode;

	PlayVideo$16(PlayVideo playVideo, String s, int i) {
		this.video = playVideo;
		this.url = s;
		this.mode = i;
	}

	/**
	 * Runs the native UCS URL open so the starting thread does not block.
	 */
	public void run() {
		PlayVideo.app.native_openUcsUrl(url, mode);
	}
}
