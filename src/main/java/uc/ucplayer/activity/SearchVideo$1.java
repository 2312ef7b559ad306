package uc.ucplayer.activity;

/** Shows the next three hot words and reschedules itself while rotating. */
class SearchVideo$1 implements Runnable {

    SearchVideo$1(SearchVideo searchvideo) {
        this.owner = searchvideo;
    }

    public void run() {
        for (int i = 0; i < 3; i++) {
            this.owner.hotWordViews[i].setText("");
            if (this.owner.hotWords.size() > this.owner.rotateIndex) {
                this.owner.hotWordViews[i].setText((CharSequence) this.owner.hotWords.get(this.owner.rotateIndex));
                this.owner.rotateIndex = this.owner.rotateIndex + 1;
            }
        }
        // With 7 words, the runs show 0-2, then 3-5, then 6 plus two blanks. The index then
        // reaches 7 and wraps to 0. With three or fewer words it stays 0.
        if (this.owner.rotateIndex >= this.owner.hotWords.size() || this.owner.hotWords.size() < 4) {
            this.owner.rotateIndex = 0;
        }
        if (this.owner.rotateIndex >= this.owner.hotWords.size()) {
            this.owner.rotateIndex = 0;
        }
        // Three or fewer words fit at once, so rotation stops rescheduling.
        if (this.owner.hotWords.size() > 3) {
            this.owner.keywordContainer.startAnimation(this.owner.fadeInAnimation);
            if (this.owner.rotating) {
                this.owner.uiHandler.postDelayed(this, 3000);
            }
        }
    }

    final SearchVideo owner;
}
