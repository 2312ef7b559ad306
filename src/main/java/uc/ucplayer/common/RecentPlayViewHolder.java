/*
 * Holds one row's views for RecentPlayAdapter plus the owning adapter, fixed at construction; this
 * class never assigns the view fields.
 */
package uc.ucplayer.common;

import android.widget.ImageView;
import android.widget.TextView;

public class RecentPlayViewHolder {
	public RecentPlayViewHolder(final RecentPlayAdapter adapter) {
		this.adapter = adapter;
	}

	final RecentPlayAdapter adapter;
	ImageView thumbnail;
	TextView titleView;
	TextView subtitleView;
	TextView durationView;
	TextView positionView;
}
