/*
 * The home screen offers buttons for local, online and recent video, a search icon and a "more"
 * entry that opens the browser. It shows a slogan that may rotate line by line and an update badge
 * on the online button. Static entry points reach the live screen through instance and post
 * messages to MyHandler, so badge and slogan changes run on the thread that owns the handler. A
 * daemon Timer sends a slogan tick every three seconds. onResume recreates it, and onPause and
 * onDestroy cancel it. onResume also fetches update content on a background thread once the badge
 * is hidden and more than thirty minutes have passed since app.startTime, which handleUpdateState
 * resets.
 */
package uc.ucplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import uc.ucplayer.activity.LocalVideo;
import uc.ucplayer.activity.OnlineVideo;
import uc.ucplayer.activity.RecentPlay;
import uc.ucplayer.activity.SearchVideo;
import uc.ucplayer.common.ActionMenu;
import uc.ucplayer.common.ConfigMessage;

public class UcplayerMain extends Activity
        implements View.OnClickListener
{
    /**
     * Message codes shared by the static entry points, SloganTickTask and MyHandler.handleMessage.
     */
    private static final int MSG_SLOGAN_SPLIT = 1;
    private static final int MSG_SLOGAN_TICK = 2;
    private static final int MSG_UPDATE_STATE = 3;
    /**
     * Thirty minutes: 30 × 60 × 1000 = 1,800,000 ms between update-content requests.
     */
    private static final long UPDATE_INTERVAL_MS = 1800000L;
    private static final String TAG = "UcpEntry";
    public static UcplayerApp app;
    /**
     * Set in onCreate; every static entry point dereferences it, so calls before onCreate fail.
     */
    public static UcplayerMain instance;
    private LinearLayout localVideoButton;
    private LinearLayout recentPlayButton;
    private LinearLayout onlineVideoButton;
    private LinearLayout extraButton;
    private ImageView searchIcon;
    private ImageView updateBadge;
    private boolean isBadgeVisible;
    TextView sloganView;
    java.util.Timer sloganTimer;
    /**
     * Holds String lines produced by splitSloganIntoLines and read in turn by showNextSloganLine.
     */
    ArrayList sloganLines;
    String sloganContent;
    public MyHandler handler;
    public ActionMenu actionMenu;

    public UcplayerMain()
    {
        this.localVideoButton = null;
        this.recentPlayButton = null;
        this.extraButton = null;
        this.searchIcon = null;
        this.updateBadge = null;
        this.isBadgeVisible = false;
        this.sloganLines = new ArrayList();
        this.sloganContent = "";
        // The handler is built in the constructor, so it binds to the Looper of the thread that
        // creates the activity.
        this.handler = new MyHandler(this);
        this.actionMenu = null;
    }

    /**
     * arg1 carries the count; handleUpdateState shows the badge when it is above zero and hides it
     * otherwise.
     */
    public static void GetInitContent(int paramInt) {
        Message msg = new Message();
        msg.what = MSG_UPDATE_STATE;
        msg.arg1 = paramInt;
        instance.handler.sendMessage(msg);
    }

    /**
     * Parses the config bytes, stores the slogan in the app and persists it, then asks the handler
     * to split it. If parsing fails, the stack trace is printed and no message is posted, so the
     * shown slogan stays as it was.
     */
    public static void GetSlogan(byte[] paramArrayOfByte, int paramInt) {
        try {
            ConfigMessage configMessage = ConfigMessage.parseFrom(paramArrayOfByte);
            configMessage.getMETAMSG(0);
            instance.sloganContent = configMessage.getSLOGAN();
            app.slogan = instance.sloganContent;
            app.saveSettings();
            Message message = new Message();
            message.what = MSG_SLOGAN_SPLIT;
            instance.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both static wrappers go through instance to the "UpdateRegisterTime" preference, which reads
     * as 0 when never written.
     */
    public static int GetUpdateRegisterTime()
    {
        return instance.getUpdateRegisterTime();
    }

    public static void ResetUpdateRegisterTime(int paramInt) {
        instance.setUpdateRegisterTime(paramInt);
    }

    final void hideUpdateBadge() {
        this.updateBadge.setVisibility(View.GONE);
        this.isBadgeVisible = false;
    }

    final void showUpdateBadge() {
        this.updateBadge.setVisibility(View.VISIBLE);
        this.isBadgeVisible = true;
    }

    public void setUpdateRegisterTime(int paramInt) {
        SharedPreferences.Editor editor = getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).edit();
        editor.putInt("UpdateRegisterTime", paramInt);
        // commit writes synchronously, so a following read sees the new value.
        editor.commit();
    }

    public int getUpdateRegisterTime() {
        return getSharedPreferences(UcplayerApp.PREFERENCES_NAME, 0).getInt("UpdateRegisterTime", 0);
    }

    /**
     * Called from onResume when the app reports it is not initialized. It rebuilds the menu,
     * reinitializes the app and native player, and reinstalls the default update listener.
     */
    public void initApp()
    {
        app = (UcplayerApp)getApplication();
        app.buildMenu(this, this.actionMenu);
        app.init();
        if (!app.native_hasInit())
            app.initPlayerNative(this);
        app.setUpdateListener(app.defaultUpdateListener);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(new Intent(this, SearchVideo.class));
                break;
            case R.id.onlinebutton:
                // Opening the online section clears the badge on this screen.
                hideUpdateBadge();
                startActivity(new Intent(this, OnlineVideo.class));
                break;
            case R.id.localbutton:
                startActivity(new Intent(this, LocalVideo.class));
                break;
            case R.id.upbutton:
                startActivity(new Intent(this, RecentPlay.class));
                break;
            case R.id.morebutton:
                // The "more" button opens the browser with an empty address and the default load
                // target.
                app.openInBrowser("", UcplayerApp.LOAD_TARGET_DEFAULT, true);
                break;
        }
    }

    public void onCreate(Bundle paramBundle)
    {
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(paramBundle);
        app = (UcplayerApp)getApplication();
        instance = this;
        setContentView(R.layout.mymain);
        setPersistent(true);
        this.actionMenu = new ActionMenu(this, 3);
        app.buildMenu(this, this.actionMenu);
        if ( !app.isInitialized())
            app.init();
        app.closeMainActivities();
        app.addActivity(this);
        if ( !app.native_hasInit())
            app.initPlayerNative(this);
        this.localVideoButton = ((LinearLayout)findViewById(R.id.localbutton));
        this.onlineVideoButton = ((LinearLayout)findViewById(R.id.onlinebutton));
        this.recentPlayButton = ((LinearLayout)findViewById(R.id.upbutton));
        this.extraButton = ((LinearLayout)findViewById(R.id.morebutton));
        this.searchIcon = ((ImageView)findViewById(R.id.search));
        this.sloganView = ((TextView)findViewById(R.id.slogan));
        this.updateBadge = ((ImageView)findViewById(R.id.new_mark));
        this.localVideoButton.setOnClickListener(this);
        this.onlineVideoButton.setOnClickListener(this);
        this.recentPlayButton.setOnClickListener(this);
        this.extraButton.setOnClickListener(this);
        this.searchIcon.setOnClickListener(this);

        // The native slogan request runs on its own thread so onCreate does not wait for it.
        Thread t = new Thread()
        {
            public void run() {
                app.native_GetSlogan();
                super.run();
            }
        };
        t.start();
    }

    protected void onDestroy()
    {
        if (this.sloganTimer != null) {
            this.sloganTimer.cancel();
        }
        app.removeActivity(this);
        if (this.actionMenu != null)
            this.actionMenu.dismiss();
        super.onDestroy();
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        boolean bKeyHandled;
        // Menu refreshes the action menu. Back exits the whole app through exitApp(true) instead
        // of only finishing this screen.
        if (paramInt == KeyEvent.KEYCODE_MENU) {
            this.actionMenu.refresh();
            bKeyHandled = true;
        }
        else if (paramInt == KeyEvent.KEYCODE_BACK) {
            app.exitApp(true);
            bKeyHandled = true;
        }
        else {
            bKeyHandled = super.onKeyDown(paramInt, paramKeyEvent);
        }
        return bKeyHandled;
    }

    protected void onPause()
    {
        super.onPause();
        if (this.sloganTimer != null)
            this.sloganTimer.cancel();
    }

    protected void onResume() {
        if (!((UcplayerApp)getApplication()).isInitialized()) {
            initApp();
        }
        UcplayerApp.currentActivity = this;
        if (this.sloganTimer != null)
            this.sloganTimer.cancel();
        // A cancelled Timer cannot be reused, so a fresh daemon timer is built on each resume. Its
        // first tick comes after 3 s, then one every 3 s.
        this.sloganTimer = new java.util.Timer(true);

        this.sloganTimer.schedule(new SloganTickTask(this), 3000L, 3000L);
        if (UcplayerApp.initialized == true) {
            Log.e("ucplayer", "something wrong cause restart the app...");
            UcplayerApp.initialized = false;
        }
        // The fetch is skipped while the badge shows or within thirty minutes of startTime. For
        // example, 1,900,000 ms after the last update state it runs, but at 1,000,000 ms it does
        // not.
        if ((!this.isBadgeVisible) && (new Date().getTime() - app.startTime > UPDATE_INTERVAL_MS)) {
            Thread t = new Thread() {
                public void run() {
                    app.native_GetInitContent();
                    super.run();
                }
            };
            t.start();
        }

        // onlineEntered hides the badge once and is then cleared.
        if (app.onlineEntered) {
            hideUpdateBadge();
            app.onlineEntered = false;
        }
        UcplayerApp.applyPendingUpdate();
        super.onResume();
    }

    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Runs on the timer's thread, so it touches no views and only posts MSG_SLOGAN_TICK to the
     * handler.
     */
    static class SloganTickTask extends TimerTask {
        final UcplayerMain activity;

        SloganTickTask(UcplayerMain activity) {
            this.activity = activity;
        }

        public void run() {
            Message localMessage = new Message();
            localMessage.what = MSG_SLOGAN_TICK;
            this.activity.handler.sendMessage(localMessage);
        }
    }

    static class MyHandler extends Handler {
        final UcplayerMain activity;
        /**
         * Index of the next line to show, kept between ticks.
         */
        private int currentLine = 0;

        MyHandler(UcplayerMain activity) {
            this.activity = activity;
        }
        private void handleUpdateState(int paramInt) {
            if (paramInt > 0)
                this.activity.showUpdateBadge();
            else {
                this.activity.hideUpdateBadge();
            }
            Date localDate = new Date();
            // Recording the time here restarts the thirty-minute wait checked in onResume.
            activity.app.startTime = localDate.getTime();
        }

        /* Breaks the slogan into lines that fit the screen width; several lines are shown in turn by the timer. */
        private void splitSloganIntoLines() {
            if (!this.activity.sloganContent.equals("")) {
                // Characters are measured one at a time with the slogan view's paint, and the
                // running width is truncated to int after each addition.
                int parentWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
                int curWidth = 0;
                String curLineContent = "";
                for (int i = 0; i < this.activity.sloganContent.length(); i++) {
                    String charString = this.activity.sloganContent.substring(i, i + 1);
                    float fontWidth = this.activity.sloganView.getPaint().measureText(charString);
                    curWidth = (int)(curWidth + fontWidth);
                    curLineContent = curLineContent + charString;
                    // A line closes once it reaches the screen width minus 10. For example, on a
                    // 480-pixel screen with 20-pixel characters, 23 characters give 460, so the
                    // line closes at the 24th character (480 ≥ 470).
                    if (curWidth >= parentWidth - 10) {
                        this.activity.sloganLines.add(curLineContent);
                        curWidth = 0;
                        curLineContent = "";
                    }
                }
                // Any leftover characters narrower than a full line become the last line.
                if (curWidth > 0) {
                    this.activity.sloganLines.add(curLineContent);
                }
                // A single line is shown directly. With more lines, the timer is restarted so
                // rotation starts 3 s from now.
                if (this.activity.sloganLines.size() == 1) {
                    this.activity.sloganView.setText(this.activity.sloganContent);
                }
                else {
                    if (this.activity.sloganTimer != null) {
                        this.activity.sloganTimer.cancel();
                    }
                    this.activity.sloganTimer = new Timer(true);

                    this.activity.sloganTimer.schedule(new UcplayerMain.SloganTickTask(this.activity), 3000L, 3000L);
                }
            }
        }

        private void showNextSloganLine() {
            // Wraps to the first line after the last; the following check keeps an empty list from
            // being indexed.
            if (this.currentLine >= this.activity.sloganLines.size()) {
                this.currentLine = 0;
            }
            if (this.currentLine < this.activity.sloganLines.size()) {
                this.activity.sloganView.setText((CharSequence)this.activity.sloganLines.get(this.currentLine++));
            }
        }

        public void handleMessage(Message task) {
            super.handleMessage(task);
            switch (task.what){
                case MSG_SLOGAN_SPLIT:
                    splitSloganIntoLines();
                    break;
                case MSG_SLOGAN_TICK:
                    showNextSloganLine();
                    break;
                case MSG_UPDATE_STATE:
                    handleUpdateState(task.arg1);
            }
        }
    }
}
