/*
 * Runs MarqueeTipLayout work on the handler's thread: one message kind calls showSlider and the
 * other calls setText. Other message codes are ignored.
 */
package uc.ucplayer.view;

import android.os.Handler;
import android.os.Message;

class MarqueeTipHandler extends Handler {

	final MarqueeTipLayout layout;
	
	MarqueeTipHandler(MarqueeTipLayout marqueeTipLayout) {
		layout = marqueeTipLayout;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MarqueeTipLayout.MSG_SHOW_SLIDER:
			layout.showSlider();
			break;
		case MarqueeTipLayout.MSG_SET_TEXT:
			// msg.obj must be non-null, since toString is called on it.
			layout.setText(msg.obj.toString());
			break;
		}

	}
}
