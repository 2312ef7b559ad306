/*
 * Shows either the video list or a folder browser, switched by the visibility of listView and
 * folderView. scanVideos reconciles the native local list with the files under the chosen paths;
 * loadList copies that list into items, fetching missing pictures once per scan, and sorts it. A
 * long-press menu deletes, shows details or starts a drag, and onTouch reorders items on release
 * and sends the new path order to native code.
 */
package uc.ucplayer.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.ActionMenu;
import uc.ucplayer.common.CustomDialog;
import uc.ucplayer.common.DialogBuilder;
import uc.ucplayer.common.FileEntry;
import uc.ucplayer.common.FileListAdapter;
import uc.ucplayer.common.DateComparator;
import uc.ucplayer.common.FileTreeScanner;
import uc.ucplayer.common.LocalVideoAdapter;
import uc.ucplayer.common.LocalVideoItem;
import uc.ucplayer.common.NameComparator;
import uc.ucplayer.common.PlayListItemData;
import uc.ucplayer.common.Utils;
import uc.ucplayer.common.VideoInfo;
import uc.ucplayer.view.BackKeyLayout;
import uc.ucplayer.view.ListDividerDrawerView;

/**
 * The local videos: the app's list of the video files found in the chosen folders, sorted by
 * date or name, or in the order the user dragged them into. The folder view chooses the folders
 * to scan; leaving it after a change rescans.
 */
public class LocalVideo extends Activity implements View.OnClickListener, View.OnTouchListener
{

	/**
	 * Set in onCreate once the app is initialized and returned by getInstance; null until then.
	 */
	private static LocalVideo instance;

	/**
	 * Assigned from getApplication in onCreate and used by this class's methods and listeners for
	 * native list calls and saved settings.
	 */
	static UcplayerApp app;

	/**
	 * Set when the folder choice changed, so that leaving the folder view saves it and rescans.
	 */
	public boolean exitAfterScan = false;

	/**
	 * The folders and files chosen for the scan.
	 */
	public FileTreeScanner playlistStore;

	/**
	 * Stays null when onCreate finishes early, so onDestroy uses it to tell whether the activity
	 * was registered and set up.
	 */
	public ActionMenu menu = null;

	/**
	 * showFolders and closeFolders swap this list and folderView; BACK and the back button test
	 * folderView's visibility to pick their mode.
	 */
	private ListView listView;
	private ListView folderView;
	private TextView emptyView;
	private ListDividerDrawerView dividerView;

	LocalVideoAdapter adapter;
	FileListAdapter fileAdapter;

	/**
	 * Rebuilt from the native list by loadList; its positions are the list rows, used by the
	 * click, long-click and drag handlers.
	 */
	ArrayList<LocalVideoItem> items = new ArrayList<LocalVideoItem>();

	/**
	 * The dragged row's picture floats over the list; dragFrom is its position, -1 when no row is
	 * dragged.
	 */
	private BackKeyLayout dragLayout = null;
	private int dragFrom = -1;

	/**
	 * Long-press choices by index: 0 asks to confirm deletion, 1 shows details, any other index
	 * starts a drag.
	 */
	String[] menuOptions = { "删除", "详细信息", "移动" };

