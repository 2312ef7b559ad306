package uc.ucplayer.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * On press, moves the highlight to the touched category and makes it the selected one. Returning
 * false lets onClick still run.
 */
class SearchVideo$9 implements View.OnTouchListener {

    SearchVideo$9(SearchVideo searchvideo) {
        this.owner = searchvideo;
    }

    public boolean onTouch(View arg0, MotionEvent arg1) {
        if (arg1.getAction() == 0) {
            this.owner.touchedCategory = arg0.getId();
            this.owner.unhighlightCategory(this.owner.selectedCategory);
            this.owner.highlightCategory(this.owner.touchedCategory);
            this.owner.selectedCategory = this.owner.touchedCategory;
        }
        return false;
    }

    final SearchVideo owner;
}
