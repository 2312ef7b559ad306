package uc.ucplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uc.ucplayer.activity.PlayVideo;
import uc.ucplayer.common.PlaybackStateMachine;

public class BackgroundView extends View
{
  public BackgroundView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  /**
   * Acts only in screen mode 0 outside full screen. It records this view's height as the video
   * top, then lays out the video unless the video status is 1 or the player is stopped.
   * PlayVideo.instance must be set.
   */
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    if ((PlayVideo.instance.getScreenMode() != 0) || (PlayVideo.instance.isLandscape())) {
      return;
    }
    PlayVideo.instance.setVideoTop(paramInt4 - paramInt2);
    if ((PlayVideo.instance.getPlayType() == 1) || (PlayVideo.instance.getPlayState() == PlaybackStateMachine.STATE_STOPPED))
      return;
    PlayVideo.instance.layoutVideo(0);
  }
}
