/*
 * Handles clicks on a CustomDialog's three buttons. When the clicked button has a stored Message,
 * Message.obtain sends a copy, so the stored one can be sent again on the next click. Afterwards
 * what=1 with the dialog is always posted to the dialog's handler.
 */
package uc.ucplayer.common;

import android.os.Message;
import android.view.View;

class ButtonClickListener implements View.OnClickListener{
	final CustomDialog owner;

	ButtonClickListener(CustomDialog owner1){
		owner = owner1;
	}

	public void onClick(View view) {
		Message message = null;
		if (view == owner.positiveButton && owner.positiveMessage != null)
			message = Message.obtain(owner.positiveMessage);
		else if (view == owner.negativeButton && owner.negativeMessage != null)
			message = Message.obtain(owner.negativeMessage);
		else if (view == owner.neutralButton && owner.neutralMessage != null)
			message = Message.obtain(owner.neutralMessage);
		if (message != null)
			message.sendToTarget();
		owner.handler.obtainMessage(1, owner).sendToTarget();
	}
}
