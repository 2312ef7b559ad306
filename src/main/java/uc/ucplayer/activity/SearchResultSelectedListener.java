/*
 * Requests a thumbnail for one result row when the list selection moves to it, but only if that
 * row's picture is not loaded yet and automatic picture fetching is on.
 */
package uc.ucplayer.activity;

import android.view.View;
import android.widget.AdapterView;

import uc.ucplayer.common.OnlinePlaylistItem;
import uc.ucplayer.common.OnlineVideoItem;

class SearchResultSelectedListener implements AdapterView.OnItemSelectedListener {

    SearchResultSelectedListener(SearchVideo searchvideo) {
        this.owner = searchvideo;
    }

    public void onItemSelected(AdapterView adapterview, View view, int position, long l) {
        // Positions past the end of the active list, such as the footer row, are ignored.
        if (position < (this.owner.resultMode == 0 ? this.owner.videoList.size() : this.owner.playlists.size())) {
            if (this.owner.resultMode == 0) {
                if (!((OnlineVideoItem) this.owner.videoList.get(position)).isLoaded()) {
                    String tag = ((OnlineVideoItem) this.owner.videoList.get(position)).getFileName();
                    // An empty tag or disabled auto-fetch skips the request. Videos are requested
                    // by file name, playlists by playlist id.
                    if (!tag.equals("") && SearchVideo.app.autoFetchPic) {
                        // The request runs on a new ThumbnailRequestThread, which reads resultMode
                        // again when it runs to choose between the video and playlist picture
                        // calls.
                        this.owner.downloadThumbnails(tag);
                    }
                }
            } else if (!((OnlinePlaylistItem) this.owner.playlists.get(position)).isLoaded()) {
                String tag2 = ((OnlinePlaylistItem) this.owner.playlists.get(position)).getPlaylistId();
                if (!tag2.equals("") && SearchVideo.app.autoFetchPic) {
                    this.owner.downloadThumbnails(tag2);
                }
            }
        }
    }

    public void onNothingSelected(AdapterView adapterview) {
    }

    final SearchVideo owner;
}
