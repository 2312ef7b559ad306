/*
 * Handles taps in the SearchVideo result list. A tapped plain TextView row hands the trimmed
 * search box text to openInBrowser with the search load target. Any other row copies the tapped
 * result's fields into a Bundle and starts VideoDetail. When resultMode is 0 the result is read
 * from videoList as an OnlineVideoItem; for any other mode it comes from playlists as an
 * OnlinePlaylistItem. The listener reads owner state but never changes it.
 */
package uc.ucplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.OnlinePlaylistItem;
import uc.ucplayer.common.OnlineVideoItem;

/**
 * Opens a tapped result in VideoDetail. When the footer shows the more-results text, it opens the
 * browser search instead.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {

    /**
     * Only keeps the owning activity; its lists and resultMode are read later, at tap time.
     */
    SearchResultClickListener(SearchVideo searchvideo) {
        this.owner = searchvideo;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        // The exact class is compared, so only a plain TextView such as the footer takes this
        // branch.
        if (view.getClass().equals(TextView.class)) {
            // While the footer still shows the loading text, a tap does nothing.
            if (((TextView) view).getText().equals("进入UC视频,查看更多")) {
                String id = ((TextView) view).getText().toString();
                // Spaces around the query are trimmed, so a query padded with spaces searches the
                // same as the bare text.
                String text = SearchVideo.searchInput.getText().toString().trim();
                SearchVideo.app.openInBrowser(text, UcplayerApp.LOAD_TARGET_SEARCH, true);
            }
        } else {
            // An explicit intent naming VideoDetail, with the owning activity as its context.
            Intent intent = new Intent(this.owner, VideoDetail.class);
            Bundle bundle = new Bundle();
            // position indexes the result list directly; the footer row is handled above.
            if (this.owner.resultMode == 0) {
                // PageUrl is the only key stored without the "" prefix, so a null page URL stays
                // null in the bundle.
                bundle.putString("PageUrl", ((OnlineVideoItem) this.owner.videoList.get(position)).getPageUrl());
                // Prefixing with "" turns a null field into the text "null" instead of storing
                // null.
                bundle.putString("VideoURI", "" + ((OnlineVideoItem) this.owner.videoList.get(position)).getSubtitle());
                // IsList false tells the receiver that the values came from a single video, not a
                // playlist.
                bundle.putBoolean("IsList", false);
                // VideoType is kept as an int, unlike the string keys around it.
                bundle.putInt("VideoType", ((OnlineVideoItem) this.owner.videoList.get(position)).getType());
                bundle.putString("VideoID", "" + ((OnlineVideoItem) this.owner.videoList.get(position)).getFileName());
                bundle.putString("VideoName", "" + ((OnlineVideoItem) this.owner.videoList.get(position)).getTitle());
                bundle.putString("VideoTime", "" + ((OnlineVideoItem) this.owner.videoList.get(position)).getDuration());
                bundle.putString("VideoSource", "" + ((OnlineVideoItem) this.owner.videoList.get(position)).getVideoSource());
                bundle.putString("LatestVideo", "" + ((OnlineVideoItem) this.owner.videoList.get(position)).getLatestVideo());
                bundle.putString("Description", "" + ((OnlineVideoItem) this.owner.videoList.get(position)).getDescription());
                bundle.putString("Profiles", "" + ((OnlineVideoItem) this.owner.videoList.get(position)).getProfiles());
                bundle.putString("UrlsExt", "" + ((OnlineVideoItem) this.owner.videoList.get(position)).getUrlsExt());
                bundle.putString("ProfilesSize", "" + ((OnlineVideoItem) this.owner.videoList.get(position)).getProfilesSize());
            } else {
                // The same keys are filled from other OnlinePlaylistItem fields. IsList records which
                // mapping was used.
                bundle.putString("PageUrl", ((OnlinePlaylistItem) this.owner.playlists.get(position)).getPageUrl());
                // PlayListId exists only in this branch, so a receiver must check IsList before
                // relying on it.
                bundle.putString("PlayListId", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getPlaylistId());
                bundle.putString("VideoURI", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getSubtitle());
                bundle.putBoolean("IsList", true);
                bundle.putInt("VideoType", ((OnlinePlaylistItem) this.owner.playlists.get(position)).getType());
                bundle.putString("VideoID", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getFileName());
                bundle.putString("VideoName", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getTitle());
                bundle.putString("VideoTime", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getDuration());
                bundle.putString("VideoSource", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getVideoSource());
                bundle.putString("LatestVideo", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getLatestVideo());
                bundle.putString("Description", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getDescription());
                bundle.putString("Profiles", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getProfiles());
                bundle.putString("UrlsExt", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getUrlsExt());
                bundle.putString("ProfilesSize", "" + ((OnlinePlaylistItem) this.owner.playlists.get(position)).getProfilesSize());
            }
            // The finished bundle becomes the intent's extras in one step, after every key is set.
            intent.putExtras(bundle);
            // The detail screen is started on top of the search screen, which stays open.
            this.owner.startActivity(intent);
        }
    }

    /**
     * Set once in the constructor. Through it the listener reaches the result lists, resultMode
     * and the activity used to start VideoDetail.
     */
    final SearchVideo owner;
}
