/*
 * Shows a list of OnlinePlaylistItem entries as a list or a grid, and reuses row views through a
 * PlaylistViewHolder stored in each view's tag. Each row gets the item's thumbnail, title,
 * subtitle and latest episode. When the context is the SearchVideo screen, the first occurrence of
 * the current search text in the title is coloured red.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import uc.ucplayer.R;

import uc.ucplayer.activity.SearchVideo;

public class PlaylistAdapter extends BaseAdapter
{
	Context mContext = null;
	ArrayList<OnlinePlaylistItem> items = null;
	public static final int MODE_LIST = 1;
	public static final int MODE_GRID = 2;
	/**
	 * Any value other than MODE_LIST inflates the grid layout.
	 */
	int mode = MODE_LIST;
	/**
	 * Holds the span text of the last highlighted title and is overwritten on each highlighted
	 * row.
	 */
	Spannable highlight;

	public PlaylistAdapter(Context context, ArrayList<OnlinePlaylistItem> items, int mode)
	{
		this.mContext = context;
		this.items = items;
		this.mode = mode;
	}

	@Override
	public int getCount()
	{
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Positions at or past the end give null, and so does any position when the list is empty
		// or null.
		return (position >= this.getCount() || this.getCount() == 0) ? null : this.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return (position >= this.getCount() || this.getCount() == 0) ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PlaylistViewHolder holder;
		View view;
		// A view is inflated only when none is offered for reuse. A reused view gets its holder
		// from the tag, so the findViewById lookups run once per view.
		if(convertView == null)
		{
			if(this.mode == MODE_LIST)
				view = LayoutInflater.from(mContext).inflate(R.layout.video_list_item, null);
			else
				view = LayoutInflater.from(mContext).inflate(R.layout.video_grid_item, null);

			holder = new PlaylistViewHolder(this);

			holder.coverImage = (ImageView)view.findViewById(R.id.video_item_cover);
			holder.titleText = (TextView)view.findViewById(R.id.video_item_title);
			holder.subtitleText = (TextView)view.findViewById(R.id.video_item_subtitle);
			holder.timeText = (TextView)view.findViewById(R.id.video_item_time);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (PlaylistViewHolder)view.getTag();
		}
		if(this.items.size() > position)
		{
			holder.coverImage.setImageBitmap(this.items.get(position).getThumbnail());
			// The time field shows the item's subtitle, and the subtitle field is filled below
			// from the latest episode.
			holder.timeText.setText(this.items.get(position).getSubtitle());
		}
		if(this.items.size() > position)
		{
			// Highlight the search text in the title when shown from the search screen
			if((mContext.getClass()).equals(SearchVideo.class))
			{
				String searchKey = SearchVideo.getSearchText();
				int length = searchKey.length();
				// Example: title "ABCD" with search text "BC" gives start 1 and colours the range
				// 1 to 3. An empty search text gives start 0 but length 0, so no span is set.
				int start = items.get(position).getTitle().indexOf(searchKey);
				// The text is set as SPANNABLE so that the cast of getText to Spannable below
				// holds.
				holder.titleText.setText(items.get(position).getTitle(),TextView.BufferType.SPANNABLE);
				if((start >= 0) && (length != 0))
				{
					highlight = (Spannable)holder.titleText.getText();
					highlight.setSpan(new ForegroundColorSpan(Color.RED), start, length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			else
			{
				holder.titleText.setText(this.items.get(position).getTitle());
			}
			holder.subtitleText.setText(this.items.get(position).getLatestVideo() + "集");
		}
		return view;
	}
}
