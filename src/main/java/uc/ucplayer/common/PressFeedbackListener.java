/*
 * Shows the pressed play icon of a result row on touch down and restores the normal icon on up or
 * cancel.
 */
package uc.ucplayer.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import uc.ucplayer.R;

class PressFeedbackListener implements View.OnTouchListener{
	final VideoResultAdapter owner;

	PressFeedbackListener(VideoResultAdapter owner1){
		owner = owner1;
	}

	public boolean onTouch(View view1, MotionEvent event){
		int i = event.getAction();
		if (i == MotionEvent.ACTION_DOWN) {
			// pressed image
			((ImageView) view1.findViewById(R.id.result_play_icon))
					.setImageResource(R.drawable.result_play_icon_pressed);
		} else {
			// released or cancelled: normal image
			if (MotionEvent.ACTION_CANCEL == i || MotionEvent.ACTION_UP == i) {
				((ImageView) view1.findViewById(R.id.result_play_icon))
						.setImageResource(R.drawable.result_play_icon_normal);
			}
		}
		// Returning false leaves the touch unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
