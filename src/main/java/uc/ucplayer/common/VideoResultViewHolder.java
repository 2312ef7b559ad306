/*
 * Keeps the views of one result row and the VideoResultAdapter that owns it. Only host is set
 * here; every view field stays null until assigned.
 */
package uc.ucplayer.common;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VideoResultViewHolder   {
	ImageView thumbnail;
	TextView titleView;
	TextView subtitleView;
	TextView statusView;
	/**
	 * item 根节点.
	 */
	RelativeLayout rootLayout;

	/**
	 * 这个viewholder 所属的adapter.
	 */
	final VideoResultAdapter host;


	public VideoResultViewHolder(final VideoResultAdapter host) {
		this.host = host;
	}

	TextView dateView;
	TextView countView;
	TextView durationView;
	
	
}
