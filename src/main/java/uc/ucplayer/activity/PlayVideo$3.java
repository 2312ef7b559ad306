package uc.ucplayer.activity;

class PlayVideo$3 extends Thread {
	final PlayVideo video;

	PlayVideo$3(PlayVideo playVideo) {
		this.video = playVideo;
	}

	public void run() {
		// Calls native go-on off the starting thread; super.run() does nothing without a target
		// Runnable.
		PlayVideo.app.native_callGoOn();
		super.run();
	}
}
