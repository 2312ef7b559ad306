/*
 * Lets the user search online videos: it loads hot-word categories, rotates suggested words, runs
 * searches and pages the results into a list whose thumbnails are fetched lazily. Requests run on
 * short-lived threads that call native methods on the application object. The static GetKeyWords,
 * GetSearch and GetSearchFail methods take response bytes or an error code, reach the activity
 * through the static instance field and post message codes to SearchHandler, so view changes run
 * on the handler's thread. The paging counters, resultMode and the two result lists are shared
 * with the list listeners and NextPageThread; startSearch installs those listeners, so paging can
 * only begin after a search.
 */
package uc.ucplayer.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.CataListMessage;
import uc.ucplayer.common.NameWords;
import uc.ucplayer.common.KeywordsResponse;
import uc.ucplayer.common.ActionMenu;
import uc.ucplayer.common.PlaylistAdapter;
import uc.ucplayer.common.OnlinePlaylistItem;
import uc.ucplayer.common.VideoItemInfo;
import uc.ucplayer.common.VideoPage;
import uc.ucplayer.common.OnlineVideoItem;
import uc.ucplayer.common.VideoResultAdapter;
import uc.ucplayer.view.BackKeyLayout;

public class SearchVideo extends Activity implements View.OnClickListener {
    /**
     * Message codes for messageHandler.
     */
    private static final int MSG_SEARCH_RESULT = 1;
    private static final int MSG_KEYWORDS = 2;
    private static final int MSG_UPDATE_ITEM = 3;
    private static final int MSG_SHOW_POPUP = 4;
    private static final int MSG_NO_RESULT = 5;
    private static final int MSG_NETWORK_FAIL = 6;
    /**
     * Set in onCreate; the static callbacks and SearchHandler reach the most recently created
     * activity through it.
     */
    static SearchVideo instance;
    /**
     * Static; NextPageThread reads it at run time, so editing the box changes the query used for
     * later pages.
     */
    static EditText searchInput;
    static UcplayerApp app;
    private static final int keywordRotateDelayMs = 3000;
    private static int pageSize = 20;
    /**
     * Maps each category name to its word list; it is static, so it outlives the activity, and a
     * later keyword load overwrites entries that have the same name.
     */
    private static Map keywordMap = new HashMap();
    /**
     * Adapters are created on page 1 of a search; later pages and thumbnail updates only notify
     * them.
     */
    VideoResultAdapter videoAdapter;
    PlaylistAdapter playlistAdapter;
    /**
     * Window recorded by SearchResultScrollListener.onScroll and read by its onScrollStateChanged.
     */
    int firstVisibleItem;
    int visibleItemCount;
    TextView currentKeywordView;
    View searchButton;
    View searchButtonBorder;
    private View keywordBackground;
    LinearLayout keywordContainer;
    Animation fadeInAnimation;
    ListView resultList;
    ProgressBar loadingBar;
    /**
     * Category popup; null until buildKeywordPopup runs and again after onDestroy.
     */
    BackKeyLayout keywordPopup;
    private ImageView backButton;
    /**
     * Words for the three rotating slots: every word after GetKeyWords, then only the chosen
     * category's words after loadWordsForCategory.
     */
    ArrayList hotWords = new ArrayList();
    /**
     * Category names in response order; a category's index here is also its view id in the popup.
     */
    ArrayList categoryNames = new ArrayList();
    private boolean popupBuilt = false;
    /**
     * Index into hotWords of the next word RotateKeywordTask shows; reset to 0 when the category
     * changes.
     */
    int rotateIndex = 0;
    TextView[] hotWordViews = new TextView[3];
    /**
     * Index, and view id, of the category highlighted in the popup.
     */
    int selectedCategory = 0;
    int touchedCategory = 0;
    /**
     * While true, RotateKeywordTask reposts itself; the back key, the back button and onDestroy
     * clear it.
     */
    boolean rotating = false;
    private boolean isPaused = false;
    ArrayList videoList = new ArrayList();
    ArrayList playlists = new ArrayList();
    /**
     * Bitmaps from the previous search, saved by collectThumbnails and recycled once page 1 of a
     * new search is shown.
     */
    private ArrayList thumbnails = new ArrayList();
    Handler uiHandler = new Handler();
    /**
     * 0 for single videos, any other value for playlists; set from the first entry of each
     * response.
     */
    int resultMode = 0;
    /**
     * Non-null while a next-page request is pending; applySearchResult clears it.
     */
    NextPageThread updateThread = null;
    SearchHandler messageHandler = new SearchHandler(this);
    /**
     * Page last requested: startSearch resets it to 1 and NextPageThread increments it before each
     * request.
     */
    int currentPage = 1;
    int totalPages = 1;
    /**
     * Page number and page count reported by the last response.
     */
    int serverPage = 1;
    /**
     * Running total of result counts over the loaded pages, compared with the list's row count to
     * detect the end of the loaded data.
     */
    int totalVideoCount = 0;
    /**
     * Last parsed response; GetSearch writes it on the caller's thread and SearchHandler reads it.
     */
    VideoPage searchResult = null;
    public ActionMenu menu = null;
    Runnable rotateKeywordTask = new RotateKeywordTask(this);
    View.OnTouchListener searchButtonTouchListener = new SearchButtonTouchListener(this);
    View.OnTouchListener categoryTouchListener = new CategoryTouchListener(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (UcplayerApp) getApplication();
        // When the application reports it is not initialized, the static flag is set and the
        // activity finishes without building any views.
        if (!app.isInitialized()) {
            UcplayerApp.initialized = true;
            finish();
            return;
        }
        app.addActivity(this);
        instance = this;
        setPersistent(true);
        this.popupBuilt = false;
        this.menu = new ActionMenu(this, 3);
        app.buildMenu(this, this.menu);
        setContentView(2130903072);
        this.keywordContainer = findViewById(R.id.hotkeyContainer);
        searchInput = findViewById(R.id.searchInput);
        this.currentKeywordView = findViewById(R.id.tvTypeCurrent);
        this.keywordBackground = findViewById(R.id.search_current_bg);
        this.searchButton = findViewById(R.id.search_button_rect);
        this.searchButtonBorder = findViewById(R.id.search_button_border);
        this.searchButton.setOnTouchListener(this.searchButtonTouchListener);
        this.hotWordViews[0] = findViewById(R.id.search_keyword1);
        this.hotWordViews[1] = findViewById(R.id.search_keyword2);
        this.hotWordViews[2] = findViewById(R.id.search_keyword3);
        this.resultList = findViewById(R.id.videosListView);
        this.backButton = findViewById(R.id.back);
        this.loadingBar = findViewById(R.id.progressbar_videos);
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        this.currentKeywordView.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        for (int i = 0; i < 3; i++) {
            this.hotWordViews[i].setOnClickListener(this);
        }
        // Rotation is only enabled here; applyKeywords posts the first run after the categories
        // arrive.
        this.rotating = true;
        app.sourceLabel = "搜索";
        // The keyword request runs off the main thread; GetKeyWords fills in the categories and
        // words.
        new KeywordRequestThread(this).start();
    }

