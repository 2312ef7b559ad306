package uc.ucplayer.activity;

/**
 * Requests thumbnails for tag, which is one file name or several joined by backticks. resultMode
 * picks the video or list call.
 */
class SearchVideo$10 extends Thread {

    SearchVideo$10(SearchVideo searchvideo, String s) {
        super();
        this.owner = searchvideo;
        file = s;
    }

    public void run() {
        if (this.owner.resultMode == 0) {
            SearchVideo.app.native_GetDownPic(this.file, "");
        } else {
            SearchVideo.app.native_GetDownListPic(this.file, "");
        }
        super.run();
    }

    final SearchVideo owner;
    private final String file;
}
