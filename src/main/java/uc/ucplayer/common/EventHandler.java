/*
 * Hands each message's obj, cast to ViewState, to the ActionMenu's listener when one is set, then
 * refreshes the menu in every case.
 */
package uc.ucplayer.common;

import android.os.Handler;
import android.os.Message;

class EventHandler extends Handler {
	final ActionMenu actionMenu;

	EventHandler(ActionMenu actionMenu1){
		actionMenu = actionMenu1;
	}

	public void handleMessage(Message msg){
		if (actionMenu.listener != null){
			actionMenu.listener.onMenuItemClick((ViewState)msg.obj);

		}
			actionMenu.refresh();
	}
}
