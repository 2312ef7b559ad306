package uc.ucplayer.common;

/**
 * Progress callbacks; onChange also carries the total, max.
 */
public interface ProgressListener {

	public void onChange(int progress, int max);

	public void onProgress(int progress);

}
