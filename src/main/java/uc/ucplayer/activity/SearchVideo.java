package uc.ucplayer.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import java.util.Map;
import java.util.Set;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;
import uc.ucplayer.common.CataListMessage;
import uc.ucplayer.common.NameWords;
import uc.ucplayer.common.KeywordsResponse;
import uc.ucplayer.common.ActionMenu;
import uc.ucplayer.common.VideoListAdapter;
import uc.ucplayer.common.MediaItem2;
import uc.ucplayer.common.VideoPage;
import uc.ucplayer.common.VideoItem2;
import uc.ucplayer.common.VideoResultAdapter;
import uc.ucplayer.view.BackKeyLayout;

/**
 * Search screen: fetches hot keyword categories, rotates three hot words and pages search results
 * into a list. Static callbacks reach it through the static instance and hand results to
 * messageHandler.
 */
public class SearchVideo extends Activity implements View.OnClickListener {
    /**
     * The senders below set msg.what with literal numbers, so these values must stay equal to
     * them.
     */
    private static final int MSG_SEARCH_RESULT = 1;
    private static final int MSG_KEYWORDS = 2;
    private static final int MSG_UPDATE_ITEM = 3;
    private static final int MSG_SHOW_POPUP = 4;
    private static final int MSG_NO_RESULT = 5;
    private static final int MSG_NETWORK_FAIL = 6;
    static SearchVideo instance;
    static EditText searchInput;
    static UcplayerApp app;
    private static final int keywordRotateDelayMs = 3000;
    private static int pageSize = 20;
    /**
     * Maps each category name to its word list. It is static, so it outlives the activity, and a
     * repeated name replaces the earlier list.
     */
    private static Map keywordMap = new HashMap();
    VideoResultAdapter videoAdapter;
    VideoListAdapter playlistAdapter;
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
    BackKeyLayout keywordPopup;
    private ImageView backButton;
    ArrayList hotWords = new ArrayList();
    ArrayList categoryNames = new ArrayList();
    private boolean popupBuilt = false;
    int rotateIndex = 0;
    TextView[] hotWordViews = new TextView[3];
    int selectedCategory = 0;
    int touchedCategory = 0;
    boolean rotating = false;
    private boolean isPaused = false;
    ArrayList videoList = new ArrayList();
    ArrayList playlists = new ArrayList();
    private ArrayList thumbnails = new ArrayList();
    Handler uiHandler = new Handler();
    /**
     * 0 means videoList holds the results; any other value means playlists does.
     */
    int resultMode = 0;
    /**
     * Non-null while a next-page request is in flight; applySearchResult sets it back to null.
     */
    SearchVideo$UpdateThread updateThread = null;
    SearchVideo$MyHandler messageHandler = new SearchVideo$MyHandler(this);
    /**
     * currentPage counts pages this client requested; serverPage and totalPages come from the last
     * response, and paging stops when those two are equal.
     */
    int currentPage = 1;
    int totalPages = 1;
    int serverPage = 1;
    /**
     * Running sum of entries received across pages; the scroll listener compares it with the
     * list's row count.
     */
    int totalVideoCount = 0;
    VideoPage searchResult = null;
    public ActionMenu loadingDialog = null;
    Runnable rotateKeywordTask = new SearchVideo$1(this);
    View.OnTouchListener searchButtonTouchListener = new SearchVideo$8(this);
    View.OnTouchListener categoryTouchListener = new SearchVideo$9(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (UcplayerApp) getApplication();
        // When the application is not initialized, the activity closes at once without building
        // any views.
        if (!app.isInitialized()) {
            UcplayerApp.initialized = true;
            finish();
            return;
        }
        app.addActivity(this);
        instance = this;
        setPersistent(true);
        this.popupBuilt = false;
        this.loadingDialog = new ActionMenu(this, 3);
        app.buildMenu(this, this.loadingDialog);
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
        // Set before the keyword fetch so the first rotation run reschedules itself.
        this.rotating = true;
        app.sourceLabel = "搜索";
        // The keyword request runs off the UI thread.
        new SearchVideo$2(this).start();
    }

