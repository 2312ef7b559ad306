/*
 * Serves a read-only content provider that answers each query with a one-row cursor of fixed
 * player information. A UriMatcher maps six paths to codes; query picks the columns and values for
 * that code. The pfid value is chosen per query from the current display size. Insert, delete and
 * update change nothing.
 */
package uc.ucplayer.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.HashMap;

public class InfoProvider extends ContentProvider
{
  private static final String TAG = "InfoProvider";
  private static final int PROVIDER_VERSION_CODE = 1;
  private static final int PROVIDER_SUPPORT_CODE = 1;
  public static final String AUTHORITY = "uc.ucplayer.provider.InfoProvider";
  /**
   * query and the static block use string literals rather than these path and key constants, so a
   * renamed path or key has to be changed in both places.
   */
  public static final String PATH_GETALL = "getall";
  public static final String PATH_GETVERSION = "getversion";
  public static final String PATH_GETPFID = "getpfid";
  public static final String PATH_GETSUPPORT = "getsupport";
  public static final String PATH_GETPROVIDERVERSION = "getproviderversion";
  public static final String PATH_GETSUPPORTVIDEOBASE = "getsupportvideobase";
  private static final int CODE_ALL = 0;
  private static final int CODE_VERSION = 1;
  private static final int CODE_PFID = 2;
  private static final int CODE_SUPPORT = 3;
  private static final int CODE_PROVIDER_VERSION = 4;
  private static final int CODE_SUPPORT_VIDEO_BASE = 5;
  public static final String KEY_VERSION = "version";
  public static final String KEY_PFID = "pfid";
  public static final String KEY_SUPPORT = "support";
  public static final String KEY_PROVIDER_VERSION = "providerversion";
  public static final String KEY_SUPPORT_VIDEO_BASE = "supportvideobase";
  private static HashMap<String, String> columnMap;
  /**
   * Unregistered paths reach the default branches and throw.
   */
  private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

  static
  {
    uriMatcher.addURI("uc.ucplayer.provider.InfoProvider", "getall", CODE_ALL);
    uriMatcher.addURI("uc.ucplayer.provider.InfoProvider", "getversion", CODE_VERSION);
    uriMatcher.addURI("uc.ucplayer.provider.InfoProvider", "getpfid", CODE_PFID);
    uriMatcher.addURI("uc.ucplayer.provider.InfoProvider", "getsupport", CODE_SUPPORT);
    uriMatcher.addURI("uc.ucplayer.provider.InfoProvider", "getproviderversion", CODE_PROVIDER_VERSION);
    uriMatcher.addURI("uc.ucplayer.provider.InfoProvider", "getsupportvideobase", CODE_SUPPORT_VIDEO_BASE);
  }

  /**
   * Data is fixed, so delete and update report 0 rows changed and insert returns null.
   */
  public int delete(Uri paramUri, String paramString, String[] paramArrayOfString)
  {
    return 0;
  }

  /**
   * getall reports a directory type; every single-key path reports the same item type string.
   */
  public String getType(Uri paramUri)
  {
    switch (uriMatcher.match(paramUri)) {
    case CODE_ALL:
      return "vnd.uc.ucplayer.dir/vnd.uc.ucplayer.info";
    case CODE_VERSION:
      return "vnd.uc.ucplayer.item/vnd.uc.ucplayer.string";
    case CODE_PFID:
      return "vnd.uc.ucplayer.item/vnd.uc.ucplayer.string";
    case CODE_SUPPORT:
      return "vnd.uc.ucplayer.item/vnd.uc.ucplayer.string";
    case CODE_PROVIDER_VERSION:
      return "vnd.uc.ucplayer.item/vnd.uc.ucplayer.string";
    case CODE_SUPPORT_VIDEO_BASE:
      return "vnd.uc.ucplayer.item/vnd.uc.ucplayer.string";
    default:
      throw new IllegalArgumentException("Unknown URI " + paramUri);
    }
  }

  public Uri insert(Uri paramUri, ContentValues paramContentValues) {
    return null;
  }

  /**
   * No setup is needed because every value is computed inside query.
   */
  public boolean onCreate() {
    return true;
  }

  /**
   * Projection, selection, selection arguments and sort order are all ignored; the two array
   * parameters are reused to hold the column names and the single row's values.
   */
  public Cursor query(Uri paramUri, String[] paramArrayOfString1, String paramString1, String[] paramArrayOfString2, String paramString2)
  {
    String str2;
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    ((WindowManager)getContext().getSystemService("window")).getDefaultDisplay().getMetrics(localDisplayMetrics);
    // A 240x320 display in either orientation yields "140", any other size "139"; for example
    // 480x800 yields "139". This runs before URI matching, so it also happens for unknown URIs.
    if (((localDisplayMetrics.widthPixels == 240) && (localDisplayMetrics.heightPixels == 320)) || ((localDisplayMetrics.widthPixels == 320) && (localDisplayMetrics.heightPixels == 240)))
      str2 = "140";
    else
      str2 = "139";

    switch (uriMatcher.match(paramUri))
    {
    default:
      throw new IllegalArgumentException("Unknown URI " + paramUri);
    case CODE_ALL:
    	// getall returns all five columns in one row, in the same order as the values array.
    	paramArrayOfString1 = new String[] {"version", "pfid", "support", "providerversion", "supportvideobase"};
    	paramArrayOfString2 = new String[] { "3.2.0.9", str2, "MP4,AVI,FLV,F4V,WMV,3GP,3GPP,MKV,RM,RMVB,RTSP", Integer.toString(1), Integer.toString(1) };
    	break;    
    case CODE_VERSION:
	paramArrayOfString1 = new String[] {"version"};
	paramArrayOfString2 = new String[] { "3.2.0.9" };
	break;
    case CODE_PFID:
      paramArrayOfString1 = new String[] {"pfid"};
      paramArrayOfString2 = new String[] {str2};
      break;
    case CODE_SUPPORT:
      paramArrayOfString1 = new String[] {"support"};
      paramArrayOfString2 = new String[] { "MP4,AVI,FLV,F4V,WMV,3GP,3GPP,MKV,RM,RMVB,RTSP"};
      break;
    case CODE_PROVIDER_VERSION:
      paramArrayOfString1 = new String[] {"providerversion"};
      paramArrayOfString2 = new String[] {Integer.toString(1)};
      break;
    case CODE_SUPPORT_VIDEO_BASE:
      paramArrayOfString1 = new String[] {"supportvideobase"};
      paramArrayOfString2 = new String[] { Integer.toString(1)};
    }
    // Column names and values must have equal length for addRow; any exception is printed and the
    // caller receives null instead of a cursor.
    MatrixCursor cursor;
    try
    {
      cursor = new MatrixCursor(paramArrayOfString1);
      cursor.moveToFirst();
      cursor.addRow(paramArrayOfString2);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      cursor = null; 
    }
	return cursor;
  }

  public int update(Uri paramUri, ContentValues paramContentValues, String paramString, String[] paramArrayOfString)
  {
    return 0;
  }
}
