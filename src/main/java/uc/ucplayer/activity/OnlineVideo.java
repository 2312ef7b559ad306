/*
 * Browses online video catalogs. It shows a scrolling bar of top-level tabs, a row of four
 * sub-catalog buttons with a popup for the rest, and a grid list of videos or playlists that pages
 * in as the user scrolls. Requests go to native methods on UcplayerApp from short-lived threads.
 * The native side answers through the static Get* callbacks, which parse bytes into fields of the
 * static current instance and post messages that MyHandler turns into views. Loading happens in
 * stages: loadCatalog(0) yields the tab list, loading the first tab yields its sub-catalogs,
 * buildSubTabPopup then fetches the first batch through ExeLaterThread, and UpdateThread fetches
 * later pages. Tabs, sub-tab buttons and popup entries share one onClick and are told apart by
 * view id ranges.
 */
package uc.ucplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import uc.com.simplegpb.ByteString;
import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.UcplayerMain;
import uc.ucplayer.common.ActionMenu;
import uc.ucplayer.common.CatalogItem;
import uc.ucplayer.common.Catalog;
import uc.ucplayer.common.OnlinePlaylistItem;
import uc.ucplayer.common.VideoCategory;
import uc.ucplayer.common.OnlineVideoItem;
import uc.ucplayer.common.PlaylistAdapter;
import uc.ucplayer.common.VideoResultAdapter;
import uc.ucplayer.common.Utils;
import uc.ucplayer.view.BackKeyLayout;

public class OnlineVideo extends Activity implements OnClickListener, OnTouchListener {
	/**
	 * The most recently created instance. The static native callbacks and several threads reach
	 * the activity only through it.
	 */
	static OnlineVideo current;
	/**
	 * Message codes handled by MyHandler. The batch reply is posted as the literal 1, which none
	 * of these use.
	 */
	static final int MSG_VIDEOS_LOADED = 2;
	static final int MSG_CATALOG_LOADED = 3;
	static final int MSG_SUBCATALOG_LOADED = 4;
	static final int MSG_PIC_UPDATED = 5;
	static final int MSG_BUILD_POPUP = 6;
	static final int MSG_LOAD_FAILED = 7;
	static final int MSG_RELATED_TIMER = 8;
	/**
	 * Capacity of every per-tab array, and the id base of sub-tab views. Tab layouts use ids
	 * 0..60, their images id + 20 and their labels id + 40, while sub-tab TextViews use 61 +
	 * index.
	 */
	private static final int maxTabLength = 61;
	private static final int tabBaseId = 20;
	/**
	 * Number of sub-catalog buttons in the fixed row. The popup holds the entries beyond these,
	 * four per row.
	 */
	private static final int initSubCount = 4;
	private static final int subTabIdCount = 20;
	private static final int txtBaseId = 40;
	private static final int initPageCount = 1;
 
	static UcplayerApp app;
	/**
	 * videoAdapter is used while catalogStatus is 0, and adapter for any other value.
	 */
	VideoResultAdapter videoAdapter;
	PlaylistAdapter adapter;

	private ImageView homeButton;
	private ImageView modeButton;
	private TextView sortLabel;
	private View sortDivider;
	private LinearLayout tabBar;
	HorizontalScrollView subTabBar;
	private ImageView arrowLeft;
	private ImageView arrowRight;
	RelativeLayout emptyLayout;
	/**
	 * Index of the sub-tab last pressed or opened. Values of 4 or more name a popup entry whose
	 * highlight has to be cleared later.
	 */
	int clickPos;
	/**
	 * Visible range from the last onScroll call, used once scrolling stops to choose which items
	 * need thumbnails.
	 */
	int firstVisibleItem;
	int visibleItemCount;
	private Button refresh;
	TextView emptyView;
	ProgressBar footerBar;
	TextView loadHint;
	LinearLayout moreLayoutL;
	/**
	 * Delays the catalog reload after a tab click; each click cancels and replaces it.
	 */
	private Timer timerNoTextInputDetect;
	ListView lvVideoList;
	ProgressBar rlLoading;
 
	private String[] tabNames = new String[maxTabLength];
	/**
	 * Decoded from each catalog's PIC. activeTabImages is shown for unselected tabs and
	 * inactiveTabImages for the selected tab; a null slot falls back to app icon maps.
	 */
	private Bitmap[] activeTabImages = new Bitmap[maxTabLength];
	private Bitmap[] inactiveTabImages = new Bitmap[maxTabLength];
	/**
	 * Top-level catalog id for each tab index; tab view id i maps to catalogIds[i].
	 */
	Integer[] catalogIds = new Integer[maxTabLength];
	private ArrayList subTabs = new ArrayList();
	/**
	 * Per sub-catalog id, playlist flag and page URL, indexed like subTabs and the view ids 61 +
	 * index.
	 */
	Integer[] subCatalogIds = new Integer[maxTabLength];
	private Integer[] subCatalogPlaylistStatus = new Integer[maxTabLength];
	String[] subCatalogPageUrls = new String[maxTabLength];
	/**
	 * Thumbnails from cleared items, kept until recycleAdapterItems frees them.
	 */
	private ArrayList arrayListSubBitmap = new ArrayList();
	/**
	 * Id last requested by loadCatalog or UpdateThread. GetCatasExt treats 0 as a top-level reply
	 * and any other value as a sub-catalog reply.
	 */
	int currentExtra = 0;
	private int previousTab = 0;
	private int previousSubTab = 0;
	int currentTab = 0;
	int currentSubTab = 0;
	boolean leftArrowVisible = false;
	boolean rightArrowVisible = false;
	/**
	 * Tab bar scroll state. scrollWidth is the summed width of all tabs and scrollActualWidth the
	 * visible width; together they decide the arrows.
	 */
	int lastScrollX = 0;
	int scrollWidth = 0;
	int scrollActualWidth = 0;
	private int subsTabCount = 0;