    /**
     * Parses a keywords response. Each category adds its name once to categoryNames, and its words
     * both to the flat hotWords list and to its own keywordMap entry. Any parse or view error is
     * only printed, and categories added before the error stay in place.
     */
    public static void GetKeyWords(byte[] data, int size) {
        try {
            KeywordsResponse keywords = KeywordsResponse.parseFrom(data);
            keywords.getMETAMSG(0);
            Iterator<CataListMessage> iter = keywords.getKWCATASList().iterator();
            while (iter.hasNext()) {
                CataListMessage cat = iter.next();
                Iterator<NameWords> iter2 = cat.getCATAList().iterator();
                while (iter2.hasNext()) {
                    NameWords kwcat = iter2.next();
                    instance.categoryNames.add(kwcat.getNAME());
                    ArrayList hotKeys = new ArrayList();
                    Iterator<String> iter3 = kwcat.getWORDList().iterator();
                    while (iter3.hasNext()) {
                        String keywords1 = iter3.next();
                        instance.hotWords.add(keywords1);
                        hotKeys.add(keywords1);
                    }
                    keywordMap.put(kwcat.getNAME(), hotKeys);
                }
            }
            // MSG_KEYWORDS makes the handler show the first category and start the rotation.
            // buildKeywordPopup then runs on this thread and narrows hotWords to the first
            // category. An empty category list makes it throw at categoryNames.get(0), which lands
            // in the catch below.
            Message msg = new Message();
            msg.what = MSG_KEYWORDS;
            instance.messageHandler.sendMessage(msg);
            instance.buildKeywordPopup();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Handles a search response for page 1 or a later page. The soft keyboard is hidden first. A
     * size of 0 is reported as no result without parsing; otherwise the parsed page is stored in
     * searchResult, and MSG_SEARCH_RESULT asks the handler to append it.
     */
    public static void GetSearch(byte[] data, int size) {
        try {
            ((InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (size == 0) {
                Message msg = new Message();
                msg.what = MSG_NO_RESULT;
                instance.messageHandler.sendMessage(msg);
                return;
            }
            instance.searchResult = VideoPage.parseFrom(data);
            Message msg2 = new Message();
            msg2.what = MSG_SEARCH_RESULT;
            instance.messageHandler.sendMessage(msg2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the error code in arg1; the handler shows a toast only for the two network error
     * codes.
     */
    public static void GetSearchFail(int errorCode) {
        Message msg = new Message();
        msg.what = MSG_NETWORK_FAIL;
        msg.arg1 = errorCode;
        instance.messageHandler.sendMessage(msg);
    }

    /**
     * Replaces hotWords with the words stored for the category whose name equals cat, so an
     * unknown name leaves hotWords empty. It scans every map entry and matches on the key's
     * toString.
     */
    private static void loadWordsForCategory(String cat) {
        Set<Map.Entry> set = keywordMap.entrySet();
        instance.hotWords.clear();
        Iterator<Map.Entry> i = set.iterator();
        while (i.hasNext()) {
            Map.Entry me = i.next();
            if (cat.equals(me.getKey().toString())) {
                Iterator iter2 = ((ArrayList) me.getValue()).iterator();
                while (iter2.hasNext()) {
                    String word = iter2.next().toString();
                    instance.hotWords.add(word);
                }
            }
        }
    }

    /**
     * Category views are found by id, which buildKeywordPopup sets to the category's index.
     */
    final void highlightCategory(int index) {
        TextView category = this.keywordPopup.findViewById(index);
        category.setTextColor(getResources().getColor(2130837824));
        category.setBackgroundResource(2130837700);
    }

    final void unhighlightCategory(int index) {
        TextView category = this.keywordPopup.findViewById(index);
        category.setTextColor(getResources().getColor(2130837823));
        category.setBackgroundColor(0);
    }

    /**
     * Builds the category popup as a BackKeyLayout of rows, each category given the same size and
     * its index as id, with the view at selectedCategory starting highlighted. MSG_SHOW_POPUP asks
     * the handler to add it as a floating view. popupBuilt gates opening it from the category
     * label.
     */
    private void buildKeywordPopup() {
        LinearLayout.LayoutParams categoryLayout = new LinearLayout.LayoutParams((int) getResources().getDimension(2131165233), (int) getResources().getDimension(2131165234));
        // A row is four category widths wide, centred.
        LinearLayout.LayoutParams rowLayout = new LinearLayout.LayoutParams((int) (getResources().getDimension(2131165233) * 4.0f), (int) getResources().getDimension(2131165234));
        rowLayout.gravity = Gravity.CENTER;
        this.keywordPopup = new BackKeyLayout(this);
        this.keywordPopup.setOrientation(LinearLayout.VERTICAL);
        // Categories are laid out four per row
        int rows = (int) Math.ceil((double) (((float) this.categoryNames.size()) / 4.0f));
        for (int i = 0; i < rows; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 4; j++) {
                // Flattens row and column into the category index; e.g. 6 categories give
                // ceil(6/4) = 2 rows, and the second row stops at j = 2 because index 6 is out of
                // range.
                int index = (i * 4) + j;
                if (index >= this.categoryNames.size()) {
                    break;
                }
                TextView category = new TextView(this);
                category.setGravity(Gravity.CENTER);
                if (this.selectedCategory == index) {
                    category.setBackgroundResource(2130837700);
                    category.setTextColor(getResources().getColor(2130837824));
                } else {
                    category.setTextColor(getResources().getColor(2130837823));
                }
                category.setTextSize(getResources().getDimension(2131165260));
                category.setText((CharSequence) this.categoryNames.get(index));
                // onClick relies on this id: any clicked view whose id is below
                // categoryNames.size() is treated as a category.
                category.setId(index);
                category.setOnClickListener(this);
                category.setOnTouchListener(this.categoryTouchListener);
                row.addView(category, categoryLayout);
            }
            this.keywordPopup.addView(row, rowLayout);
        }
        this.keywordPopup.setBackgroundResource(2130837720);
        Message msg = new Message();
        msg.what = MSG_SHOW_POPUP;
        instance.messageHandler.sendMessage(msg);
        this.keywordPopup.setOnTouchListener(new PopupTouchListener(this));
        // Narrows hotWords to the first category, matching the label that applyKeywords sets.
        loadWordsForCategory((String) this.categoryNames.get(0));
        this.popupBuilt = true;
    }

    public static String getSearchText() {
        return searchInput.getText().toString();
    }

    /**
     * Saves the current rows' bitmaps, skipping the shared logo placeholder, so they can be
     * recycled once a new search has replaced the rows; startSearch calls it just before clearing
     * the lists.
     */
    public void collectThumbnails() {
        Iterator<OnlineVideoItem> iter;
        if (this.videoList.size() > 0) {
            iter = this.videoList.iterator();
            while (iter.hasNext()) {
                OnlineVideoItem item = iter.next();
                if (!item.getThumbnail().equals(UcplayerApp.logoBitmap)) {
                    this.thumbnails.add(item.getThumbnail());
                }
            }
        }
        if (this.playlists.size() > 0) {
            Iterator<OnlinePlaylistItem> iter2 = this.playlists.iterator();
            while (iter2.hasNext()) {
                OnlinePlaylistItem item2 = iter2.next();
                if (!item2.getThumbnail().equals(UcplayerApp.logoBitmap)) {
                    this.thumbnails.add(item2.getThumbnail());
                }
            }
        }
    }

    /**
     * Recycles the saved bitmaps and empties the list, so a second call does nothing.
     */
    public void recycleThumbnails() {
        for (int i = 0; i < this.thumbnails.size(); i++) {
            ((Bitmap) this.thumbnails.get(i)).recycle();
        }
        this.thumbnails.clear();
    }

    /**
     * Recycles the saved bitmaps, then asks every current video and playlist item to recycle its
     * own thumbnail; onDestroy calls it.
     */
    public void releaseResources() {
        recycleThumbnails();
        Iterator<OnlineVideoItem> iter;
        if (this.videoList.size() > 0) {
            iter = this.videoList.iterator();
            while (iter.hasNext()) {
                iter.next().recycleThumbnail();
            }
        }
        if (this.playlists.size() > 0) {
            Iterator<OnlinePlaylistItem> iter2 = this.playlists.iterator();
            while (iter2.hasNext()) {
                iter2.next().recycleThumbnail();
            }
        }
    }

    /**
     * These two methods swap the label and frame backgrounds as the popup opens or closes.
     */
    public void setKeywordArrowOpen() {
        this.currentKeywordView.setBackgroundResource(2130837711);
        this.keywordBackground.setBackgroundResource(2130837712);
    }

    public void setKeywordArrowClosed() {
        this.currentKeywordView.setBackgroundResource(2130837714);
        this.keywordBackground.setBackgroundResource(2130837713);
    }

    /**
     * Starts a fresh search for the typed text in the category shown on the label. Empty text only
     * shows a toast. Otherwise the old bitmaps are saved for later recycling, both lists and the
     * paging counters are reset, and a SearchRequestThread asks for page 1.
     */
    public void startSearch() {
        // The category is sent as the label's text, that is, its name and not its index.
        String category = instance.currentKeywordView.getText().toString();
        String text = searchInput.getText().toString();
        if (text.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "请输入需要搜索的内容.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        // onDestroy resets both of these values.
        app.lastKeyword = text;
        app.nextSourceType = PlayVideo.SOURCE_SEARCH;
        collectThumbnails();
        this.videoList.clear();
        this.playlists.clear();
        // currentPage 1 makes applySearchResult install a new adapter; totalVideoCount 0 keeps the
        // scroll listener from paging until a response arrives.
        this.currentPage = 1;
        this.totalVideoCount = 0;
        this.loadingBar.setVisibility(View.VISIBLE);
        new SearchRequestThread(this, text, category).start();
        // Footer with id 100 shows the loading / "more" hint
        if (this.resultList.getFooterViewsCount() == 0) {
            TextView textView = new TextView(this);
            textView.setText("正在加载...");
            textView.setId(100);
            textView.setTextColor(getResources().getColor(2130837867));
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(-1);
            textView.setHeight((int) getResources().getDimension(2131165236));
            this.resultList.addFooterView(textView);
        } else {
            ((TextView) this.resultList.findViewById(100)).setText("正在加载...");
        }
        // New listeners are installed on every search; they hold no state of their own and read
        // everything from this activity.
        this.resultList.setOnItemClickListener(new SearchResultClickListener(this));
        this.resultList.setOnItemSelectedListener(new SearchResultSelectedListener(this));
        this.resultList.setOnScrollListener(new SearchResultScrollListener(this));
        this.resultList.setDivider(getResources().getDrawable(2130837532));
        this.resultList.invalidate();
    }

    public void onClick(View v) {
        int id = v.getId();
        // Category views use their index as id
        if (id < this.categoryNames.size()) {
            // Choosing a category closes the popup, shows its name on the label, loads its words
            // and restarts the rotation from the first word.
            this.keywordPopup.setVisibility(View.GONE);
            setKeywordArrowClosed();
            String text = String.valueOf(((TextView) v).getText());
            this.currentKeywordView.setText(text);
            loadWordsForCategory(text);
            this.rotateIndex = 0;
            // The task is posted only while rotating is still true, that is, before back or
            // onDestroy cleared it.
            if (this.rotating) {
                this.uiHandler.post(this.rotateKeywordTask);
                return;
            }
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                this.rotating = false;
                finish();
                return;
            case R.id.tvTypeCurrent:
                // The popup exists only after the keywords have loaded, so before that this click
                // does nothing. Opening the popup highlights the category whose name matches the
                // label text.
                if (this.popupBuilt) {
                    this.keywordPopup.setVisibility(View.VISIBLE);
                    setKeywordArrowOpen();
                    for (int i = 0; i < this.categoryNames.size(); i++) {
                        if (((String) this.categoryNames.get(i)).equals(this.currentKeywordView.getText().toString())) {
                            this.selectedCategory = i;
                            highlightCategory(i);
                        }
                    }
                    return;
                }
                return;
            case R.id.search_button_rect:
                startSearch();
                return;
            // In the three hot-word cases an empty slot is ignored; otherwise its word fills the
            // box, the cursor moves to the end and a search starts.
            case R.id.search_keyword1:
                if (!this.hotWordViews[0].getText().equals("")) {
                    searchInput.setText(this.hotWordViews[0].getText());
                    searchInput.setSelection(this.hotWordViews[0].length());
                    startSearch();
                    return;
                }
                return;
            case R.id.search_keyword2:
                if (!this.hotWordViews[1].getText().equals("")) {
                    searchInput.setText(this.hotWordViews[1].getText());
                    searchInput.setSelection(this.hotWordViews[1].length());
                    startSearch();
                    return;
                }
                return;
            case R.id.search_keyword3:
                if (!this.hotWordViews[2].getText().equals("")) {
                    searchInput.setText(this.hotWordViews[2].getText());
                    searchInput.setSelection(this.hotWordViews[2].length());
                    startSearch();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Stops the hot-word rotation, resets the search state on the application and detaches the
     * floating popup.
     */
    protected void onDestroy() {
        this.rotating = false;
        app.lastKeyword = "";
        app.nextSourceType = 0;
        releaseResources();
        app.removeActivity(this);
        if (this.menu != null) {
            this.menu.dismiss();
        }
        // The popup was added to the application as a floating view, so it must be removed there;
        // popupBuilt covers the case where the keywords never loaded.
        if (this.popupBuilt) {
            app.removeFloatingView(this.keywordPopup);
            this.keywordPopup = null;
            this.popupBuilt = false;
        }
        super.onDestroy();
    }

    /**
     * The menu key refreshes the action menu and is consumed; the back key stops the rotation and
     * then falls through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu key
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            this.menu.refresh();
            return true;
        }
        // Back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.rotating = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {
        // If the application has lost its initialized state, the activity finishes; otherwise it
        // registers itself as the current activity. super.onResume runs on both paths, as Android
        // requires.
        if (((UcplayerApp) getApplication()).isInitialized()) {
            UcplayerApp.currentActivity = this;
            super.onResume();
            return;
        }
        finish();
        super.onResume();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * tag is one name or several joined by backticks.
     */
    public void downloadThumbnails(String tag) {
        new ThumbnailRequestThread(this, tag).start();
    }

    /**
     * Maps a saved picture path back to its row. The file's base name is compared with each item's
     * file name in the active list, and the first match posts MSG_UPDATE_ITEM with the row index
     * and the full path, so the handler loads the bitmap on its own thread. If nothing matches,
     * nothing is posted. E.g. a path ending in /x/abc matches the item whose file name is abc.
     */
    public void onThumbnailSaved(String filename) {
        String name = new File(filename).getName();
        int i;
        Message msg;
        if (this.resultMode == 0) {
            for (i = 0; i < this.videoList.size(); i++) {
                if (name.equals(((OnlineVideoItem) this.videoList.get(i)).getFileName())) {
                    msg = new Message();
                    msg.what = MSG_UPDATE_ITEM;
                    msg.arg1 = i;
                    msg.obj = filename;
                    instance.messageHandler.sendMessage(msg);
                    return;
                }
            }
            return;
        }
        for (i = 0; i < this.playlists.size(); i++) {
            if (name.equals(((OnlinePlaylistItem) this.playlists.get(i)).getFileName())) {
                msg = new Message();
                msg.what = MSG_UPDATE_ITEM;
                msg.arg1 = i;
                msg.obj = filename;
                instance.messageHandler.sendMessage(msg);
                return;
            }
        }
    }

    /** Shows the next three hot words and reschedules itself while rotating. */
    static class RotateKeywordTask implements Runnable {

        RotateKeywordTask(SearchVideo searchvideo) {
            this.owner = searchvideo;
        }

        /**
         * Fills the three slots from rotateIndex onward and leaves a slot blank once the words run
         * out; e.g. with 7 words, the first run shows 0 to 2, the second 3 to 5, and the third
         * shows 6 with two blanks and wraps to 0.
         */
        public void run() {
            for (int i = 0; i < 3; i++) {
                this.owner.hotWordViews[i].setText("");
                if (this.owner.hotWords.size() > this.owner.rotateIndex) {
                    this.owner.hotWordViews[i].setText((CharSequence) this.owner.hotWords.get(this.owner.rotateIndex));
                    this.owner.rotateIndex = this.owner.rotateIndex + 1;
                }
            }
            // Also wraps whenever there are fewer than four words, so a short list is always shown
            // from its start.
            if (this.owner.rotateIndex >= this.owner.hotWords.size() || this.owner.hotWords.size() < 4) {
                this.owner.rotateIndex = 0;
            }
            if (this.owner.rotateIndex >= this.owner.hotWords.size()) {
                this.owner.rotateIndex = 0;
            }
            // With three or fewer words every slot stays the same, so the fade and the
            // rescheduling stop. Rotation then resumes only when applyKeywords or a category click
            // posts the task again.
            if (this.owner.hotWords.size() > 3) {
                this.owner.keywordContainer.startAnimation(this.owner.fadeInAnimation);
                if (this.owner.rotating) {
                    this.owner.uiHandler.postDelayed(this, keywordRotateDelayMs);
                }
            }
        }

        final SearchVideo owner;
    }

    /**
     * Runs the native keyword request off the main thread; super.run does nothing because the
     * thread was given no Runnable.
     */
    static class KeywordRequestThread extends Thread {

        KeywordRequestThread(SearchVideo searchvideo) {
            super();
            this.owner = searchvideo;
        }

        public void run() {
            SearchVideo.app.native_GetKeyWords();
            super.run();
        }

        final SearchVideo owner;
    }

    /**
     * Requests page 1 for the trimmed text and category name.
     */
    static class SearchRequestThread extends Thread {

        SearchRequestThread(SearchVideo searchvideo, String text, String category) {
            super();
            this.owner = searchvideo;
            this.text = text;
            this.category = category;
        }

        public void run() {
            SearchVideo.app.native_GetSearch(text.trim(), category.trim(), 1);
            super.run();
        }

        final SearchVideo owner;
        private final String text;
        private final String category;
    }

    /**
     * Closes the popup and clears the selected category's highlight; returning false leaves the
     * event to normal handling.
     */
    static class PopupTouchListener implements View.OnTouchListener {

        PopupTouchListener(SearchVideo searchvideo) {
            this.owner = searchvideo;
        }

        public boolean onTouch(View v, MotionEvent event) {
            this.owner.keywordPopup.setVisibility(View.GONE);
            this.owner.setKeywordArrowClosed();
            this.owner.unhighlightCategory(this.owner.selectedCategory);
            return false;
        }

        final SearchVideo owner;
    }

    /**
     * Swaps the button backgrounds on press and release; returning false leaves the click to
     * onClick.
     */
    static class SearchButtonTouchListener implements View.OnTouchListener {

        SearchButtonTouchListener(SearchVideo searchvideo) {
            this.owner = searchvideo;
        }

        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.owner.searchButton.setBackgroundResource(2130837716);
                this.owner.searchButtonBorder.setBackgroundResource(2130837718);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                this.owner.searchButton.setBackgroundResource(2130837717);
                this.owner.searchButtonBorder.setBackgroundResource(2130837719);
            }
            return false;
        }

        final SearchVideo owner;
    }

    /**
     * On press, moves the highlight from the previously selected category to the touched one,
     * using view ids as indices; onClick handles the click that follows.
     */
    static class CategoryTouchListener implements View.OnTouchListener {

        CategoryTouchListener(SearchVideo searchvideo) {
            this.owner = searchvideo;
        }

        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.owner.touchedCategory = v.getId();
                this.owner.unhighlightCategory(this.owner.selectedCategory);
                this.owner.highlightCategory(this.owner.touchedCategory);
                this.owner.selectedCategory = this.owner.touchedCategory;
            }
            return false;
        }

        final SearchVideo owner;
    }

    /**
     * Picks the video or playlist picture request by resultMode as it stands when the thread runs,
     * not when it is created.
     */
    static class ThumbnailRequestThread extends Thread {

        ThumbnailRequestThread(SearchVideo searchvideo, String tag) {
            super();
            this.owner = searchvideo;
            file = tag;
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

    /**
     * Built in a field initializer, so it handles messages on the thread that created the
     * activity; the request threads reach the views only through it.
     */
    static class SearchHandler extends Handler {

        SearchHandler(SearchVideo searchvideo) {
            super();
            this.owner = searchvideo;
        }

        /**
         * Shows the first category name and starts the rotation; with no categories, neither
         * happens.
         */
        void applyKeywords() {
            if (this.owner.categoryNames.size() > 0) {
                this.owner.currentKeywordView.setText((CharSequence) this.owner.categoryNames.get(0));
                this.owner.messageHandler.post(this.owner.rotateKeywordTask);
            }
        }

        /**
         * Appends the parsed page to the active list. The counters are updated first. Each entry
         * then becomes an OnlineVideoItem or OnlinePlaylistItem, and the entries' vids are joined
         * for a single thumbnail request. Page 1 gets a new adapter and the previous bitmaps are
         * recycled, then the footer text is set. The loading bar and updateThread are reset even
         * when searchResult is null.
         */
        void applySearchResult() {
            if (this.owner.searchResult != null) {
                Iterator iterator2;
                VideoItemInfo videoPro;
                Iterator iterator;
                SearchVideo.instance.serverPage = this.owner.searchResult.getPAGE();
                SearchVideo.instance.totalPages = this.owner.searchResult.getTOTALPAGE();
                // Summed page by page; e.g. two loaded pages of 20 give 40, and the scroll
                // listener then expects 41 rows including the footer.
                SearchVideo.instance.totalVideoCount = SearchVideo.instance.totalVideoCount + this.owner.searchResult.getVIDEOCount();
                List<VideoItemInfo> video = this.owner.searchResult.getVIDEOList();
                // The first entry decides whether the results are single videos or playlists
                if (video.size() > 0) {
                    videoPro = video.get(0);
                    // An empty page keeps the previous resultMode.
                    SearchVideo.instance.resultMode = videoPro.getISPLAYLIST();
                }
                String needToSearch = "";
                int i = 0;
                if (SearchVideo.instance.resultMode == 0) {
                    iterator2 = this.owner.searchResult.getVIDEOList().iterator();
                    while (iterator2.hasNext()) {
                        videoPro = (VideoItemInfo) iterator2.next();
                        OnlineVideoItem videoItem = new OnlineVideoItem(SearchVideo.instance, null, videoPro.getTITLE(), videoPro.getDURATION(), videoPro.getPAGEURL(), videoPro.getVID(), videoPro.getLATESTUPDATE(), videoPro.getSIZE(), videoPro.getCOPYRIGHT(), videoPro.getDESCRIPTION(), videoPro.getPROFILES(), videoPro.getURLSEXT(), videoPro.getSIZE(), videoPro.getPAGEURL(), videoPro.getTYPE());
                        SearchVideo.instance.videoList.add(videoItem);
                        needToSearch = needToSearch + videoPro.getVID() + "`";
                        i++;
                    }
                } else {
                    iterator = this.owner.searchResult.getVIDEOList().iterator();
                    while (iterator.hasNext()) {
                        videoPro = (VideoItemInfo) iterator.next();
                        OnlinePlaylistItem choice = new OnlinePlaylistItem(SearchVideo.instance, null, videoPro.getTITLE(), videoPro.getDURATION(), videoPro.getPAGEURL(), videoPro.getVID(), videoPro.getLATESTUPDATE(), videoPro.getTITLE(), videoPro.getDESCRIPTION(), videoPro.getPROFILES(), videoPro.getURLSEXT(), videoPro.getSIZE(), videoPro.getPLAYLISTID(), videoPro.getPAGEURL(), videoPro.getTYPE());
                        SearchVideo.instance.playlists.add(choice);
                        needToSearch = needToSearch + videoPro.getVID() + "`";
                        i++;
                    }
                }
                // Drops the trailing separator; e.g. vids 11 and 12 build 11`12` and are sent as
                // 11`12.
                if (needToSearch != "" || needToSearch.length() > 0) {
                    needToSearch = needToSearch.substring(0, needToSearch.length() - 1);
                }
                if (!needToSearch.equals("") && SearchVideo.app.autoFetchPic) {
                    SearchVideo.instance.downloadThumbnails(needToSearch);
                }
                // Only page 1 installs an adapter; later pages only call notifyDataSetChanged on
                // the existing one.
                if (this.owner.currentPage == 1) {
                    if (this.owner.resultMode == 0) {
                        SearchVideo.instance.videoAdapter = new VideoResultAdapter(SearchVideo.instance, SearchVideo.instance.videoList, VideoResultAdapter.STYLE_LIST);
                        SearchVideo.instance.resultList.setAdapter(SearchVideo.instance.videoAdapter);
                    } else {
                        SearchVideo.instance.playlistAdapter = new PlaylistAdapter(SearchVideo.instance, SearchVideo.instance.playlists, PlaylistAdapter.MODE_LIST);
                        SearchVideo.instance.resultList.setAdapter(SearchVideo.instance.playlistAdapter);
                    }
                    // Bitmaps saved by collectThumbnails from the previous search are recycled
                    // only now that the new adapter has replaced the old rows.
                    this.owner.recycleThumbnails();
                }
                if (this.owner.resultMode == 0) {
                    SearchVideo.instance.videoAdapter.notifyDataSetChanged();
                } else {
                    SearchVideo.instance.playlistAdapter.notifyDataSetChanged();
                }
                // startSearch normally adds the footer already, so here its text usually switches
                // to the "more" hint.
                if (this.owner.resultList.getFooterViewsCount() == 0) {
                    TextView textView = new TextView(this.owner);
                    textView.setText("正在加载...");
                    textView.setId(100);
                    textView.setTextColor(SearchVideo.instance.getResources().getColor(2130837867));
                    textView.setGravity(Gravity.CENTER);
                    textView.setWidth(-1);
                    this.owner.resultList.addFooterView(textView);
                } else {
                    ((TextView) this.owner.resultList.findViewById(100)).setText("进入UC视频,查看更多");
                }
            }
            this.owner.loadingBar.setVisibility(View.GONE);
            this.owner.updateThread = null;
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEARCH_RESULT:
                    applySearchResult();
                    return;
                case MSG_KEYWORDS:
                    applyKeywords();
                    return;
                case MSG_UPDATE_ITEM:
                    // arg1 is the row index and obj the picture path; the index is checked against
                    // the active list, since a new search may have cleared it after the request.
                    if (this.owner.resultMode != 0) {
                        if (this.owner.playlists.size() > msg.arg1) {
                            ((OnlinePlaylistItem) this.owner.playlists.get(msg.arg1)).loadThumbnail((String) msg.obj);
                        }
                        if (this.owner.playlistAdapter != null) {
                            this.owner.playlistAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    } else if (this.owner.videoList.size() > msg.arg1) {
                        ((OnlineVideoItem) this.owner.videoList.get(msg.arg1)).loadThumbnail((String) msg.obj);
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
                case MSG_SHOW_POPUP:
                    // Adds the popup built by buildKeywordPopup as a floating view, sized by two
                    // dimension resources.
                    SearchVideo.app.addFloatingView(this.owner, this.owner.keywordPopup, (int) this.owner.getResources().getDimension(2131165369), (int) this.owner.getResources().getDimension(2131165370));
                    return;
                case MSG_NO_RESULT: {
                    this.owner.loadingBar.setVisibility(View.GONE);
                    Toast toast = Toast.makeText(this.owner.getApplicationContext(), "没有搜索到相关的视频.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                case MSG_NETWORK_FAIL: {
                    this.owner.loadingBar.setVisibility(View.GONE);
                    // Other error codes only hide the loading bar.
                    if (msg.arg1 == SearchVideo.app.noNetworkError || msg.arg1 == SearchVideo.app.networkUnavailableError) {
                        Toast toast = Toast.makeText(this.owner.getApplicationContext(), "当前网络不可用.", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                        toast.setDuration(Toast.LENGTH_LONG);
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

    /** Requests the next result page for the current search text and category. */
    static class NextPageThread extends Thread {

        NextPageThread(SearchVideo searchvideo) {
            super();
            this.owner = searchvideo;
        }

        /**
         * Increments currentPage before requesting it, and reads the text box and category label
         * at run time; applySearchResult clears updateThread when the page has been added.
         */
        public void run() {
            super.run();
            this.owner.currentPage = this.owner.currentPage + 1;
            SearchVideo.app.native_GetSearch(SearchVideo.searchInput.getText().toString().trim(), SearchVideo.instance.currentKeywordView.getText().toString().trim(), this.owner.currentPage);
        }

        final SearchVideo owner;
    }
}
