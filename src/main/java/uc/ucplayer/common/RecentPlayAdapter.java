/*
 * Renders VideoItem entries in picture_list_item rows, reusing recycled rows through a
 * RecentPlayViewHolder kept in each view's tag. Each row shows the thumbnail, title, duration,
 * last playback position and URL. The adapter keeps the caller's list by reference rather than
 * copying it.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import uc.ucplayer.R;

public class RecentPlayAdapter extends BaseAdapter {
	Context mContext = null;
	/**
	 * Raw list; each element is cast to VideoItem in getView, so it must hold only those.
	 */
	ArrayList items = null;

	public RecentPlayAdapter(Context context, ArrayList itemlist) {
		mContext = context;
		items = itemlist;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not distinguish items.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecentPlayViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					 R.layout.picture_list_item, null);
			holder = new RecentPlayViewHolder(this);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.appdetail_app_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.appdetail_app_name);

			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.appdetail_app_desc);
			
			holder.durationView = (TextView) convertView
					.findViewById(R.id.apppage_app_grade_text_view);
			
			holder.positionView = (TextView) convertView
					.findViewById(R.id.paly_time);
			convertView.setTag(holder);
		} else {
			holder = (RecentPlayViewHolder) convertView.getTag();
		}
		// When the item has no thumbnail, the ImageView is left untouched, so a recycled row keeps
		// the image it showed before.
		if (((VideoItem) items.get(position)).getThumbnail() != null) {
			holder.thumbnail.setImageBitmap(((VideoItem) items.get(position)).getThumbnail());
		}
		holder.titleView.setText(((VideoItem) items.get(position)).getTitle());

		// A zero duration shows blank text instead of a formatted zero.
		if (((VideoItem) items.get(position)).getDuration() == 0) {
			holder.durationView.setText("");
		} else {
			holder.durationView
					.setText(Utils.formatDuration(((VideoItem) items
							.get(position)).getDuration()));
		}
		// The position is always formatted, even when it is zero.
		holder.positionView.setText(Utils.formatDuration(((VideoItem) items
						.get(position)).getPosition()));

		holder.subtitleView.setText(String.valueOf(((VideoItem) items.get(position)).getUrl()));
		return convertView;
	}
}
