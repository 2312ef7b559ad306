package uc.ucplayer.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the search button images on press (ACTION_DOWN) and release (ACTION_UP). Returning false
 * keeps the click listener working.
 */
class SearchVideo$8 implements View.OnTouchListener {

    SearchVideo$8(SearchVideo searchvideo) {
        this.owner = searchvideo;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            this.owner.searchButton.setBackgroundResource(2130837716);
            this.owner.searchButtonBorder.setBackgroundResource(2130837718);
        } else if (event.getAction() == 1) {
            this.owner.searchButton.setBackgroundResource(2130837717);
            this.owner.searchButtonBorder.setBackgroundResource(2130837719);
        }
        return false;
    }

    final SearchVideo owner;
}
