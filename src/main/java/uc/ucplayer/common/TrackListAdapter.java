/*
 * Lists PlayListItemInfo tracks in two_lines_list_item rows, reusing recycled rows through a
 * FileItemViewHolder kept in each view's tag; the list is held by reference and each element is
 * cast when bound.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import uc.ucplayer.R;

public class TrackListAdapter extends BaseAdapter {
	Context mContext = null;
	ArrayList items = null;

	public TrackListAdapter(Context context, ArrayList itemlist) {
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileItemViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.two_lines_list_item, null);
			holder = new FileItemViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.appdetail_app_name);

			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.file_item_status);
			convertView.setTag(holder);
		} else {
			holder = (FileItemViewHolder) convertView.getTag();
		}
		// Numbers rows from 1: position 0 with file "a.mp4" shows "1、a.mp4".
		holder.titleView.setText((position+1)+"、"+((PlayListItemInfo) items.get(position)).getFile());
		// Formats both the played time and the size with formatDuration, giving "[played/size]".
		holder.subtitleView.setText("["
				+ Utils.formatDuration(((PlayListItemInfo) items.get(position))
						.getPlayedTime())
				+ "/"
				+ Utils.formatDuration(((PlayListItemInfo) items.get(position))
						.getSize()) + "]");
		return convertView;
	}
}
