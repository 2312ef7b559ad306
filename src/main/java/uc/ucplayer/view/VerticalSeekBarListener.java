/*
 * Declares three callbacks for a VerticalSeekBar: touch start, progress change with a fromUser
 * flag, and touch stop.
 */
package uc.ucplayer.view;

public interface VerticalSeekBarListener {
	public void onTouchStart(VerticalSeekBar seekBar);

	public void onProgressChange(VerticalSeekBar seekBar, int progress,
			boolean fromUser);

	public void onTouchStop(VerticalSeekBar seekBar);
}
