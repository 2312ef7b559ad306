package uc.ucplayer.activity;

class PlayWithProfileTask extends Thread {
	final PlayVideo video;
	final String path;
	final int type;
	final int playerType;
	final String title;
	final int playedTime;
	final String imagePath;

	PlayWithProfileTask(PlayVideo playVideo, String s, int i, int j, String s1,
			int k, String s2) {
		this.video = playVideo;
		this.path = s;
		this.type = i;
		this.playerType = j;
		this.title = s1;
		this.playedTime = k;
		this.imagePath = s2;
	}

	/**
	 * All six values are fixed at construction and passed to native in the same order.
	 */
	public void run() {
		PlayVideo.app.native_openVid(path, type, playerType, title, playedTime,
				imagePath);
	}
}
