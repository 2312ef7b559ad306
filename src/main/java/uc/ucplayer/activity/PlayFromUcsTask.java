package uc.ucplayer.activity;

class PlayFromUcsTask extends Thread {
	final PlayVideo video;
	final String url;
	final int mode;

	PlayFromUcsTask(PlayVideo playVideo, String s, int i) {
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
