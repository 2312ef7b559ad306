/*
 * Shows the play history as a list that the user can sort by time or by name, open for playback,
 * or trim by deleting one entry or clearing them all. onCreate wires the views only when the
 * application reports it is initialized. Each onResume then reloads the list from the native
 * history through loadHistory. Sorting keeps sortType plus one direction flag per tab, and
 * updateSortArrows, updateSortColors and the native sort call all read that shared state.
 * Thumbnails of the previous list are collected before a reload and recycled only after the new
 * adapter is set.
 */
package uc.ucplayer.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.CustomDialog;
import uc.ucplayer.common.DialogBuilder;
import uc.ucplayer.common.RecentPlayAdapter;
import uc.ucplayer.common.PlayListItemData;
import uc.ucplayer.common.VideoItem;
import uc.ucplayer.common.ActionMenu;

public class RecentPlay extends Activity implements android.view.View.OnClickListener
{

	/**
	 * Static handle to the live screen. onDestroy clears it only if it still points to this
	 * object, so a newer instance that has already replaced it is left alone.
	 */
	private static RecentPlay instance;

	static UcplayerApp app;

	private ListView listView;
	private RelativeLayout timeTab;
	private RelativeLayout nameTab;

	private TextView timeLabel;

	private TextView nameLabel;

	private View timeArrow;
	private View nameArrow;

	private ImageView backButton;
	RelativeLayout emptyView;

	RecentPlayAdapter adapter;

	private Toast toast = null;

	/**
	 * Chooses the native query in loadHistory: true fetches the history in the current sort state,
	 * false fetches the plain history.
	 */
	private boolean useSortedQuery = true;

	ArrayList<VideoItem> items = new ArrayList<VideoItem>();