    /**
     * Parses the keyword response into categoryNames, hotWords and keywordMap, then asks the
     * handler to show the first category and builds the popup. Any exception is printed and
     * dropped.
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
                    // Names are appended, never cleared, so a second call adds the categories
                    // again.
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
            Message msg = new Message();
            msg.what = 2;
            instance.messageHandler.sendMessage(msg);
            // This replaces hotWords with the first category's words.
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
     * A size of 0 means no results, and parsing is skipped. Otherwise the parsed response is
     * stored for the handler to apply.
     */
    public static void GetSearch(byte[] data, int size) {
        try {
            ((InputMethodManager) searchInput.getContext().getSystemService("input_method")).hideSoftInputFromWindow(searchInput.getWindowToken(), 2);
            if (size == 0) {
                Message msg = new Message();
                msg.what = 5;
                instance.messageHandler.sendMessage(msg);
                return;
            }
            VideoPage searchResult = VideoPage.parseFrom(data);
            instance.searchResult = searchResult;
            Message msg2 = new Message();
            msg2.what = 1;
            instance.messageHandler.sendMessage(msg2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The error code travels in arg1. The handler shows a message only for the two
     * network-unavailable codes.
     */
    public static void GetSearchFail(int errorCode) {
        Message msg = new Message();
        msg.what = 6;
        msg.arg1 = errorCode;
        instance.messageHandler.sendMessage(msg);
    }

    /**
     * Replaces hotWords with the words stored for cat. An unknown name leaves hotWords empty.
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
     * index is the view id given in buildKeywordPopup, which equals the category's position in
     * categoryNames.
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
     * Builds the category grid as a vertical stack of horizontal rows, four cells per row.
     */
    private void buildKeywordPopup() {
        LinearLayout.LayoutParams categoryLayout = new LinearLayout.LayoutParams((int) getResources().getDimension(2131165233), (int) getResources().getDimension(2131165234));
        LinearLayout.LayoutParams rowLayout = new LinearLayout.LayoutParams((int) (getResources().getDimension(2131165233) * 4.0f), (int) getResources().getDimension(2131165234));
        rowLayout.gravity = 17;
        this.keywordPopup = new BackKeyLayout(this);
        this.keywordPopup.setOrientation(1);
        // Categories are laid out four per row
        int rows = (int) Math.ceil((double) (((float) this.categoryNames.size()) / 4.0f));
        // With 9 categories, ceil(9 / 4.0) gives 3 rows. The last row holds one cell, and the
        // inner loop stops at index 9.
        for (int i = 0; i < rows; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(0);
            for (int j = 0; j < 4; j++) {
                int index = (i * 4) + j;
                if (index >= this.categoryNames.size()) {
                    break;
                }
                TextView category = new TextView(this);
                category.setGravity(17);
                if (this.selectedCategory == index) {
                    category.setBackgroundResource(2130837700);
                    category.setTextColor(getResources().getColor(2130837824));
                } else {
                    category.setTextColor(getResources().getColor(2130837823));
                }
                category.setTextSize(getResources().getDimension(2131165260));
                category.setText((CharSequence) this.categoryNames.get(index));
                // The id is the position; onClick and the highlight methods rely on this.
                category.setId(index);
                category.setOnClickListener(this);
                category.setOnTouchListener(this.categoryTouchListener);
                row.addView(category, categoryLayout);
            }
            this.keywordPopup.addView(row, rowLayout);
        }
        this.keywordPopup.setBackgroundResource(2130837720);
        Message msg = new Message();
        msg.what = 4;
        instance.messageHandler.sendMessage(msg);
        this.keywordPopup.setOnTouchListener(new SearchVideo$7(this));
        // Throws when categoryNames is empty. The catch in GetKeyWords then leaves popupBuilt
        // false, so the category label never opens the popup.
        loadWordsForCategory((String) this.categoryNames.get(0));
        this.popupBuilt = true;
    }

    public static String getSearchText() {
        return searchInput.getText().toString();
    }

    /**
     * Keeps the non-default thumbnails of the current results so they can be recycled after a new
     * adapter replaces them. The default thumbnail is never added, so it is never recycled here.
     */
    public void collectThumbnails() {
        Iterator<VideoItem2> iter;
        if (this.videoList.size() > 0) {
            iter = this.videoList.iterator();
            while (iter.hasNext()) {
                VideoItem2 item = iter.next();
                if (!item.getThumbnail().equals(UcplayerApp.logoBitmap)) {
                    this.thumbnails.add(item.getThumbnail());
                }
            }
        }
        if (this.playlists.size() > 0) {
            Iterator<MediaItem2> iter2 = this.playlists.iterator();
            while (iter2.hasNext()) {
                MediaItem2 item2 = iter2.next();
                if (!item2.getThumbnail().equals(UcplayerApp.logoBitmap)) {
                    this.thumbnails.add(item2.getThumbnail());
                }
            }
        }
    }

    /**
     * Recycles each collected bitmap and empties the list, so a second call does nothing.
     */
    public void recycleThumbnails() {
        for (int i = 0; i < this.thumbnails.size(); i++) {
            ((Bitmap) this.thumbnails.get(i)).recycle();
        }
        this.thumbnails.clear();
    }

    /**
     * Recycles the collected thumbnails, then each result item's own thumbnail.
     */
    public void releaseResources() {
        recycleThumbnails();
        Iterator<VideoItem2> iter;
        if (this.videoList.size() > 0) {
            iter = this.videoList.iterator();
            while (iter.hasNext()) {
                iter.next().recycleThumbnail();
            }
        }
        if (this.playlists.size() > 0) {
            Iterator<MediaItem2> iter2 = this.playlists.iterator();
            while (iter2.hasNext()) {
                iter2.next().recycleThumbnail();
            }
        }
    }

    public void setKeywordArrowOpen() {
        this.currentKeywordView.setBackgroundResource(2130837711);
        this.keywordBackground.setBackgroundResource(2130837712);
    }

    public void setKeywordArrowClosed() {
        this.currentKeywordView.setBackgroundResource(2130837714);
        this.keywordBackground.setBackgroundResource(2130837713);
    }

    /**
     * Starts a new search from page 1. Only the exact empty string is rejected; text of only
     * spaces passes and reaches the request trimmed.
     */
    public void startSearch() {
        // The category is read before the worker starts, so later label changes do not affect this
        // request.
        String category = instance.currentKeywordView.getText().toString();
        String text = searchInput.getText().toString();
        if (text.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "请输入需要搜索的内容.", 1);
            toast.setGravity(17, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.setDuration(1);
            toast.show();
            return;
        }
        app.lastKeyword = text;
        app.nextSourceType = 6;
        // Old thumbnails are gathered before the lists are cleared. They are recycled once the
        // first page's adapter is set.
        collectThumbnails();
        this.videoList.clear();
        this.playlists.clear();
        this.currentPage = 1;
        this.totalVideoCount = 0;
        this.loadingBar.setVisibility(0);
        new SearchVideo$3(this, text, category).start();
        // Footer with id 100 shows the loading / "more" hint
        if (this.resultList.getFooterViewsCount() == 0) {
            TextView textView = new TextView(this);
            textView.setText("正在加载...");
            textView.setId(100);
            textView.setTextColor(getResources().getColor(2130837867));
            textView.setGravity(17);
            textView.setWidth(-1);
            textView.setHeight((int) getResources().getDimension(2131165236));
            this.resultList.addFooterView(textView);
        } else {
            ((TextView) this.resultList.findViewById(100)).setText("正在加载...");
        }
        // Every search sets these listeners again, each replacing the previous one.
        this.resultList.setOnItemClickListener(new SearchVideo$4(this));
        this.resultList.setOnItemSelectedListener(new SearchVideo$5(this));
        this.resultList.setOnScrollListener(new SearchVideo$6(this));
        this.resultList.setDivider(getResources().getDrawable(2130837532));
        this.resultList.invalidate();
    }

    public void onClick(View v) {
        int id = v.getId();
        // Category views use their index as id
        if (id < this.categoryNames.size()) {
            this.keywordPopup.setVisibility(8);
            setKeywordArrowClosed();
            String text = String.valueOf(((TextView) v).getText());
            this.currentKeywordView.setText(text);
            loadWordsForCategory(text);
            this.rotateIndex = 0;
            // Rotation restarts from the first word of the new category, but only while rotation
            // is on.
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
                if (this.popupBuilt) {
                    this.keywordPopup.setVisibility(0);
                    setKeywordArrowOpen();
                    // The loop goes on after a match, so with duplicate names every match is
                    // highlighted and the last one becomes selected.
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
            case R.id.search_keyword1:
                // A blank slot, which occurs when there are fewer than three hot words, does
                // nothing.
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
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        if (this.popupBuilt) {
            app.removeFloatingView(this.keywordPopup);
            this.keywordPopup = null;
            this.popupBuilt = false;
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu key
        if (keyCode == 82) {
            this.loadingDialog.refresh();
            return true;
        }
        // Back key
        if (keyCode == 4) {
            // With rotation off, the next scheduled run does not post itself again.
            this.rotating = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {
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

    public void downloadThumbnails(String tag) {
        new SearchVideo$10(this, tag).start();
    }

    /**
     * Maps a saved file back to its row by file name (the last path part) and posts that row's
     * index. Only the first match is sent; no match sends nothing.
     */
    public void onThumbnailSaved(String filename) {
        String name = new File(filename).getName();
        int i;
        Message msg;
        if (this.resultMode == 0) {
            for (i = 0; i < this.videoList.size(); i++) {
                if (name.equals(((VideoItem2) this.videoList.get(i)).getFileName())) {
                    msg = new Message();
                    msg.what = 3;
                    msg.arg1 = i;
                    msg.obj = filename;
                    instance.messageHandler.sendMessage(msg);
                    return;
                }
            }
            return;
        }
        for (i = 0; i < this.playlists.size(); i++) {
            if (name.equals(((MediaItem2) this.playlists.get(i)).getFileName())) {
                msg = new Message();
                msg.what = 3;
                msg.arg1 = i;
                msg.obj = filename;
                instance.messageHandler.sendMessage(msg);
                return;
            }
        }
    }
}
