package uc.ucplayer.activity;

/**
 * Requests the hot keyword catalog off the UI thread.
 */
class SearchVideo$2 extends Thread {

    SearchVideo$2(SearchVideo searchvideo) {
        super();
        this.owner = searchvideo;
    }

    public void run() {
        SearchVideo.app.native_GetKeyWords();
        super.run();
    }

    final SearchVideo owner;
}
