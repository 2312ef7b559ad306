/*
 * Acts as the process-wide hub of the player: it loads and saves user settings and traffic
 * counters in SharedPreferences, tracks the stack of open activities and the one in front, manages
 * a floating view, opens a browser, and runs the software-update prompt and install. A static
 * instance set by init lets static callbacks such as DoUpdateRsp, GetDownPic and GetNetConnection
 * reach the app object. Update responses go from DoUpdateRsp through UpdateResponseHandler to the
 * current listener, or wait in hasPendingRsp until applyPendingUpdate replays them. The native_
 * methods forward player, content, history, local-list and update requests to the core objects
 * held in fields. init must run first, because it sets dataDir, sdcardDir and the settings that
 * initPlayerNative passes on to native_data_init; exitApp finishes every activity, saves traffic
 * and data, then kills the process.
 */
package uc.ucplayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import uc.ucplayer.activity.AppSettings;
import uc.ucplayer.activity.OnlineVideo;
import uc.ucplayer.activity.PlayVideo;
import uc.ucplayer.activity.SearchVideo;
import uc.ucplayer.activity.VideoDetail;
import uc.ucplayer.activity.helper.HelperMainAct;
import uc.ucplayer.activity.helper.HelperMainAct.UpdateEventListener;
import uc.ucplayer.activity.helper.HelperUpDateDownloadAct;
import uc.ucplayer.common.ActionMenu;
import uc.ucplayer.common.DialogBuilder;
import uc.ucplayer.common.ItemInfo;
import uc.ucplayer.common.PlayListItemData;
import uc.ucplayer.common.PlaybackStateMachine;
import uc.ucplayer.common.MenuListener;
import uc.ucplayer.common.Utils;
import uc.ucplayer.common.VideoInfo;
import uc.ucplayer.common.ViewState;
import uc.ucplayer.view.BackKeyLayout;

/**
 * 播放器应用程序
 */
public class UcplayerApp extends Application implements MenuListener{

	/**
	 * Application的用户偏好设置文件名称
	 */
	public static final String PREFERENCES_NAME = "uc.ucplayer_preferences";

	public static final int MODE_NONE = 0;
	public static final int MODE_LOCAL = 1;
	public static final int MODE_ONLINE = 2;

	public static final int STATE_IDLE = 0;
	public static final int STATE_PLAYING = 1;
	public static final int STATE_PAUSED = 1;
	public static final int STATE_STOPPED = 2;
	public static final int STATE_ERROR = 3;

	public static final int SORT_NAME = 0;
	/**
	 * SORT_DATE is the local sort type loadSettings falls back to when none is stored.
	 */
	public static final int SORT_DATE = 1;

	/**
	 * ORDER_ASC is the local sort order loadSettings falls back to when none is stored.
	 */
	public static final int ORDER_ASC = 0;
	public static final int ORDER_DESC = 1;
	public static final int ORDER_NONE = 2;

	public static final int TYPE_NONE = 0;
	public static final int TYPE_VIDEO = 1;

	public static final int NO_VALUE = -1;

	public static final int ZERO = 0;

	public static final int DRAW_MODE_NONE = 0;

	/**
	 * Chosen when drawQuick is true; initPlayerNative and loadSettings both pick between this and
	 * DRAW_MODE_FIT from that flag.
	 */
	public static final int DRAW_MODE_FULL = 1;

	/**
	 * Chosen when drawQuick is false.
	 */
	public static final int DRAW_MODE_FIT = 2;

	public static final int DRAW_MODE_CROP = 3;

	/**
	 * 应用Logo
	 */
	public static Bitmap logoBitmap;

	public static final int CHOICE_ONE   = 1;
	public static final int CHOICE_TWO   = 2;
	public static final int CHOICE_THREE = 3;
	public static final int LEVEL_TWO    = 2;
	public static final int LEVEL_THREE  = 3;
	public static final int LEVEL_FOUR   = 4;

	public static boolean  initialized = false;

	/**
	 * When true, exitApp skips native_data_uninit, and a no-prompt exit from PlayVideo first moves
	 * playback into the stopped state.
	 */
	public static boolean  keepData = false;
	/**
	 * 当前有效的Activity，用于对话框可以和相应的Activity绑定
	 */
	public static Activity currentActivity = null;

	public static HashMap  pendingMap = new HashMap();
	
	/**
     *  打开浏览器时的页面类型
     */
    public static int    LOAD_TARGET_DEFAULT 		 = 0;
    /**
     * With this target the url argument goes into the browser intent unchanged; with
     * LOAD_TARGET_SEARCH it is URL-encoded into a search page address instead.
     */
    public static int    LOAD_TARGET_URL 			 = 1;
    public static int    LOAD_TARGET_SEARCH 		 = 2;
    
    /**
     * Created by addFloatingView; its window supplies the layout params that updateFloatingView
     * reuses, so updateFloatingView depends on an earlier addFloatingView.
     */
    Dialog               dialog;
    Window               dialogWindow;
	
	// 用户设置
	/**
	 * 网络缓冲大小
	 */
	public int     bufferSize;
	/**
	 * 网络数据块大小
	 */
	public int     blockSize;
	/**
	 * 播放的类型
	 */
	public String  playVersion;
	/**
	 * 是否询问播放的类型
	 */
	public boolean askPlayVersion;
	/**
	 * 解码方式
	 */
	public String  decoderMode;

	/**
	 * Read from setting_is_auto_fetch_pic (default true) and handed to native_SetLocalPlayAutoStat
	 * by initPlayerNative.
	 */
	public boolean autoFetchPic;
	/**
	 * 是否提示旋转屏幕
	 */
	public boolean promptRotation;

	public boolean backlight;
	/**
	 * 最后一次打开的文件路径
	 */
	public String  lastOpenFilePath;
	/**
	 * 最后一次打开的路径位置
	 */
	public String  lastOpenPathPosition;
	/**
	 * 是否使用快速绘图模式
	 */
	public boolean drawQuick;
	/**
	 * 本地列表排序类型
	 */
	public int     localSortType;
	/**
	 * 本地列表排序顺序
	 */
	public int     localSortOrder;

	/**
	 * Split from profilesString on ';' in loadSettings and joined back with ';' in saveSettings;
	 * the default string splits into seven entries.
	 */
	public String[] profiles;

	/**
	 * Overwritten by saveSettings from profiles before it is stored, so edits belong in profiles.
	 */
	public String  profilesString;
	/**
	 * 今日所用的流量
	 */
	public int     todayFlux;
	/**
	 * 当月所用的流量
	 */
	public int     monthFlux;
	/**
	 * 累计所用的流量
	 */
	public int     totalFlux;
	/**
	 * 今天是本月中的第几天
	 */
	public int     today;
	/**
	 * 本月是全年的第几个月
	 */
	public int     month;
	/**
	 * 播放视频时的音量
	 */
	public int     volume;
	/**
	 * 每日一句
	 */
	public String  slogan;

	/**
	 * Persisted under setting_has_scan_all_locallist, false until set.
	 */
	public boolean hasScanLocalList;

	public boolean hasScanLocalPic;

	/**
	 * 最后一次保存设置时的版本编码
	 */
	public int     savedVersionCode;

	public boolean screenStyle;

	/**
	 * Filled by loadIdFile from the pfid raw resource and the pfid_ini file in dataDir; passed to
	 * native_data_init.
	 */
	public String  pfid;

	/**
	 * Filled by loadIdFile from the bid raw resource and the bid_ini file in dataDir.
	 */
	public String  bid;

	/**
	 * Application data directory with a trailing slash, so file names are appended to it directly.
	 */
	public String  dataDir;

	/**
	 * External storage path without a trailing slash; ucplayerDir and naviImagesDir add their own
	 * leading slash.
	 */
	public String  sdcardDir;

	public String feedbackUrl = "http://feedback.example/feedback/index/index?instance=androidvideo";

	/**
	 * isHighDefinition compares this with a fixed category name; while it stays empty that check
	 * is false.
	 */
	public String definition = "";

