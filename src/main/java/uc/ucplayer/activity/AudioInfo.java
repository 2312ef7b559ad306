/*
 * Holds an audio track's codec, channel count, sample rate and language.
 */
package uc.ucplayer.activity;

public class AudioInfo {

	public String codec;
	public int channels;
	public int sampleRate;
	public String language;

	final PlayVideo video;

	public AudioInfo(PlayVideo playVideo) {
		this.video = playVideo;
	}
}
