package uc.ucplayer.view;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

	final MarqueeTipLayout updater;
	
	UpdateHandler(MarqueeTipLayout marqueeTipLayout) {
		updater = marqueeTipLayout;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// What 1 shows the slider. What 2 sets text from obj, which must be non-null. Other values
		// are ignored.
		switch (msg.what) {
		case 1:
			updater.showSlider();
			break;
		case 2:
			updater.setText(msg.obj.toString());
			break;
		}

	}
}
