/*
 * Provides a check box preference that toggles only when the hosting AppSettings activity's
 * checkPreferenceChange approves this key; a refusal leaves the checked state and stored value as
 * they were.
 */
package uc.ucplayer.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import uc.ucplayer.activity.AppSettings;

public class SettingCheckBoxPreference extends CheckBoxPreference {
    public SettingCheckBoxPreference(Context context) {
	    this(context,null);
    }

    public SettingCheckBoxPreference(Context context, AttributeSet attrs) {
	    super(context,attrs);

	 }
	 protected void onClick()
	 {
	 	AppSettings activity = (AppSettings)getContext();
		if(activity.checkPreferenceChange(getKey()))
	    	super.onClick();
 	 }
}
