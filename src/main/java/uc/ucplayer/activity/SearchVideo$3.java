package uc.ucplayer.activity;

/**
 * Requests page 1 for the given text and category, both trimmed, off the UI thread.
 */
class SearchVideo$3 extends Thread {

    SearchVideo$3(SearchVideo searchvideo, String s, String s1) {
        super();
        this.owner = searchvideo;
        text = s;
        keyword = s1;
    }

    public void run() {
        SearchVideo.app.native_GetSearch(text.trim(), keyword.trim(), 1);
        super.run();
    }

    final SearchVideo owner;
    private final String text;
    private final String keyword;
}
