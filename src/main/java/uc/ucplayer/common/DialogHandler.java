package uc.ucplayer.common;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * The handler of a CustomDialog: what -1, -2 and -3 call the button's listener carried as obj,
 * what 1 dismisses the dialog carried as obj.
 */
class DialogHandler extends Handler {
	final CustomDialog dialog;

	DialogHandler(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
		case DialogInterface.BUTTON_NEUTRAL:
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
			break;
		case 1:
			((DialogInterface) msg.obj).dismiss();
			break;
		}
	}
}