	public int selectedTab = 0;

	public String lastKeyword = "";

	/**
	 * Category name to drawable for the selected state; init fills it only while it is empty.
	 */
	public HashMap categoryIconsSelected = new HashMap();

	/**
	 * Category name to drawable for the unselected state, filled by init in the same way.
	 */
	public HashMap categoryIcons = new HashMap();

	public String pendingKeyword = null;

	public int lowLevel = 2;

	public int midLevel = 6;

	public int highLevel = 9;

	public boolean firstRun = true;

	public boolean mainActivityCreated = false;

	public long startTime = 0;

	public boolean incubatorTimedOut = false;
	/**
	 * 是否有尚未处理的升级响应
	 */
	public boolean hasPendingRsp  = false;
	/**
	 * 等待处理的升级响应值
	 */
	public volatile int pendingUpdateCode = 0;
	/**
	 * 活动Activity堆栈
	 */
	public ArrayList activityStack = new ArrayList();

	public int     loadingPromptCount           = 0;
	/**
	 * 视频的分类
	 */
	public ItemInfo[] categories = null;
	/**
	 * 视频分类的索引
	 */
	public int        categoryIndex   = 0;

	public int        currentIndex;

	public int        lastIndex;

	public int        autoPlayMode = 0;

	public String     videoKey;

	public boolean launchedByOther = false;

	public boolean launchedByShortcut = false;

	public int     launchSource = 0;

	public String  sourceLabel = "";

	public int     nextSourceType = 0;

	public String  playExtra = "";

	public int     playlistMode = 0;

	public boolean slowNetPrompt = true;

	public boolean onlineEntered = false;

	public boolean refreshHome = false;
	/**
	 * 内容请求失败的错误码：不大于netErrorLimit的是网络错误
	 */
	public static final int noNetworkError = 1;
	/**
	 * Equal to netErrorLimit, so this is the largest code still counted as a network error.
	 */
	public static final int networkUnavailableError = 2;
	/**
	 * Codes 1 and 2 are at or below this limit and count as network errors; 3 and above are not.
	 */
	public static final int netErrorLimit = 2;

	/**
	 * Set in init to sdcardDir plus /ucplayer; null before init has run.
	 */
	public String    ucplayerDir = null;
	/**
	 * Passed to localVideos when a local picture is requested or a history item is inserted.
	 */
	public String    naviImagesDir = null;
	public String    imageSuffix = ".img";
	/**
	 * Becomes true only at the very end of init, after settings and the Unicode index are ready.
	 */
	private boolean isInitialized = false;
    /**
     * Non-null only between a successful addFloatingView and removeFloatingView; the update and
     * remove methods test it to know whether a floating view is attached.
     */
    WindowManager windowManager = null;
    /**
     * Filled in place by native_GetVersionInfo during initPlayerNative.
     */
    public UcVersionInfo versionInfo = new UcVersionInfo();
    /**
     * Receives the events dispatched by UpdateResponseHandler; init sets defaultUpdateListener,
     * and checkSoftwareUpdate replaces it with the caller's listener until the next replacement.
     */
    public UpdateEventListener updateListener;
    
