/*
 * Handles a tap on a search result's play control by reading the video id, the video type and a
 * '|'-separated list of version codes from neighbouring views. It keeps the codes that fit the
 * app's high-definition setting: codes above 3 when the setting is on, and codes of 3 or below
 * when it is off. One match plays that version at once. Two or more matches either open a
 * version-choice dialog or play by profile, depending on the app's askPlayVersion flag.
 */
package uc.ucplayer.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.view.HighLightRelativeLayout;

class PlayVersionClickListener
  implements View.OnClickListener
{
  final VideoResultAdapter adapter;
  
  PlayVersionClickListener(VideoResultAdapter video_result_adapter)
  {
    adapter = video_result_adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    // Video id, video type and definition list are read from sibling views under the clicked
    // view's parent. The type text must parse as an int, or this throws.
    String vid = ((TextView)((HighLightRelativeLayout)view.getParent()).findViewById(R.id.search_item_version_info)).getText().toString();
    int videoType = Integer.parseInt(((TextView)((HighLightRelativeLayout)view.getParent()).findViewById(R.id.search_item_version_size)).getText().toString());
    String definition = ((TextView)((HighLightRelativeLayout)view.getParent()).findViewById(R.id.last_search_item_split_line)).getText().toString();
    boolean final_is_highdefinition = ((UcplayerApp)adapter.mContext.getApplicationContext()).isHighDefinition();
    int number = 0;
    String[] defs = definition.split("\\|");
    int afile = 0;
    // Count the versions matching the current definition mode, stopping at the second one
    for(int i = 0; i < defs.length; i++)
    {
    	// Empty parts, such as those from a leading or doubled separator, are skipped. Every other
    	// part must parse as an int.
    	if(defs[i].equals(""))
    		continue;
    	int tmp = Integer.parseInt(defs[i]);
    	// Example: with codes "2|5|6" and high definition on, 2 is passed over, 5 gives number 1
    	// and afile 5, and 6 gives number 2 and ends the loop. With it off, only 2 matches, so
    	// number is 1 and afile is 2.
    	if(final_is_highdefinition)
    	{
    		if(tmp>3)
    		{
    			number++;
    			if(number>1)
    				break;
    			afile = tmp;
    		}
    	}else{
    		if(tmp<=3)
    		{
    			number++;
    			if(number>1)
    				break;
    			afile = tmp;
    		}
    	}
    }
    	
    // With no matching code nothing happens. When number is 1, afile holds that single match.
    if(number==0)
    	return;
    else if(number ==1)
    	adapter.launchPlayVideo(vid, afile, videoType);
    else
    {
		if (((UcplayerApp)adapter.mContext.getApplicationContext()).askPlayVersion)
	    {
	      LinearLayout vv1 = (LinearLayout)LayoutInflater.from(adapter.mContext).inflate(R.layout.play_version_dialog, null);
	      RadioGroup rg = (RadioGroup)vv1.findViewById(R.id.play_version_group);
	      CheckBox cb = (CheckBox)vv1.findViewById(R.id.remember_version);
	      // The stored play version preselects the radio button: "1" selects the second option and
	      // any other value selects the first.
	      if (((UcplayerApp)adapter.mContext.getApplicationContext()).playVersion.equals("1"))
	        rg.check(R.id.video_version2);
	      else
	        rg.check(R.id.video_version1);
	      // The confirm handler receives the radio group, the remember box, the id, the full code
	      // list and the type. Cancel goes to a separate listener.
	      new DialogBuilder(adapter.mContext).setTitle("请选择播放版本").setView(vv1).setPositiveButton(adapter.mContext.getResources().getString(R.string.ok), new PlayVersionChoiceListener(this, rg, cb, vid, definition, videoType)).setNeutralButton(adapter.mContext.getResources().getString(R.string.cancel), new DialogClickListener(this)).show();
	    }
	    else {
	      // Without asking, the full unfiltered code list is passed on along with the id and type.
	      adapter.launchPlayVideoForProfile(vid, definition, videoType);
	    }
    }
    
  }
}
