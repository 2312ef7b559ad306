/*
 * A compound view that inflates episode_selector and fills in the cover, the text fields, one or
 * two quality buttons and, in list mode, a grid of episode buttons. The constructor keeps only the
 * quality indexes that fit the app's definition mode and builds the buttons from them. In grid
 * mode a quality button starts PlayVideo at once through QualityPlayClickListener. In list mode a
 * quality row only records selectedQuality through QualityRowClickListener, and a later episode
 * tap reaches playEpisode through onClick. View ids form disjoint ranges (episodes from 0, quality
 * rows 1000, icons 1010, groups 4000, group lists 5000, toggle 6000), and onClick, expandGroup and
 * highlightEpisodes rely on them.
 */
package uc.ucplayer.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.activity.PlayVideo;
import uc.ucplayer.activity.VideoDetail;
import uc.ucplayer.common.ItemInfo;
import uc.ucplayer.common.MediaEntry;
import uc.ucplayer.common.MediaItem;

public class EpisodeSelector extends LinearLayout implements
		View.OnClickListener {

	Context mContext;
	/**
	 * Used as the cover image's file name under naviImagesDir, copied into app.videoKey, and sent
	 * as the prefix of the "VidAndProfile" extra by QualityPlayClickListener.
	 */
	String videoKey;
	/**
	 * Never null: the constructor stores "" in place of a null argument, and pickQualityIndex
	 * splits it again on each grid-mode click.
	 */
	String rawIndexes;
	private boolean listMode; // viz layout: List-mode or Grid-mode
	private ImageView coverView;
	private TextView titleText;
	private TextView subtitleText;
	private TextView infoText;
	private TextView sizeText;
	private TextView durationText;
	private TextView tipView;
	private TextView labelView;
	/**
	 * Either a bitmap decoded for this view or the shared UcplayerApp.logoBitmap; releaseCover
	 * tells the two apart by reference.
	 */
	private Bitmap coverBitmap;

	static final int QUALITY_ICON_ID_BASE = 1010;
	static final int QUALITY_ROW_ID_BASE = 1000;
	/**
	 * Parent of the quality button row; QualityRowClickListener searches it for the previously
	 * selected row.
	 */
	LinearLayout episodeContainer;
	/**
	 * In list mode, the id of the highlighted quality row (1000 or 1001); NO_ID until initViews
	 * picks a default.
	 */
	int selectedId;
	/**
	 * The quality index parsed from the selected row icon's tag; playEpisode passes it to
	 * pickQualityIndex as the quality argument and stores it in app.categoryIndex.
	 */
	int selectedQuality;

	/**
	 * Raw list whose elements are cast to MediaItem; the element's position is also its button's
	 * view id.
	 */
	private ArrayList episodes;
	/**
	 * Guards setEpisodes so the button grid is built only once, from the first non-empty list.
	 */
	private boolean episodesLoaded;
	/**
	 * Header height plus the group button height, set at the end of initViews; highlightEpisodes
	 * adds it to the scroll offset.
	 */
	private int contentHeight;

	private LinearLayout groupContainer;
	/**
	 * Starts at the first group's list id because group 0 is the only row list left visible when
	 * the groups are built.
	 */
	private int visibleGroupListId;

	/**
	 * With two or more valid indexes only two buttons are made (medium and low labels), whatever
	 * the number of indexes.
	 */
	public static final int MAX_BUTTONS = 2;
	public static final int EPISODES_PER_ROW = 5;
	/**
	 * 5 * 20 = 100 episodes; at or below this count setEpisodes lays out flat rows, above it
	 * groups of GROUP_SIZE.
	 */
	public static final int GROUP_THRESHOLD = EPISODES_PER_ROW * 20;
	public static final int GROUP_SIZE = GROUP_THRESHOLD;
	public static final int ROWS_PER_GROUP = 20;

	/**
	 * Episode buttons take ids NO_ID + index, so with NO_ID at 0 an episode's id equals its list
	 * position.
	 */
	public static final int NO_ID = 0;
	public static final int GROUP_ID_BASE = 4000;
	public static final int GROUP_LIST_ID_BASE = 5000;
	public static final int ALL_TOGGLE_ID = 6000;
	public static final int ALL_LIST_ID = 6001;
	/**
	 * Number of leading indexArray entries that passed the definition-mode filter in initViews.
	 */
	int validCount;
	/**
	 * Compacted in place by initViews: entries at validCount and beyond are left-over values from
	 * the split.
	 */
	String[] indexArray;
	/**
	 * Sent to PlayVideo as "VideoType"; playEpisode also turns a value of 1 into autoPlayMode 3
	 * and any other value into 2.
	 */
	int videoType;

	/**
	 * @param rawIndexes
	 *            : "|"-separated quality indexes
	 * @param quality
	 *            : 0 picks the first index fitting the definition mode,
	 *            anything else the last index not above 3
	 * @return the picked index, or -1 if none fits
	 */
	public static int pickQualityIndex(String rawIndexes, int quality,
			Context context) {

		String[] indexArray = rawIndexes.split("\\|");
		int t = -1;
		// HD mode keeps indexes above 3 and otherwise keeps 3 or below; initViews applies the same
		// rule.
		boolean hd = ((UcplayerApp) context.getApplicationContext())
				.isHighDefinition();

		if (0 == quality) {
			// first index fitting the mode; outside HD mode 1 wins if present
			for (int i = 0; i < indexArray.length; ++i) {
				if (!indexArray[i].equals("")) {
					// Only the first candidate is parsed; if it fails the mode test t goes back to
					// -1 and the next entry is tried. Example in HD mode: "3|5" gives 3, which is
					// reset to -1, then 5.
					if (-1 == t) { // first valid quality
						try {
							t = Integer.parseInt(indexArray[i]);
							if (hd) {
								if (t <= 3) {
									t = -1;
								}
							} else {
								if (t > 3) {
									t = -1;
								}
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					// Outside HD mode an exact "1" overrides any earlier pick and ends the scan.
					// Example: "2|1" gives 2 first, then 1.
					if (!hd) {
						if (indexArray[i].equals("" + 1)) {
							t = 1;
							break;
						}
					}
				}
			}
		} else {
			// last index not above 3
			for (int i = indexArray.length - 1; i >= 0; --i) {
				if (!indexArray[i].equals("")) {
					// A non-numeric entry leaves MAX_VALUE and so fails the "not above 3" test
					// below. Example: "1|2|5" scanned from the end skips 5 and returns 2.
					int nextq = Integer.MAX_VALUE;
					try {
						nextq = Integer.parseInt(indexArray[i]);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					if (nextq <= 3 && -1 == t) {
						t = nextq;
						return t;
					}
				}
			}
		}
		return t;
	}

	public EpisodeSelector(Context context, String navi_id, String indexs,
			String title, String size, boolean listMode, ArrayList episodes,
			int type) {
		super(context);
		coverBitmap = null;
		mContext = context;
		this.listMode = listMode;
		episodesLoaded = false;
		selectedId = NO_ID;
		selectedQuality = 0;
		visibleGroupListId = GROUP_LIST_ID_BASE;
		this.videoKey = navi_id;
		this.episodes = episodes;
		validCount = 0;
		this.videoType = type;
		// An empty string splits to one empty entry, which the filter in initViews skips, so no
		// quality buttons are built.
		this.rawIndexes = (indexs == null) ? "" : indexs;
		indexArray = this.rawIndexes.split("\\|");
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		RelativeLayout rv = (RelativeLayout) inflater.inflate(
				R.layout.episode_selector, null);

		UcplayerApp app = (UcplayerApp) mContext.getApplicationContext();
		coverView = (ImageView) rv.findViewById(R.id.coverImage);
		titleText = (TextView) rv.findViewById(R.id.title);
		subtitleText = (TextView) rv.findViewById(R.id.subtitle);
		infoText = (TextView) rv.findViewById(R.id.infoText);
		sizeText = (TextView) rv.findViewById(R.id.sizeText);
		episodeContainer = (LinearLayout) rv
				.findViewById(R.id.episodeContainer);
		groupContainer = (LinearLayout) rv.findViewById(R.id.groupContainer);
		labelView = (TextView) rv.findViewById(R.id.label);
		durationText = (TextView) rv.findViewById(R.id.durationText);
		tipView = (TextView) rv.findViewById(R.id.tip);

		LinearLayout separator;
		if (listMode) {
			separator = (LinearLayout) rv.findViewById(R.id.listNote);
			separator.setVisibility(View.GONE);
		} else {
			separator = (LinearLayout) rv.findViewById(R.id.gridNote);
			separator.setVisibility(View.GONE);
		}
		tipView.setVisibility(View.GONE);

		// The cover is the decoded file named after videoKey if it exists, otherwise the shared
		// logo, which releaseCover never recycles.
		File file = new File(app.naviImagesDir + "/" + videoKey);
		if (file.exists()) {
			coverBitmap = MediaEntry.decodeScaledBitmap(app.naviImagesDir
					+ "/" + videoKey, mContext);
		} else {
			coverBitmap = UcplayerApp.logoBitmap;
		}
		coverView.setImageBitmap(coverBitmap);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				(int) getResources().getDimension(R.dimen.profile_btn_width),
				(int) getResources().getDimension(R.dimen.profile_btn_height));
		lp.leftMargin = (int) mContext.getResources().getDimension(
				R.dimen.btn_margin_left);
		lp.rightMargin = (int) mContext.getResources().getDimension(
				R.dimen.btn_margin_right);

		// lp is used when there is a single button and lp1 when there are two; they differ only in
		// width.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				(int) getResources().getDimension(R.dimen.pic_btn_width),
				(int) getResources().getDimension(R.dimen.profile_btn_height));
		lp1.leftMargin = (int) mContext.getResources().getDimension(
				R.dimen.btn_margin_left);
		lp1.rightMargin = (int) mContext.getResources().getDimension(
				R.dimen.btn_margin_right);

		LinearLayout.LayoutParams subBtnLayout = new LinearLayout.LayoutParams(
				(int) getResources().getDimension(
						R.dimen.sub_profile_name_width),
				(int) getResources().getDimension(R.dimen.sub_btn_height));
		subBtnLayout.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams subBtnText = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		subBtnText.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.topMargin = (int) mContext.getResources().getDimension(
				R.dimen.profile_namelist_margin_top);
		layout.bottomMargin = (int) mContext.getResources().getDimension(
				R.dimen.profile_namelist_margin_bottom);

		LinearLayout buttonRow = new LinearLayout(mContext); // 一行俩profile
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);

		int j = 0;
		boolean isHd = app.isHighDefinition();

		// Moves the indexes that fit the mode to the front of indexArray. Example outside HD mode:
		// "2|5|1" becomes "2","1",… with validCount 2.
		for (int i = 0; i < indexArray.length; ++i) {
			if (indexArray[i].equals("")) {
				continue;
			}
			// This parse has no try block, so a non-numeric, non-empty entry makes the constructor
			// throw NumberFormatException.
			int m = Integer.parseInt(indexArray[i]);
			if (isHd && m <= 3) {
				continue;
			}
			if (!isHd && m > 3) {
				continue;
			}
			indexArray[j++] = indexArray[i];
		}
		validCount = j;

		if (validCount > 0) {
			int buttonCount = (validCount > 1) ? MAX_BUTTONS : 1;

			for (int i = 0; i < buttonCount; ++i) {
				if (!listMode) {
					TextView qualityButton = new TextView(mContext);
					qualityButton.setId(QUALITY_ROW_ID_BASE + i);
					qualityButton.setGravity(Gravity.CENTER);
					qualityButton.setTextColor(mContext.getResources()
							.getColor(R.color.WHITE));
					qualityButton.setBackgroundResource(R.drawable.up_down);
					qualityButton.setTextSize(mContext.getResources()
							.getDimension(R.dimen.profile_text_size));
					// With one button the label is the profile name only when app.profiles[q]
					// equals that literal; otherwise the button shows the other fixed text.
					if (1 == validCount) {
						int q = 0;
						try {
							q = Integer.parseInt(indexArray[i]);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (app.profiles[q].equals("高清"))
							qualityButton.setText("高清");
						else
							qualityButton.setText("播放");
					} else {
						if (i == 0) {
							qualityButton.setText(mContext.getResources()
									.getString(R.string.profile_medium));
						} else {
							qualityButton.setText(mContext.getResources()
									.getString(R.string.profile_low));
						}
					}
					qualityButton
							.setOnClickListener(new QualityPlayClickListener(
									this));
					if(validCount == 1)
					{
						buttonRow.addView(qualityButton, lp);
					}else{
						buttonRow.addView(qualityButton, lp1);
					}
				} else {
					LinearLayout buttonContain = new LinearLayout(mContext);
					ImageView littlePic = new ImageView(mContext);
					TextView localTextView = new TextView(mContext);
					buttonContain.setId(QUALITY_ROW_ID_BASE + i);
					buttonContain.setGravity(Gravity.CENTER);
					buttonContain.setOrientation(LinearLayout.HORIZONTAL);
					// The icon id is the row id + 10 (1000→1010), and QualityRowClickListener
					// relies on this offset. The icon's tag carries the quality index string.
					littlePic.setId(QUALITY_ICON_ID_BASE + i);
					littlePic.setImageResource(R.drawable.h5);
					if (1 == validCount) {
						int q = 0;
						try {
							q = Integer.parseInt(indexArray[i]);
						} catch (Exception e) {
							e.printStackTrace();
						}
						localTextView.setText(app.profiles[q]);
					} else {
						if (i == 0) {
							localTextView.setText(mContext.getResources()
									.getString(R.string.profile_medium));
						} else {
							localTextView.setText(mContext.getResources()
									.getString(R.string.profile_low));
						}
					}
					localTextView.setTextColor(mContext.getResources()
							.getColor(R.drawable.white));
					localTextView.setGravity(Gravity.CENTER);
					littlePic.setTag(indexArray[i]);
					buttonContain.addView(littlePic, subBtnLayout);
					buttonContain.addView(localTextView, subBtnText);
					buttonContain
							.setOnClickListener(new QualityRowClickListener(
									this));
					if(validCount == 1)
					{
						buttonRow.addView(buttonContain, lp);
					}else{
						buttonRow.addView(buttonContain, lp1);
					}
					
				}
			}

			if (buttonRow.getChildCount() > 0) {
				episodeContainer.addView(buttonRow, layout);
			}
			// The default quality is the second row (1001) if it exists, otherwise the first
			// (1000). Example: with valid "2","1" the second row's icon has tag "1", so
			// selectedQuality becomes 1.
			if (listMode) {
				selectedId = QUALITY_ROW_ID_BASE + 1;
				LinearLayout tempRow = (LinearLayout) episodeContainer
						.findViewById(selectedId);
				ImageView tempPic = null;
				if (tempRow != null) {
					tempPic = (ImageView) tempRow
							.findViewById(selectedId - QUALITY_ROW_ID_BASE
									+ QUALITY_ICON_ID_BASE);
				}
				if (tempPic == null) {
					selectedId = QUALITY_ROW_ID_BASE;
					tempRow = (LinearLayout) episodeContainer
							.findViewById(selectedId);
					if (tempRow != null)
						tempPic = (ImageView) tempRow
								.findViewById(selectedId - QUALITY_ROW_ID_BASE
										+ QUALITY_ICON_ID_BASE);
				}

				if (tempPic != null)
					tempPic.setImageResource(R.drawable.h6);
				try {
					selectedQuality = Integer.parseInt((String) tempPic
							.getTag());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Grid mode hides the episode area, so setEpisodes is called here only in list mode.
		if (listMode) {
			setEpisodes(episodes);
		} else {
			groupContainer.setVisibility(View.GONE);
		}
		addView(rv);

		Resources res = mContext.getResources();
		// Sum of the header parts above the episode area; the 1.0F adds one pixel, presumably for
		// the divider line.
		float height = res.getDimension(R.dimen.cover_image_height)
				+ res.getDimension(R.dimen.episode_header_part1)
				+ res.getDimension(R.dimen.episode_header_part2)
				+ res.getDimension(R.dimen.profile_line_height)
				+ 1.0F
				+ res.getDimension(R.dimen.profile_btn_height)
				+ res.getDimension(R.dimen.profile_namelist_margin_top)
				+ res.getDimension(R.dimen.profile_namelist_margin_bottom);

		contentHeight = (int) (height + res.getDimension(R.dimen.show_groupbtn_height));
	}

	/**
	 * id is the 0-based episode index (NO_ID is 0), and mContext must be a VideoDetail. Except on
	 * the first resume, the episode stored in app.currentIndex is deselected. Then the whole episode
	 * list is copied into app.categories before PlayVideo starts.
	 */
	public void playEpisode(int id) {
		// Both lookups use id - NO_ID as the list position; the result q is that episode's chosen
		// quality index, or -1 if none fits.
		int q = pickQualityIndex(((MediaItem) episodes.get(id - NO_ID))
				.getProfiles(), selectedQuality, mContext);

		// The extra has the form "vid`q", the same shape QualityPlayClickListener builds from
		// videoKey.
		String value = ((MediaItem) episodes.get(id - NO_ID)).getVid() + "`"
				+ q;

		UcplayerApp app = (UcplayerApp) mContext.getApplicationContext();
		app.videoKey = videoKey;

		// app.currentIndex still holds the previously played episode, so its button is deselected
		// before being overwritten.
		if (!((VideoDetail) mContext).firstResume)
		{
			deselectEpisode(app.currentIndex);
		}
		app.lastIndex = app.currentIndex = id - NO_ID;

		app.categoryIndex = selectedQuality;
		
		if(videoType==1)
			app.autoPlayMode = 3;
		
		else
			app.autoPlayMode = 2;

		// Construct list
		app.categories = new ItemInfo[episodes.size()];
		// Every episode's vid and profile string goes into app.categories, so the player gets the
		// whole list, not just the tapped episode.
		for (int i = 0; i < episodes.size(); ++i) {
			app.categories[i] = new ItemInfo();
			app.categories[i].vid = ((MediaItem) episodes.get(i)).getVid();
			app.categories[i].profiles = ((MediaItem) episodes.get(i))
					.getProfiles();
		}

		Intent i = new Intent(mContext, PlayVideo.class);
		i.putExtra("VidAndProfile", value);
		i.putExtra("VideoType", videoType);
		mContext.startActivity(i);
	}

	public void setEpisodes(ArrayList episodes) {
		// Distinguish from the param:episodes & this.episodes.

		if ((this.episodes != null)) {
		}
		// The reference is always replaced, but the buttons below are built only on the first call
		// with a non-empty list.
		this.episodes = episodes;
		if (!episodesLoaded && this.episodes.size() > 0) {
			episodesLoaded = true;

			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (int) mContext.getResources()
							.getDimension(R.dimen.group_height));
			LinearLayout.LayoutParams subBtnLayout = new LinearLayout.LayoutParams(
					(int) mContext.getResources().getDimension(R.dimen.episode_btn_width),
					(int) mContext.getResources().getDimension(R.dimen.episode_btn_height));
			subBtnLayout.setMargins((int) mContext.getResources().getDimension(
					R.dimen.profile_btn_margin), 0, (int) mContext
					.getResources()
					.getDimension(R.dimen.profile_btn_margin), 0);

			LinearLayout.LayoutParams show = new LinearLayout.LayoutParams(
					(int) mContext.getResources().getDimension(R.dimen.episode_count_width),
					(int) mContext.getResources()
							.getDimension(R.dimen.show_groupbtn_height));
			show.leftMargin = (int) mContext.getResources().getDimension(
					R.dimen.show_groupbtn_leftmargin);

			LinearLayout.LayoutParams topLayout = new LinearLayout.LayoutParams(
					(int) mContext.getResources().getDimension(R.dimen.episode_group_btn_width),
					(int) mContext.getResources().getDimension(R.dimen.episode_group_btn_height));
			topLayout.gravity = Gravity.CENTER_HORIZONTAL;
			topLayout.bottomMargin = (int) mContext.getResources()
					.getDimension(R.dimen.text_margin);

			int count = this.episodes.size();

			groupContainer.setBackgroundResource(R.drawable.group_up_down);
			TextView torrentCountText = new TextView(mContext);
			torrentCountText.setTextColor(mContext.getResources().getColor(
					R.drawable.orange));
			// The total label uses the last episode's name, not the count.
			torrentCountText.setText("共" + ((MediaItem) this.episodes.get(count - 1)).getName() + "集");
			torrentCountText.setId(ALL_TOGGLE_ID);
			torrentCountText.setGravity(Gravity.CENTER_VERTICAL);
			torrentCountText.setOnClickListener(this);
			groupContainer.addView(torrentCountText, show);
			
			// Up to 100 episodes: the total label is made non-clickable and rows are added
			// directly to groupContainer.
			if (count <= GROUP_THRESHOLD) { 
				torrentCountText.setClickable(false);
				// Example: 12 episodes give ceil(12 / 5) = 3 rows; the last row holds 12 % 5 = 2,
				// and a remainder of 0 means a full row of 5.
				int totalRow = (int) Math.ceil(count	/ (double) EPISODES_PER_ROW);
				for (int i = 0; i < totalRow; ++i) {
					LinearLayout buttonRow = new LinearLayout(mContext);
					buttonRow.setOrientation(LinearLayout.HORIZONTAL);
					int actualRowLength = (i < totalRow - 1) ? EPISODES_PER_ROW
							: count % EPISODES_PER_ROW;
					if (0 == actualRowLength) {
						actualRowLength = EPISODES_PER_ROW;
					} 
					for (int j = 0; j < actualRowLength; ++j) {
						TextView episodeButton = new TextView(mContext);
						episodeButton.setGravity(Gravity.CENTER);
						int index = EPISODES_PER_ROW * i + j;
						episodeButton.setText(((MediaItem) this.episodes
								.get(index)).getName() + "集");
						episodeButton.setId(NO_ID + index);
						episodeButton.setTextColor(mContext.getResources()
								.getColor(R.drawable.episode_text));
						episodeButton
								.setBackgroundResource(R.drawable.btn_bg_has_up_down);
						episodeButton.setOnClickListener(this);
						buttonRow.addView(episodeButton, subBtnLayout);
					}
					groupContainer.addView(buttonRow, layout);
				}
			} else {
				// Holds every group header and row list; the total label (ALL_TOGGLE_ID) shows or
				// hides it as one block.
				LinearLayout groupList = new LinearLayout(mContext); // 集合
				groupList.setOrientation(LinearLayout.VERTICAL);
				groupList.setId(ALL_LIST_ID);
				groupList.setVisibility(View.GONE);
				
				/* GROUP_SIZE==100 episodes, or 20 rows */
				int totalGroup = (int) Math
						.ceil(count / (double) GROUP_SIZE);

				// Example: 230 episodes make 3 groups, labelled from episode 1, 101 and 201.
				for (int group = 0; group < totalGroup; ++group) {
					TextView groupButton = new TextView(mContext); // 集合点击按钮集
					groupButton.setBackgroundResource(R.drawable.show_list_up_down);
					groupButton.setTextColor(mContext.getResources().getColor(R.drawable.orange102_152_203));
					groupButton.setGravity(Gravity.CENTER);
					groupButton.setId(GROUP_ID_BASE + group);
					groupButton.setOnClickListener(this);

					int begin = 1 + group * GROUP_SIZE; // episode
					int end = (group + 1) * GROUP_SIZE;
					int totalRowInGroup;
					// Only the last group can run past count. Example: 230 episodes, group 2: end
					// 300 is cut to 230, holding 30 episodes in 6 rows.
					if (end > count) {
						int perGroupEpisodesCount = count % GROUP_SIZE;
						totalRowInGroup = (int) Math.ceil(perGroupEpisodesCount
								/ (double) EPISODES_PER_ROW);
						end = count; 
					} else {
						totalRowInGroup = ROWS_PER_GROUP;
					}

					// Taken from end, so full groups (end a multiple of 100) get a last row of 5.
					// Example: 103 episodes give a final group with one row of 3.
					int lastRowItemCount = end % EPISODES_PER_ROW;
					if (lastRowItemCount == 0)
						lastRowItemCount = EPISODES_PER_ROW;
					groupButton.setText("第"
							+ ((MediaItem) this.episodes.get(begin - 1))
									.getName() + "集" + "——" + "第"
							+ ((MediaItem) this.episodes.get(end - 1))
									.getName() + "集");
					groupList.addView(groupButton, topLayout);

					LinearLayout rowList = new LinearLayout(mContext);
					rowList.setOrientation(LinearLayout.VERTICAL);
					rowList.setId(GROUP_LIST_ID_BASE + group);
					// Only group 0 starts expanded, which matches the starting value of
					// visibleGroupListId.
					if (group != 0) {
						rowList.setVisibility(View.GONE);
					}

					for (int row = 0; row < totalRowInGroup; ++row) {
						LinearLayout buttonRow = new LinearLayout(mContext);
						buttonRow.setOrientation(LinearLayout.HORIZONTAL);
						int actualRowLength;
						if (row < totalRowInGroup - 1) {
							actualRowLength = EPISODES_PER_ROW;
						} else {
							actualRowLength = lastRowItemCount;
						}
						for (int col = 0; col < actualRowLength; ++col) {
							TextView episodeButton = new TextView(mContext);
							episodeButton.setGravity(Gravity.CENTER);
							// Flat position in the list. Example: group 2, row 3, column 4 gives
							// 200 + 15 + 4 = 219.
							int index = group * GROUP_SIZE + row
									* EPISODES_PER_ROW + col;
							episodeButton.setText(((MediaItem) this.episodes
									.get(index)).getName()
									+ "集");
							episodeButton.setId(NO_ID + index);
							episodeButton.setTextColor(mContext.getResources()
									.getColor(R.drawable.episode_text));
							episodeButton.setBackgroundResource(R.drawable.btn_bg_has_up_down);
							episodeButton.setOnClickListener(this);
							buttonRow.addView(episodeButton, subBtnLayout);
						}
						rowList.addView(buttonRow, layout);
					}
					groupList.addView(rowList);
				}
				groupContainer.addView(groupList);
				// The list is built hidden and shown only after all groups are added; the total
				// label stays clickable here, so a tap hides it again.
				groupList.setVisibility(View.VISIBLE);
			}
		}
	}

	public void releaseCover() {
		// The shared logo is skipped because other views may be drawing it; only a bitmap decoded
		// for this view is recycled.
		if (coverBitmap != null && coverBitmap != UcplayerApp.logoBitmap) {
			coverBitmap.recycle();
			coverBitmap = null;
		}
	}
	
	public void highlightEpisodes(int begin/* start at 0 */, int end) {
		Resources res = mContext.getResources();
		// Both bounds are included, and each id in the range must have a button, or the cast
		// result is null.
		for (int i = begin; i <= end; ++i) {
			TextView episodeButton = (TextView) findViewById(NO_ID
					+ i);
			episodeButton.setTextColor(res.getColor(R.drawable.episode_text_highlight));
		}
		// group is end's group number and groupOnTop is end's row inside that group. Example: end
		// 237 gives group 2 and row 7.
		int group = end / GROUP_SIZE;
		int groupOnTop = end % GROUP_SIZE / EPISODES_PER_ROW;

		int groupHeight = (int) (res.getDimension(R.dimen.episode_group_btn_height) + res
				.getDimension(R.dimen.text_margin));
		int groupOffset = group * groupHeight;

		// The scroll offset is contentHeight, plus one header height per earlier group, plus the
		// rows above end in its group, minus one header height.
		int rowHeight = (int) (groupOnTop * res
				.getDimension(R.dimen.group_height));
		((VideoDetail) mContext).setScrollOffset(contentHeight + groupOffset
				+ rowHeight - groupHeight);

		// When the range crosses a group boundary, end's group is toggled open; with 100 episodes
		// or fewer there are no groups to expand.
		if (episodes.size() > GROUP_THRESHOLD) {
			if (begin / GROUP_SIZE != end / GROUP_SIZE) {
				expandGroup(GROUP_ID_BASE + group);
			}
		}
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setSubtitle(String subtitle) {
		subtitleText.setText(subtitle);
	}

	public void setInfo(String info) {
		infoText.setText(info);
	}

	public void setSize(String size) {
		sizeText.setText(size);
	}

	public void setDuration(String duration) {
		durationText.setText(duration);
	}

	@Override
	public void onClick(View view) {
		// Ids are tested from the top: 6000 toggles all, 4000 to 5999 expands a group, and 0 to
		// 3999 plays an episode. Quality buttons have their own listeners, so they never reach
		// this method.
		int id = view.getId();
		if (id == ALL_TOGGLE_ID) {
			toggleAllEpisodes(id);
		}
		else if (id >= GROUP_ID_BASE && id < ALL_TOGGLE_ID) {
			expandGroup(id);
		}else if (id >= NO_ID && id < GROUP_ID_BASE) {
			playEpisode(id);
		}
	}

	public void setCoverResource(int resId) {
		coverView.setImageResource(resId);
	}

	public void setLabelVisibility(int visibility) {
		labelView.setVisibility(visibility);
	}

	public void setTipVisibility(int visibility) {
		tipView.setVisibility(visibility);
	}

	public void selectEpisode(int position) {
		TextView tv = (TextView) findViewById(NO_ID + position);
		if (tv != null) {
			tv.setSelected(true);
		}
	}

	public void deselectEpisode(int position) {
		TextView tv = (TextView) findViewById(NO_ID + position);
		if (tv != null) {
			tv.setSelected(false);
		}
	}

	public void toggleAllEpisodes(int id) {
		// Maps the toggle id 6000 to the list id 6001; the only caller passes ALL_TOGGLE_ID.
		int listId = id - ALL_TOGGLE_ID + ALL_LIST_ID;
		LinearLayout groupList = (LinearLayout) findViewById(listId);
		int visibility = groupList.getVisibility();
		if (visibility == View.VISIBLE) {
			((LinearLayout) findViewById(listId))
					.setVisibility(View.GONE);
		} else {
			((LinearLayout) findViewById(listId)).setVisibility(View.
					VISIBLE);
		}
	}
	
	public void expandGroup(int id) {
		// Maps header 4000 + g to row list 5000 + g. Tapping the open group's header collapses it;
		// tapping another hides the open one first.
		int listId = id - GROUP_ID_BASE + GROUP_LIST_ID_BASE;
		LinearLayout rowList = (LinearLayout) findViewById(listId);
		int visibility = rowList.getVisibility();
		if (visibility == View.VISIBLE) {
			((LinearLayout) findViewById(listId))
					.setVisibility(View.GONE);
		} else {
			((LinearLayout) findViewById(visibleGroupListId)).setVisibility(View.
					GONE);
			((LinearLayout) findViewById(listId)).setVisibility(View.
					VISIBLE);
			// Not reset on collapse, so after a collapse the next expand hides that same list
			// again, which has no effect.
			visibleGroupListId = listId;
		}
	}
}
