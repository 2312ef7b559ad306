package uc.ucplayer.activity;

/**
 * Public fields are filled by callers; the constructor only stores the activity.
 */
public class PlayVideo$AudioInfo {

	public String codec;
	public int channels;
	public int sampleRate;
	public String language;

	final PlayVideo video;

	public PlayVideo$AudioInfo(PlayVideo playVideo) {
		this.video = playVideo;
	}
}
