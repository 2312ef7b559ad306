/*
 * Turns messages posted by OnlineVideo's native callbacks, timers and click handlers into UI
 * changes, acting directly on the owning activity's fields. It is created as an OnlineVideo field,
 * so it runs on the looper of the thread that constructs the activity. Catalog replies rebuild the
 * tab bar or the sub-tabs. Page replies, what 1 for a fresh batch and MSG_VIDEOS_LOADED for a
 * further page, go through loadVideoPage, which turns the parsed page into list items, queues
 * thumbnail downloads and installs or refreshes the grid adapter. Failures show an empty-state
 * hint or a toast, picture updates reload one row's thumbnail, and the timer message starts a
 * catalog reload on a new thread.
 */
package uc.ucplayer.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.Utils;
import uc.ucplayer.common.VideoItemInfo;
import uc.ucplayer.common.OnlineVideoItem;
import uc.ucplayer.common.OnlinePlaylistItem;
import uc.ucplayer.common.PlaylistAdapter;
import uc.ucplayer.common.VideoResultAdapter;

class MyHandler extends Handler {
	final OnlineVideo activity;

	MyHandler(OnlineVideo owner) {
		super();
		activity = owner;
	}

	/**
	 * Applies the page held in activity.videoDataPage. A page whose CATAID differs from
	 * currentCatalogId, such as a reply for a sub-catalog the user has left, changes nothing
	 * except hiding the spinner. The footer is re-added first if a reset removed it.
	 */
	void loadVideoPage() {
		if (!activity.adapterAdded) {
			activity.lvVideoList.addFooterView(activity.moreLayoutL);
			activity.adapterAdded = true;
		}
		if (activity.videoDataPage != null) {
			if (activity.videoDataPage.getCATAID() == activity.currentCatalogId) {
				activity.totalPages = activity.videoDataPage.getTOTALPAGE();
				activity.currentPage = activity.videoDataPage.getPAGE();
				// videoCount adds up across pages, and the scroll listener compares it with the
				// row count. After two pages of 20 it is 40, and the list holds 41 rows counting
				// the footer.
				activity.videoCount += activity.videoDataPage.getVIDEOCount();
				// Items are appended only when the reported page is at least pageRequest. With
				// pageRequest 3, a late page-2 reply updates the counters but adds no items.
				if (activity.pageRequest <= activity.currentPage) {
					// catalogStatus 0 means plain videos and any other value means playlists; each
					// branch fills its own list.
					if (OnlineVideo.current.catalogStatus == 0) {
						for (VideoItemInfo vi : (List<VideoItemInfo>) activity.videoDataPage.getVIDEOList()) {
							String title = Utils.stripHtml(vi.getTITLE());
							OnlineVideoItem iteminfo = new OnlineVideoItem(OnlineVideo.current, null, title, vi.getDURATION(), vi.getPAGEURL(), vi.getVID(), vi.getLATESTUPDATE(), vi.getSIZE(), vi.getCOPYRIGHT(), vi.getDESCRIPTION(),
									vi.getPROFILES(), vi.getURLSEXT(), vi.getSIZE(), vi.getPAGEURL(), vi.getTYPE());
							OnlineVideo.current.videos.add(iteminfo);
						}
					} else {
						for (VideoItemInfo vi : (List<VideoItemInfo>) activity.videoDataPage.getVIDEOList()) {
							String title = Utils.stripHtml(vi.getTITLE());
							OnlinePlaylistItem item = new OnlinePlaylistItem(OnlineVideo.current, null, title, vi.getDURATION(), vi.getPAGEURL(), vi.getVID(), vi.getLATESTUPDATE(), vi.getCOPYRIGHT(), vi.getDESCRIPTION(),
									vi.getPROFILES(), vi.getURLSEXT(), vi.getSIZE(), vi.getPLAYLISTID(), vi.getPAGEURL(), vi.getTYPE());
							OnlineVideo.current.mediaItems.add(item);
						}
					}
					// Builds a backtick-joined id list from the first five entries of the whole
					// list, not of the new page, that have no thumbnail yet. For ids a..e with c
					// already loaded, this gives "a`b`d`e`" before trimming.
					String vids = "";
					int max = 5;
					for (int i = 0; i < max; i++) {
						if (OnlineVideo.current.catalogStatus == 0) {
							if (i < OnlineVideo.current.videos.size()) {
								if (!((OnlineVideoItem) OnlineVideo.current.videos.get(i)).isLoaded())
									vids += ((OnlineVideoItem) OnlineVideo.current.videos.get(i)).getFileName() + "`";
							} else {
								break;
							}
						} else {
							if (i < OnlineVideo.current.mediaItems.size()) {
								if (!((OnlinePlaylistItem) OnlineVideo.current.mediaItems.get(i)).isLoaded())
									vids += ((OnlinePlaylistItem) OnlineVideo.current.mediaItems.get(i)).getPlaylistId() + "`";
							} else {
								break;
							}
						}
					}

					// Trims the trailing backtick, so "a`b`" becomes "a`b".
					if (vids != "" || vids.length() > 0)
						vids = vids.substring(0, vids.length() - 1);
					if (!vids.equals("") && OnlineVideo.app.autoFetchPic)
						activity.downloadPics(vids);
				}
				// On page 1 a fresh grid adapter is bound over the activity's lists, and
				// moreVisible records that the footer now belongs to a populated list, so later
				// resets remove it.
				if (activity.currentPage == 1) {
					if (activity.catalogStatus == 0) {
						activity.videoAdapter = new VideoResultAdapter(OnlineVideo.current, activity.videos, VideoResultAdapter.STYLE_GRID);
						activity.lvVideoList.setAdapter(activity.videoAdapter);
					} else {
						activity.adapter = new PlaylistAdapter(OnlineVideo.current, activity.mediaItems, PlaylistAdapter.MODE_GRID);
						activity.lvVideoList.setAdapter(activity.adapter);
					}
					activity.moreVisible = true;
				}
				if (activity.catalogStatus == 0) {
					if (activity.videoAdapter != null)
						activity.videoAdapter.notifyDataSetChanged();
				} else {
					if (activity.adapter != null)
						activity.adapter.notifyDataSetChanged();
				}
				// Bitmaps that clearLists collected from the previous list are recycled only here,
				// after the first page's adapter has replaced the old rows.
				if (activity.currentPage == 1)
					activity.recycleAdapterItems();
			}
		}
		// The spinner is hidden on every path, matched or not.
		activity.rlLoading.setVisibility(View.GONE);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case OnlineVideo.MSG_CATALOG_LOADED:
				activity.buildCategoryBar();
				break;
			case OnlineVideo.MSG_SUBCATALOG_LOADED:
				activity.buildSubCategories();
				break;
			// A batch reply starts a new list, so earlier items are cleared before the page is
			// added; MSG_VIDEOS_LOADED appends instead. A reply for a sub-catalog left since
			// clears nothing.
			case 1: // first page of a batch request loaded
				if (activity.videoDataPage.getCATAID() == activity.currentCatalogId)
					activity.clearLists();
				// Notifying right after clearing keeps the list from showing removed items until
				// loadVideoPage fills it again.
				if (activity.catalogStatus == 0) {
					if (activity.videoAdapter != null)
						activity.videoAdapter.notifyDataSetChanged();
				} else {
					if (activity.adapter != null)
						activity.adapter.notifyDataSetChanged();
				}
				synchronized (this) {
					loadVideoPage();
				}
				// Clearing updateListThread lets the scroll listener start the next page fetch;
				// while it is set, reaching the end starts nothing.
				activity.updateListThread = null;
				break;
			case OnlineVideo.MSG_LOAD_FAILED:
				// The && tests bind tighter than ||, so this reads: a playlist with no playlist
				// items, or videos with no videos. Only then is the empty-state view used instead
				// of a toast.
				if (activity.catalogStatus == 1 && OnlineVideo.current.mediaItems.size() == 0 || activity.catalogStatus == 0 && OnlineVideo.current.videos.size() == 0) {
					// arg1 is the native failure code. Codes up to app.netErrorLimit show the
					// load-failed text, and larger codes show the empty text.
					if (msg.arg1 <= OnlineVideo.app.netErrorLimit)
						activity.emptyView.setText(activity.getString(R.string.page_state_load_failed));
					else
						activity.emptyView.setText(activity.getString(R.string.page_state_load_empty));
					activity.emptyLayout.setVisibility(View.VISIBLE);
					if (activity.adapterAdded && activity.moreVisible) {
						activity.lvVideoList.removeFooterView(activity.moreLayoutL);
						activity.adapterAdded = false;
					}
				} else {
					// With items already shown, only codes within the limit raise a toast; larger
					// codes stay silent.
					if (msg.arg1 <= OnlineVideo.app.netErrorLimit) {
						activity.toast.setText(activity.getString(R.string.toast_load_failed));
						activity.toast.setGravity(Gravity.CENTER, activity.toast.getXOffset() / 2, activity.toast.getYOffset() / 2);
						activity.toast.setDuration(Toast.LENGTH_LONG);
						activity.toast.show();
					}
				}
				// In every case both spinners stop and the hint switches to the get-more text,
				// which the item click listener checks before it opens the sub-catalog page URL.
				activity.footerBar.setVisibility(View.GONE);
				activity.rlLoading.setVisibility(View.GONE);
				activity.loadHint.setText(activity.getString(R.string.pageLoadHint_get_more));
				break;
			case OnlineVideo.MSG_PIC_UPDATED:
				if (activity.catalogStatus == 0) {
					// arg1 is the row index found by findVideoPosition and obj is the image path.
					// The size check skips an index left stale by a list cleared after posting.
					if (activity.videos.size() > msg.arg1) {
						((OnlineVideoItem) activity.videos.get(msg.arg1)).loadThumbnail((String) msg.obj);
					}
					if (activity.videoAdapter != null)
						activity.videoAdapter.notifyDataSetChanged();
				} else {
					if (activity.mediaItems.size()> msg.arg1) {
						((OnlinePlaylistItem) activity.mediaItems.get(msg.arg1)).loadThumbnail((String) msg.obj);
					}
					if (activity.adapter != null)
						activity.adapter.notifyDataSetChanged();
				}
				break;
			// Posted by MsgGetRelateVideoAfter3UI 200 ms after a tab click. loadCatalog starts its
			// own thread, so this outer thread only checks that OnlineVideo is still the current
			// activity.
			case OnlineVideo.MSG_RELATED_TIMER: // reload the selected catalog
				new Thread() {
					public void run() {
						if (UcplayerApp.currentActivity.getClass() == OnlineVideo.class) {
							activity.loadCatalog(activity.currentCatalog);
						}
						super.run();
					}
				}.start();
				break;
			// Posted by buildSubTabPopup when the app has no floating window manager yet; the
			// popup is added once, sized from dimension resources.
			case OnlineVideo.MSG_BUILD_POPUP: // show the sub tab popup
				OnlineVideo.app.addFloatingView(activity, activity.subTabLayout, (int) activity.getResources().getDimension(R.dimen.dimen_layout_width_gridview4),
						(int) activity.getResources().getDimension(R.dimen.dimen_popup_height2));
				break;
			// Same as the batch case, but items are appended to the existing list without clearing
			// it.
			case OnlineVideo.MSG_VIDEOS_LOADED: // next page loaded
				synchronized (this) {
					loadVideoPage();
				}
				activity.updateListThread = null;
				break;
		}
	}
}
