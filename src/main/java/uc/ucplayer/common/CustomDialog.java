/*
 * Android dialog whose positive, negative and neutral buttons may each carry a stored Message; a
 * click sends a copy of the clicked button's message, if any, then posts message 1 carrying the
 * dialog to its own DialogHandler. A shared static flag can make Back and Search do nothing.
 */
package uc.ucplayer.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import uc.ucplayer.R;

public class CustomDialog extends Dialog implements DialogInterface {
	/**
	 * Static, so it applies to every CustomDialog at once.
	 */
	static boolean allowKeyDefault = true;
	Button positiveButton;
	Button negativeButton;
	Button neutralButton;
	Message positiveMessage;
	Message negativeMessage;
	Message neutralMessage;
	Handler handler;
	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Message message = null;
			if (v == positiveButton && positiveMessage != null) {
				message = positiveMessage;
			} else if (v == negativeButton && negativeMessage != null) {
				message = negativeMessage;
			} else if (v == neutralButton && neutralMessage != null) {
				message = neutralMessage;
			}
			Message dialogMessage = null;
			if (message != null) {
				// Message.obtain copies the stored message, so the original stays unsent and can
				// be sent again on a later click; sendToTarget needs the copy's target handler
				// set.
				dialogMessage = Message.obtain(message);
			}
			if (dialogMessage != null) {
				dialogMessage.sendToTarget();
			}
			// A button with no stored message only closes the dialog.
			handler.obtainMessage(1, CustomDialog.this).sendToTarget();
		}
	};

	protected CustomDialog(Context context) {
		this(context, R.style.Demo_Dialog);
	}

	protected CustomDialog(Context context, int theme) {
		super(context, theme);
		this.handler = new DialogHandler(this);
	}

	protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, R.style.Demo_Dialog);
		this.setCancelable(cancelable);
		this.setOnCancelListener(cancelListener);
		this.handler = new DialogHandler(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default Back handling of Dialog, which cancels a
		// cancelable dialog, does not run.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) && !allowKeyDefault) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
