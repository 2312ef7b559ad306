package uc.ucplayer.activity;

/** Requests the next result page for the current search text and category. */
class SearchVideo$UpdateThread extends Thread {

    SearchVideo$UpdateThread(SearchVideo searchvideo) {
        super();
        this.owner = searchvideo;
    }

    /**
     * currentPage is raised before the request, so the handler sees a value above 1 and appends to
     * the existing adapter.
     */
    public void run() {
        super.run();
        this.owner.currentPage = this.owner.currentPage + 1;
        SearchVideo.app.native_GetSearch(SearchVideo.searchInput.getText().toString().trim(), SearchVideo.instance.currentKeywordView.getText().toString().trim(), this.owner.currentPage);
    }

    final SearchVideo owner;
}
