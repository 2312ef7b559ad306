package uc.ucplayer.preference;

import android.content.DialogInterface;

class ValueOnSummaryListPreference$1 implements DialogInterface.OnClickListener
{
	final ValueOnSummaryListPreference preference;

	ValueOnSummaryListPreference$1(ValueOnSummaryListPreference owner) {
		preference = owner;
	}

	/**
	 * Picking an item commits at once: -1 is BUTTON_POSITIVE, so the close is reported as
	 * positive.
	 */
	@Override
    public void onClick(DialogInterface dialog, int which) {
          preference.selectedIndex = which;
          preference.onClick(dialog, -1);
          dialog.dismiss();
        }
}
