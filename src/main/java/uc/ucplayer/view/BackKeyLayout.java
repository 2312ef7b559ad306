/*
 * A LinearLayout that closes itself on the back key while it is shown. It hides, tells the hosting
 * activity to restore its related UI, and consumes the event; other keys are dispatched normally.
 */
package uc.ucplayer.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import uc.ucplayer.activity.LocalVideo;
import uc.ucplayer.activity.OnlineVideo;
import uc.ucplayer.activity.SearchVideo;

public class BackKeyLayout extends LinearLayout
{
	private Context mContext;
	
	public BackKeyLayout(Context context)
	{
		super(context);
		mContext = context;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean current = false;		
		if(KeyEvent.KEYCODE_BACK == event.getKeyCode()
				&& this.getVisibility() == View.VISIBLE)
		{								
			this.setVisibility(View.GONE);
			
			// The exact runtime class of the context is compared, so a subclass of these
			// activities or a wrapped context gets no callback, though the view still hides.
			if(mContext.getClass().equals(SearchVideo.class))
			{
				((SearchVideo)mContext).setKeywordArrowClosed();
			}
			else if(mContext.getClass().equals(OnlineVideo.class))
			{
				((OnlineVideo)mContext).updateSortTab();
			}
			else if(mContext.getClass().equals(LocalVideo.class))
			{
				((LocalVideo)mContext).restoreDraggedItem();
			}			
			
			current = true;				
		}
		else
		{
			current = super.dispatchKeyEvent(event);
		}			
		return current;
	}
}