	public static LocalVideo getInstance()
	{
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Without an initialized app the flag is set and the activity finishes before registering,
		// building the menu or loading any view.
		super.onCreate(savedInstanceState);
		app = (UcplayerApp) getApplication();
		if (!app.isInitialized())
		{
			UcplayerApp.initialized = true;
			finish();
			return;
		}
		app.addActivity(this);
		instance = this;
		setPersistent(true);
		menu = new ActionMenu(this, 3);
		app.buildMenu(this, menu);
		setContentView(R.layout.local_video);

		listView = (ListView) findViewById(R.id.local_list);
		folderView = (ListView) findViewById(R.id.local_folder_list);
		emptyView = (TextView) findViewById(R.id.local_empty);
		dividerView = (ListDividerDrawerView) findViewById(R.id.local_divider);
		findViewById(R.id.local_back).setOnClickListener(this);
		findViewById(R.id.local_sort_date).setOnClickListener(this);
		findViewById(R.id.local_sort_name).setOnClickListener(this);
		findViewById(R.id.local_folder).setOnClickListener(this);

		adapter = new LocalVideoAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView parent, View view, int position, long id)
			{
				Intent intent = new Intent(LocalVideo.this, PlayVideo.class);
				// getSubtitle is used as the file path throughout: it is what deletion, details
				// and the drag order send to native code.
				intent.putExtra("VideoURI", items.get(position).getSubtitle());
				startActivity(intent);
			}
		});
		listView.setOnItemLongClickListener(itemLongClickListener);
		listView.setOnTouchListener(this);

		fileAdapter = new FileListAdapter(this);
		folderView.setAdapter(fileAdapter);
		folderView.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView parent, View view, int position, long id)
			{
				File file = ((FileEntry) fileAdapter.getItem(position)).getFile();
				if (file.isDirectory())
				{
					setCurrentPath(file.getPath());
					fileAdapter.setDirectory(file);
				}
			}
		});

		// loadTree restores the saved folder choice; the scan runs only when hasScanLocalList is
		// unset, and onResume's loadList then shows the result.
		playlistStore = new FileTreeScanner(this);
		playlistStore.loadTree();
		if (!app.hasScanLocalList)
			scanVideos();
	}

	@Override
	protected void onResume()
	{
		if (!((UcplayerApp) getApplication()).isInitialized())
		{
			UcplayerApp.initialized = true;
			finish();
		}
		else
		{
			UcplayerApp.currentActivity = this;
			// Reloading on every resume keeps the shown list in step with the native list.
			loadList();
		}
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		app.native_saveAllData();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		if (menu != null)
		{
			app.removeActivity(this);
			menu.dismiss();
			app.removeFloatingView(dragLayout);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			// MENU is consumed after refreshing the menu; BACK in the folder view climbs one
			// folder instead of leaving.
			menu.refresh();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && folderView.getVisibility() == View.VISIBLE)
		{
			folderUp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.local_back:
			if (folderView.getVisibility() == View.VISIBLE)
				folderUp();
			else
				finish();
			break;
		case R.id.local_sort_date:
			sortBy(UcplayerApp.SORT_DATE);
			break;
		case R.id.local_sort_name:
			sortBy(UcplayerApp.SORT_NAME);
			break;
		case R.id.local_folder:
			if (folderView.getVisibility() == View.VISIBLE)
				closeFolders();
			else
				showFolders();
			break;
		}
	}

	/**
	 * The chosen folders (the whole storage until a choice is made) are searched for video files:
	 * the list gains the new ones and loses those no longer found, and their pictures are fetched
	 * anew.
	 */
	private void scanVideos()
	{
		ArrayList<String> found = new ArrayList<String>();
		for (Object path : playlistStore.getFileList())
			findVideos(new File((String) path), found);
		for (PlayListItemData data : app.native_getLocalVideoList())
		{
			// Each native entry is checked against the whole found list with ArrayList.contains,
			// and entries whose files were not found are deleted.
			if (!found.contains(data.mFile))
				app.native_deleteLocalVideo(data.mFile);
		}
		// Every found path is passed to insert, including ones the native list already held.
		for (String path : found)
			app.native_insertLocalVideo(path, "", "");
		// Clearing hasScanLocalPic makes the next loadList ask for missing pictures again; this
		// method does not reload the list itself.
		app.hasScanLocalList = true;
		app.hasScanLocalPic = false;
		app.saveSettings();
	}

	private void findVideos(File file, ArrayList<String> found)
	{
		if (file.isHidden())
			return;
		if (file.isDirectory())
		{
			File[] files = file.listFiles();
			if (files != null)
				for (File sub : files)
					findVideos(sub, found);
		}
		else if (UcplayerApp.isVideoFile(this, file))
			found.add(file.getPath());
	}

	/**
	 * Shows the app's list, in the order localSortType and localSortOrder give (ORDER_NONE keeps
	 * the list's own order).
	 */
	private void loadList()
	{
		PlayListItemData[] datas = app.native_getLocalVideoList();
		items.clear();
		for (int i = 0; i < datas.length; i++)
		{
			// Pictures are requested only in the first load after a scan, with auto-fetch on and
			// no image yet; the returned record replaces the entry.
			if (!app.hasScanLocalPic && app.autoFetchPic && datas[i].mImageExist == 0)
				datas[i] = app.native_askForLocalVideoPicture(datas[i].mFile, datas[i].mLocalVid + app.imageSuffix);
			items.add(new LocalVideoItem(this, datas[i].mImagePath, datas[i].mTitle, datas[i].mTotalTime, datas[i].mFile,
					String.valueOf(datas[i].mLastModified), datas[i].mLocalVid));
		}
		// After one pass the flag is set and saved, so later loads skip picture requests until the
		// next scan.
		if (!app.hasScanLocalPic)
		{
			app.hasScanLocalPic = true;
			app.saveSettings();
		}
		if (app.localSortOrder != UcplayerApp.ORDER_NONE)
		{
			// ORDER_ASC gives order 1 and ORDER_DESC -1, so date descending sorts with
			// DateComparator(-1); any type but SORT_NAME sorts by date.
			int order = app.localSortOrder == UcplayerApp.ORDER_ASC ? 1 : -1;
			Collections.sort(items, app.localSortType == UcplayerApp.SORT_NAME ? new NameComparator(order) : new DateComparator(order));
		}
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Tapping the tab in use turns its order round; the other tab sorts ascending.
	 */
	private void sortBy(int type)
	{
		// Example: date ascending tapped on date becomes descending; date descending, or
		// ORDER_NONE after a drag, becomes ascending; tapping name while on date gives name
		// ascending.
		if (app.localSortType == type && app.localSortOrder == UcplayerApp.ORDER_ASC)
			app.localSortOrder = UcplayerApp.ORDER_DESC;
		else
			app.localSortOrder = UcplayerApp.ORDER_ASC;
		app.localSortType = type;
		app.saveSettings();
		loadList();
	}

	/**
	 * Makes dir the folder view's directory: the selection states of its entries are looked up
	 * before the adapter lists it.
	 */
	public void setCurrentPath(String dir)
	{
		app.lastOpenFilePath = dir;
		playlistStore.getPathState(dir);
		playlistStore.refreshLists();
	}

	/**
	 * Opens the folder view where it was last left, or at the storage's root.
	 */
	private void showFolders()
	{
		File dir = new File(app.lastOpenFilePath);
		// A saved path that is no longer a folder, or whose string does not start with the storage
		// path, falls back to the storage root.
		if (!dir.isDirectory() || !dir.getPath().startsWith(app.sdcardDir))
			dir = new File(app.sdcardDir);
		setCurrentPath(dir.getPath());
		fileAdapter.setDirectory(dir);
		if (!app.lastOpenPathPosition.equals(""))
			folderView.setSelection(Integer.parseInt(app.lastOpenPathPosition));
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		folderView.setVisibility(View.VISIBLE);
	}

	private void closeFolders()
	{
		app.lastOpenPathPosition = String.valueOf(folderView.getFirstVisiblePosition());
		app.saveSettings();
		folderView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// Only a changed folder choice saves the tree and rescans; loadList runs in both cases and
		// re-evaluates emptyView, which showFolders hid.
		if (exitAfterScan)
		{
			exitAfterScan = false;
			playlistStore.saveTree();
			scanVideos();
		}
		loadList();
	}

	/**
	 * Goes to the parent folder; at the storage's root, leaves the folder view.
	 */
	private void folderUp()
	{
		File dir = fileAdapter.getDirectory();
		// sdcardDir goes through File so both paths are compared in File's normalized form; at the
		// root, or with no directory, BACK leaves the folder view.
		if (dir == null || dir.getPath().equals(new File(app.sdcardDir).getPath()))
		{
			closeFolders();
		}
		else
		{
			setCurrentPath(dir.getParent());
			fileAdapter.setDirectory(dir.getParentFile());
		}
	}

	/**
	 * The picked row's picture follows the finger; the drop line shows where it will go.
	 */
	private void startDrag(int position)
	{
		// getChildAt counts visible rows only; an off-screen row (null) or one not yet laid out
		// (width 0) starts no drag.
		View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
		if (row == null || row.getWidth() == 0)
			return;
		Bitmap picture = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(picture));
		ImageView image = new ImageView(this);
		image.setImageBitmap(picture);
		dragLayout = new BackKeyLayout(this);
		dragLayout.addView(image);
		int[] location = new int[2];
		row.getLocationOnScreen(location);
		app.addFloatingView(this, dragLayout, 0, location[1]);
		dragLayout.setVisibility(View.VISIBLE);
		dragFrom = position;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		if (dragFrom < 0)
			return false;
		// x is fixed at 1 so only the finger's height decides the row under it.
		int to = listView.pointToPosition(1, (int) event.getY());
		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			app.updateFloatingView(dragLayout, 0, (int) event.getRawY());
			if (to != ListView.INVALID_POSITION)
			{
				dividerView.setDividerY(listView.getChildAt(to - listView.getFirstVisiblePosition()).getTop());
				dividerView.setDividerVisible(true);
				dividerView.invalidate();
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			if (to != ListView.INVALID_POSITION && to != dragFrom)
			{
				// Remove then insert: with rows A,B,C,D, dragFrom 1 and to 3, removal gives A,C,D
				// and insertion at 3 gives A,C,D,B.
				items.add(to, items.remove(dragFrom));
				// The full path order goes to native code and the sort becomes ORDER_NONE, so
				// loadList keeps this order.
				String[] paths = new String[items.size()];
				for (int i = 0; i < paths.length; i++)
					paths[i] = items.get(i).getSubtitle();
				app.native_sortLocalList(paths);
				app.localSortOrder = UcplayerApp.ORDER_NONE;
				app.saveSettings();
				adapter.notifyDataSetChanged();
			}
			restoreDraggedItem();
		}
		// While a row is dragged every event is consumed, so the list does not scroll or click.
		return true;
	}

	/**
	 * Ends a drag without moving the row (also when BACK hides the floating row).
	 */
	public void restoreDraggedItem()
	{
		dragFrom = -1;
		dividerView.setDividerVisible(false);
		dividerView.invalidate();
		app.removeFloatingView(dragLayout);
		dragLayout = null;
	}

	private void showDetails(LocalVideoItem item)
	{
		VideoInfo info = app.native_getVideoInfo(item.getSubtitle());
		new DialogBuilder(this).setTitle(item.getTitle())
				.setMessage("文件大小：" + Utils.formatFileSize(info.mVideoSize) + "\n时长：" + Utils.formatDuration(info.mVideoDur)
						+ "\n分辨率：" + info.mVideoResolution + "\n码率：" + info.mVideoBps + "\n路径：" + item.getSubtitle())
				.setPositiveButton(R.string.ok, null).create().show();
	}

	OnItemLongClickListener itemLongClickListener = new OnItemLongClickListener()
	{
		@Override
		public boolean onItemLongClick(AdapterView parent, View view, final int position, long id)
		{
			CustomDialog dialog = new DialogBuilder(LocalVideo.this).setSingleChoiceItems(menuOptions, 0, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					if (which == 0)
					{
						new DialogBuilder(LocalVideo.this).setTitle(menuOptions[0])
								.setMessage("您确定要删除" + items.get(position).getTitle() + "？")
								.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										// The entry is removed from native code by path, and
										// loadList rebuilds items from the native list.
										app.native_deleteLocalVideo(items.get(position).getSubtitle());
										loadList();
									}
								}).setNegativeButton(R.string.no, null).create().show();
					}
					else if (which == 1)
						showDetails(items.get(position));
					else
						startDrag(position);
				}
			}).setLayoutSize((int) getResources().getDimension(R.dimen.edit_dialog_width),
					LayoutParams.FILL_PARENT).setCustomListLayout(false).create();
			// A touch outside closes the menu; returning true marks the long press as handled so
			// no item click follows.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			return true;
		}
	};
}
