package uc.ucplayer.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the popup closes it and clears the selected highlight. Returning false leaves the
 * touch unconsumed.
 */
class SearchVideo$7 implements View.OnTouchListener {

    SearchVideo$7(SearchVideo searchvideo) {
        this.owner = searchvideo;
    }

    public boolean onTouch(View arg0, MotionEvent arg1) {
        this.owner.keywordPopup.setVisibility(8);
        this.owner.setKeywordArrowClosed();
        this.owner.unhighlightCategory(this.owner.selectedCategory);
        return false;
    }

    final SearchVideo owner;
}