	/**
	 *版本升级监听器
	 */
	public UpdateEventListener defaultUpdateListener = new UpdateEventListener(){

		// state 1 comes from handler message 10 (codes 0 to 2) and state 2 from message 11 (codes
		// 3 and 4); only state 1 with code 1 asks the user to download, and only state 2 with code
		// 3 installs.
		@Override
		public void onUpdateEvent(int state, int ret) {
			if (state == 1 && ret == 1){
				// Built on currentActivity, so the dialog belongs to whichever screen is in front
				// when the message is handled.
				new DialogBuilder(currentActivity)
				.setTitle(R.string.updateReminder)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The download screen is started from the current activity once the dialog
						// is gone.
						Intent intent = new Intent(currentActivity, HelperUpDateDownloadAct.class);
						currentActivity.startActivity(intent);
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining cancels the pending update in the update core before the
						// dialog closes.
						native_CancelSoftwareUpdate();
						dialog.dismiss();
					}
				}).show();	
			}	
			if (state == 2 && ret == 3){
				// Renames the id files and opens the installer for the package path reported by
				// the update core.
				installApk();
			}
		}
	};
	
	/**
	 * 用来处理更新的句柄
	 */
	public UpdateResponseHandler updateResponseHandler = new UpdateResponseHandler();

	public boolean playRequested = false;

	public boolean playStarted = false;

	public int     localSwitchCount          = 0;

	public boolean vidPassed = false;

	public int     playPassCount = 0;
    
    /**
     * 处理升级检查的响应，这个方法是给native代码来调用的
     */
    public static void DoUpdateRsp( int nRet ){
    	// The code is stored before any check so that applyPendingUpdate can replay it later.
    	instance.pendingUpdateCode = nRet;
    	// With no current screen, or with the player or entry screen in front, the response is
    	// only flagged and nothing is shown.
    	if ( currentActivity == null || currentActivity.getClass() == PlayVideo.class || currentActivity.getClass() == UcplayerEntry.class ){
    		instance.hasPendingRsp = true;
    		return;
    	}
    	// A what-code matching neither 10 nor 11, so an unknown nRet still reaches the handler but
    	// calls no listener.
    	int msg = 1000000000;
    	switch ( nRet ){
    	// Codes 0, 1 and 2 become message 10 (listener state 1); nRet 1 gives what 10 and arg1 1,
    	// the case that shows the download prompt.
    	case 0:
    	case 1:
    	case 2:
    		msg = 10;
    		break;
    	// Codes 3 and 4 become message 11 (listener state 2); nRet 3 ends in installApk.
    	case 3:
    	case 4:
    		msg = 11;
    		break;
    	default:
    		break;
    	}
    	// Posting through the handler moves the listener call onto the thread that created the app
    	// object, so its dialogs are built there instead of on the caller's thread.
    	Message message = instance.updateResponseHandler.obtainMessage(msg, nRet, 0);
    	instance.updateResponseHandler.sendMessage(message);
    }
    
    /**
     * True only after init has completed.
     */
    public boolean isInitialized(){
    	return isInitialized;
    }

	/**
	 *native代码回调的方法
	 */
	public static void DoInstallSoft( String nRet ){
	}
	
	/**
	 * 图片下载完成的回调，由native代码调用，通知当前界面
	 */
	public static void GetDownPic(String nRet){
		// Dispatch on the exact class of currentActivity: the file name goes to OnlineVideo,
		// VideoDetail or SearchVideo, any other screen ignores it, and a subclass of these would
		// not match.
		if ( currentActivity.getClass() == OnlineVideo.class )((OnlineVideo)currentActivity).findVideoPosition(nRet);
    	if ( currentActivity.getClass() == VideoDetail.class )((VideoDetail)currentActivity).onPicDownloaded(nRet);
    	if ( currentActivity.getClass() == SearchVideo.class )((SearchVideo)currentActivity).onThumbnailSaved(nRet);
    }
	
	/**
	 * Static route for callers without an app reference; relies on init having set instance.
	 */
	public static String GetNetConnection(){
		return instance.getNetworkType();
	}
	
	/**
	 *加载用于标识用户手机的文件
	 */
	private String loadIdFile(int nRawId, String fileName) {
		// Starts empty; the raw resource text replaces it, and the stored files may then override
		// it.
		String idString = "";
        InputStream rawIn = this.getResources().openRawResource(nRawId);
        byte[] buffer = new byte[500];
        int totalLen = 0;
        try {
            int len = 0;
            // Every read lands at the start of the same 500-byte buffer, and totalLen only counts
            // bytes.
            while ((len = rawIn.read(buffer)) != (-1)) {
                totalLen += len;
            }
            rawIn.close();
            // The whole buffer is decoded and trimmed; trim also strips the zero bytes left after
            // the data, since they fall in the whitespace range it removes.
            idString = new String(buffer);
            idString = idString.trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // idFile is the current id file; keptIdFile, the same name plus "1", is what installApk
        // leaves behind by renaming before an upgrade.
        File idFile = new File(dataDir + fileName);
        File keptIdFile = new File(dataDir + fileName + "1");
        // After an upgrade the kept file wins: the reinstall marker and current file are deleted,
        // the kept file takes the current name, and its first line becomes the id in place of the
        // resource value.
        if (keptIdFile.exists()) {
            File reinstallFile = new File(dataDir + fileName + "_ReInstall.txt");
            reinstallFile.delete();
            idFile.delete();
            keptIdFile.renameTo(idFile);
            idString = "";
            try {
                FileInputStream in = new FileInputStream(idFile);
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                idString = reader.readLine();
                in.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } else {
            try {
                String storedId = "";
                // On first run the resource id is written out so later launches can find it.
                if (!idFile.exists()) {
                    FileOutputStream fos = new FileOutputStream(idFile);
                    fos.write((idString + "").getBytes());
                    fos.close();
                } else {
                    // Otherwise the stored first line is read, but it is only used by the test
                    // below.
                    FileInputStream in = new FileInputStream(idFile);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    storedId = reader.readLine();
                    in.close();
                }
                File reinstallFile = new File(dataDir + fileName + "_ReInstall.txt");
                // The stored id replaces the resource id only when the resource gave an empty
                // string or the value 700 and no reinstall marker exists; e.g. an empty resource,
                // a stored line "abc" and no marker give "abc".
                if (idString.equals("") || idString.equals("700")) {
                    if (!reinstallFile.exists()) {
                        idString = storedId;
                    }
                }
            } catch (IOException e3) {
                e3.printStackTrace();
                // Any file error leaves an empty id.
                idString = "";
            }
        }
		return idString;
	}

	/**
	 *判断是否为英文字母
	 */
	public static boolean isLetter( char ch )
    {
        // Tests ASCII letters only; digits, punctuation and CJK characters give false.
        return ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z';
    }
	
	/**
	 *忽略大小写比较两个字符
	 */
    public static boolean equalsIgnoreCase( char ch1, char ch2 )
    {
        // Codes 65 to 90 are 'A' to 'Z'; adding 32 maps them to lower case, e.g. 'Q' (81) becomes
        // 'q' (113), so only ASCII letters fold.
        int lower1 = ch1;
        if ( lower1 >= 65 && lower1 <= 90 )
            lower1 += 32;
        int lower2 = ch2;
        if ( lower2 >= 65 && lower2 <= 90 )
            lower2 += 32;
        return lower1 == lower2;
    }

    /**
     *判断该文件是否为视频文件
     */
    public static boolean isVideoFile( Context context, File file )
    {
        boolean result;
        boolean notFound;
        notFound = false;
        String name = file.getName();
        // Extensions come from the comma-separated videoExt string resource; entries are not
        // trimmed, so spaces around commas would stop a match.
        String [] exts = context.getResources().getString(R.string.videoExt).split(",");
        result = notFound;
        if ( exts != null ){
        	int i = name.lastIndexOf('.');
        	result = notFound;
        	// A name without a dot is never a video file.
        	if ( i == -1 ){ result = notFound; }
        	else {
        		String ext = name.substring(i + 1);
        		String [] videoExts = exts;
        		int count = videoExts.length;
        		i = 0;
        		while( i < count ){
        			String videoExt = videoExts[i];
        			// The text after the last dot is compared ignoring case, so "clip.MP4" matches
        			// a lower-case "mp4" entry.
        			if ( videoExt.compareToIgnoreCase(ext) == 0 ){ return true; }
        			i++;
        		}
        		result = notFound;
        	}
        }
        return result;
    }
    
    /**
     * Returns [start, length] pairs marking where pattern shows up in expr. Exact case-sensitive
     * hits are collected first; only if there are none does a looser pass run, which matches
     * letter runs in expr to word starts in pattern and single non-letter characters found
     * anywhere in pattern.
     */
    public static ArrayList matchPositions( String expr, String pattern ) {
        ArrayList ret = new ArrayList();
        int i = -1;
        // The search resumes one past the last hit, so overlapping hits count: "aaa" with "aa"
        // gives [0,2] and [1,2]; an empty pattern stops the loop before indexOf and yields
        // nothing.
        while( pattern.length() > 0 && (i = expr.indexOf(pattern, ++i)) != -1 ){
    		ret.add(new int[] { i, pattern.length() });
        }
        if ( ret.isEmpty() == true  ) {
            int m=0, n=0;
            //首先对传入的字符串进行判断并找到其中的英文字母
            for (; m<expr.length(); m++ ) {
                char ch = expr.charAt(m);
                //如果是英文的字符
                if ( UcplayerApp.isLetter(ch) ) {
                    //对模式字符串进行匹配
                    n = 0;
                    // Advances n to the next pattern position whose character equals ch ignoring
                    // case and that starts a word, meaning it is first or follows a non-letter.
                    while ( true ) {
                        // 找到与当前字符相同且位于单词开头的模式字符
                        if ( n < pattern.length() && ( UcplayerApp.equalsIgnoreCase(ch, pattern.charAt( n ) ) == false
                                || n != 0 && UcplayerApp.isLetter( pattern.charAt(n-1) ) == true ) ) {
                            n++;
                            continue;
                        }
                        // result starts true only if such a position was found; if n ran off the
                        // end, nothing is recorded and the loop ends below.
                        int nn = n;
                        int next = n + 1;
                        boolean result = false;
                        if ( nn < pattern.length() )
                            result = true;
                        else result = false;
                        int m_old = m;
                        
                        //连续判断是否匹配成功
                        int mlen = 0;
                        //开始判断
                        for (; nn<pattern.length() && (m_old+mlen)<expr.length() && isLetter(pattern.charAt(nn)) == true; nn++,mlen++ ) {
							if ( equalsIgnoreCase(expr.charAt(m_old + mlen), pattern.charAt(nn) ) == false) {
                                result = false;
                                break;
                            }
                        }
                        if ( result == true ) {
                            // On success the run is recorded and m jumps to its last character so
                            // the outer loop resumes after it. Example: expr "Big Movie", pattern
                            // "mov": no exact hit; at m 4 'M' meets pattern index 0, "Mov"
                            // matches, [4,3] is added and m becomes 6.
                            ret.add( new int[] { m_old, mlen } );
                            m = mlen + m_old - 1;
                        }
                        // Stop once the pattern is used up or a run matched; otherwise retry from
                        // the pattern position after n.
                        if ( nn >= pattern.length() || result == true) {
							break;
                        }
                        n = next;
                    }
                } else {
                	// A non-letter in expr is recorded as a one-character hit when the same
                	// character occurs anywhere in pattern, e.g. a space or a digit.
                	int o=0;
                	// 对照字符是否存在模式字符串中 
                    for (o=0; o<pattern.length() && ch !=  pattern.charAt(o); o++ );
                    if ( o < pattern.length() )
                        ret.add( new int[]{m, 1} );
                }
            }
        }
        return ret;
    }

    /**
     * 初始化Unicode字符的索引
     */
    private void initUnicodeIndex() {
        // Copies the raw unicode_index resource into dataDir once; an existing file is left
        // untouched.
        byte[] buff = new byte[1000];
        int l = 0;
        String filePath = dataDir + "unicode_index.hzm";
        File file = new File(filePath);
        if (file != null && file.exists() == false) {
            InputStream in = getResources().openRawResource(R.raw.unicode_index);
            do {
                try {
                    // The write uses the count l from the previous read (0 on the first pass), so
                    // writes trail reads by one pass; a read returning 0 or -1 ends the loop
                    // without another write.
                    Utils.writeBytes(filePath, buff, l, true);
                    l = in.read(buff);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } while (l > 0);
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads this package's versionCode; a failed lookup gives 0, which makes the upgrade test in
     * loadSettings false for any stored code of 0 or more.
     */
    private int getVersionCode() {
    	int versionCode = 0;
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo("uc.ucplayer", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo != null) {
			versionCode = packageInfo.versionCode;
		}
		return versionCode;
    }

    /**
     * Replays a response DoUpdateRsp held back. Call it once a screen other than PlayVideo or
     * UcplayerEntry is current: if one of those is still in front, DoUpdateRsp re-flags the
     * response and the next line clears that flag again.
     */
    public static void applyPendingUpdate(){
    	if ( instance.hasPendingRsp ){
    		UcplayerApp.DoUpdateRsp( instance.pendingUpdateCode );
    		instance.hasPendingRsp = false;
    	}
    }
    
    public void setTodayFlux( int flux ) {
    	this.todayFlux = flux;
    }

    public void setMonthFlux( int flux ){
    	this.monthFlux = flux;
    }
    
    public void setTotalFlux(int flux) {
    	this.totalFlux = flux;
    }

    public void setToday( int dday ) {
    	this.today = dday;
    }

    public void setMonth( int mon ) {
    	this.month = mon;
    }
    
    /**
     * Set by init; DoUpdateRsp, GetNetConnection and applyPendingUpdate all read it, so they rely
     * on init having run.
     */
    private static UcplayerApp instance;
    
    public void putBooleanPref( String key, boolean value ){
		// Mode 0 is private; commit writes synchronously, so the value is stored when this
		// returns.
		SharedPreferences settings =getSharedPreferences( PREFERENCES_NAME, 0 );
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean( key, value );
		editor.commit();
    }
    
    /**
     * 活动栈的添加
     */
    public void addActivity( Activity activity ){
    	// Duplicates are allowed; removeActivity drops only the most recent matching entry.
    	this.activityStack.add(activity);
    }

    /**
     * 活动栈的移除
     */
    public void removeActivity( Activity activity ){
    	// Scans from the top so the latest pushed entry is removed first; an activity not in the
    	// stack is ignored.
    	for ( int i = activityStack.size() - 1; i >= 0; i-- ){
    		if ( ((Activity)activityStack.get(i)).equals(activity) ){
    			activityStack.remove(i);
    			break;
    		}
    	}
    }

	/**
	 *初始化播放native的数据
	 */
    public void initPlayerNative( Context context ){
    	// The context must be an Activity, since it is cast to one to read the window metrics.
    	DisplayMetrics dm = new DisplayMetrics();
        ( (Activity)context ).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // One int per screen pixel, e.g. 480 by 800 gives 384,000 entries.
        PlayVideo.pixels = new int[ dm.heightPixels * dm.widthPixels ];
    	Display display = ( (Activity)context ).getWindowManager().getDefaultDisplay();
    	TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
    	
    	// Build.VERSION.SDK holds the API level as a string, parsed to an int here.
    	int sdkCode = Integer.parseInt( Build.VERSION.SDK );
    	// Needs pfid, bid, dataDir and sdcardDir from init and loadSettings; native_data_init then
    	// loads the core, history, local list and content from dataDir and starts an automatic
    	// update check.
    	native_data_init( display.getWidth(), display.getHeight(), Build.MODEL, tm.getSubscriberId(), tm.getDeviceId(), sdkCode, pfid, bid, dataDir, sdcardDir );
        native_SetLocalPlayAutoStat(autoFetchPic);
        native_SetPlayerNetInfo(blockSize, bufferSize);
        native_GetVersionInfo( versionInfo );
        // drawQuick true selects DRAW_MODE_FULL (1), false selects DRAW_MODE_FIT (2).
        native_SetDrawMode( drawQuick ? DRAW_MODE_FULL : DRAW_MODE_FIT );
    }
    
    /**
     * 构建主菜单
     * @param context 调用的上下文
     * @param menu 菜单
     */
    public void buildMenu( Context context, ActionMenu menu ){
    	// Item ids 2, 3 and 4 are the cases onMenuItemClick switches on, so a change here must be
    	// matched there.
    	menu.setListener(this);
        menu.addItem( 2, R.string. settings, R.drawable.main_menu_settings);
    	menu.addItem( 3, R.string. updateForVersion, R.drawable.main_menu_upgrade);
        menu.addItem( 4, R.string. exit, R.drawable.main_menu_exit);
    }

    /**
     * 在窗口顶部添加悬浮视图，初始为隐藏
     */
    public void addFloatingView( Context context, BackKeyLayout view, int x, int y ){
    	try {
    		// The dialog is never shown; it only provides a window whose layout params place the
    		// view at the top.
    		dialog = new Dialog(context);
    		if ( dialog != null ){
    			dialogWindow = dialog.getWindow();
    			if ( dialogWindow != null ){
    				dialogWindow.setGravity(Gravity.TOP);
    				// A value of 0 with these two flags as the mask clears layout-in-screen and
    				// inset-decor.
    				dialogWindow.setFlags(0, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
    				windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    				dialogWindow.setWindowManager(windowManager, null, null);
    				dialogWindow.setFormat(PixelFormat.RGBA_8888);
    				if ( windowManager != null ){
    					WindowManager.LayoutParams params = dialogWindow.getAttributes();
    					params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    					params.x = x;
    					params.y = y;
    					// Added hidden; the caller shows it later by changing the view's
    					// visibility.
    					view.setVisibility(View.GONE);
    					windowManager.addView(view, params);
    				}
    			}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * 移除悬浮视图
     */
    public void removeFloatingView( BackKeyLayout view ){
    	try {
    		// Nulling windowManager afterwards turns a second remove and any later
    		// updateFloatingView into no-ops.
    		if ( windowManager != null && view != null ){
    			windowManager.removeView(view);
    			dialogWindow.closeAllPanels();
    			windowManager = null;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * 更新悬浮视图的位置
     */
    public void updateFloatingView( BackKeyLayout view, int x, int y ){
    	if ( windowManager != null ){
    		// Reuses the dialog window's params from addFloatingView, so only height and position
    		// change and the other attributes carry over.
    		WindowManager.LayoutParams params = dialogWindow.getAttributes();
    		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    		params.x = x;
    		params.y = y;
    		windowManager.updateViewLayout(view, params);
    	}
    }
    
    public boolean checkSoftwareUpdate( boolean kind, UpdateEventListener listener ){
    	// The listener is installed before the check so a response posted during it already
    	// reaches this listener; it stays in place for later responses, automatic ones included.
    	setUpdateListener( listener );
    	return native_CheckSoftwareUpdate( kind );
    }
    
    public Activity findActivityByName( String name ){
    	Activity ret = null;
    	for ( Object activity : activityStack){
    		// Matches on the simple class name, taking the first hit from the bottom of the stack;
    		// null when none matches.
    		if ( ((Activity)activity).getClass().getSimpleName().equals(name) ){
    			ret = (Activity)activity;
    			break;
    		}
    	}
    	return ret;
    }
    
    /**
     * 保存用户当前设置的属性
     * @param key
     * @param value
     */
    public void putStringPref( String key, String value ){
		SharedPreferences settings =getSharedPreferences( PREFERENCES_NAME, 0 );
		SharedPreferences.Editor editor = settings.edit();
		editor.putString( key, value );
		editor.commit();
    }

    /**
     * 菜单监听接口，此处无处理
     */
	@Override
	public void onMenuOpen( ActionMenu item ) {
	}
	/**
	 * 响应菜单项的点击
	 */
	@Override
	public void onMenuItemClick( ViewState state ) {
		// state.index carries the id given to the item in buildMenu.
		int index = state.index;
        switch( index ) {
        case 2: // 设置
        	// Both intents are started from currentActivity, so a screen must be current when a
        	// menu item is clicked.
        	Intent settingsIntent = new Intent( currentActivity, AppSettings.class );
        	currentActivity.startActivity(settingsIntent);
        	break;
		case 3: // 升级
			// Built with the application as context, and FLAG_ACTIVITY_NEW_TASK is added to it.
			Intent updateIntent = new Intent(this, HelperMainAct.class);
			updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			currentActivity.startActivity(updateIntent);
			break;
    	case 4: // 退出
    		// Exits at once without a confirmation dialog.
    		exitApp(false);
    		break;
    	default:
    		break;
        }
	}

	/**
	 * The app's core: its start state, the play history and the local-video list.
	 */
	public final CoreState core = new CoreState();

	/**
	 * Loaded from dataDir in native_data_init and saved by native_saveAllData together with the
	 * local list and content.
	 */
	public final PlayHistory playHistory = new PlayHistory();

	public final LocalVideoList localVideos = new LocalVideoList();
	/**
	 * The core's content requests (catalog, search, pictures) to the content server.
	 */
	public final ContentClient content = new ContentClient( this );
	/**
	 * The core's own player (PlayVideo's playType 1).
	 */
	public final PlayerCore player = new PlayerCore( this );
	/**
	 * The core's software update (check, download, package path).
	 */
	public final SoftwareUpdate update = new SoftwareUpdate( this );

	/**
	 * The native_ methods from here on are what the rest of the app calls; most forward to core,
	 * content, player, update, playHistory or localVideos, and native_SwitchFullScreenMode,
	 * native_ontimer and native_getHisCount are the only ones declared native.
	 */
	public String native_GetCurRVKeyword(){
		return content.getCurRVKeyword();
	}

	public void native_GetSearch( String keyword, String category, int page ){
		content.getSearch( keyword, category, page );
	}
	
	public void native_GetInitContent(){
		content.getInitContent();
	}
	
	public boolean native_StartSoftwareUpdate(){
		return update.start();
	}
	/**
	 * 返回升级安装包的路径
	 */
	public String native_GetPackPath(){
		return update.getPackPath();
	}

	public int native_GetUpdateFileSize(){
		return update.getFileSize();
	}

	public boolean native_CheckSoftwareUpdate( boolean ret ){
		return update.check( ret );
	}

	public void native_GetUpdateDownloadInfo( UpdateInfo info ){
		update.getDownloadInfo( info );
	}

	public int native_SkipTo( int sec ){
		return player.skipTo( sec );
	}

	public void native_CancelSoftwareUpdate(){
		update.cancel();
	}

	public int  native_GetPlayState(){
		return player.getPlayState();
	}

	public void native_StopAllTask(){
		content.stopAllTask();
	}

	public native void native_SwitchFullScreenMode();

	public void native_SetExtraVolume( int extra, int range ){
		player.setExtraVolume( extra, range );
	}

	public void native_SetPlayerNetInfo( int blockSize, int bufferSize ){
	}

	public void native_startPlayMMF( String url, String title, String definition, String extra, String resolution, String netName, int durSec, int srcKind, int srcType, int netType, boolean isLocal ){
		player.startPlayMMF( url, title, definition, extra, resolution, netName, durSec, srcKind, srcType, netType, isLocal );
	}

	public native String native_ontimer();

	public void native_endPlayMMF( String resolution, int playedSec, int endReason, int endStatus ){
		player.endPlayMMF( resolution, playedSec, endReason, endStatus );
	}

	public void native_GetPlayInfo( PlayVideo.PlayInfo info ){
		player.getPlayInfo( info );
	}

	public void native_data_init( int width, int height, String model, String subscriberId, String deviceId, int sdkVersion, String pfid, String bid, String dataDir, String sdcardDir ){
		// Order matters: core.init runs first with pfid, bid and dataDir, then each store loads
		// from the same dataDir, and the update check comes last.
		core.init( pfid, bid, dataDir );
		playHistory.load( dataDir );
		localVideos.load( dataDir );
		content.load( dataDir );
		update.check( true );  // the automatic check: its answer goes to the default listener
	}

	public void native_data_uninit(){
		core.uninit();
	}

	public void native_GetCatasExt( int [] ids, int n, int catId){
		content.getCatasExt( ids, n, catId );
	}

	public void native_GetKeyWords(){
		content.getKeyWords();
	}
	
	public void native_GetRelatedVideos( String url ){
		content.getRelatedVideos( url );
	}

	public String native_TransformUcs( byte[] gbk ){
		// A static conversion in PlayerCore that needs no player state.
		return PlayerCore.transformUcs( gbk );
	}

	public void native_callGoOn(){
		player.goOn();
	}

	public void native_callPause(){
		player.pause();
	}

	public void native_openLocalFile( String filename, int play_time ){
		player.openLocalFile( filename );
	}

	public void native_openUcsUrl( String filename, int play_time ){
		player.openUcsUrl( filename );
	}

	public void native_openUcsBuffer( byte[] array, int len ){
		player.openUcsBuffer( array );
	}

	public boolean native_drawLastVideoFrame(){
		return player.drawLastVideoFrame();
	}
	
	public int native_AllowToSkip(){
		return player.allowToSkip();
	}

	public int native_GetNetworkFlow(){  // 流量统计
		return content.takeNetworkFlow();
	}

	public void native_callStop( int skip ){
		player.stop( skip );
	}

	public void native_callAudioCopy( int audio_index ){
		// The renderer's clock leads and its sound follows it, so the sound's position is not needed.
	}

	public boolean native_ClearPlayHis(){
		return playHistory.clear();
	}

	public boolean native_DelPlayHisItem( String vidurl ){
		return playHistory.delete( vidurl );
	}

	public boolean native_InsertPlayHisItem( String title, String key, String srcType, int totalTime, boolean hardDecode, boolean fullScreen ){
		// The picture stored with the item is the local list's picture for the key under
		// naviImagesDir.
		return playHistory.insert( title, key, srcType, totalTime, hardDecode, fullScreen, localVideos.pictureOf( key, naviImagesDir ) );
	}

	public boolean native_SetHisItemPlayedTime( String key, int sec ){
		return playHistory.setPlayedTime( key, sec );
	}

	public native int    native_getHisCount();

	public PlayListItemData[] native_QueryPlayHis(){
		return playHistory.query();
	}

	public boolean native_StartPlayHisItem( String purl, boolean vip ){
		return player.startPlayHisItem( purl, vip );
	}
	
	public boolean native_hasInit(){
		// Reports core.initialized, which is separate from this class's isInitialized flag.
		return core.initialized;
	}

	public boolean native_saveAllData(){
		// & binds tighter than &&, so with core initialized all three stores save even if one
		// fails, and the result is true only if every save succeeds; with core uninitialized
		// nothing is saved.
		return core.initialized && playHistory.save( core.dataDir ) & localVideos.save( core.dataDir )
				& content.save( core.dataDir );
	}

	public PlayListItemData native_askForLocalVideoPicture( String filename, String name ){
		return localVideos.askForPicture( filename, name, naviImagesDir );
	}

	public void native_deleteLocalVideo( String vname ){
		localVideos.delete( vname );
	}

	// A stream URL it answers is recorded in the history under its key.
	public String native_getOnlineVideoUrl( int index, String key ){
		String url = content.getOnlineVideoUrl( key );
		// The answer is a stream URL followed by '|' and further fields; only the part before the
		// first '|' is mapped to key, e.g. "u|x" records "u", and an empty answer records nothing.
		if ( url.length() > 0 ) playHistory.mapUrl( url.substring(0, url.indexOf('|')), key );
		return url;
	}

	public void native_insertLocalVideo( String vname, String ucif, String podir ){
		localVideos.insert( vname );
	}

	public PlayListItemData[] native_getLocalVideoList(){
		return localVideos.getList();
	}

	public void native_GetBatchVideos( int catid, int subCatId ){
		// Always requests page 1 of the sub-category.
		content.getVideos( subCatId, 1 );
	}

	public void native_GetDownListPic( String ids, String os ){
		// The list variant passes true, the single-picture variant below passes false.
		content.getDownPic( ids, true );
	}

	public void native_GetDownPic( String ids, String os ){
		content.getDownPic( ids, false );
	}

	// The history is the only list (1).
	public PlayListItemData[] native_sortPlayList( int list, int sortKey, int sortOrder ){
		return playHistory.sort( sortKey, sortOrder );
	}

	public void native_SetVideoShow( boolean set_value ){
		player.setVideoShow( set_value );
	}

	public void native_GetSlogan(){
		content.getSlogan();
	}

	public void native_SetDrawMode( int drawmode ){
	}

	public void native_GetVideosExt( int[] dfvt_id, int video_mode_id, int subCatId, int page ){
		// Passes the caller's page through, unlike native_GetBatchVideos.
		content.getVideos( subCatId, page );
	}
	
	public boolean native_sortLocalList( String[] paths ){
		return localVideos.sort( paths );
	}
	
	public void native_GetPlayList( String cookie ){
		content.getPlayList( cookie );
	}

	public void native_openHttpUrl( String url, int totol_Time, int duration_time, int curindex_N, int array_index ){
		player.openHttpUrl( url );
	}

	public void native_openVid( String paths, int pos, int percentage, String vid, int ttid, String title ){
		player.openVid( paths, vid );
	}

	public void native_SetDevInfo( String name ){
		player.setDevInfo( name );
	}

	public VideoInfo native_getVideoInfo( String name ){
		return localVideos.getVideoInfo( name );
	}

	public void native_SetLocalPlayAutoStat( boolean autoFetchPic ){
	}

	public void native_GetVersionInfo( UcVersionInfo info ){
		// Fills the passed object in place; initPlayerNative passes versionInfo.
		core.fillVersionInfo( info, this );
	}

	public void native_openUcsFile( String name, int duration, int percentage, int position ){
		player.openUcsFile( name );
	}

    /**
     * 通过 com.uc.browser 打开页面
     */
    public void launchBrowser(String url, int onlineURLType, boolean playing){
    	try {
    		// Looks for the browser's process among running processes, comparing names
    		// case-insensitively.
    		Iterator<ActivityManager.RunningAppProcessInfo> it = ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE))
    				.getRunningAppProcesses().iterator();
    		boolean running = false;
    		while ( it.hasNext() ){
    			if ( it.next().processName.equalsIgnoreCase("com.uc.browser") ){
    				running = true;
    				break;
    			}
    		}
    		// If that browser is already running and nothing is playing, it is brought up with no
    		// page address; a target type outside the three LOAD_TARGET values then launches
    		// nothing at all.
    		if ( running && !playing ){
    			// 已在运行时不带页面地址启动
    			if ( onlineURLType != LOAD_TARGET_DEFAULT && onlineURLType != LOAD_TARGET_URL && onlineURLType != LOAD_TARGET_SEARCH )
    				return;
    			Intent intent = new Intent("com.uc.browser.intent.action.LOADURL");
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			intent.putExtra("pd", "ucplayer");
    			intent.putExtra("time_stamp", System.currentTimeMillis());
    			startActivity(intent);
    			return;
    		}
    		// Otherwise the target type picks the page: the default entry, the given url, or a
    		// search page with url encoded as keyword; an unknown type sends the intent without a
    		// page.
    		Intent intent = new Intent("com.uc.browser.intent.action.LOADURL");
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		intent.putExtra("pd", "ucplayer");
    		intent.putExtra("time_stamp", System.currentTimeMillis());
    		if ( onlineURLType == LOAD_TARGET_DEFAULT )
    			intent.putExtra("UC_LOADURL", "ext:lp:lp_ucl");
    		if ( onlineURLType == LOAD_TARGET_URL )
    			intent.putExtra("UC_LOADURL", url);
    		if ( onlineURLType == LOAD_TARGET_SEARCH )
    			intent.putExtra("UC_LOADURL", "http://v1.video.example/video/frontend/coop_search?keyword=" + URLEncoder.encode(url)
    					+ "&video_count=10&tpl=coop_search&type=0&filter=0&entrance=index");
    		startActivity(intent);
    	} catch (ActivityNotFoundException e) {
    		showDownloadDialog(currentActivity);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * 通过 com.UCMobile 打开页面
     */
    public void launchMobileBrowser(String url, int onlineURLType, boolean playing){
    	// Same flow as launchBrowser but with the other browser package's process name and intent
    	// action; both send pd and a current-millis time_stamp.
    	try {
    		Iterator<ActivityManager.RunningAppProcessInfo> it = ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE))
    				.getRunningAppProcesses().iterator();
    		boolean running = false;
    		while ( it.hasNext() ){
    			if ( it.next().processName.equalsIgnoreCase("com.UCMobile") ){
    				running = true;
    				break;
    			}
    		}
    		if ( running && !playing ){
    			// 已在运行时不带页面地址启动
    			if ( onlineURLType != LOAD_TARGET_DEFAULT && onlineURLType != LOAD_TARGET_URL && onlineURLType != LOAD_TARGET_SEARCH )
    				return;
    			Intent intent = new Intent("com.UCMobile.intent.action.LOADURL");
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			intent.putExtra("pd", "ucplayer");
    			intent.putExtra("time_stamp", System.currentTimeMillis());
    			startActivity(intent);
    			return;
    		}
    		Intent intent = new Intent("com.UCMobile.intent.action.LOADURL");
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		intent.putExtra("pd", "ucplayer");
    		intent.putExtra("time_stamp", System.currentTimeMillis());
    		if ( onlineURLType == LOAD_TARGET_DEFAULT )
    			intent.putExtra("UC_LOADURL", "ext:lp:lp_ucl");
    		if ( onlineURLType == LOAD_TARGET_URL )
    			intent.putExtra("UC_LOADURL", url);
    		if ( onlineURLType == LOAD_TARGET_SEARCH )
    			intent.putExtra("UC_LOADURL", "http://v1.video.example/video/frontend/coop_search?keyword=" + URLEncoder.encode(url)
    					+ "&video_count=10&tpl=coop_search&type=0&filter=0&entrance=index");
    		startActivity(intent);
    	} catch (ActivityNotFoundException e) {
    		showDownloadDialog(currentActivity);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * 打开浏览器
     */
    public void openInBrowser(String url, final int onlineURLType, boolean playing){
    	// Scans installed packages: finding the first browser package stops the scan and that
    	// browser wins; the other is used only when the first is absent.
    	List<PackageInfo> pkgList =  getPackageManager().getInstalledPackages(0);
		boolean hasBrowser = false;
		boolean hasMobileBrowser  = false;
		for ( int i=0; i<pkgList.size(); i++ ){
			PackageInfo pi = pkgList.get( i );
			if ( pi.packageName.equals("com.uc.browser") ) {
				hasBrowser = true;
				break;
			}
			if ( pi.packageName.equals("com.UCMobile") )
				hasMobileBrowser = true;
		}
		
		if ( hasBrowser == true )launchBrowser(url,onlineURLType,playing);
		else if ( hasMobileBrowser == true ) launchMobileBrowser( url,onlineURLType,playing );
		else showDownloadDialog(currentActivity);   // 提示下载
    }

    /**
     * 保存整数设置
     */
    public void putIntPref( String key, int value ) {
        SharedPreferences settings = getSharedPreferences( PREFERENCES_NAME, 0 );
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt( key, value );
        editor.commit();
    }
    
    /**
     * 活动栈中是否存在与act同类的Activity
     */
    public boolean hasActivityOfClass( Activity act ){
    	boolean ret = false;
		// Exact class comparison, so a subclass of act's class does not count.
		for ( Object a : activityStack ){
			if ( ((Activity)a).getClass() == act.getClass() ){
				ret = true;
			}
		}
		return ret;
    }
    
    public int getTodayFlux() {
        return todayFlux;
    }

    public int getMonthFlux() {
        return monthFlux;
    }

    public int getTotalFlux() {
        return totalFlux;
    }

    public int getToday() {
        return today;
    }

    public int getMonth() {
        return month;
    }
    
    /**
     * 关闭所有UcplayerMain界面
     */
    public void closeMainActivities() {
		int i = 0;
		// i is not advanced after a removal because the next entry shifts into slot i; every
		// UcplayerMain in the stack is finished and dropped.
		while (i < activityStack.size()) {
			if (((Activity) activityStack.get(i)).getClass().equals( UcplayerMain.class ) ){
				((Activity) activityStack.get(i)).finish();
				activityStack.remove(i);
				continue;
			}
			i++;
		}
    }
    
	/**
	 *判断当前是否为高清分类且在线视频界面存在
	 */
	public boolean isHighDefinition(){
		// True only when definition is that category name and an OnlineVideo activity is in the
		// stack.
		boolean ret = definition.equals("高清") ? true : false;
		if ( ret ){
			Activity onlineVideoAct = findActivityByName("OnlineVideo");
			if ( onlineVideoAct == null )
				ret = false;
		}
		return ret;
	}
	
	/**
	 * 累加并保存网络流量统计
	 */
	public void saveFlux(){
		// The network count is added to all three totals, e.g. 200 on top of 1000, 5000 and 9000
		// gives 1200, 5200 and 9200; saveSettings then writes them along with every other setting.
		int flux = native_GetNetworkFlow();
		setTodayFlux( getTodayFlux() + flux );
		setMonthFlux( getMonthFlux() + flux );
		setTotalFlux( getTotalFlux() + flux );
		saveSettings(); 
	}
	
	/**
	 * 退出程序
	 * @param retry 为true时先弹出确认对话框
	 */
	public final void exitApp( boolean retry ){
		// With retry the same shutdown steps run only after the user confirms; cancel leaves
		// everything running.
		if ( retry ){
			new DialogBuilder(currentActivity)
			.setTitle(R.string.sureToExit)
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Every stacked activity is finished before traffic and data are saved.
					for ( Object a : activityStack ){
	    				if (a != null ){
	    					((Activity)a).finish();
	    				}
					}
					// Traffic is saved first, then native data; both commit before the process is
					// killed.
					saveFlux();
					native_saveAllData();
					if ( keepData ){ 
						
					}
					else {
						native_data_uninit();
					}
					dialog.dismiss();
					// The process is killed right after, so anything not yet stored is lost.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			})
			.setNegativeButton(R.string.cancel, null)
			.show();
		}
		else {
	    	// With keepData set on the player screen, playback is marked for retry and its state
	    	// machine moved to stopped before the screens finish.
	    	if ( keepData == true && currentActivity.getClass() == PlayVideo.class ){
	    		((PlayVideo)currentActivity).setPlayStateRetry();
	    		((PlayVideo)currentActivity).getPlayStateObject().changeState( PlaybackStateMachine.STATE_STOPPED );
	    	}
			for ( Object a : activityStack ){
				if (a != null ){
					((Activity)a).finish();
				}
			}
			saveFlux();
			native_saveAllData();
			if ( keepData == true ){
				
			}else {
				native_data_uninit();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
    }

	public WindowManager getFloatingWindowManager() {
		return windowManager;
	}

	public String getNetworkType(){
		// Fields are separated by backticks, the first being a kind code; "0`" means no usable
		// network and is what comes back when the manager or network info is missing.
		String     res  = "0`";
		try
		{
			ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			
			if (manager == null)
				return res;
			
			NetworkInfo info = manager.getActiveNetworkInfo();
			if ((info == null) || (!info.isAvailable()))
			{
				return res;
			}
			
			int nType = info.getType();
			String extraInfo = info.getExtraInfo();
			// Any network that matches no branch below keeps "2`" plus its raw extra info.
			res = "2`" + extraInfo + "`";
			// A trimmed lower-case copy is used only for matching and for the proxy case.
			String subtypeName = extraInfo != null ? extraInfo.trim().toLowerCase() : "";
			 
			if (nType == ConnectivityManager.TYPE_WIFI)
			{
				// Wi-Fi always gives "1`WIFI", whatever its extra info.
				res = "1`" + "WIFI";
			}
			else if ((nType == ConnectivityManager.TYPE_MOBILE) && 
					(subtypeName.contains("wap") || 
					(subtypeName.contains("#777") && Proxy.getDefaultHost() != null)))
			{
				String sHost = Proxy.getDefaultHost();
				if ((sHost != null) && (Proxy.getDefaultPort() > 0))
				{
					// A mobile link named with "wap", or "#777" with a default proxy, gives code 3
					// once host and port are set; e.g. extra info "Foo-WAP" with host h and port
					// 80 gives "3`foo-wap`h`80".
					res = "3`" + subtypeName + "`" + Proxy.getDefaultHost() + "`";
					res += Proxy.getDefaultPort();
				}
			}
		}
		catch (Exception e)
		{
			// Any exception leaves whatever value res last held.
			e.printStackTrace();
		}

		return res;
	}
	
    /**
     * 安装下载好的升级包
     */
	public void installApk(){
		// Renames the pfid and bid id files to their "1" names, which loadIdFile adopts on the
		// next start over the package's raw ids; the reinstall markers are deleted along with
		// them.
		File file = new File("/data/data/uc.ucplayer/pfid_ini");
		File renamed = new File("/data/data/uc.ucplayer/pfid_ini1");
		if ( file.exists() ) file.renameTo(renamed);
		file = new File("/data/data/uc.ucplayer/bid_ini");
		renamed = new File("/data/data/uc.ucplayer/bid_ini1");
		if ( file.exists() )
			file.renameTo( renamed );
		
		file = new File("/data/data/uc.ucplayer/pfid_ini_ReInstall.txt");
		file.delete();
		file = new File("/data/data/uc.ucplayer/bid_ini_ReInstall.txt");
		file.delete();
		// The package path comes from the update core; the installer is opened with the APK MIME
		// type as a new task, since the context is the application.
		String pkgPath = native_GetPackPath();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 	intent.setDataAndType( Uri.fromFile(new File(pkgPath)), "application/vnd.android.package-archive" );
	 	startActivity(intent);
    }
	
    
    /**
     * 初始化
     */
    public void init() {
		// instance is set first so the static callbacks work as soon as anything below triggers
		// them.
		UcplayerApp.instance = this;
    	
    	logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        
        this.dataDir = getApplicationInfo(). dataDir + "/";
        this .sdcardDir = Environment. getExternalStorageDirectory(). getAbsolutePath();
        
		ucplayerDir = this.sdcardDir + "/ucplayer";
		naviImagesDir = this.sdcardDir + "/ucplayer/navi/images";
        
        // Filled only while empty, so a second init call leaves the maps as they are.
        if ( categoryIconsSelected.isEmpty() == true ){
        	categoryIconsSelected.put("电影", R.drawable.category_2);
        	categoryIconsSelected.put("直播", R.drawable.category_4);
        	categoryIconsSelected.put("剧集", R.drawable.category_3);
        	categoryIconsSelected.put("高清", R.drawable.category_6);
        	categoryIconsSelected.put("新闻", R.drawable.category_8);
        	categoryIconsSelected.put("搞笑", R.drawable.category_5);
        	categoryIconsSelected.put("动漫", R.drawable.category_7);
        }
        
        if ( categoryIcons.isEmpty() == true ){
        	categoryIcons.put("电影", R.drawable.category_2_1);
        	categoryIcons.put("直播", R.drawable.category_4_1);
        	categoryIcons.put("剧集", R.drawable.category_3_1);
        	categoryIcons.put("高清", R.drawable.category_6_1);
        	categoryIcons.put("新闻", R.drawable.category_8_1);
        	categoryIcons.put("搞笑", R.drawable.category_5_1);
        	categoryIcons.put("动漫", R.drawable.category_7_1);
        }
        // Must follow dataDir, since loadIdFile builds its file paths from it.
        loadSettings(); 
        
        // 播放类型大于1时重置为1并保存
	    if (Integer.parseInt(playVersion) > 1) {
	    	playVersion = "1";
	        SharedPreferences settings = getSharedPreferences(PREFERENCES_NAME, 0);
	        SharedPreferences.Editor editor = settings.edit();
	        editor.putString("setting_play_version", playVersion);
	        editor.commit();
	    }

	    setUpdateListener(defaultUpdateListener);
	    
	    // Runs after dataDir is set, since the index file is placed there.
	    initUnicodeIndex();

       // Set last, so the flag is true only when every step above has run.
       isInitialized = true;
    }

    /**
     * 提示下载安装浏览器
     * @param context
     */
    public void showDownloadDialog(Context context) {
        new DialogBuilder(context).setTitle(
        				R.string.installation_tip
        		).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	// Confirming opens the download screen from the current activity with an
                    	// updateString extra in its bundle.
                    	Intent intent = new Intent( currentActivity, HelperUpDateDownloadAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("updateString", "ucweb");
                        intent.putExtras(bundle);
                        currentActivity.startActivity(intent);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * 加载用户配置的信息到系统中来
     */
    public void loadSettings() {
		SharedPreferences settings = getSharedPreferences(PREFERENCES_NAME, 0);
        settings.edit();
        savedVersionCode = settings.getInt("setting_version_code", 0);
        screenStyle = settings.getBoolean("setting_screen_style", false);
        // The sizes are pushed only when they differ from the fields; a fresh object holds 0 in
        // both, so the first load always pushes them, 1024 and 300 by default.
        int bufferSize = settings.getInt("setting_buffer_size", 1024);
        int blockSize  = settings.getInt("setting_block_size", 300);
        if ( bufferSize != this.bufferSize || blockSize != this.blockSize ){
            native_SetPlayerNetInfo(blockSize, bufferSize);
        }
        this.bufferSize = bufferSize;
        this.blockSize = blockSize;
        autoFetchPic = settings.getBoolean("setting_is_auto_fetch_pic", true);
        promptRotation = settings.getBoolean("setting_is_prompt_totation", true);
        lastOpenFilePath = settings.getString("setting_last_open_file_path", "");
        lastOpenPathPosition = settings.getString("setting_last_open_path_position", "");
        backlight = settings.getBoolean("setting_bglight", true);
        volume = settings.getInt("setting_volume", 5);
        playVersion = settings.getString("setting_play_version", "1");
        askPlayVersion = settings.getBoolean("setting_ask_play_version", true);
        localSortType = settings.getInt("setting_local_playlist_sorttype", SORT_DATE); // 默认是按日期排列
        localSortOrder = settings.getInt("setting_local_playlist_sortorder", ORDER_ASC);
        // Same change test for drawQuick: a fresh object holds false, so a stored true, the
        // default, selects DRAW_MODE_FULL.
        boolean drawQuick = settings.getBoolean("setting_draw_quick", true);
        if ( this.drawQuick != drawQuick ){
        	this.drawQuick = drawQuick;
            native_SetDrawMode( this.drawQuick ? DRAW_MODE_FULL : DRAW_MODE_FIT );
        }
        decoderMode = settings. getString("setting_decoder_mode", "1");
        todayFlux = settings.getInt("setting_today_flux", 0);
        monthFlux = settings.getInt("setting_month_flux", 0);
        totalFlux = settings.getInt("setting_total_flux", 0);
        today = settings.getInt("setting_today", 1);
        month = settings.getInt("setting_month", 1);
		slogan = settings.getString("setting_slogan", getResources().getString(R.string.slogan_default));
		hasScanLocalList = settings.getBoolean("setting_has_scan_all_locallist", false);
		hasScanLocalPic = settings.getBoolean("setting_has_scan_all_localpic", false);
		
		profilesString = settings.getString("setting_new_profiles", "流畅;清晰;Q屏;极速;高清;高清;高清");
		profiles = profilesString.split(";");
		
		// The ids are loaded after the other settings and before initPlayerNative needs them.
		pfid = loadIdFile(R.raw.pfid, "pfid_ini");

        bid = loadIdFile(R.raw.bid, "bid_ini");

        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1, giving 1 to 12 to compare with the stored
        // month.
        int month = calendar.get(Calendar.MONTH) + 1;
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);

        // A new month clears both the month and day counts; a new day clears only the day count.
        // Example: stored month 3 day 5, now month 4 day 5: the month differs, so both reset.
        if (this.month != month) {
            monthFlux = 0;
            todayFlux = 0;
            this.month = month;
        }
        if (this.today != today) {
            todayFlux = 0;
            this.today = today;
        }

        // After an upgrade the settings, reset counters included, are written at once with the new
        // version code.
        if (getVersionCode() > savedVersionCode) {
        	saveSettings();
        }

		// An empty slogan falls back to the resource text; one longer than 15 characters is cut to
		// its first 15.
		if (slogan.equals("")) {
			slogan = getResources().getString(R.string.slogan_default);
		} 
		else if (slogan.length() > 15) slogan = slogan.substring(0, 15);
    }

    /**
     * 保存用户的设置信息
     */
    public void saveSettings() {
		SharedPreferences settings = getSharedPreferences(PREFERENCES_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		// Stores the current version code, so the next loadSettings sees no upgrade.
		editor.putInt("setting_version_code", getVersionCode());
		editor.putBoolean("setting_screen_style", screenStyle);
		editor.putInt("setting_buffer_size", bufferSize);
		editor.putInt("setting_block_size", blockSize);
		editor.putBoolean("setting_is_auto_fetch_pic", autoFetchPic);
		editor.putBoolean("setting_is_prompt_totation", promptRotation);
		editor.putString("setting_last_open_file_path", lastOpenFilePath);
        editor.putString("setting_last_open_path_position", lastOpenPathPosition);
		editor.putBoolean("setting_bglight", backlight);
		editor.putInt("setting_volume", volume);
		editor.putString("setting_play_version", playVersion);
		editor.putBoolean("setting_ask_play_version", askPlayVersion);
		editor. putInt("setting_local_playlist_sorttype", localSortType);
		editor. putInt("setting_local_playlist_sortorder", localSortOrder);
		editor.putBoolean("setting_draw_quick", drawQuick);
		editor.putString("setting_decoder_mode", decoderMode);
		
		// Rebuilt from profiles, e.g. {a, b} gives "a;b", so edits to the array are what get
		// saved.
		profilesString = "";
		for ( int i=0; i<profiles.length; i++ ){
			profilesString += profiles[i];
			if ( i < profiles.length - 1 )
				profilesString += ";";
		}
		editor.putString("setting_new_profiles", profilesString);
		
		editor.putBoolean("setting_has_scan_all_locallist", hasScanLocalList);
		editor.putBoolean("setting_has_scan_all_localpic", hasScanLocalPic);

		editor.putInt("setting_today_flux", todayFlux);
		editor.putInt("setting_month_flux", monthFlux);
		editor.putInt("setting_total_flux", totalFlux);
		editor.putInt("setting_today", today);
		editor.putInt("setting_month", month);
		editor.putString("setting_slogan", slogan);
		editor.commit();
    }

    /**
     * 设置升级监听器
     */
	public final void setUpdateListener(UpdateEventListener listener) {
		updateListener = listener;
	}

	/**
	 * 把升级响应转发给升级监听器
	 */
	public class UpdateResponseHandler extends Handler {

		/**
		 * what 10 becomes listener state 1 and what 11 state 2, with arg1 carrying the original
		 * code; without a listener the message is dropped.
		 */
		@Override
		public void handleMessage( Message m ){
			super.handleMessage( m );
			switch ( m.what ){
	    	case 10: {
	    		if ( updateListener != null )
	    			updateListener.onUpdateEvent( 1, m.arg1);
	    		break;
	    	}
	    	case 11: {
	    		if ( updateListener != null )
	    			updateListener.onUpdateEvent( 2, m.arg1);
	    		break;
	    	}
	    	default:
	    		break;
			}
		}
	}

	/**
	 * Holds version, pfid and bseq strings, all null until native_GetVersionInfo fills them
	 * through core.fillVersionInfo.
	 */
	public class UcVersionInfo {
	    public String pfid;
		public String bseq;
		
	    public UcVersionInfo(){
			ver = null;
			pfid = null;
			bseq = null;
		}

		public String ver;
	}

	/**
	 * Download progress filled by native_GetUpdateDownloadInfo; both counts start at 0.
	 */
	public class UpdateInfo {
	    public int nDownloadRate;
	    public int nSizeDownloaded;
	    public UpdateInfo(){
			nDownloadRate = 0;
			nSizeDownloaded = 0;
		}	
	}
}
