/*
 * Drives paging and thumbnail fetching for the search result list as it scrolls. onScroll records
 * the visible window on the owning SearchVideo and, once the last row comes into view, may start a
 * NextPageThread. onScrollStateChanged later reads that recorded window to gather the unloaded
 * items and request all their thumbnails in one backtick-joined string.
 */
package uc.ucplayer.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import uc.ucplayer.common.OnlinePlaylistItem;
import uc.ucplayer.common.OnlineVideoItem;

class SearchResultScrollListener implements AbsListView.OnScrollListener {

    SearchResultScrollListener(SearchVideo searchvideo) {
        this.owner = searchvideo;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.owner.firstVisibleItem = firstVisibleItem;
        this.owner.visibleItemCount = visibleItemCount;
        // At the end of the list: fetch the next page if there is one, else show the "more" hint
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            // totalItemCount includes the footer row, so it equals totalVideoCount + 1 only when
            // every fetched result is in the list; e.g. 20 results give 21 rows. Another page is
            // fetched only while serverPage, the page the last response reported, differs from
            // totalPages.
            if (this.owner.totalVideoCount != 0 && totalItemCount == this.owner.totalVideoCount + 1 && this.owner.serverPage != this.owner.totalPages) {
                // SearchHandler.applySearchResult sets updateThread back to null, so null here
                // means no page request is pending, and repeated scroll callbacks start at most
                // one thread.
                if (this.owner.updateThread == null) {
                    this.owner.loadingBar.setVisibility(View.VISIBLE);
                    this.owner.updateThread = new SearchVideo.NextPageThread(this.owner);
                    this.owner.updateThread.start();
                }
            } else {
                ((TextView) view.findViewById(100)).setText("进入UC视频,查看更多");
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        String needToSearch = "";
        // Walks the window saved by onScroll; resultMode 0 means positions index videoList, any
        // other value means playlists.
        int i = this.owner.firstVisibleItem;
        while (i < this.owner.firstVisibleItem + this.owner.visibleItemCount) {
            if (this.owner.resultMode == 0) {
                if (i >= this.owner.videoList.size()) {
                    break;
                } else if (!((OnlineVideoItem) this.owner.videoList.get(i)).isLoaded()) {
                    needToSearch = needToSearch + ((OnlineVideoItem) this.owner.videoList.get(i)).getFileName() + "`";
                }
            } else if (i >= this.owner.playlists.size()) {
                break;
            } else if (!((OnlinePlaylistItem) this.owner.playlists.get(i)).isLoaded()) {
                needToSearch = needToSearch + ((OnlinePlaylistItem) this.owner.playlists.get(i)).getFileName() + "`";
            }
            i++;
        }
        // Drops the trailing separator; e.g. names a and b build a`b` and are sent as a`b.
        if (needToSearch != "" || needToSearch.length() > 0) {
            needToSearch = needToSearch.substring(0, needToSearch.length() - 1);
        }
        if (!needToSearch.equals("") && SearchVideo.app.autoFetchPic) {
            this.owner.downloadThumbnails(needToSearch);
        }
    }

    final SearchVideo owner;
}
