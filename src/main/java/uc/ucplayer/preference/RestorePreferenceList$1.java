package uc.ucplayer.preference;

import android.content.DialogInterface;

/**
 * Cancel handler. Closing the dialog this way leaves settings untouched.
 */
class RestorePreferenceList$1 implements DialogInterface.OnClickListener
{
	final RestorePreferenceList preference;

	RestorePreferenceList$1(RestorePreferenceList list) {
		preference = list;
	}

	@Override
    public void onClick(DialogInterface dialog, int id) {}
}