	/** 所请求的页码 */
	int pageRequest = initPageCount;
	/** 总页码 */
	int totalPages = 1;
	/** 当前页码 */
	int currentPage = 1;
	/** 视频总数 */
	int videoCount = 0;
	/** 当前的视频栏目是否为播放列表 */
	int catalogStatus = 0;

	ArrayList videos = new ArrayList();
	ArrayList mediaItems = new ArrayList();
	/**
	 * Last parsed page. It is written on the native callback thread and read by MyHandler.
	 */
	VideoCategory videoDataPage = null;
	Catalog catalogData = null;
	/**
	 * Selected sub-catalog id. Page replies with any other CATAID are ignored.
	 */
	int currentCatalogId = 0;
	/**
	 * Selected top-level catalog id. buildSubCategories only updates the view for replies whose
	 * PARENT equals it.
	 */
	int currentCatalog = 0;
	/**
	 * Guard read by ExeLaterThread; it is cleared before each start and on resume.
	 */
	boolean getExtExecState = false;
	Toast toast = null;
	private Intent loIntent = null;
	public ActionMenu menu = null;
	/**
	 * Non-null while a next-page fetch is in flight, which blocks further fetches from scrolling.
	 */
	UpdateThread updateListThread = null;
	private boolean flagDl = false;
	private Thread exeLaterThread = null;

	public MyHandler handler = new MyHandler(this);
	/**
	 * moreVisible is set once a first page has been shown. adapterAdded tracks whether the footer
	 * is attached, so it is removed and re-added at most once.
	 */
	boolean moreVisible = false;
	boolean adapterAdded = false;
	/**
	 * The popup of extra sub-catalogs, created on first use and reused afterwards.
	 */
	BackKeyLayout subTabLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (UcplayerApp) getApplication();

		if (!app.isInitialized()) {
			UcplayerApp.initialized = true;
			super.finish();
			return;
		}

