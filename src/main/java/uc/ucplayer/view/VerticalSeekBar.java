package uc.ucplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and touched turned by -90 degrees, so its minimum is at the bottom. Touch start,
 * progress set by the finger and touch stop go to its VerticalSeekBarListener.
 */
public class VerticalSeekBar extends SeekBar {
	private VerticalSeekBarListener listener;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVerticalSeekBarListener(VerticalSeekBarListener l) {
		listener = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// The thumb is placed on size changes, so a new progress re-places it.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (listener != null) {
				listener.onTouchStart(this);
			}
			// fall through: the touch point sets the progress too
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			if (listener != null) {
				listener.onProgressChange(this, getProgress(), true);
			}
			if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
				listener.onTouchStop(this);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (listener != null) {
				listener.onTouchStop(this);
			}
			break;
		}
		return true;
	}
}
