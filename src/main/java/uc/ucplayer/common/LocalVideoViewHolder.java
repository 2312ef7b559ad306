package uc.ucplayer.common;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's icon and text views; owner is the LocalVideoAdapter passed in.
 */
public class LocalVideoViewHolder {
	final LocalVideoAdapter owner;
	ImageView iconView;
	TextView nameView;
	TextView sizeView;
	TextView timeView;
	TextView countView;

	public LocalVideoViewHolder(LocalVideoAdapter itemadapter) {
		owner = itemadapter;
	}
}
