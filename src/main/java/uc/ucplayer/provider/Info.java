/*
 * Defines the constants that describe the info content provider: its authority, which matches
 * InfoProvider, and, in Infos, the MIME types and fixed values that provider reports. Both classes
 * have private constructors and serve only as constant holders.
 */
package uc.ucplayer.provider;

import android.provider.BaseColumns;

public final class Info
{
  public static final String AUTHORITY = "uc.ucplayer.provider.InfoProvider";

  private Info()
  {
  }

  public static final class Infos
    implements BaseColumns
  {
    public static final String CONTENT_TYPE_DIR = "vnd.uc.ucplayer.dir/vnd.uc.ucplayer.info";
    /**
     * All five item MIME types are the same string, so callers cannot tell the items apart by type
     * alone.
     */
    public static final String CONTENT_TYPE_ITEM_VERSION = "vnd.uc.ucplayer.item/vnd.uc.ucplayer.string";
    public static final String CONTENT_TYPE_ITEM_PFID = "vnd.uc.ucplayer.item/vnd.uc.ucplayer.string";
    public static final String CONTENT_TYPE_ITEM_SUPPORT = "vnd.uc.ucplayer.item/vnd.uc.ucplayer.string";
    public static final String CONTENT_TYPE_ITEM_PROVIDER_VERSION = "vnd.uc.ucplayer.item/vnd.uc.ucplayer.string";
    public static final String CONTENT_TYPE_ITEM_SUPPORT_VIDEO_BASE = "vnd.uc.ucplayer.item/vnd.uc.ucplayer.string";
    public static final String VERSION = "3.2.0.9";
    public static final String PFID_DEFAULT = "139";
    public static final String PFID_SMALL_SCREEN = "140";
    public static final String SUPPORTED_VIDEO_FORMATS = "MP4,AVI,FLV,F4V,WMV,3GP,3GPP,MKV,RM,RMVB,RTSP";

    private Infos()
    {
    }
  }
}
