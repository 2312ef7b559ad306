package uc.ucplayer.preference;

import android.content.DialogInterface;

import uc.ucplayer.activity.AppSettings;

/**
 * Confirm handler. It throws ClassCastException unless the preference lives in AppSettings.
 */
class RestorePreferenceList$2 implements DialogInterface.OnClickListener
{
	final RestorePreferenceList preference;

	RestorePreferenceList$2(RestorePreferenceList list) {
		preference = list;
	}

	@Override
    public void onClick(DialogInterface dialog, int id) {
			((AppSettings) preference.getContext()).applyDefaults();
		}
}
