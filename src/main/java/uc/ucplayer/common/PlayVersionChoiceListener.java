/*
 * Handles confirmation of the play-version dialog. It stores the chosen version on the
 * application, saves it as the permanent choice if the checkbox is ticked, then starts playback.
 */
package uc.ucplayer.common;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;

class PlayVersionChoiceListener implements DialogInterface.OnClickListener
{
    final RadioGroup radioGroup;
    final PlayVersionClickListener owner;
    final String vid;
    final String definition;
    final int videoType;
    final CheckBox checkBox;

    /**
     * Keeps the dialog's radio group and checkbox together with the video id, definition and type
     * needed to start playback once the dialog is confirmed.
     */
    PlayVersionChoiceListener(PlayVersionClickListener owner, RadioGroup group, CheckBox checkBox,
            String vid, String definition, int videoType) {
        this.owner = owner;
        this.radioGroup = group;
        this.checkBox = checkBox;
        this.vid = vid;
        this.definition = definition;
        this.videoType = videoType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The first radio button selects version "0". Any other checked button, or none at all,
        // selects "1".
        if (radioGroup.getCheckedRadioButtonId() == R.id.video_version1) {
            ((UcplayerApp)owner.adapter.mContext.getApplicationContext()).playVersion = "0";
        } else {
            ((UcplayerApp)owner.adapter.mContext.getApplicationContext()).playVersion = "1";
        }
        // Remember the choice and stop asking again
        if(checkBox.isChecked()){
           ((UcplayerApp)owner.adapter.mContext.getApplicationContext()).askPlayVersion = false;
           ((UcplayerApp)owner.adapter.mContext.getApplicationContext()).saveSettings();
        }
        // Playback starts whether or not the choice was saved, using the version just stored.
        owner.adapter.launchPlayVideoForProfile(vid, definition, videoType);
        
    }
}
