/*
 * Shows the detail page for one online video or for a playlist: a header built from the intent
 * extras, followed by a list of related videos or an episode selector. The static callbacks
 * GetPlayList and GetRelatedVideos receive raw bytes, parse them into fields reached through the
 * static instance, and post messages to MyHandler, which changes the views on the thread that
 * built the activity. For a single video, onResume starts a timer that posts MSG_RELATED_DELAY
 * after 500 ms, and the handler then starts a background native request keyed by videoName.
 * Thumbnails are requested in backtick-joined id batches through downloadPic and come back through
 * onPicDownloaded, which maps a file name to a row index.
 */
package uc.ucplayer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.content.Intent;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.Utils;
import uc.ucplayer.common.PlaylistInfo;
import uc.ucplayer.common.ActionMenu;
import uc.ucplayer.common.VideoResultAdapter;
import uc.ucplayer.common.EpisodeInfo;
import uc.ucplayer.common.VideoItemInfo;
import uc.ucplayer.common.MediaItem;
import uc.ucplayer.common.OnlineVideoItem;
import uc.ucplayer.common.MetaVideoPayload;
import uc.ucplayer.view.EpisodeSelector;

public class VideoDetail extends Activity implements OnClickListener{
	
	/**
	 * Set in onCreate once the init check passes, so the static callbacks always act on the
	 * VideoDetail created most recently.
	 */
	public  static        VideoDetail instance;
	static                UcplayerApp app;
	
	
	private ListView list;
	private LinearLayout backButton;
	private LinearLayout shareButton;
	private String videoId;
	private String playListId;
	private String videoTime;
	private String videoSource;
	private String latestVideo;
	String videoName;
	private String description;
	private String profiles;
	private String urlsExt;
	private String profilesSize;
	private String pageUrl;
	EpisodeSelector headerView;
	VideoResultAdapter listAdapter;

	/**
	 * Holds OnlineVideoItem rows for related videos; playListItems holds MediaItem episodes.
	 */
	ArrayList videos = new ArrayList();
	ArrayList playListItems = new ArrayList();
	/**
	 * Chooses playlist mode (episodes in the header) or single-video mode (related videos as
	 * rows); read once from the "IsList" extra.
	 */
	boolean isList = false;
	private Timer relateTimer;
	/**
	 * Lets the first onResume skip re-highlighting episodes, since onCreate has just built the
	 * header.
	 */
	public boolean firstResume = true;
	private static final int MSG_RELATED_VIDEOS = 1;
	private static final int MSG_PLAYLIST = 2;
	/**
	 * Also used as the handler code for a downloaded thumbnail, with arg1 holding the row index
	 * and obj holding the picture path.
	 */
	private static final int DIALOG_LOADING = 3;

	private static final int MSG_RELATED_DELAY = 4;

	/**
	 * Written by GetRelatedVideos and read by refreshVideoList when MSG_RELATED_VIDEOS is handled.
	 */
	private MetaVideoPayload relatedResponse = null;
	
