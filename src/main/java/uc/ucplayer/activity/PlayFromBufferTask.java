package uc.ucplayer.activity;

class PlayFromBufferTask extends Thread {
	final PlayVideo video;
	final byte buffer[];
	final int mode;

	PlayFromBufferTask(PlayVideo playVideo, byte bytes[], int i) {
		this.video = playVideo;
		this.buffer = bytes;
		this.mode = i;
	}

	/**
	 * Runs the native buffer open so the starting thread does not block.
	 */
	public void run() {
		PlayVideo.app.native_openUcsBuffer(buffer, mode);
	}
}
