/*
 * Shows audio track details in an inflated layout: an animated icon, a title, a subtitle, a status
 * line and a rate line. updateInfo fills the texts from the values it is passed, and
 * startIconAnimation and stopIconAnimation drive the icon's frame animation.
 */
package uc.ucplayer.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import uc.ucplayer.R;

public class AudioPlayView extends LinearLayout
{
  Context mContext;
  ImageView audioIcon;
  TextView titleView;
  TextView subtitleView;
  TextView durationView;
  TextView statusView;
  AnimationDrawable iconAnimation;
  
  public AudioPlayView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.mContext = paramContext;
    // The inflated layout must contain the audio_icon and text ids looked up below, and the icon's
    // background must be an AnimationDrawable, or the casts fail.
    addView(LayoutInflater.from(paramContext).inflate(R.layout.audio_play_view, null), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    this.audioIcon = ((ImageView)findViewById(R.id.audio_icon));
    // Set to loop so the icon keeps animating until stopIconAnimation is called.
    this.iconAnimation = ((AnimationDrawable)this.audioIcon.getBackground());
    this.iconAnimation.setOneShot(false);
    this.titleView = ((TextView)findViewById(R.id.audio_title));
    this.subtitleView = ((TextView)findViewById(R.id.audio_subtitle));
    this.durationView = ((TextView)findViewById(R.id.audio_duration));
    this.statusView = ((TextView)findViewById(R.id.audio_status));
  }
  
  /**
   * A null title is replaced by the default title string; the subtitle is set as given, including
   * null or blank.
   */
  public void updateInfo(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3)
  {
    if (paramString1 == null)
      paramString1 = getResources().getString(R.string.audio_default_title);
    if ((paramString2 != null) && (paramString2.trim().compareToIgnoreCase("") != 0)) {
      this.titleView.setText(paramString1);
    } else {
      this.titleView.setText(paramString1);
    }
    this.subtitleView.setText(paramString2);
    // paramInt2 picks the status text: 1 gives mono, 2 or more gives stereo, and 0 or a negative
    // value leaves the previous text.
    if (paramInt2 == 1)
      this.statusView.setText(R.string.audio_mono);
    else if (paramInt2 >= 2) {
      this.statusView.setText(R.string.audio_stereo);
    }
    // A value of 0 leaves the old text; otherwise it is divided by 1000 with integer division, so
    // 128000 shows as "128" followed by the unit string.
    if (paramInt3 != 0) {
      this.durationView.setText(paramInt3 / 1000 + " " + getResources().getString(R.string.audio_rate_unit));
    }
  }
  
  public void startIconAnimation() {
    this.iconAnimation.start();
  }
  
  public void stopIconAnimation() {
    this.iconAnimation.stop();
  }
}
