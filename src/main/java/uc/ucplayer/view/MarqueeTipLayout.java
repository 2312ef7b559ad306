/*
 * A splash marquee built from an inflated layout: a slider image, a fade image and a text
 * switcher. applyProgress maps the progress field onto the slider's margin and the fade image's
 * alpha. postMessage queues work for a MarqueeTipHandler bound to this view. destroy cancels
 * slider messages and drops the view references, so later calls would reach null views.
 */
package uc.ucplayer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import uc.ucplayer.R;

public class MarqueeTipLayout extends RelativeLayout implements ViewSwitcher.ViewFactory
{
	public static final int MSG_SHOW_SLIDER = 1;
	public static final int MSG_SET_TEXT = 2;

	private int progress = 0;
	
	public void applyProgress()
	{
		LayoutParams param = (LayoutParams)sliderImage.getLayoutParams();
		// progress runs 0 to 100 and is multiplied before dividing to keep integer precision; the
		// margin runs from 0 to maxOffset.
		param.setMargins(progress * maxOffset / 100, 0, 0, 0);
		sliderImage.setLayoutParams(param);			
		// Alpha uses the same 0 to 100 scale mapped onto 0 to 255; progress 50 gives a margin of
		// 22 and an alpha of 127.
		fadeImage.setAlpha(255 * progress / 100);	
	}
	
	public void show()
	{
		showSlider();
	}
	
	public void cancelAnimation()
	{
		// Only pending slider messages are dropped; queued text messages still arrive.
		this.handler.removeMessages(MSG_SHOW_SLIDER);
		sliderImage.setAnimation(null);
	}
	
	public void showSlider()
	{
		sliderImage.startAnimation(slideAnimation);
		sliderImage.setVisibility(View.VISIBLE);
	}
	
	public void destroy()
	{
		cancelAnimation();		
		
		fadeImage = null;
		sliderImage = null;
		
		textSwitcher = null;
		
		removeAllViews();		
	}
	
	private ImageView fadeImage;
	private ImageView sliderImage;
	private TextSwitcher textSwitcher;
	
	private Handler handler;
	
	private Animation slideAnimation;
	
	private final int maxOffset = 44;
	private final int minOffset = 0;
	
	public MarqueeTipLayout(Context context)
	{
		super(context);
		handler = new MarqueeTipHandler(this);
		LayoutInflater.from(context).inflate(R.layout.splash_marquee, this);				
	}

	/**
	 * The TextSwitcher calls this to build each TextView it alternates between.
	 */
	@Override
	public View makeView() 
	{
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		return view;
	}
	
	public void setText(String text)
	{
		textSwitcher.setText(text);
	}
	
	/**
	 * A null target is fine because sendMessage sets this handler as the target.
	 */
	public void postMessage(int messageType, Object obj)
	{
		handler.sendMessage(Message.obtain(null, messageType, obj));
	}		
}
