/*
 * Opens a .ucs URL through native_openUcsUrl on its own thread, passing the mode unchanged.
 */
package uc.ucplayer.activity;

class PlayFromUcsTask extends Thread {
	final PlayVideo video;
	final String url;
	final int mode;

	PlayFromUcsTask(PlayVideo playVideo, String url, int mode) {
		this.video = playVideo;
		this.url = url;
		this.mode = mode;
	}

	public void run() {
		PlayVideo.app.native_openUcsUrl(url, mode);
	}
}