	/**
	 * Holds bitmaps of the list being replaced, between collectThumbnails and recycleThumbnails.
	 */
	private ArrayList<Bitmap> thumbnails = new ArrayList<Bitmap>();
	String deleteOption = "删除";
	String clearOption = "清空列表";
	/**
	 * The long-press handler finds the chosen action by comparing menuOptions[which] with these
	 * two strings, so they must stay identical.
	 */
	String[] menuOptions = { deleteOption, clearOption };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (UcplayerApp) getApplication();
		// Without an initialized application the screen closes at once and no views or listeners
		// are set up.
		if (!app.isInitialized())
		{
			finish();
		}
		else
		{
			app.addActivity(this);
			instance = this;
			setPersistent(true);
			menuDialog = new ActionMenu(this, 3);
			app.buildMenu(this, menuDialog);
			setContentView(R.layout.contribute_list);

			listView = (ListView) findViewById(R.id.list_list);

			timeTab = (RelativeLayout) findViewById(R.id.list_sort_by_time);
			timeLabel = (TextView) findViewById(R.id.list_sort_by_time_text);
			timeArrow = (View) findViewById(R.id.list_sort_by_time_arrow);
			timeTab.setOnClickListener(this);

			nameTab = (RelativeLayout) findViewById(R.id.list_sort_by_name);
			nameLabel = (TextView) findViewById(R.id.list_sort_by_name_text);
			nameArrow = (View) findViewById(R.id.list_sort_by_name_arrow);
			nameTab.setOnClickListener(this);

			backButton = (ImageView) findViewById(R.id.titlebar_back);
			backButton.setOnClickListener(this);

			emptyView = (RelativeLayout) findViewById(R.id.nomore_list);

			toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

			// Shows the arrow and highlight for the starting state, which is the time tab in
			// ascending order.
			updateSortArrows();
			updateSortColors();
			useSortedQuery = true;
		}
	}

	@Override
	protected void onDestroy()
	{
		releaseThumbnails();
		if (instance == this)
			instance = null;
		app.removeActivity(this);
		if (menuDialog != null)
			menuDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean status = false;
		// The menu key refreshes the action menu and is consumed; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			menuDialog.refresh();
			status = true;
		}
		else
		{
			status = super.onKeyDown(keyCode, event);
		}
		return status;
	}

	protected void onResume()
	{
		if (!((UcplayerApp) getApplication()).isInitialized())
		{
			UcplayerApp.initialized = true;
			finish();
			super.onResume();
		}
		else
		{
			// Reloads on every resume so that plays or deletions made elsewhere show up.
			UcplayerApp.currentActivity = this;
			loadHistory();
			super.onResume();
		}
	}

	private void loadHistory()
	{
		// Detaches the adapter first so the list view stops drawing the old items before their
		// thumbnails are gathered for recycling.
		listView.setAdapter(null);
		collectThumbnails();
		int i;
		items.clear();
		PlayListItemData[] datas;
		if (useSortedQuery)
		{
			// Same arguments as sortBy uses for the chosen tab and direction (at first time in
			// ascending order: sortType 1, sortOrder 0).
			datas = app.native_sortPlayList(1, sortType, (sortType == 1 ? timeAscending : nameAscending) ? 0 : 1);
		}
		else
		{
			datas = app.native_QueryPlayHis();
		}

		// Only a null result shows the empty view; a zero-length array hides it and leaves the
		// list blank.
		emptyView.setVisibility(datas == null ? View.VISIBLE : View.GONE);
		if (datas != null)
		{
			for (i = 0; i < datas.length; i++)
			{
				// The argument -i gives the entries 0, -1, -2 and so on, in query order.
				VideoItem video = new VideoItem(this, datas[i].mImagePath, datas[i].mTitle, datas[i].mTotalTime, datas[i].mFile, "11", datas[i].mSize,
						datas[i].mSrcType, datas[i].mPlayedTime, "", -i, datas[i].mHardDecode, datas[i].mFullScreen);
				items.add(video);
			}
		}
		adapter = new RecentPlayAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView parent, View view, int position, long id)
			{
				// Passes the tapped item's title, paths, played time and decode and screen flags
				// to PlayVideo, with GoOn always true.
				app.sourceLabel = "最近";
				Intent intent = new Intent(RecentPlay.this, PlayVideo.class);
				String recentTitle = items.get(position).getTitle();
				String videoPath = items.get(position).getUrl();
				String videoSource = items.get(position).getSubtitle();
				int playedTime = items.get(position).getPosition();
				boolean hardDecode = items.get(position).isHardDecode();
				boolean fullScreen = items.get(position).isFullScreen();

				intent.putExtra("RecentTitle", recentTitle);
				intent.putExtra("VideoPath", videoSource);
				intent.putExtra("VideoSource", videoPath);
				intent.putExtra("PlayedTime", playedTime);
				intent.putExtra("HardDecode", hardDecode);
				intent.putExtra("FullScreen", fullScreen);
				intent.putExtra("GoOn", true);

				startActivity(intent);
			}
		});
		listView.setDivider(null);

		listView.setOnItemLongClickListener(itemLongClickListener);
		// The old bitmaps are recycled only now, after the new adapter has replaced the items that
		// used them.
		recycleThumbnails();
	}

	private void updateSortArrows()
	{
		// Only the active tab's arrow is visible; speedclick marks ascending and speedup marks
		// descending.
		if (sortType == 1)
		{
			timeArrow.setVisibility(View.VISIBLE);
			if (timeAscending)
				timeArrow.setBackgroundResource(R.drawable.speedclick);
			else
				timeArrow.setBackgroundResource(R.drawable.speedup);
		}
		else
			timeArrow.setVisibility(View.GONE);
		if (sortType == 2)
		{
			nameArrow.setVisibility(View.VISIBLE);
			if (nameAscending)
				nameArrow.setBackgroundResource(R.drawable.speedclick);
			else
				nameArrow.setBackgroundResource(R.drawable.speedup);
		}
		else
			nameArrow.setVisibility(View.GONE);
	}

	private int sortType = 1; // 1 for sort by time
	// 2 for sort by name

	private boolean timeAscending = true;
	private boolean nameAscending = true;

	private void sortBy(String type)
	{
		// Tapping the active tab flips its direction, while tapping the other tab switches to it
		// and keeps that tab's last direction. For example, from time ascending, a time tap gives
		// time descending (sortOrder 1). A following name tap gives name ascending (sortOrder 0),
		// because nameAscending was not changed.
		if (type.equals("time"))
		{
			if (sortType == 1)
			{
				timeAscending = !timeAscending;
			}
			else
			{
				sortType = 1;
			}

			if (timeAscending)
			{
				toast.setText(R.string.last_play_up);
				toast.show();
			}
			else
			{
				toast.setText(R.string.last_play_down);
				toast.show();
			}
		}
		else if (type.equals("name"))
		{
			if (sortType == 2)
			{
				nameAscending = !nameAscending;
			}
			else
			{
				sortType = 2;
			}

			if (nameAscending)
			{
				toast.setText(R.string.last_filename_up);
				toast.show();
			}
			else
			{
				toast.setText(R.string.last_filename_down);
				toast.show();
			}
		}

		updateSortArrows();
		updateSortColors();
		int sortOrder;
		if (sortType == 1)
			sortOrder = timeAscending ? 0 : 1;
		else
			sortOrder = nameAscending ? 0 : 1;
		Log.e("kke", "sortOrder:" + sortOrder);

		// The first argument is 1 here and in loadHistory. sortType 1 or 2 picks time or name, and
		// sortOrder 0 or 1 picks ascending or descending.
		PlayListItemData[] datas = app.native_sortPlayList(1, sortType, sortOrder);

		// Rebuilds items in place. The caller must call notifyDataSetChanged, and the empty view
		// and thumbnails are left untouched.
		items.clear();
		if (datas != null)
		{
			for (int i = 0; i < datas.length; i++)
			{
				VideoItem video = new VideoItem(this, datas[i].mImagePath, datas[i].mTitle, datas[i].mTotalTime, datas[i].mFile, "11", datas[i].mSize,
						datas[i].mSrcType, datas[i].mPlayedTime, "", -i, datas[i].mHardDecode, datas[i].mFullScreen);
				items.add(video);
			}
		}
	}

	public void collectThumbnails()
	{
		if (items.size() > 0)
		{
			for (VideoItem item : items)
			{
				// Skips the shared logo bitmap held by UcplayerApp, so recycling never destroys
				// that placeholder.
				if (!item.getThumbnail().equals(UcplayerApp.logoBitmap))
				{
					thumbnails.add(item.getThumbnail());
				}
			}
		}
	}

	public void recycleThumbnails()
	{
		int i;
		for (i = 0; i < thumbnails.size(); i++)
		{
			thumbnails.get(i).recycle();
		}
		thumbnails.clear();
	}

	/**
	 * Runs on destroy. It recycles bitmaps left over from an earlier reload, then asks each
	 * current item to recycle its own thumbnail.
	 */
	public void releaseThumbnails()
	{
		recycleThumbnails();
		if (items.size() > 0)
		{
			for (VideoItem item : items)
			{
				item.recycleThumbnail();
			}
		}
	}

	public ActionMenu menuDialog = null;

	public void updateSortColors()
	{
		if (sortType == 1)
		{
			// The active tab gets the active text color and the titlebar_text_bg background; the
			// other tab gets the plain color and sort_bg.
			nameLabel.setTextColor(getResources().getColor(R.drawable.sort_text_color));
			nameTab.setBackgroundResource(R.drawable.sort_bg);
			timeLabel.setTextColor(getResources().getColor(R.drawable.sort_text_active_color));
			timeTab.setBackgroundResource(R.drawable.titlebar_text_bg);
		}
		else
		{
			timeLabel.setTextColor(getResources().getColor(R.drawable.sort_text_color));
			timeTab.setBackgroundResource(R.drawable.sort_bg);
			nameLabel.setTextColor(getResources().getColor(R.drawable.sort_text_active_color));
			nameTab.setBackgroundResource(R.drawable.titlebar_text_bg);
		}

	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.list_sort_by_time:
			// An empty list is not sorted; the user gets a toast instead.
			if (items.size() != 0)
			{
				sortBy("time");
				adapter.notifyDataSetChanged();
			}
			else
			{
				toast.setText(R.string.af_empty_toast);
				toast.show();
			}
			break;
		case R.id.list_sort_by_name:
			if (items.size() != 0)
			{
				sortBy("name");
				adapter.notifyDataSetChanged();
			}
			else
			{
				toast.setText(R.string.af_empty_toast);
				toast.show();
			}
			break;
		case R.id.titlebar_back:
			finish();
			break;
		}
	}

	OnItemLongClickListener itemLongClickListener = new OnItemLongClickListener()
	{

		@Override
		public boolean onItemLongClick(AdapterView parent, View view, final int position, long id)
		{
			DialogBuilder builder = new DialogBuilder(RecentPlay.this);
			CustomDialog dialog = builder.setSingleChoiceItems(menuOptions, 0, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					if (menuOptions[which].equals(deleteOption))
					{
						DialogBuilder builder = new DialogBuilder(RecentPlay.this);
						builder.setTitle(getResources().getString(R.string.history_del))
							   .setMessage("您确定要删除" + items.get(position).getTitle() + "记录？")
							   .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Removes the native record first, keyed by the item's subtitle.
								// Then it drops the same index from items and shows the empty view
								// if nothing remains.
								app.native_DelPlayHisItem(items.get(position).getSubtitle());
								items.remove(position);
								adapter.notifyDataSetChanged();
								if (items.size() == 0)
								{
									emptyView.setVisibility(View.VISIBLE);
								}
							}
						})
							   .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
							}
						}).create().show();
					}
					else if(menuOptions[which].equals(clearOption))
					{
						DialogBuilder builder = new DialogBuilder(RecentPlay.this);
						builder.setTitle(getResources().getString(R.string.history_clear))
							   .setMessage("您确定要清空整个列表？")
							   .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Clears the native history and the local list together, so the
								// empty view is shown without a reload.
								app.native_ClearPlayHis();
								items.clear();
								adapter.notifyDataSetChanged();
								emptyView.setVisibility(View.VISIBLE);
							}
						})
							   .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
							}
						}).create().show();
					}
				}
			}).setLayoutSize((int) getResources().getDimension(R.dimen.edit_dialog_width),
					LayoutParams.FILL_PARENT).setCustomListLayout(false).create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			return true;
		}
	};

	@Override
	protected void onStop()
	{
		// Asks the native layer to save all its data each time the screen stops, before the
		// framework's own stop handling.
		app.native_saveAllData();
		super.onStop();
	}
}
