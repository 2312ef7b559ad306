package uc.ucplayer.common;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one list row along with the adapter that owns it.
 */
public class ItemViewHolder {
	public ItemViewHolder(final ItemListAdapter adapter) {
		this.adapter = adapter;
	}

	final ItemListAdapter adapter;
	ImageView thumbnail;
	TextView titleView;
	TextView subtitleView;
	TextView durationView;
	TextView positionView;
}
