/*
 * Binds online video results into list or grid rows. Each row's thumbnail, description, profiles,
 * title, file name, type and duration go into a VideoResultViewHolder cached in the row's tag.
 * When the context is exactly the SearchVideo activity, title matches of the current search text
 * are colored red. One click listener and one touch listener per adapter are attached to each
 * row's root layout. The launch helpers start PlayVideo with the video ids and a profile index
 * joined by a backtick.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.activity.PlayVideo;
import uc.ucplayer.activity.SearchVideo;
import uc.ucplayer.view.EpisodeSelector;

/**
 * Adapter for OnlineVideoItem results that inflates list or grid rows according to layoutStyle. Items
 * are cast to OnlineVideoItem, so the list must hold only those.
 */
public class VideoResultAdapter extends BaseAdapter {
	/**
	 * Any style other than STYLE_LIST inflates the grid layout.
	 */
	public static final int STYLE_LIST = 1;

	public static final int STYLE_GRID = 2;

	Context mContext = null;
	ArrayList items = null;
	/**
	 * Holds the Spannable of the most recently highlighted title; each search-context bind
	 * reassigns it.
	 */
	Spannable highlightText;
	// 展现样式
	int layoutStyle = STYLE_LIST;

	/**
	 * The style is fixed at construction, so every recycled row has the layout inflated for that
	 * style.
	 */
	public VideoResultAdapter(Context context, ArrayList itemlist, int style) {
		mContext = context;
		items = itemlist;
		layoutStyle = style;
	}

	// 点击事件
	View.OnClickListener itemClickListener = new PlayVersionClickListener(
			this);

	// 触摸事件
	View.OnTouchListener itemTouchListener = new PressFeedbackListener(this);

	/**
	 * Joins ids and profile with a backtick: "v1" and 2 give the extra "v1`2"; videoType is passed
	 * unchanged.
	 */
	void launchPlayVideo(String vidsAndProfile, int profile,
			int videoType) {
		Intent intent = new Intent(mContext, PlayVideo.class);
		intent.putExtra("VidAndProfile",vidsAndProfile+"`"+profile);
		intent.putExtra("VideoType", videoType);
		mContext.startActivity(intent);
	}
	
	void launchPlayVideoForProfile(String vids,String profile,int videoType){
		// Parses the app-wide playVersion string to an int, which throws NumberFormatException if
		// it is not numeric, and passes it with the profile string to
		// EpisodeSelector.pickQualityIndex; the returned index becomes the launch profile.
		int playVersion = EpisodeSelector.pickQualityIndex(profile,Integer.parseInt(((UcplayerApp)mContext.getApplicationContext()).playVersion),
				mContext);
		launchPlayVideo(vids,playVersion,videoType);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for any position at or past the end, and for every position when the list
		// is empty or null.
		return position < getCount() && getCount() != 0 ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position when it is in range, and is -1 in the same cases where
		// getItem returns null.
		return position < getCount() && getCount() != 0 ? position : -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoResultViewHolder holder = null;
		if (convertView == null) {
			if (layoutStyle == STYLE_LIST)
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.search_list_app_item, null);
			else
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.home_grid_app_item, null);
			holder = new VideoResultViewHolder(this);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.appdetail_app_icon);

			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_root_layout);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.appdetail_app_name);

			holder.durationView = (TextView) convertView
					.findViewById(R.id.apppage_app_grade_text_view);

			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.appdetail_app_desc);

			holder.statusView = (TextView) convertView
					.findViewById(R.id.search_item_version_info);

			holder.countView = (TextView) convertView
					.findViewById(R.id.last_search_item_split_line);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.search_item_version_size);

			convertView.setTag(holder);
		} else {
			holder = (VideoResultViewHolder) convertView.getTag();
		}
		// Positions beyond the list leave the row's earlier content and listeners as they were.
		if (items.size() > position) {
			holder.thumbnail.setImageBitmap(((OnlineVideoItem) items.get(position))
					.getThumbnail());
			holder.subtitleView
					.setText(((OnlineVideoItem) items.get(position)).getDescription());

			holder.countView.setText(((OnlineVideoItem) items.get(position))
					.getProfiles());
			// Compares the exact class, so a subclass of SearchVideo does not get highlighting.
			if (mContext.getClass().equals(SearchVideo.class)) {
				String searchText = SearchVideo.getSearchText();
				String videoTitle = ((OnlineVideoItem) items.get(position)).getTitle();
				
				// BufferType.SPANNABLE makes getText return a Spannable, so spans can be added to
				// the shown text in place.
				holder.titleView.setText(videoTitle, TextView.BufferType.SPANNABLE);// 设置为可设置样式的文本
				highlightText = (Spannable) holder.titleView.getText();// 取出原来的对象
				// Each entry is read as {start, length}: {3, 2} colors characters 3 and 4 red,
				// because the end index 5 is exclusive.
				ArrayList<int[]> result = UcplayerApp.matchPositions(videoTitle,searchText);
				int[] index;
				for (int i = 0; i < result.size(); i++) {
					index = result.get(i);
					highlightText.setSpan(new ForegroundColorSpan(Color.RED), index[0], index[0]+index[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				
			} else {
				holder.titleView
						.setText(((OnlineVideoItem) items.get(position)).getTitle());
			}
			holder.statusView.setText(((OnlineVideoItem) items.get(position))
					.getFileName());
			// The type is shown as its String.valueOf text.
			holder.dateView.setText(String.valueOf(((OnlineVideoItem) items
					.get(position)).getType()));
			holder.durationView.setText(Utils.formatDuration(((OnlineVideoItem) items.get(position)).getDuration()));

			// The shared listener instances are re-attached on every bind, including to recycled
			// rows.
			holder.rootLayout.setOnClickListener(itemClickListener);
			holder.rootLayout.setOnTouchListener(itemTouchListener);
		}
		return convertView;

	}
}