		// Registers this instance globally; the loading threads check UcplayerApp.currentActivity
		// before they call native code.
		UcplayerApp.currentActivity = this;
		app.addActivity(this);
		current = this;
		setPersistent(true);
		menu = new ActionMenu(this, 3);
		app.buildMenu(this, menu);
		RelativeLayout baseLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_players, null);
		setContentView(baseLayout);


		// Creates the four sub-tab buttons (ids 61..64) that later findViewById calls rely on.
		addSubTabs(baseLayout);

		tabBar = (LinearLayout) baseLayout.findViewById(R.id.ivTabs);
		subTabBar = (HorizontalScrollView) baseLayout.findViewById(R.id.hsvTabBar);
		arrowLeft = (ImageView) baseLayout.findViewById(R.id.ivArrowLeft);
		arrowRight = (ImageView) baseLayout.findViewById(R.id.ivArrowRight);
		lvVideoList = (ListView) baseLayout.findViewById(R.id.lvVideoList);
		homeButton = (ImageView) baseLayout.findViewById(R.id.btn_home);
		modeButton = (ImageView) baseLayout.findViewById(R.id.btn_trafficmode);
		sortLabel = (TextView) baseLayout.findViewById(R.id.tvSort);
		sortDivider = baseLayout.findViewById(R.id.viewSort);
		rlLoading = (ProgressBar) baseLayout.findViewById(R.id.rl_loading_wraper);
		emptyLayout = (RelativeLayout) baseLayout.findViewById(R.id.rl_empty_wraper);
		refresh = (Button) baseLayout.findViewById(R.id.btnRefresh);
		emptyView = (TextView) baseLayout.findViewById(R.id.tvEmptyHint);
		moreLayoutL = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.more, null);
		loadHint = (TextView) moreLayoutL.findViewById(R.id.tvLoadHint);
		footerBar = (ProgressBar) moreLayoutL.findViewById(R.id.pblo);

		homeButton.setOnClickListener(this);
		modeButton.setOnClickListener(this);
		sortLabel.setOnClickListener(this);

		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		loIntent = getIntent();
		// The sort label stays hidden until a sub-catalog list has more than four entries.
		hideSubTabBar();
		pageRequest = initPageCount;
		currentPage = initPageCount;
		videoCount = 0;
		// Shows the left arrow once scrolled away from the start, and the right arrow until the
		// visible width plus scrollX reaches the content width. For 480 visible and 800 content,
		// the right arrow goes away at scrollX 320. Returning false lets the bar keep scrolling.
		subTabBar.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_MOVE == event.getAction() || MotionEvent.ACTION_UP == event.getAction()) {
					lastScrollX = subTabBar.getScrollX();
					if (lastScrollX <= 0) {
						if (leftArrowVisible)
							hideArrowLeft();
					} else {
						if (leftArrowVisible == false)
							showArrowLeft();
					}
					if (scrollActualWidth + lastScrollX >= scrollWidth) {
						if (rightArrowVisible)
							hideArrowRight();
					} else {
						if (rightArrowVisible == false)
							showArrowRight();
					}
				}
				return false;
			}
		});
		// Retry from the empty state reloads the current top-level catalog.
		refresh.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				loadCatalog(currentCatalog);
				emptyLayout.setVisibility(View.GONE);
				rlLoading.setVisibility(View.VISIBLE);
			}
		});
		rlLoading.setVisibility(View.VISIBLE);
		loadCatalog(0);
		initVideoList();
		app.onlineEntered = true;
	}

	/**
	 * Called from native code with a serialized first page. If parsing fails the exception is
	 * printed and no message is posted.
	 */
	public static void GetBatchVideos(byte[] data, int length) {
		try {
			current.videoDataPage = VideoCategory.parseFrom(data);
			Message msg = new Message();
			// first page of a batch request
			msg.what = 1;
			current.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * All three failure callbacks post MSG_LOAD_FAILED with the native code in arg1.
	 */
	public static void GetBatchVideosFail(int code) {
		Message msg = new Message();
		msg.what = MSG_LOAD_FAILED;
		msg.arg1 = code;
		current.handler.sendMessage(msg);
	}

	/**
	 * Both branches parse the same kind of reply; only the posted message differs, chosen by
	 * currentExtra.
	 */
	public static void GetCatasExt(byte[] data, int length) {
		try {
			if (current.currentExtra == 0) {
				current.catalogData = Catalog.parseFrom(data);
				Message message = new Message();
				message.what = MSG_CATALOG_LOADED;
				current.handler.sendMessage(message);
			} else {
				current.catalogData = Catalog.parseFrom(data);
				Message message = new Message();
				message.what = MSG_SUBCATALOG_LOADED;
				current.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void GetCatasExtFail(int code) {
		Message msg = new Message();
		msg.what = MSG_LOAD_FAILED;
		msg.arg1 = code;
		current.handler.sendMessage(msg);
	}

	/**
	 * Reply for a further page, which MyHandler appends instead of clearing first.
	 */
	public static void GetVideosExt(byte[] data, int length) {
		try {
			current.videoDataPage = VideoCategory.parseFrom(data);
			Message msg = new Message();
			msg.what = MSG_VIDEOS_LOADED;
			current.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void GetVideosExtFail(int code) {
		Message msg = new Message();
		msg.what = MSG_LOAD_FAILED;
		msg.arg1 = code;
		current.handler.sendMessage(msg);
	}

	/**
	 * On a new thread, records catalogId as both currentExtra and currentCatalog, then requests it
	 * only while this activity is the current one.
	 */
	final void loadCatalog(final int catalogId) {
		new Thread() {
			public void run() {
				int[] loParamSend = { 0 };
				currentExtra = catalogId;
				currentCatalog = catalogId;
				loParamSend[0] = catalogId;
				if (UcplayerApp.currentActivity.getClass() == OnlineVideo.class) {
					app.native_GetCatasExt(loParamSend, 1, catalogId);
				}
				super.run();
			}
		}.start();
	}

	/**
	 * Lays out the four buttons in a row, each placed right of the previous one, so button 62 sits
	 * right of 61.
	 */
	private void addSubTabs(RelativeLayout baseLayout) {
		RelativeLayout mRl = (RelativeLayout) baseLayout.findViewById(R.id.rlsubColumn);
		for (int viewId_ = 0; viewId_ < initSubCount; viewId_++) {
			TextView tv = new TextView(this);
			tv.setSingleLine();
			tv.setTextColor(getResources().getColor(R.color.color_text_online_top_click));
			tv.setTextSize(getResources().getDimension(R.dimen.dimen_Text_size_small));
			tv.setGravity(Gravity.CENTER);
			tv.setId(viewId_ + maxTabLength);
			tv.setOnClickListener(this);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_button_w_medium), (int) getResources().getDimension(R.dimen.dimen_button_h));
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			if (viewId_ > 0) {
				layoutParams.addRule(RelativeLayout.RIGHT_OF, viewId_ + maxTabLength - 1);
			}
			mRl.addView(tv, layoutParams);
		}

	}

	/**
	 * Data layout: a 4-byte little-endian length L, L bytes of the first image, a 4-byte length M,
	 * then M bytes of the second image. With L = 100 and M = 50 the blob is 158 bytes, and the
	 * second image starts at offset 108. A slot stays null when a bound check fails.
	 */
	private void decodeCategoryImages(ByteString pic, int index) {
		byte[] bitmapData = pic.toByteArray();
		if (bitmapData.length >= 4) {
			int activeOffset = Utils.readLittleEndianInt(bitmapData, 0);
			if (activeOffset >= 0 && activeOffset <= bitmapData.length - 4) {
				int inactiveOffset = activeOffset + 4;
				activeTabImages[index] = BitmapFactory.decodeByteArray(bitmapData, 4, activeOffset);
				if (inactiveOffset <= bitmapData.length - 4) {
					int secondSectionOffset = inactiveOffset + 4;
					int secondPicLength = Utils.readLittleEndianInt(bitmapData, activeOffset + 4);
					if (secondPicLength >= 0 && secondPicLength <= bitmapData.length - secondSectionOffset) {
						inactiveTabImages[index] = BitmapFactory.decodeByteArray(bitmapData, activeOffset + 4 + 4, secondPicLength);
					}
				}
			}
		}
	}

	private void initVideoList() {
		// The footer is added only once; a repeat call shows its spinner and the loading hint
		// instead.
		if (lvVideoList.getFooterViewsCount() == 0) {
			lvVideoList.addFooterView(moreLayoutL);
			adapterAdded = true;
		} else {
			footerBar.setVisibility(View.VISIBLE);
			loadHint.setText(getString(R.string.pageLoadHint));
		}
		lvVideoList.setDivider(null);
		lvVideoList.invalidate();
		lvVideoList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The last row is the footer. It opens the sub-catalog page URL only while the
				// hint shows the get-more text.
				if (position + 1 == ((ListView) parent).getCount()) {
					if (loadHint.getText().toString().equals(getString(R.string.pageLoadHint_get_more))) {
						app.openInBrowser(subCatalogPageUrls[currentSubTab], UcplayerApp.LOAD_TARGET_URL, true);
					}
				} else {
					// Other rows open VideoDetail with the fields of the item at that position. An
					// out-of-range position sends only IsLocalViedo set to false.
					Intent intent = new Intent(OnlineVideo.this, VideoDetail.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("IsLocalViedo", false);
					if (catalogStatus == 0) {
						if (videos.size() > 0) {
							if (videos.size() > position) {
								bundle.putString("PageUrl", ((OnlineVideoItem) videos.get(position)).getPageUrl());
								bundle.putString("VideoURI", "" + ((OnlineVideoItem) videos.get(position)).getSubtitle());
								bundle.putBoolean("IsList", false);
								bundle.putInt("VideoType", ((OnlineVideoItem) videos.get(position)).getType());
								bundle.putString("VideoID", "" + ((OnlineVideoItem) videos.get(position)).getFileName());
								bundle.putString("VideoName", "" + ((OnlineVideoItem) videos.get(position)).getTitle());
								bundle.putString("VideoTime", "" + ((OnlineVideoItem) videos.get(position)).getDuration());
								bundle.putString("VideoSource", "" + ((OnlineVideoItem) videos.get(position)).getVideoSource());
								bundle.putString("LatestVideo", "" + ((OnlineVideoItem) videos.get(position)).getLatestVideo());
								bundle.putString("Description", "" + ((OnlineVideoItem) videos.get(position)).getDescription());
								bundle.putString("Profiles", "" + ((OnlineVideoItem) videos.get(position)).getProfiles());
								bundle.putString("UrlsExt", "" + ((OnlineVideoItem) videos.get(position)).getUrlsExt());
								bundle.putString("ProfilesSize", "" + ((OnlineVideoItem) videos.get(position)).getProfilesSize());
							}
						}
					} else {
						if (mediaItems.size() > 0) {
							if (mediaItems.size() > position) {
								bundle.putString("PageUrl", ((OnlinePlaylistItem) mediaItems.get(position)).getPageUrl());
								bundle.putString("PlayListId", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getPlaylistId());
								bundle.putString("VideoURI", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getSubtitle());
								bundle.putBoolean("IsList", true);
								bundle.putInt("VideoType", ((OnlinePlaylistItem) mediaItems.get(position)).getType());
								bundle.putString("VideoID", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getFileName());
								bundle.putString("VideoName", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getTitle());
								bundle.putString("VideoTime", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getDuration());
								bundle.putString("VideoSource", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getVideoSource());
								bundle.putString("LatestVideo", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getLatestVideo());
								bundle.putString("Description", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getDescription());
								bundle.putString("Profiles", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getProfiles());
								bundle.putString("UrlsExt", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getUrlsExt());
								bundle.putString("ProfilesSize", "" + ((OnlinePlaylistItem) mediaItems.get(position)).getProfilesSize());
							}
						}
					}
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		lvVideoList.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView parent, View view, int position, long id) {
				// Fetches the thumbnail of a single selected item that has none yet.
				if (position < (catalogStatus == 0 ? videos.size() : mediaItems.size()) && (catalogStatus == 0 ? !((OnlineVideoItem) videos.get(position)).isLoaded() : !((OnlinePlaylistItem) mediaItems.get(position)).isLoaded())) {
					String result = "";
					if (catalogStatus == 0)
						result = ((OnlineVideoItem) videos.get(position)).getFileName();
					else
						result = ((OnlinePlaylistItem) mediaItems.get(position)).getPlaylistId();
					if (!result.equals("") && app.autoFetchPic) {
						downloadPics(result);
					}
				}
			}

			public void onNothingSelected(AdapterView arg0) {

			}
		});

		lvVideoList.setOnScrollListener(new OnScrollListener() {

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				OnlineVideo.this.firstVisibleItem = firstVisibleItem;
				OnlineVideo.this.visibleItemCount = visibleItemCount;
				// When the last row is visible, a fetch starts only if videoCount is nonzero, the
				// row count equals videoCount plus the footer, and pages remain. With 40 videos,
				// 41 rows and page 2 of 3, it starts.
				if (firstVisibleItem + visibleItemCount >= totalItemCount) {
					if (videoCount != 0 && totalItemCount == videoCount + 1 && currentPage != totalPages) {
						if (updateListThread == null) {
							footerBar.setVisibility(View.VISIBLE);
							loadHint.setText(getString(R.string.pageLoadHint));
							updateListThread = new UpdateThread(OnlineVideo.this);
							updateListThread.start();
						}
					} else {
						footerBar.setVisibility(View.GONE);
						loadHint.setText("进入UC视频,查看更多");
					}
				}
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// onScrollIdle
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					String vids = "";
					for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
						if (catalogStatus == 0) {
							if (i < videos.size()) {
								if (!((OnlineVideoItem) videos.get(i)).isLoaded()) {
									vids += ((OnlineVideoItem) videos.get(i)).getFileName() + "`";
								}
							} else {
								break;
							}
						} else {
							if (i < mediaItems.size()) {
								if (!((OnlinePlaylistItem) mediaItems.get(i)).isLoaded()) {
									vids += ((OnlinePlaylistItem) mediaItems.get(i)).getPlaylistId() + "`";
								}
							} else {
								break;
							}
						}
					}

					if (vids != "" || vids.length() > 0)
						vids = vids.substring(0, vids.length() - 1);
					if (!vids.equals("") && app.autoFetchPic) {
						downloadPics(vids);
					}
				}
			}
		});
	}

	/**
	 * The flags mirror the arrow images, so the touch handler swaps an image only when the state
	 * changes.
	 */
	final void showArrowLeft() {
		leftArrowVisible = true;
		arrowLeft.setBackgroundResource(R.drawable.uc_arrow_left_up);
	}

	final void hideArrowLeft() {
		leftArrowVisible = false;
		arrowLeft.setBackgroundResource(R.drawable.uc_arrow_left_down);
	}

	final void showArrowRight() {
		rightArrowVisible = true;
		arrowRight.setBackgroundResource(R.drawable.uc_arrow_right_up);
	}

	final void hideArrowRight() {
		rightArrowVisible = false;
		arrowRight.setBackgroundResource(R.drawable.uc_arrow_right_down);
	}

	/**
	 * Toggles only the sort label and its divider, which open the popup.
	 */
	private void showSubTabBar() {
		sortLabel.setVisibility(View.VISIBLE);
		sortDivider.setVisibility(View.VISIBLE);
	}

	private void hideSubTabBar() {
		sortLabel.setVisibility(View.GONE);
		sortDivider.setVisibility(View.GONE);
	}

	/**
	 * Fills the tab arrays from catalogData, with at most 61 entries, and adds a view for each tab
	 * with a non-empty name. scrollWidth grows by button width plus both margins per tab; for
	 * example 60 + 8 + 8 gives 76, so 10 tabs give 760. A top-level reply then selects tab 0 and
	 * loads its catalog, and a null id becomes 0.
	 */
	final void buildCategoryBar() {
		int idx = 0;
		for (CatalogItem catalog : (List<CatalogItem>) catalogData.getCATAList()) {
			if (idx >= maxTabLength)
				break;
			decodeCategoryImages(catalog.getPIC(), idx);
			tabNames[idx] = catalog.getNAME();
			catalogIds[idx] = catalog.getID();
			idx++;
		}
		LinearLayout.LayoutParams layoutLLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutLLParams.topMargin = (int) getResources().getDimension(R.dimen.padding_paragraph_small);
		layoutLLParams.leftMargin = (int) getResources().getDimension(R.dimen.padding_side_L);
		layoutLLParams.rightMargin = (int) getResources().getDimension(R.dimen.padding_side_L);
		LinearLayout.LayoutParams ivLLParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_button_w_L_text), (int) getResources().getDimension(R.dimen.dimen_button_h_L_text));
		ivLLParams.gravity = Gravity.CENTER_HORIZONTAL;
		LinearLayout.LayoutParams tvLLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tvLLParams.gravity = Gravity.CENTER;
		int tabExtra = (int) getResources().getDimension(R.dimen.dimen_button_w_L_text) + layoutLLParams.leftMargin;
		int tabWidth = tabExtra + layoutLLParams.rightMargin;
		scrollActualWidth = (int) getResources().getDimension(R.dimen.dimen_layout_width);
		scrollWidth = 0;
		for (int i = 0; i < tabNames.length; i++) {
			if (tabNames[i] != null) {
				if (!tabNames[i].equals("")) {
					LinearLayout ll = new LinearLayout(this);
					ll.setOrientation(LinearLayout.VERTICAL);
					ll.setId(i);
					ImageView iv = new ImageView(this);
					iv.setId(i + tabBaseId);
					if (activeTabImages[i] != null) {
						iv.setImageBitmap(activeTabImages[i]);
					} else {
						// Without a decoded image, the icon comes from app.categoryIconsSelected
						// keyed by tab name, or from the default image.
						if (app.categoryIconsSelected.containsKey(tabNames[i])) {
							iv.setImageResource((Integer) app.categoryIconsSelected.get(tabNames[i]));
						} else {
							iv.setImageResource(R.drawable.uc_more_default_img);
						}
					}
					ll.addView(iv, ivLLParams);

					TextView tv = new TextView(this);
					tv.setId(i + txtBaseId);
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(Color.WHITE);
					tv.setTextSize(getResources().getDimension(R.dimen.dimen_Text_size_small_medium));
					tv.setText(tabNames[i]);
					tv.setSingleLine();
					ll.addView(tv, tvLLParams);
					ll.setOnClickListener(this);
					tabBar.addView(ll, layoutLLParams);
					scrollWidth += tabWidth;
				}
			}
		}
		if (scrollWidth > scrollActualWidth)
			showArrowRight();
		if (currentExtra == 0) {
			selectTab(0);
			if (catalogIds[0] == null)
				catalogIds[0] = 0;
			loadCatalog(catalogIds[0]);
		}
	}

	/**
	 * Resets the id and status arrays, but not the page URLs, then fills them from catalogData.
	 * catalogStatus and app.playlistMode end up set from the last entry, and parent is the last
	 * entry's PARENT.
	 */
	final void buildSubCategories() {
		subTabs.clear();
		for (int i = 0; i < maxTabLength; i++) {
			subCatalogIds[i] = 0;
			subCatalogPlaylistStatus[i] = 0;
		}
		int parent = 0;
		if (current.catalogData != null) {
			int k = 0;
			for (CatalogItem catalog : (List<CatalogItem>) current.catalogData.getCATAList()) {
				if (k >= maxTabLength)
					break;
				subTabs.add(catalog.getNAME());
				subCatalogIds[k] = catalog.getID();
				subCatalogPlaylistStatus[k] = catalog.getISPLAYLIST();
				subCatalogPageUrls[k] = catalog.getPAGEURL();
				parent = catalog.getPARENT();
				k++;
				catalogStatus = catalog.getISPLAYLIST();
				app.playlistMode = catalogStatus;
			}
			// A reply whose PARENT differs from currentCatalog, such as one from a tab the user
			// has left, still overwrites the arrays but leaves the buttons and popup unchanged.
			if (this.currentCatalog == parent) {
				int i = 0;
				// Missing names leave a blank, unclickable button; updateSubTabHighlight and
				// onClick treat blank text as "no sub-catalog".
				while (i < initSubCount) {
					if (i < subTabs.size()) {
						((TextView) findViewById(i + maxTabLength)).setText((CharSequence) subTabs.get(i));
						((TextView) findViewById(i + maxTabLength)).setClickable(true);
					} else {
						((TextView) findViewById(i + maxTabLength)).setText("");
						((TextView) findViewById(i + maxTabLength)).setClickable(false);
					}
					i++;
				}
				if (subTabs.size() <= initSubCount)
					hideSubTabBar();
				else
					showSubTabBar();
				buildSubTabPopup();
			}
		}
	}

	/**
	 * Builds the popup rows, starting at row 1 because the first four entries are already on the
	 * buttons. Ten sub-catalogs give ceil(2.5) = 3, so rows 1 and 2 hold indexes 4..7 and 8..9.
	 * Entries get id index + 61, so onClick handles them like buttons.
	 */
	private void buildSubTabPopup() {
		LinearLayout.LayoutParams tvLLParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_button_w_small), (int) getResources().getDimension(R.dimen.dimen_button_h_small));
		LinearLayout.LayoutParams llLLParams = new LinearLayout.LayoutParams((int) (getResources().getDimension(R.dimen.dimen_button_w_small) * initSubCount), (int) getResources().getDimension(R.dimen.dimen_button_h_small));
		llLLParams.gravity = Gravity.CENTER;
		if (subTabLayout == null) {
			subTabLayout = new BackKeyLayout(this);
			subTabLayout.setOrientation(LinearLayout.VERTICAL);
		} else
			subTabLayout.removeAllViews();

		for (int i = 1; i < Math.ceil(subTabs.size() / (double) initSubCount); i++) {
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			for (int j = 0; j < initSubCount; j++) {
				int index = i * initSubCount + j;
				if (index >= subTabs.size())
					break;

				TextView tv = new TextView(this);
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(getResources().getColor(R.color.button_text_color));
				tv.setText((CharSequence) subTabs.get(index));
				tv.setId(index + maxTabLength);
				tv.setOnClickListener(this);
				tv.setOnTouchListener(this);
				ll.addView(tv, tvLLParams);
			}
			subTabLayout.addView(ll, llLLParams);
		}

		subTabLayout.setBackgroundResource(R.drawable.uc_home_movie_drop_down_bg);
		// The popup becomes a floating view, through the handler, only while no floating window
		// manager exists; later calls refill the same layout.
		if (app.getFloatingWindowManager() == null) {
			Message msg = new Message();
			msg.what = MSG_BUILD_POPUP;
			current.handler.sendMessage(msg);
		}
		// Touching the popup background hides it, restores the sort label style and clears a popup
		// entry's highlight. Returning false passes the touch on.
		subTabLayout.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				subTabLayout.setVisibility(View.GONE);
				updateSortTab();
				if (clickPos >= initSubCount) {
					unhighlightSubTab(clickPos + maxTabLength);
				}
				return false;
			}
		});
		// Selects the first sub-catalog and fetches its first batch. getExtExecState is cleared
		// and currentCatalogId set before the thread starts, so the request runs and its reply
		// passes the CATAID check.
		selectSubTab(0);

		getExtExecState = false;
		currentCatalogId = subCatalogIds[0];
		catalogStatus = subCatalogPlaylistStatus[0];
		app.playlistMode = catalogStatus;
		if (subTabs.size() > 0)
			app.playExtra = (String) subTabs.get(0);

		exeLaterThread = null;
		exeLaterThread = new Thread(new ExeLaterThread(this));
		exeLaterThread.start();
	}

	/**
	 * Looks the view up only inside the popup, so it serves popup entries, ids 65 and up.
	 */
	public void highlightSubTab(int viewId) {
		TextView tv = (TextView) subTabLayout.findViewById(viewId);
		tv.setTextColor(getResources().getColor(R.color.button_click_color));
		tv.setBackgroundResource(R.drawable.uc_drop_down_item_bg_orange);
	}

	public void unhighlightSubTab(int viewId) {
		TextView tv = (TextView) subTabLayout.findViewById(viewId);
		tv.setTextColor(getResources().getColor(R.color.button_text_color));
		tv.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Keeps the previous index so updateCategoryIcons can restore that tab's unselected image.
	 */
	void selectTab(int index) {
		app.definition = tabNames[index];
		previousTab = currentTab;
		currentTab = index;
		updateCategoryIcons();
	}

	void selectSubTab(int index) {
		previousSubTab = currentSubTab;
		currentSubTab = index;
		updateSubTabHighlight();
	}

	/**
	 * Collects thumbnails other than the shared UcplayerApp.logoBitmap, so that bitmap is never
	 * recycled.
	 */
	public void collectAdapterItems() {
		if (videos.size() > 0) {
			for (OnlineVideoItem vi : (ArrayList<OnlineVideoItem>) videos) {
				if (!vi.getThumbnail().equals(UcplayerApp.logoBitmap))
					arrayListSubBitmap.add(vi.getThumbnail());
			}
		}
		if (mediaItems.size() > 0) {
			for (OnlinePlaylistItem li : (ArrayList<OnlinePlaylistItem>) mediaItems) {
				if (!li.getThumbnail().equals(UcplayerApp.logoBitmap))
					arrayListSubBitmap.add(li.getThumbnail());
			}
		}
	}

	public void recycleAdapterItems() {
		for (int i = 0; i < arrayListSubBitmap.size(); i++) {
			((Bitmap) arrayListSubBitmap.get(i)).recycle();
		}
		arrayListSubBitmap.clear();
	}

	/**
	 * Tab images are freed and nulled in pairs, keyed on the inactive slot being set.
	 */
	public void releaseResources() {
		recycleAdapterItems();		
		if (videos.size() > 0) {
			for (OnlineVideoItem video : (ArrayList<OnlineVideoItem>) videos) {
				video.recycleThumbnail();
			}
		}
		if (mediaItems.size() > 0) {
			for (OnlinePlaylistItem media : (ArrayList<OnlinePlaylistItem>) mediaItems) {
				media.recycleThumbnail();
			}
		}
		for (int i = 0; i < inactiveTabImages.length; i++) {
			if (inactiveTabImages[i] != null) {
				inactiveTabImages[i].recycle();
				if (activeTabImages[i] != null)
					activeTabImages[i].recycle();
				inactiveTabImages[i] = null;
				activeTabImages[i] = null;
			}
		}
	}

	/**
	 * Gives the previous tab its unselected image and the current tab its selected image. Tabs
	 * without decoded images fall back to app icon maps keyed by the label's text, or to the
	 * default image.
	 */
	void updateCategoryIcons() {
		LinearLayout activeLayout = (LinearLayout) tabBar.findViewById(previousTab);
		if (activeLayout != null) {
			ImageView activeImage = (ImageView) activeLayout.findViewById(previousTab + tabBaseId);
			if (activeTabImages[previousTab] != null) {
				activeImage.setImageBitmap(activeTabImages[previousTab]);
			} else {
				TextView tx = (TextView) activeLayout.findViewById(previousTab + txtBaseId);
				String tabTitle = (String) tx.getText();
				if (app.categoryIcons.containsKey(tabTitle)) {
					activeImage.setImageResource((Integer) app.categoryIconsSelected.get(tabTitle));
				} else {
					activeImage.setImageResource(R.drawable.uc_more_default_img);
				}
			}
		}
		LinearLayout inactiveLayout = (LinearLayout) tabBar.findViewById(currentTab);
		if (inactiveLayout != null) {
			ImageView inactiveImage = (ImageView) inactiveLayout.findViewById(currentTab + tabBaseId);
			if (inactiveTabImages[currentTab] != null) {
				inactiveImage.setImageBitmap(inactiveTabImages[currentTab]);
			} else {
				TextView tx = (TextView) inactiveLayout.findViewById(currentTab + txtBaseId);
				String tabTitle = (String) tx.getText();
				if (app.categoryIconsSelected.containsKey(tabTitle)) {
					inactiveImage.setImageResource((Integer) app.categoryIcons.get(tabTitle));
				} else {
					inactiveImage.setImageResource(R.drawable.uc_more_default_img);
				}
			}
		}
	}

	void updateSubTabHighlight() {
		// Restyles only the four buttons; popup entries are styled by highlightSubTab and
		// unhighlightSubTab.
		if (previousSubTab < initSubCount) {
			((TextView) findViewById(previousSubTab + maxTabLength)).setTextColor(getResources().getColor(R.color.button_text_normal));
			((TextView) findViewById(previousSubTab + maxTabLength)).setBackgroundColor(getResources().getColor(R.color.button_bg_normal));
		}
		if (currentSubTab < initSubCount && !((TextView) findViewById(currentSubTab + maxTabLength)).getText().equals("")) {
			((TextView) findViewById(currentSubTab + maxTabLength)).setTextColor(getResources().getColor(R.color.button_text_selected));
			((TextView) findViewById(currentSubTab + maxTabLength)).setBackgroundResource(R.drawable.uc_top_bg_orange);
		}

		updateSortTab();
	}

	/**
	 * launchSource -1 is handled like 1; 2 and any other value each use a different opener.
	 */
	public void startPlayback() {
		switch (app.launchSource) {
			case -1:
			case 1:
				app.launchBrowser("", UcplayerApp.LOAD_TARGET_DEFAULT, false);
				break;
			case 2:
				app.launchMobileBrowser("", UcplayerApp.LOAD_TARGET_DEFAULT, false);
				break;
			default:
				app.openInBrowser("", UcplayerApp.LOAD_TARGET_DEFAULT, true);
				break;
		}
	}

	public void highlightSortTab() {
		sortLabel.setBackgroundResource(R.drawable.uc_top_bg_orange);
		sortLabel.setTextColor(getResources().getColor(R.color.button_text_selected));
		sortDivider.setBackgroundResource(R.drawable.uc_top_spr_white);
	}

	/**
	 * The sort label stays orange while a popup entry, index 4 or more, is selected.
	 */
	public void updateSortTab() {
		if (currentSubTab < initSubCount) {
			sortLabel.setBackgroundResource(R.drawable.uc_top_bg_selector);
			sortLabel.setTextColor(getResources().getColor(R.color.button_text_normal));
			sortDivider.setBackgroundResource(R.drawable.uc_top_spr);
		} else {
			sortLabel.setBackgroundResource(R.drawable.uc_top_bg_orange);
			sortLabel.setTextColor(getResources().getColor(R.color.button_text_selected));
			sortDivider.setBackgroundResource(R.drawable.uc_top_spr_selected);
		}
	}

	/**
	 * Thumbnails are collected before the lists are emptied, so recycleAdapterItems can free them
	 * once a new first page is shown.
	 */
	public void clearLists() {
		collectAdapterItems();
		videos.clear();
		mediaItems.clear();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Paging resets on every click, even the toolbar buttons. Ids 0..60 are tabs, 61..80 are
		// sub-tabs, and resource ids go to the switch.
		pageRequest = 1;
		currentPage = 1;
		videoCount = 0;
		if (viewId < maxTabLength && viewId != currentTab) {
			selectTab(viewId);
			updateCategoryIcons();
			// On that tab, a slow mobile network (EDGE, GPRS or 1XRTT without Wi-Fi) gets a prompt
			// toast; otherwise any showing toast is cancelled.
			if (tabNames[currentTab].equals("高清")) {
				String networkType = Utils.getNetworkTypeName(this);
				if (!Utils.isWifiConnected(this) && (networkType.equals("EDGE") || networkType.equals("GPRS") || networkType.equals("1XRTT"))) {
					toast.setText(R.string.toast_promt_apply_video);
					toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, getResources().getDimensionPixelSize(R.dimen.dimen_bottom_toast_height));
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.show();
				} else {
					toast.cancel();
				}
			}
			// The buttons are blanked until the new tab's sub-catalogs arrive.
			for (int i = 0; i < initSubCount; i++) {
				((TextView) findViewById(i + maxTabLength)).setText("");
				((TextView) findViewById(i + maxTabLength)).setClickable(false);
			}
			selectSubTab(0);
			clickPos = 0;
			sortLabel.setText(getResources().getString(R.string.text_sort));
			// Set now so the sub-catalog reply's PARENT matches in buildSubCategories.
			currentCatalog = catalogIds[viewId];
			clearLists();
			if (catalogStatus == 0) {
				if (videoAdapter != null)
					videoAdapter.notifyDataSetChanged();
			} else {
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}

			// Cancelling the pending timer means rapid clicks start only one reload, 200 ms after
			// the last click.
			if (timerNoTextInputDetect != null) {
				timerNoTextInputDetect.cancel();
				timerNoTextInputDetect = null;
			}
			timerNoTextInputDetect = new Timer(true);
			timerNoTextInputDetect.schedule(new MsgGetRelateVideoAfter3UI(this), 200);
			if (adapterAdded && moreVisible) {
				lvVideoList.removeFooterView(moreLayoutL);
				adapterAdded = false;
			}
			emptyLayout.setVisibility(View.GONE);
			rlLoading.setVisibility(View.VISIBLE);
			hideSubTabBar();
		} else if (viewId >= maxTabLength && viewId < (maxTabLength + 20) && viewId - maxTabLength != currentSubTab) {
			if (!((TextView) v).getText().equals("")) {
				if (viewId >= maxTabLength + initSubCount) {
					subTabLayout.setVisibility(View.GONE);
					sortLabel.setText(((TextView) v).getText());
				} else if (clickPos >= initSubCount) {
					unhighlightSubTab(clickPos + maxTabLength);
				}
				selectSubTab(viewId - maxTabLength);

				if (subCatalogPlaylistStatus[viewId - maxTabLength] != null) {
					// Lists are cleared and the bound adapter notified before catalogStatus
					// switches, so the adapter in use is the one told.
					clearLists();
					if (catalogStatus == 0) {
						if (videoAdapter != null) {
							videoAdapter.notifyDataSetChanged();
						}
					} else {
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
					catalogStatus = subCatalogPlaylistStatus[viewId - maxTabLength];
					app.playlistMode = catalogStatus;
					// The new id is set before ExeLaterThread starts, so replies still in flight
					// for the old sub-catalog fail the CATAID check.
					int ia = subCatalogIds[viewId - maxTabLength];
					getExtExecState = false;
					currentCatalogId = ia;
					exeLaterThread = null;
					exeLaterThread = new Thread(new ExeLaterThread(this));
					exeLaterThread.start();
					if (subTabs.size() > viewId - maxTabLength)
						app.playExtra = (String) subTabs.get(viewId - maxTabLength);
					if (adapterAdded && moreVisible) {
						lvVideoList.removeFooterView(moreLayoutL);
						adapterAdded = false;
					}
					rlLoading.setVisibility(View.VISIBLE);
				}
			}
		} else {
			switch (v.getId()) {
				case R.id.btn_home:
					// Opens the main activity only if it is not already running, then closes this
					// one.
					if (app.findActivityByName("UcplayerMain") == null) {
						Intent intent = new Intent(OnlineVideo.this, UcplayerMain.class);
						startActivity(intent);
					}
					finish();
					break;
				case R.id.btn_trafficmode:
					startPlayback();
					break;
				case R.id.tvSort:
					// Opens the popup only when there are more than four sub-catalogs; clickPos
					// keeps the current entry so closing can clear its highlight.
					if (subTabs.size() > initSubCount) {
						subTabLayout.setVisibility(View.VISIBLE);
						highlightSortTab();
						clickPos = currentSubTab;
						if (currentSubTab >= initSubCount) {
							highlightSubTab(currentSubTab + maxTabLength);
						}
					}
					break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelled first so no delayed reload is posted after destruction.
		if (timerNoTextInputDetect != null) {
			timerNoTextInputDetect.cancel();
			timerNoTextInputDetect = null;
		}
		releaseResources();
		app.removeActivity(this);
		if (menu != null) {
			menu.dismiss();
		}
		if (app.getFloatingWindowManager() != null) {
			app.removeFloatingView(subTabLayout);
			subTabLayout = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			menu.refresh();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back stops all native tasks, then acts on the FromWhere extra. "UC" starts playback
			// and "SYSTEM" reopens the main activity if absent, both consuming the key; anything
			// else falls through. loIntent is cleared so a later back press takes the default
			// path.
			app.native_StopAllTask();
			String fromWhere = "";
			if (loIntent != null)
				if (loIntent.getStringExtra("FromWhere") != null)
					fromWhere = loIntent.getStringExtra("FromWhere");
			if (fromWhere.equals("UC")) {
				startPlayback();
				loIntent = null;
				return true;
			} else if (fromWhere.equals("SYSTEM")) {
				if (app.findActivityByName("UcplayerMain") == null) {
					Intent intent = new Intent(OnlineVideo.this, UcplayerMain.class);
					startActivity(intent);
					loIntent = null;
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The latest launch's FromWhere decides what back does.
		loIntent = intent;
	}

	@Override
	protected void onResume() {
		if (!((UcplayerApp) getApplication()).isInitialized()) {
			finish();
			super.onResume();
		} else {
			// Re-registers as current, which the loading threads check, and clears the guard so a
			// later ExeLaterThread run requests again.
			getExtExecState = false;
			UcplayerApp.currentActivity = this;
			// launchSource 2 gets its own toolbar icon; every other value shares the default one.
			if (app.launchSource == 2) {
				modeButton.setImageResource(R.drawable.uc_home_mobile);
			} else {
				modeButton.setImageResource(R.drawable.uc_home_uc);
			}
			UcplayerApp.applyPendingUpdate();
			super.onResume();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent loEvent) {
		int viewId_ = view.getId();
		// Registered on popup entries. On press it highlights the pressed entry, clears the
		// highlight of a previously pressed popup entry and records clickPos. Returning false lets
		// the click still fire.
		if ((viewId_ >= tabNames.length || viewId_ == currentTab) && viewId_ < maxTabLength + (initSubCount + 16) && viewId_ != currentSubTab) {
			switch (loEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					int di = view.getId() - maxTabLength;
					highlightSubTab(di + maxTabLength);
					if (clickPos >= initSubCount) {
						unhighlightSubTab(clickPos + maxTabLength);
					}
					clickPos = di;
					break;
			}
		}
		return false;
	}

	/**
	 * vids is one id or a backtick-joined list. The native picture call is chosen by
	 * current.catalogStatus when the thread runs.
	 */
	public void downloadPics(final String vids) {
		new Thread() {
			public void run() {
				if (current.catalogStatus == 0) {
					app.native_GetDownPic(vids, "");
				} else {
					app.native_GetDownListPic(vids, "");
				}
				super.run();
			}
		}.start();
	}

	/**
	 * The downloaded picture's file name is the item's id (video id or playlist id). Only the first
	 * matching row is updated, through the handler.
	 */
	public void findVideoPosition(String imageId) {
		// imageId is a path, and only its last name component is compared, so ".../abc" matches id
		// "abc".
		File file = new File(imageId);
		String imageName = file.getName();
		if (catalogStatus == 0) {
			for (int i = 0; i < videos.size(); i++) {
				if (imageName.equals(((OnlineVideoItem) videos.get(i)).getFileName())) {
					Message msg = new Message();
					msg.what = MSG_PIC_UPDATED;
					msg.arg1 = i;
					msg.obj = imageId;
					current.handler.sendMessage(msg);
					return;
				}
			}
		} else {
			for (int i = 0; i < mediaItems.size(); i++) {
				if (imageName.equals(((OnlinePlaylistItem) mediaItems.get(i)).getPlaylistId())) {
					Message msg = new Message();
					msg.what = MSG_PIC_UPDATED;
					msg.arg1 = i;
					msg.obj = imageId;
					current.handler.sendMessage(msg);
					return;
				}
			}
		}
	}
}
