package uc.ucplayer.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import uc.ucplayer.common.VideoListAdapter;
import uc.ucplayer.common.MediaItem2;
import uc.ucplayer.common.VideoItemInfo;
import uc.ucplayer.common.VideoItem2;
import uc.ucplayer.common.VideoResultAdapter;

/**
 * Created on the UI thread with the activity, so it applies callback results to the views there.
 */
class SearchVideo$MyHandler extends Handler {

    SearchVideo$MyHandler(SearchVideo searchvideo) {
        super();
        this.owner = searchvideo;
    }

    /**
     * Shows the first category and starts the rotation. With no categories, nothing starts.
     */
    void applyKeywords() {
        if (this.owner.categoryNames.size() > 0) {
            this.owner.currentKeywordView.setText((CharSequence) this.owner.categoryNames.get(0));
            this.owner.messageHandler.post(this.owner.rotateKeywordTask);
        }
    }

    /**
     * Appends one page of results. It always hides the loading bar and clears updateThread, even
     * without a stored response, so paging can start again.
     */
    void applySearchResult() {
        if (this.owner.searchResult != null) {
            Iterator iterator2;
            VideoItemInfo videoPro;
            Iterator iterator;
            SearchVideo.instance.serverPage = this.owner.searchResult.getPAGE();
            SearchVideo.instance.totalPages = this.owner.searchResult.getTOTALPAGE();
            // Counts add up over pages: pages of 20 and 15 give 35.
            SearchVideo.instance.totalVideoCount = SearchVideo.instance.totalVideoCount + this.owner.searchResult.getVIDEOCount();
            List<VideoItemInfo> video = this.owner.searchResult.getVIDEOList();
            // The first entry decides whether the results are single videos or playlists
            if (video.size() > 0) {
                videoPro = video.get(0);
                SearchVideo.instance.resultMode = videoPro.getISPLAYLIST();
            }
            // An empty page leaves resultMode as it was and appends and requests nothing below.
            String needToSearch = "";
            int i = 0;
            if (SearchVideo.instance.resultMode == 0) {
                iterator2 = this.owner.searchResult.getVIDEOList().iterator();
                while (iterator2.hasNext()) {
                    videoPro = (VideoItemInfo) iterator2.next();
                    VideoItem2 videoItem = new VideoItem2(SearchVideo.instance, null, videoPro.getTITLE(), videoPro.getDURATION(), videoPro.getPAGEURL(), videoPro.getVID(), videoPro.getLATESTUPDATE(), videoPro.getSIZE(), videoPro.getCOPYRIGHT(), videoPro.getDESCRIPTION(), videoPro.getPROFILES(), videoPro.getURLSEXT(), videoPro.getSIZE(), videoPro.getPAGEURL(), videoPro.getTYPE());
                    SearchVideo.instance.videoList.add(videoItem);
                    needToSearch = needToSearch + videoPro.getVID() + "`";
                    i++;
                }
            } else {
                iterator = this.owner.searchResult.getVIDEOList().iterator();
                while (iterator.hasNext()) {
                    videoPro = (VideoItemInfo) iterator.next();
                    MediaItem2 choice = new MediaItem2(SearchVideo.instance, null, videoPro.getTITLE(), videoPro.getDURATION(), videoPro.getPAGEURL(), videoPro.getVID(), videoPro.getLATESTUPDATE(), videoPro.getTITLE(), videoPro.getDESCRIPTION(), videoPro.getPROFILES(), videoPro.getURLSEXT(), videoPro.getSIZE(), videoPro.getPLAYLISTID(), videoPro.getPAGEURL(), videoPro.getTYPE());
                    SearchVideo.instance.playlists.add(choice);
                    needToSearch = needToSearch + videoPro.getVID() + "`";
                    i++;
                }
            }
            // Drops the trailing backtick, so "v1`v2`" becomes "v1`v2".
            if (needToSearch != "" || needToSearch.length() > 0) {
                needToSearch = needToSearch.substring(0, needToSearch.length() - 1);
            }
            if (!needToSearch.equals("") && SearchVideo.app.autoFetchPic) {
                SearchVideo.instance.downloadThumbnails(needToSearch);
            }
            // Only the first page gets a new adapter; later pages reuse it and only notify.
            // Thumbnails gathered by startSearch are recycled after the old adapter is replaced.
            if (this.owner.currentPage == 1) {
                if (this.owner.resultMode == 0) {
                    SearchVideo.instance.videoAdapter = new VideoResultAdapter(SearchVideo.instance, SearchVideo.instance.videoList, 1);
                    SearchVideo.instance.resultList.setAdapter(SearchVideo.instance.videoAdapter);
                } else {
                    SearchVideo.instance.playlistAdapter = new VideoListAdapter(SearchVideo.instance, SearchVideo.instance.playlists, 1);
                    SearchVideo.instance.resultList.setAdapter(SearchVideo.instance.playlistAdapter);
                }
                this.owner.recycleThumbnails();
            }
            if (this.owner.resultMode == 0) {
                SearchVideo.instance.videoAdapter.notifyDataSetChanged();
            } else {
                SearchVideo.instance.playlistAdapter.notifyDataSetChanged();
            }
            // The first apply adds a footer with the loading text; later ones switch it to the
            // more-results text.
            if (this.owner.resultList.getFooterViewsCount() == 0) {
                TextView textView = new TextView(this.owner);
                textView.setText("正在加载...");
                textView.setId(100);
                textView.setTextColor(SearchVideo.instance.getResources().getColor(2130837867));
                textView.setGravity(17);
                textView.setWidth(-1);
                this.owner.resultList.addFooterView(textView);
            } else {
                ((TextView) this.owner.resultList.findViewById(100)).setText("进入UC视频,查看更多");
            }
        }
        this.owner.loadingBar.setVisibility(8);
        this.owner.updateThread = null;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                applySearchResult();
                return;
            case 2:
                applyKeywords();
                return;
            // arg1 is checked against the list size because a new search may have cleared the list
            // since the thumbnail was posted.
            case 3:
                if (this.owner.resultMode != 0) {
                    if (this.owner.playlists.size() > msg.arg1) {
                        ((MediaItem2) this.owner.playlists.get(msg.arg1)).loadThumbnail((String) msg.obj);
                    }
                    if (this.owner.playlistAdapter != null) {
                        this.owner.playlistAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                } else if (this.owner.videoList.size() > msg.arg1) {
                    ((VideoItem2) this.owner.videoList.get(msg.arg1)).loadThumbnail((String) msg.obj);
                    if (this.owner.videoAdapter != null) {
                        this.owner.videoAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                } else if (this.owner.videoAdapter != null) {
                    this.owner.videoAdapter.notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
            case 4:
                // Shows the category popup as a floating view, positioned with two dimension
                // values.
                SearchVideo.app.addFloatingView(this.owner, this.owner.keywordPopup, (int) this.owner.getResources().getDimension(2131165369), (int) this.owner.getResources().getDimension(2131165370));
                return;
            case 5: {
                // Sent when the search callback received zero bytes.
                this.owner.loadingBar.setVisibility(8);
                Toast toast = Toast.makeText(this.owner.getApplicationContext(), "没有搜索到相关的视频.", 1);
                toast.setGravity(17, toast.getXOffset() / 2, toast.getYOffset() / 2);
                toast.setDuration(1);
                toast.show();
                return;
            }
            case 6: {
                this.owner.loadingBar.setVisibility(8);
                // Other error codes only hide the loading bar.
                if (msg.arg1 == SearchVideo.app.noNetworkError || msg.arg1 == SearchVideo.app.networkUnavailableError) {
                    Toast toast = Toast.makeText(this.owner.getApplicationContext(), "当前网络不可用.", 1);
                    toast.setGravity(17, toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.setDuration(1);
                    toast.show();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    final SearchVideo owner;
}
