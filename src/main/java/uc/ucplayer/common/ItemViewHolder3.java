package uc.ucplayer.common;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's icon and text views; owner is the ItemAdapter passed in.
 */
public class ItemViewHolder3 {
	final ItemAdapter owner;
	ImageView iconView;
	TextView nameView;
	TextView sizeView;
	TextView timeView;
	TextView countView;

	public ItemViewHolder3(ItemAdapter itemadapter) {
		owner = itemadapter;
	}
}