	public ActionMenu menu = null;

	
	ProgressBar progressBar;
	/**
	 * Last values reported by onScroll, kept so that a later idle scroll state can find the
	 * visible rows.
	 */
	int scrollFirst, scrollCount;
	

	
	/**
	 * Clears playListItems, adds one MediaItem per parsed episode tagged with the playlist id,
	 * then posts MSG_PLAYLIST.
	 */
	public static void GetPlayList(byte[] data, int dataLen){
		try {
			instance.playListItems.clear();
			PlaylistInfo playListInfo=PlaylistInfo.parseFrom(data);
			List<EpisodeInfo> vList = playListInfo.getPLAYLISTITEMList();
			for (EpisodeInfo temp : vList) {
				MediaItem vi = new MediaItem(temp.getNAME(),
						temp.getPROFILES(), temp.getURLSEXT(),
						temp.getVID(), playListInfo.getPLAYLISTID());
				
				instance.playListItems.add(vi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Sent even after a parse exception, so the handler still hides the progress bar and, if
		// the list is empty, shows the label.
		Message msg = new Message();
		msg.what = MSG_PLAYLIST;
		instance.handler.sendMessage(msg);
	}
	
	/**
	 * A response is kept only when the native side's current related-video keyword equals this
	 * activity's videoName, so results for an earlier title are dropped; any exception is logged
	 * and nothing is posted.
	 */
	public static void GetRelatedVideos(byte[] data, int dataLen) {
		try {
			String has = app.native_GetCurRVKeyword();
			String should = instance.videoName;
			if (has.equals(should)) {
				instance.relatedResponse = MetaVideoPayload.parseFrom(data);
				if (instance.relatedResponse != null) {
					Message msg = new Message();
					msg.what = MSG_RELATED_VIDEOS;
					instance.handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Rebuilds the related rows from relatedResponse and joins their ids with backticks, e.g. ids
	 * a and b give "a`b`", trimmed to "a`b". A new adapter replaces the placeholder one. In
	 * playlist mode no rows are built and no pictures are requested.
	 */
	final void refreshVideoList() {
		
		headerView.setTipVisibility(View.VISIBLE);
		String vids = "";
		instance.videos.clear();
		
		if (!instance.isList) {
			List<VideoItemInfo> vList = relatedResponse.getVIDEOList();
			for (VideoItemInfo temp : vList) {
				OnlineVideoItem vi = new OnlineVideoItem(instance, null, temp.getTITLE(),
						temp.getDURATION(), temp.getPAGEURL(), temp.getVID(),
						temp.getLATESTUPDATE(), temp.getSIZE(),
						temp.getCOPYRIGHT(), temp.getDESCRIPTION(),
						temp.getPROFILES(), temp.getURLSEXT(), temp.getSIZE(),
						temp.getPAGEURL(), temp.getTYPE());
				instance.videos.add(vi);
				vids += temp.getVID() + "`";
			}
		}
		
		// drop the trailing separator
		if (vids != "" || vids.length() >  0)
			vids = vids.substring(0, vids.length() - 1);
		
		if (!isList) {
			listAdapter = new VideoResultAdapter(this, videos, VideoResultAdapter.STYLE_LIST);
			list.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();
		}
	
		// Thumbnails are requested only when at least one id was gathered and the app's
		// autoFetchPic setting is on.
		if(vids != "" && app.autoFetchPic)
			downloadPic(vids);
	}
	
	
	/**
	 * Puts row 0, the header, i pixels above the top of the list; e.g. i = 40 hides the header's
	 * first 40 pixels.
	 */
	public void setScrollOffset(int i) {
		list.setSelectionFromTop(0, -i);
	}

	/**
	 * Releases the thumbnail of every related row; onDestroy calls it.
	 */
	public void clearPictures() {
		if (videos.size() > 0)
			for (OnlineVideoItem vi : (ArrayList<OnlineVideoItem>)videos )
				vi.recycleThumbnail();
	
		
	}
	
	/**
	 * Share opens the browser on an external share URL, with the video name plus a fixed suffix
	 * and pageUrl URL-encoded and the current time in milliseconds as st. Back just finishes the
	 * activity.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_page:
			String u = "ext:a:http://weibo.cn/dpool/ttt/extShare.php?";			
			u += "rt=" + URLEncoder.encode(videoName + " ——来自@ExamplePlayer");
			u += "&ru=" + URLEncoder.encode(pageUrl);
			u += "&appkey=YOUR_WEIBO_APP_KEY&wm=4295&st="+System.currentTimeMillis();
			app.openInBrowser(u,UcplayerApp.LOAD_TARGET_URL , true);
			break;
		case R.id.back_page:
			finish();
			break;
		}
	}


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (UcplayerApp) getApplication();
		
		// Raising the static initialized flag makes any VideoDetail resumed later with
		// loadingPromptCount at 0 finish itself and clear the flag.
		if(!app.isInitialized()){
			UcplayerApp.initialized = true;
			finish();
			return;
		}
		
		app.addActivity(this);

		// Set before the playlist request below so that GetPlayList can find this activity.
		instance = this;
		setPersistent(true);
		
		menu = new ActionMenu(this, DIALOG_LOADING);
		app.buildMenu(this, menu);
	

		// The keys must match those the row click handler writes; a missing string extra reads as
		// null and a missing VideoType as 0.
		Bundle extras = getIntent().getExtras();
		isList = extras.getBoolean("IsList");
		playListId = extras.getString("PlayListId");
		videoId = extras.getString("VideoID");
		videoName = extras.getString("VideoName");
		videoTime = extras.getString("VideoTime");
		videoSource = extras.getString("VideoSource");
		latestVideo = extras.getString("LatestVideo");
		description = extras.getString("Description");
		profiles = extras.getString("Profiles");
		urlsExt = extras.getString("UrlsExt");
		profilesSize = extras.getString("ProfilesSize");
		pageUrl = extras.getString("PageUrl");
		videoType = extras.getInt("VideoType");
		
		setContentView(R.layout.video_detail);
	
		list = (ListView) findViewById(R.id.list);
		backButton = (LinearLayout) findViewById(R.id.back_page);
		backButton.setOnClickListener(this);
		shareButton = (LinearLayout) findViewById(R.id.share_page);
		shareButton.setOnClickListener(this);
		
		list.removeHeaderView(headerView);
		if (isList && app != null) {
			// Episodes arrive later through GetPlayList and MSG_PLAYLIST.
			app.native_GetPlayList(playListId);
		}
		
		// The header is keyed by playListId in playlist mode and by videoId otherwise; in both
		// modes it is given the same playListItems list.
		if (isList) {
			headerView = new EpisodeSelector(this, playListId, profiles,
					profilesSize, urlsExt, isList, instance.playListItems, videoType);
			this.progressBar = (ProgressBar) headerView.findViewById(R.id.progress);
			progressBar.setIndeterminate(false);
			// Stays visible until MSG_PLAYLIST hides it.
			if (playListItems == null || playListItems.size() == 0)
				progressBar.setVisibility(View.VISIBLE);
		} else {
			headerView = new EpisodeSelector(this, videoId, profiles,
					profilesSize, urlsExt, isList, instance.playListItems, videoType);
		}
		
		headerView.setTitle(videoName);
		headerView.setSize(videoSource);
		
		if (isList)
			headerView.setInfo(latestVideo);
		else {
			// videoTime must parse as an integer; otherwise the exception is logged and no
			// subtitle is set.
			try {
				if (videoTime != null)
					headerView.setSubtitle(Utils.formatDuration(Integer.valueOf(videoTime)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		headerView.setDuration(Utils.stripHtml(description));

		headerView.requestFocus();
		
		// Added as a non-selectable row at position 0, which is why the listeners below subtract 1
		// to index videos.
		list.addHeaderView(headerView, null, false);
		
		// An empty placeholder adapter lets the header show before any related videos arrive.
		list.setAdapter(new ArrayAdapter(VideoDetail.this, android.R.layout.simple_expandable_list_item_1, new ArrayList()));
		
		list.setDivider(getResources().getDrawable(R.drawable.divider));
		
		
		
		// Clicks on the header are ignored by the class check. Any other row finishes this page
		// and, in single-video mode, opens a new VideoDetail for the tapped video. A non-zero
		// playlistMode also clears app.definition.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {

				if (!v.getClass().equals(EpisodeSelector.class)) {

					if (app.playlistMode != 0)
						app.definition = "";
					finish();

					if (!isList) {
						Intent intent = new Intent(VideoDetail.this,
								VideoDetail.class);
						Bundle bundle = new Bundle();
						
						// position 0 is the header view
						bundle.putString("PageUrl", "" + ((OnlineVideoItem)videos.get(position - 1)).getPageUrl());
						bundle.putString("VideoURI", "" + ((OnlineVideoItem)videos.get(position - 1)).getSubtitle());
						bundle.putBoolean("IsList", false);
						bundle.putInt("VideoType", ((OnlineVideoItem)videos.get(position - 1)).getType());
						bundle.putString("VideoID", "" + ((OnlineVideoItem)videos.get(position - 1)).getFileName());
						bundle.putString("VideoName", "" + ((OnlineVideoItem)videos.get(position - 1)).getTitle());
						bundle.putString("VideoTime", "" + ((OnlineVideoItem)videos.get(position - 1)).getDuration());
						bundle.putString("VideoSource", "" + ((OnlineVideoItem)videos.get(position - 1)).getVideoSource());
						bundle.putString("LatestVideo", "" + ((OnlineVideoItem)videos.get(position - 1)).getLatestVideo());
						bundle.putString("Description", "" + ((OnlineVideoItem)videos.get(position - 1)).getDescription());
						bundle.putString("Profiles", "" + ((OnlineVideoItem)videos.get(position - 1)).getProfiles());
						bundle.putString("UrlsExt", "" + ((OnlineVideoItem)videos.get(position - 1)).getUrlsExt());
						bundle.putString("ProfilesSize", "" + ((OnlineVideoItem)videos.get(position - 1)).getProfilesSize());

						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
		});
		
		// Selection by key navigation requests the one selected row's thumbnail if it is not
		// loaded yet; in playlist mode vids stays empty, so nothing is requested.
		list.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView parent, View v,
					int position, long id) {

				// position 0 is the header view
				if (position > 0 && position - 1 < videos.size()) {
					if (isList || !((OnlineVideoItem)videos.get(position - 1)).isLoaded()) {
						String vids = "";
						if (!isList) 
							vids = ((OnlineVideoItem)videos.get(position - 1)).getFileName();
						
						if(!vids.equals("")&& app.autoFetchPic)
							downloadPic(vids);
						
					}
				}
			}

			public void onNothingSelected(AdapterView parent) {
			}
		});

		list.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				scrollFirst = firstVisibleItem;
				scrollCount = visibleItemCount;
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				String vids = "";
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE /* == 0 */
						) {
					// request pictures for the visible items not yet loaded; row 0 is the header view
					for (int i = Math.max(scrollFirst - 1, 0); i < scrollFirst - 1 + scrollCount; i++) {
						if (!isList) {
							if (i < videos.size()) {
								// Loaded rows are skipped and each id still missing is added with
								// a trailing backtick, which is trimmed below.
								vids = ((OnlineVideoItem)videos.get(i)).isLoaded() ? vids: vids+ ((OnlineVideoItem)videos.get(i)).getFileName()
													+ "`";
							} else {
								break;
							}
						}
					}
					if (vids != "" || vids.length() >  0)
						vids = vids.substring(0, vids.length() - 1);
					
						if(!vids.equals("")&& app.autoFetchPic)
							downloadPic(vids);
					
				}
			}
		});
		
		
	
	}

	/**
	 * Cancelling the timer stops a pending task from posting MSG_RELATED_DELAY after the page is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		clearPictures();
		app.removeActivity(this);
		
		if (relateTimer != null) {
			relateTimer.cancel();
			relateTimer = null;
		}

		if (menu != null)
			menu.dismiss();
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The menu key opens the app's ActionMenu and consumes the event; all other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			menu.refresh();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		UcplayerApp ucplayerApp = (UcplayerApp) getApplication();
		// super.onResume must still be called even when finishing, because Activity requires it.
		if(!ucplayerApp.isInitialized()){
			finish();
			super.onResume();
			return;
		}
		UcplayerApp.currentActivity = this;
		if (UcplayerApp.initialized && app.loadingPromptCount == 0) {
			UcplayerApp.initialized = false;
			finish();
		}
		// relateScheduled limits the delayed related-video request to once per activity;
		// Timer(true) runs on a daemon thread.
		if (!isList && !relateScheduled) {
			if (relateTimer != null) {
				relateTimer.cancel();
				relateTimer = null;
			}
			relateTimer = new Timer(true);
			relateTimer.schedule(new MsgGetRelateVideoAfter3UI(), 500);
			relateScheduled = true;
		}
		if (isList) {
			if (firstResume) {
				firstResume = false;
			} else {
				// On every resume after the first, the header re-highlights app.lastIndex and
				// app.currentIndex and selects the current episode.
				if (headerView != null && app != null) {
					headerView.highlightEpisodes(app.lastIndex, app.currentIndex);
					headerView.selectEpisode(app.currentIndex);
				}
				
			}
		}
		super.onResume();
	}
	
	/**
	 * Runs the native picture fetch on a new thread; each result comes back through
	 * onPicDownloaded.
	 */
	public void downloadPic(final String vids) {
		new Thread() {
			public void run() {
				app.native_GetDownPic(vids,"");
				super.run();

			}
		}.start();

	}
	
	
	/**
	 * Matches the last path segment against each row's file name, e.g. ".../abc" matches the row
	 * whose getFileName is "abc", then posts only the first match's index and path.
	 */
	public void onPicDownloaded(String picPath) {
		File f = new File(picPath);
		String fileName = f.getName();
		if (!isList) {
			for (int i = 0; i < videos.size(); i++) {
				if (fileName.equals(((OnlineVideoItem)videos.get(i)).getFileName())) {
					Message msg = new Message();
					msg.what = DIALOG_LOADING;
					msg.arg1 = i;
					msg.obj = picPath;
					instance.handler.sendMessage(msg);
					return;
				}
			}
		}
	}

	/** Posts the delayed request for related videos to the UI thread. */
	class MsgGetRelateVideoAfter3UI extends TimerTask {

		/**
		 * Runs on the timer's thread and only posts a message, so the request itself starts from
		 * the handler.
		 */
		public void run() {

			Message msg = new Message();
			msg.what = MSG_RELATED_DELAY;
			handler.sendMessage(msg);
		}
	}

	public class MyHandler extends Handler {
		final VideoDetail activity;

		public MyHandler(VideoDetail dh) {
			activity = dh;
		}

		/**
		 * Runs on the thread that created the activity, so every view update in this file passes
		 * through here.
		 */
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_PLAYLIST:
				if (progressBar != null)
					progressBar.setVisibility(View.GONE);
				// The "no episodes" label shows only when the list came back empty.
				if (playListItems != null && playListItems.size() != 0)
					headerView.setLabelVisibility(View.GONE);
				else 
					headerView.setLabelVisibility(View.VISIBLE);
				headerView.setEpisodes(playListItems);
				headerView.invalidate();
				break;

			case MSG_RELATED_VIDEOS:
				activity.refreshVideoList();
				break;
			// The native related-video request runs on a separate thread, not on the handler's
			// thread.
			case MSG_RELATED_DELAY: {
				if (!isList) {
					new Thread() {
						public void run() {
							app.native_GetRelatedVideos(activity.videoName);
							super.run();
						}
					}.start();
				}
				break;
			}
			case DIALOG_LOADING: {
				if (!isList) {

					// The index is checked again because refreshVideoList may have rebuilt the
					// rows after the message was posted.
					if (activity.videos.size() > msg.arg1)
						((uc.ucplayer.common.OnlineVideoItem)activity.videos
								.get(msg.arg1)).loadThumbnail((String) msg.obj);

					if (activity.listAdapter != null)
						activity.listAdapter.notifyDataSetChanged();
				}
				break;
			}


			}
		}
	}

	/**
	 * Created as the activity is built, so it is bound to that thread's looper.
	 */
	MyHandler handler = new MyHandler(this);
	private boolean relateScheduled;
	private int videoType = 0;

}
