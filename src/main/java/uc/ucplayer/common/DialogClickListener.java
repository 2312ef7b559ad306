package uc.ucplayer.common;

import android.content.DialogInterface;

/**
 * Keeps its owner but takes no action on any button.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
	final PlayVersionClickListener owner;

	DialogClickListener(PlayVersionClickListener act) {
		owner = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Intentionally does nothing.
	}
}
