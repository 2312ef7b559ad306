package com.huawei.PELib;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.util.Xml;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Registered as the SurfaceHolder callback in setRenderParam, so a surface change resends the
 * video config through surfaceChanged and a destroyed overlay surface suspends playback through
 * surfaceDestroyed. Instance flags hold per-session progress; the status itself is static.
 */
public class PowerEngine implements android.view.SurfaceHolder.Callback {

	/**
	 * The single live engine. create() polls until it is null, and the release() worker thread
	 * clears it after PERelease succeeds. PEChangeEventFunc reaches instance state through this
	 * field, so events are applied to whichever engine it holds.
	 */
	private static PowerEngine mPowerEngine = null;
	/**
	 * Shared status, one of the Status_ codes. Status_Guard is held from the start of create()
	 * until PEInit has run; start(), pause() and seekTo() reject it because it matches none of the
	 * statuses they accept.
	 */
	private static int mCurrentStatus = PowerEngine.Status_Guard;

	/**
	 * URL handed to PEOpen when SETCONFIG_OK arrives during a start. create() clears it before
	 * taking the new one, and setPlayUrl replaces it only in Status_Stoped.
	 */
	private static String mUrl = null;

	private static byte mApn = 0;
	/**
	 * Buffer target in the same units PEGetBufferingTime reports; the BUFFERING_TIME handler
	 * divides by it to get a percentage.
	 */
	private static int mBufferTime = 0;
	/**
	 * Holder of the surface chosen by setRenderParam. PESetConfigInfo(null) reads its frame and
	 * surface, so setRenderParam must have set it before start() sends a config.
	 */
	private static SurfaceHolder mHolder = null;
	private static SurfaceView mView = null;
	/**
	 * GL view used for OPENGLES rendering; the other render types hide it. A create() call passing
	 * null keeps the one from an earlier call.
	 */
	private static GLSurfaceView mGLView = null;
	/**
	 * Created only for the CANVAS render type; renderCanvas draws through it.
	 */
	private static PECanvasVideoRenderer mCanvas = null;
	private OnErrorListener mOnErrorListener = null;
	private OnCompletionListener mOnCompletionListener = null;
	private OnBufferingUpdateListener mOnBufferingUpdateListener = null;
	private OnPlayTimeListener mOnPlayTimeListener = null;
	private OnVideoSizeListener mOnVideoSizeListener = null;
	/**
	 * When true, buffering reaching 100 percent or an end-of-buffer event starts play without a
	 * call from the app. pause(), suspend() and surfaceDestroyed clear it in pre-play statuses;
	 * start() and reset() set it again.
	 */
	private boolean bAutoPlay = true;
	/**
	 * Marks that onBufferingComplete has been sent, or that auto play was cancelled with a full
	 * buffer, so PLAYPOS_CHANGE sends it at most once per buffering phase. Cleared when status
	 * enters Buffering and by reset().
	 */
	private boolean bBufferReady = false;
	/**
	 * True after PESuspend has been issued for an overlay surface; surfaceDestroyed returns early
	 * while it is set, and resume() clears it.
	 */
	private boolean bOverLaySuspend = false;
	/**
	 * Set by release() before its worker thread runs, so event handling stops issuing PEPlay and
	 * drops buffering and position events for an engine being torn down.
	 */
	private boolean bRelease = false;
	/**
	 * Set by stop() before PEClose. A CLOSE_OK event is accepted only while it is true, and
	 * accepting it clears it, which ends the wait loop in stop().
	 */
	private boolean bClosing = false;
	/**
	 * True while a seek from seekTo or the start breakpoint is outstanding. SEEK_OK and
	 * SEEK_FAILED clear it; either event arriving without it is treated as an error, except
	 * SEEK_OK in Status_Prepared.
	 */
	private boolean bSeeking = false;
	/**
	 * Set just before PEPause so the PLAYBACK_STOP that follows is read as the end of a pause,
	 * which makes the status Paused, rather than as the stop half of a seek.
	 */
	private boolean bPausing = false;
	/**
	 * Set just before PEPlay and cleared by PLAYBACK_START or a failed call. While it is true,
	 * BUFFERING_TIME does not issue another PEPlay, and neither does END_OF_BUFFER in Buffering.
	 */
	private boolean bPlaying = false;
	/**
	 * Set by start() from Idle or Stoped so the SETCONFIG_OK that answers its config opens the
	 * URL; surfaceChanged sends configs without setting it, so those do not open.
	 */
	private boolean bStarting = false;
	private static final String TAG = "PowerEngine";
	/**
	 * Two event bits combined in SEEK_Play_Flag. seekTo sets the flag to 0, PLAYBACK_STOP ORs in 1
	 * and SEEK_OK ORs in 2, so it reaches 3, SEEK_Ready_To_Play, only after both events, and only
	 * then may auto play or end-of-buffer play resume. Example: seekTo gives 0, PLAYBACK_STOP
	 * gives 1, SEEK_OK gives 1 | 2 = 3.
	 */
	private final int SEEK_PlaybackStop_Event_Flag = 1;
	private final int SEEK_SeekOK_Event_Flag = 2;
	private final int SEEK_Ready_To_Play = 3;
	/**
	 * Starts at 3 so a session with no seek counts as ready to play; reset() restores it.
	 */
	private int SEEK_Play_Flag = SEEK_Ready_To_Play;
	/**
	 * Set by END_OF_BUFFER. While set, a seek that has seen both events plays at once with a
	 * synthetic 100 percent update instead of waiting for buffering events. seekTo clears it for a
	 * backward seek.
	 */
	private boolean bEndOfBuf = false;
	/**
	 * resume() sets it for overlay rendering; start() then records bResumeStart and returns true
	 * without touching the status, and the next SETCONFIG_OK decides whether to play at once or
	 * defer to bToPlay.
	 */
	private boolean bResumeSetConfig = false;
	private boolean bResumeStart = false;
	/**
	 * Deferred play request set by SETCONFIG_OK after a resume when the buffer is under 100
	 * percent; a later BUFFERING_TIME in a status other than Buffering or Prepared plays once the
	 * percentage reaches 100.
	 */
	private boolean bToPlay = false;
	
    /**
     * Last raw value from PEGetBufferingTime and the percentage derived from mBufferTime;
     * mPlayingTime is the position cached on PLAYPOS_CHANGE.
     */
    private int mBuffering      	 = 0;
    private int mBufferingPercent    = 0;
    private int mPlayingTime = 0;
    /**
     * Remembered so a holder set up later in setRenderParam gets the same keep-screen-on setting.
     */
    private boolean mbSetScreenOn    = false;
    /**
     * Start position requested by start() from Idle, or -1 for none. While it is not -1,
     * BUFFERING_TIME issues PESeek to it, once because bSeeking guards it, instead of reporting
     * progress; SEEK_OK sets it back to -1. reset() does not clear it.
     */
    private int   mBreakpoint    	 = -1;
    private boolean bSuspend       = false; 
    /**
     * Serializes the release worker thread with surfaceDestroyed, so a surface teardown cannot run
     * while native release is in progress.
     */
    private Object lock = new Object();
    
    private PEParams m_pParams;
    
    /**
     * Status codes kept in mCurrentStatus and returned by getStatus(). Their numbers do not follow
     * the lifecycle order, and the code compares them only for equality.
     */
    public static final int    Status_Idle      = 1;
    public static final int    Status_Buffering = 3; 
    public static final int    Status_End       = 7;
    public static final int    Status_Error     = 8;
    public static final int    Status_Stoped    = 5;
    public static final int    Status_Prepared  = 2;
    public static final int    Status_Paused      = 6;
    public static final int    Status_Started   = 4;
    public static final int    Status_Guard     = 32767;
    
    /**
     * Values passed as the second argument of OnErrorListener.onError; the third argument is 0 in
     * every call in this class.
     */
    public static final int    PE_ERROR_OPEN_FAILED  		   = 1;
    public static final int    PE_ERROR_UNSUPPORT_FORMAT  	   = 2;
    public static final int    PE_ERROR_TRANSMISSION_ERROR     = 3;
    public static final int    PE_ERROR_TRANSMISSION_TIMEOUT   = 4;
    public static final int    PE_ERROR_SEEK_FAILED    		   = 5;
    public static final int    PE_ERROR_INVOKE_ERROR    	   = 15;

	/**
	 * Color space codes stored in the video config. mColorSpaceMap selects one from the pixel
	 * format name given to setRenderParam, and PE_COLOR_UNKNOWN marks a name the map lacks.
	 */
	private static final int PE_COLOR_UYVY              = 0x3001;
    private static final int PE_COLOR_VYUY              = 0x3002;
    private static final int PE_COLOR_YUYV              = 0x3003;
    private static final int PE_COLOR_YVYU              = 0x3004;
    private static final int PE_COLOR_IYUV              = 0x3005;
    private static final int PE_COLOR_SEMIYUV           = 0x3006;
    private static final int PE_COLOR_BGRX              = 0x3101;
    private static final int PE_COLOR_RGBX              = 0x3102;
    private static final int PE_COLOR_RGB24             = 0x3103;
    private static final int PE_COLOR_RGB565            = 0x3104;
    private static final int PE_COLOR_RGB555            = 0x3105;
    private static final int PE_COLOR_UNKNOWN           = 0x3FFF;
    
    /**
     * Render type codes stored in the video config and compared in setRenderParam, suspend,
     * resume, surfaceDestroyed and PESetConfigInfo.
     */
    private static final int RENDER_TYPE_OVERLAY        = 0;
    private static final int RENDER_TYPE_OPENGLES       = 1;
    private static final int RENDER_TYPE_POSTBUFFER     = 2;
    private static final int RENDER_TYPE_CANVAS     	= 3;
    private static final int RENDER_TYPE_UNKNOWN        = 0xFFFF;
    
    /**
     * Shared code for two overlay format names in mOverlayFormatMap.
     */
    private static final int OVERLAY_FORMAT_DEFAULT                                     = 99;
    
    private static final int OVERLAY_FORMAT_YCbYCr_420_I                                = 0x15;
    private static final int OVERLAY_FORMAT_CbYCrY_420_I                                = 0x17;
    private static final int OVERLAY_FORMAT_YCbYCr_422_I_NDK_GE8_HTC                    = 25;
    private static final int OVERLAY_FORMAT_UNKNOWN                                     = 0xFFFF;
    
    /**
     * Driver vendor codes chosen from the render type alias in setRenderParam; non-alias render
     * types get OVERLAY_DRIVER_VENDOR_UNKNOWN.
     */
    private static final int OVERLAY_DRIVER_VENDOR_MARVELL                              = 0;
    private static final int OVERLAY_DRIVER_VENDOR_TI                                   = 1;
    private static final int OVERLAY_DRIVER_VENDOR_HUAWEI                               = 2;
    private static final int OVERLAY_DRIVER_VENDOR_NVIDIA                               = 3;
    private static final int OVERLAY_DRIVER_VENDOR_LeadTech                             = 5;
    private static final int OVERLAY_DRIVER_VENDOR_UNKNOWN                              = 0xFFFF;
    
    /**
     * Static because it belongs to the GL view held in the static mGLView, which outlives each
     * engine; create() clears it when a different GL view is passed.
     */
    private static boolean mbGLInited                                                   = false;
    
    /**
     * Name-to-code tables filled in the constructor and read by setRenderParam. HashMap lookups
     * are case-sensitive, so a name matches only in the exact spelling used as a key.
     */
    private HashMap<String,Integer> mRenderTypeMap                                      = new HashMap<String,Integer>();
    private HashMap<String,Integer> mColorSpaceMap                                      = new HashMap<String,Integer>();
    private HashMap<String,Integer> mOverlayFormatMap                                   = new HashMap<String,Integer>();
    private HashMap<String,Integer> mOverlayDriverVendorMap                             = new HashMap<String,Integer>();

    /**
     * Set at the end of a setRenderParam call that passed every fatal check; start() returns false
     * until then. An error return in setRenderParam leaves it as it was.
     */
    private boolean bRenderParaSet                                                      = false;

    /**
     * Private; engines come from create(). A missing or unloadable library is only logged, so the
     * constructor still returns and the failure shows up as UnsatisfiedLinkError at the first
     * native call, PEInit in create().
     */
    private PowerEngine( String strLibPath )
    {
        // Example: strLibPath "/a" gives "/a/lib/libPELib.so". This copy is preferred; the system
        // library directory is tried only when this file does not exist, not when it exists but
        // fails to load.
        String strPath = strLibPath + "/lib/"+"libPELib.so";
        Log.e( TAG, strPath);      
        File fLibrary = new File( strPath);
        if( fLibrary.exists())
        {
        	try 
        	{
        		Log.i(TAG, "try to load libPELib.so from "+strPath );
        		System.load( strPath );
        	} 
        	catch(UnsatisfiedLinkError ex)
        	{
        		Log.e(TAG,"there is no libPELib.so in "+strPath );
			}
        }
        else
        {
        	String strProductNameSystem = "/system/lib/libPELib.so";
        	fLibrary = new File( strProductNameSystem);
        	Log.w(TAG, "load libPELib.so faild, and try system/lib" );
        	if(fLibrary.exists())
        	{
        		try
        		{
        			Log.i(TAG, "try to load libPELib.so from system/lib" );
        			System.load(strProductNameSystem);
        		}
        		catch(UnsatisfiedLinkError ex)
        		{
        			Log.e(TAG,"libPELib.so not found");
        		}
        	}
        	else 
        	{
        		Log.e(TAG,"no libPELib.so");
        	}
        }
        
        // Parameters start fresh for each engine; setRenderParam fills the render fields and
        // PESetConfigInfo the rest.
        m_pParams = new PEParams();
        mRenderTypeMap.put("OVERLAY", RENDER_TYPE_OVERLAY);
        mRenderTypeMap.put("OPENGLES", RENDER_TYPE_OPENGLES);
        mRenderTypeMap.put("POSTBUFFER", RENDER_TYPE_POSTBUFFER);
        mRenderTypeMap.put("CANVAS", RENDER_TYPE_CANVAS);
        Log.e(TAG,"mRenderTypeMap.put,CANVAS,RENDER_TYPE_CANVAS="+RENDER_TYPE_CANVAS);

        mColorSpaceMap.put("UYVY", PE_COLOR_UYVY);
        mColorSpaceMap.put("VYUY", PE_COLOR_VYUY);
        mColorSpaceMap.put("YUYV", PE_COLOR_YUYV);
        mColorSpaceMap.put("YVYU", PE_COLOR_YVYU);
        mColorSpaceMap.put("IYUV", PE_COLOR_IYUV);
        mColorSpaceMap.put("SEMIYUV", PE_COLOR_SEMIYUV);
        mColorSpaceMap.put("BGRX", PE_COLOR_BGRX);
        mColorSpaceMap.put("RGBX", PE_COLOR_RGBX);
        mColorSpaceMap.put("RGB24", PE_COLOR_RGB24);
        mColorSpaceMap.put("RGB565", PE_COLOR_RGB565);
        mColorSpaceMap.put("RGB555", PE_COLOR_RGB555);
        
        // Two of these names share OVERLAY_FORMAT_DEFAULT. The keys use the canonical spellings
        // that setRenderParam produces when it derives a pixel format.
        mOverlayFormatMap.put("OVERLAY_FORMAT_YCbCr_420_SP",OVERLAY_FORMAT_DEFAULT);
        mOverlayFormatMap.put("OVERLAY_FORMAT_YCbYCr_422_I",OVERLAY_FORMAT_DEFAULT);
        mOverlayFormatMap.put("OVERLAY_FORMAT_YCbYCr_420_I", OVERLAY_FORMAT_YCbYCr_420_I);
        mOverlayFormatMap.put("OVERLAY_FORMAT_CbYCrY_420_I", OVERLAY_FORMAT_CbYCrY_420_I);
        mOverlayFormatMap.put("OVERLAY_FORMAT_YCbYCr_422_I_NDK_GE8_HTC", OVERLAY_FORMAT_YCbYCr_422_I_NDK_GE8_HTC);
        
        mOverlayDriverVendorMap.put("OVERLAY_DRIVER_VENDOR_MARVELL", OVERLAY_DRIVER_VENDOR_MARVELL);
        mOverlayDriverVendorMap.put("OVERLAY_DRIVER_VENDOR_TI", OVERLAY_DRIVER_VENDOR_TI);
        mOverlayDriverVendorMap.put("OVERLAY_DRIVER_VENDOR_HUAWEI", OVERLAY_DRIVER_VENDOR_HUAWEI);
        mOverlayDriverVendorMap.put("OVERLAY_DRIVER_VENDOR_NVIDIA", OVERLAY_DRIVER_VENDOR_NVIDIA);
        mOverlayDriverVendorMap.put("OVERLAY_DRIVER_VENDOR_LeadTech", OVERLAY_DRIVER_VENDOR_LeadTech);
        
        // The timer sleep comes from the device's user agent: 100 by default and when no user
        // agent is found, 0 for the first list of identifiers and 1 for the second. Matching uses
        // contains, so any user agent holding one of the identifiers as a substring qualifies.
        String strUserAgent = getUserAgent();
        Log.d(TAG, "User Agent is " + strUserAgent);
        int nTimerSleep = 100;
        if( strUserAgent == null )
        {
        	Log.d(TAG, "Pase UserAgent failed");
        	m_pParams.setTimerSleep(nTimerSleep);
    		Log.d(TAG, "Timer set to " + nTimerSleep);
        }
        else
        {
            if (   strUserAgent.contains("ZTE-TU900_CMCC")
        		|| strUserAgent.contains("Philips-T910_TD")
        		|| strUserAgent.contains("Lenovo_O3_TD")
        		|| strUserAgent.contains("LG_GT910s_TD")
        		|| strUserAgent.contains("Dell_Mini3v_TD")
        		|| strUserAgent.contains("EZ399_TD")
        		|| strUserAgent.contains("Lenovo_O1plus_TD")
        		|| strUserAgent.contains("LG GW880_CMCC")
        		|| strUserAgent.contains("LG_GD888_TD")
        		|| strUserAgent.contains("HS-T85_TD")
        		|| strUserAgent.contains("IAC-T910_CMCC_TD")
        		|| strUserAgent.contains("ACER-T500_CMCC_TD")
        		|| strUserAgent.contains("TCL_U899_CMCC_TD")
        		|| strUserAgent.contains("CoolPad8900_CMCC_TD")
        		|| strUserAgent.contains("HS-E3_CMCC")
        		|| strUserAgent.contains("AMOI_N80_TD")
        		)
        	{
        		nTimerSleep = 0;
        	}
        	else if( strUserAgent.contains("MOT-MT710_CMCC")
    			  || strUserAgent.contains("MOT-MT720_TD")
    			)
    		{
    			nTimerSleep = 1;
    		}
    		
    		m_pParams.setTimerSleep(nTimerSleep);
    		Log.d(TAG, "Timer set to " + nTimerSleep);
        }
    }


    /**
     * No-op without a GL view. With RENDERMODE_WHEN_DIRTY set by InitOpenGLES, each call asks the
     * view to draw one frame. Static, so a caller needs no engine reference.
     */
    public static void requestRender()
    {
        if( mGLView != null ){
        	mGLView.requestRender();
        }
    }
    
    /**
     * No-op unless setRenderParam created a canvas renderer for the CANVAS render type.
     */
    public static void renderCanvas()
    {
        if( mCanvas != null ){
        	mCanvas.Render();
        }
    }
    
    /**
     * Returns the new engine in Status_Idle after resetting static session fields and calling
     * native PEInit. A null view or glView keeps the one from an earlier create(); a null URL
     * leaves mUrl null until setPlayUrl, and a null IfName leaves that parameter as PEParams
     * created it.
     */
    public static PowerEngine create( String strUrl, String strLibPath, byte APN, int BufferTime, String IfName, SurfaceView view, GLSurfaceView glView )
    {
        Log.d(TAG,"before PowerEngine::create()");
        Log.d(TAG,"URL: "+strUrl);
        Log.d(TAG,"packagePath: "+strLibPath);   
        Log.d(TAG,"bufferTime:"+BufferTime+" ifName:"+IfName);
    	// Blocks the caller, polling every 50 ms, until the previous engine's release thread has
    	// cleared mPowerEngine after a successful PERelease. An interrupt is printed and the wait
    	// goes on.
    	while(null != mPowerEngine)
    	{
    		try 
    		{
    			Thread.sleep(50);
    		}
    		catch (InterruptedException e) 
    		{
    			e.printStackTrace();
    		}
    		
    	}
    	Log.d(TAG,"mPowerEngine is null");
        // Static session fields are cleared before construction; mView, mGLView, mCanvas and
        // mbGLInited are not touched here.
        mCurrentStatus = Status_Guard;
        mUrl = null;
        mApn = 0;
        mBufferTime = 0;
        mHolder = null;
        PowerEngine engine = new PowerEngine( strLibPath );    	
        if( engine == null)
        {
            Log.e( TAG,"alloc mem failed for PowerEngine");
            return null;
        }
        
        if ( view != null )
        {
        	mView = view;
        }
        
        if ( glView != null )
        {
        	// A different GL view has not had its renderer set, so InitOpenGLES must configure it
        	// again.
        	if ( glView != mGLView )
        	{
        		mbGLInited = false;
        	}
        	mGLView = glView;
        }
        
        // reset() gives the new engine default flags such as bAutoPlay true and SEEK_Play_Flag 3.
        // PEInit is the first native call and needs the library loaded by the constructor; the
        // engine is published only after it, so status stays Status_Guard until then.
        engine.reset();
        engine.PEInit();
        Log.d(TAG,"Call native PEInit()");

        mPowerEngine =  engine;
		
		if(strUrl != null)
		{
			mUrl = strUrl;
		}
		// Divisor of the buffering percentage computed on each BUFFERING_TIME event.
		mBufferTime = BufferTime;	
		if( IfName != null )
		{
			mPowerEngine.m_pParams.setIfName( IfName );
		}
		
        mCurrentStatus = Status_Idle;
        Log.d(TAG,"Status switch to IDLE");                    
        Log.d(TAG,"after PowerEngine::create()"); 
        return mPowerEngine;
    }
    
    /**
     * Returns the text of the first user_agent_key element in the product properties file, falling
     * back to the general properties file when the first cannot be opened. Returns null when
     * neither file opens or the tag is absent; the stream is closed on both the found and the
     * not-found paths.
     */
    private String getUserAgent()
    {
    	File f = new File("/opl/etc/product_properties.xml");
    	InputStream input = null;
    	try 
    	{
			input = new FileInputStream(f);
		} 
    	catch (FileNotFoundException e) 
    	{
			e.printStackTrace();
		}
    	String strUserAgent = null;
		if( input == null )
		{
			Log.d(TAG,"/opl/etc/product_properties.xml not found");
			f = new File("/opl/etc/properties.xml");
	    	try 
	    	{
				input = new FileInputStream(f);
			} 
	    	catch (FileNotFoundException e) 
	    	{
				e.printStackTrace();
			}
			if( input == null )
			{	
				Log.d(TAG,"/opl/etc/properties.xml not found");
				return null;
			}
		}		

		// Pull parsing walks events until END_DOCUMENT; only START_TAG events are inspected.
		XmlPullParser xmlpull = Xml.newPullParser();
		try 
		{
			xmlpull.setInput(input, "utf-8");
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		int eventcode = 0;
		try 
		{
			eventcode = xmlpull.getEventType();
		} catch (XmlPullParserException e) 
		{
			e.printStackTrace();
		}
		while (eventcode != XmlPullParser.END_DOCUMENT) 
		{
			switch (eventcode) 
			{
			case XmlPullParser.START_TAG:
				if ("user_agent_key".equals(xmlpull.getName())) 
				{
					try 
					{
						// nextText gives the element's text content, returned as it is without
						// trimming.
						strUserAgent = xmlpull.nextText();
						input.close();
						return strUserAgent;
					} 
					catch (XmlPullParserException e) 
					{
						e.printStackTrace();
					} 
					catch (IOException e) 
					{
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
			try 
			{
				eventcode = xmlpull.next();
			} 
			catch (XmlPullParserException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		Log.d(TAG,"user_agent_key tag not found");
		try 
		{
			input.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Returns true when the request was accepted, not when play has begun: from Idle or Stoped the
     * config is sent and the rest follows through SETCONFIG_OK, OPEN_OK and buffering events.
     * timeStamp -1 means no start position; any other negative value is rejected, and a
     * non-negative value is kept as a breakpoint only when starting from Idle.
     */
    public boolean start( int timeStamp )
    {
        Log.d(TAG,"before PowerEngine::start(),timeStamp:"+timeStamp);
        if (mPowerEngine == null) 
        {                  
            Log.d(TAG,"mPowerEngine is null"); 
            return false;
        } else if ( timeStamp < 0 && -1 != timeStamp ) 
        {
            Log.e(TAG,"timeStamp error");                         
           return false;
        }
        
        // Requires a successful setRenderParam, because PESetConfigInfo reads mHolder and the
        // render type that call sets.
        if (!bRenderParaSet){
        	 Log.e(TAG,"Render param is not set");
             return false;
        }
        
		// After an overlay resume(), start only records the request and SETCONFIG_OK later plays
		// or sets bToPlay. This check runs before the status switch, so it returns true in any
		// status.
		if ( bResumeSetConfig )
        {
        	Log.d(TAG,"bResumeSetConfig is true ,bResumeStart set to true");
			bResumeStart = true;
			if( !bAutoPlay )
			{
				bAutoPlay = true;
				Log.d(TAG," bAutoPlay is set to true"); 
			}
        	Log.d(TAG,"after PowerEngine::start() 1");
            return true;
        }
        
        switch( mCurrentStatus )
        {
            case Status_Idle:
            case Status_Stoped:
            	// bStarting is set before the config is sent so the SETCONFIG_OK that answers it
            	// calls PEOpen; a native result of 1 means the config was refused.
            	bStarting = true;
            	if (1 == PESetConfigInfo(null))
            	{
            		bStarting = false;
            		return false;
            	}
                // Example: start(30000) in Status_Idle stores 30000, and the first BUFFERING_TIME
                // event seeks there before any progress is reported. From Stoped the timestamp is
                // ignored.
                if( (Status_Idle == mCurrentStatus ) && ( -1 != timeStamp ))
                {
                	mBreakpoint = timeStamp;
                }
                break;
                
            case Status_Buffering:
            	// A start while buffering re-enables auto play that pause() cancelled. Play is
            	// issued here only for timeStamp -1 with the buffer at 100 percent or more;
            	// otherwise the BUFFERING_TIME handler plays once the buffer fills.
            	if( bAutoPlay != true )
            	{
            		Log.d(TAG,"Auto Play is used");
            		bAutoPlay = true;
            	}            	
                if( ( -1 == timeStamp ) && (mBufferingPercent >= 100) )
                {
                    if( mPowerEngine.bRelease )
                    {
                        Log.d(TAG,"bRelease cancle play in PowerEngine::start()");
                        return false;
                    }
                    // bPlaying is set before PEPlay so events handled during the call already see
                    // play as pending; it is cleared again if PEPlay returns 1.
                    bPlaying = true;
                    if (1 == PEPlay())
                    {
                        Log.e(TAG,"Call PEPlay() failed in PowerEngine::start() Status_Buffering"); 
                        bPlaying = false;
                        return false;
                    }
                    Log.e(TAG,"Call PEPlay() OK in PowerEngine::start() Status_Buffering"); 
                }
                break;
                
            case Status_Paused:
                // Only -1 resumes from pause; a non-negative timeStamp in Status_Paused returns
                // true without any call.
                if( ( -1 == timeStamp ))
                {
                	if( mPowerEngine.bRelease )
                    {
                		Log.d(TAG,"bRelease cancle play in PowerEngine::start()");
                		return false;
                    }
                    bPlaying = true;
                    if (1 == PEPlay())
                    {
                        Log.w(TAG,"Call PEPlay() failed in PowerEngine::start() Status_Paused");                       
                        bPlaying = false;
                        return false;
                    }
                    Log.d(TAG,"Call PEPlay() OK in PowerEngine::start() Status_Paused");
                }
                break;
                
            // Started, Prepared, Error, End and Guard fall here.
            default:
                Log.e(TAG,"Can't call start() in status "+ mCurrentStatus + " return false");
                return false;
        }      
        
        Log.d(TAG,"after PowerEngine::start() 2");
        return true;
    }
    
    /**
     * Configured once per GL view, because a GLSurfaceView accepts setRenderer only once; a later
     * engine that keeps the same view skips it. RGBX
     * selects an 8888 config with a 16-bit depth buffer; anything else selects 565 with no depth.
     * With RENDERMODE_WHEN_DIRTY, frames are drawn only on requestRender().
     */
    private void InitOpenGLES(GLSurfaceView glView, int nColorSpace)
    {
    	Log.d(TAG,"before PowerEngine::InitOpenGLES"); 
    	if (mbGLInited == false)
    	{
    		if (nColorSpace == PE_COLOR_RGBX)
    			glView.setEGLConfigChooser(8, 8, 8, 8, 16, -1);
    		else
    			glView.setEGLConfigChooser(5, 6, 5, 0, 0, -1);
    		glView.setRenderer( new PEGLVideoRenderer() );
    		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    		mbGLInited = true;
    	}
    	Log.d(TAG,"after PowerEngine::InitOpenGLES"); 
    }
    
    /**
     * Translates render type, overlay format and pixel format names into codes in the video
     * config, then picks the view to render into and sets up its holder. A failed lookup stores an
     * UNKNOWN code, reports PE_ERROR_INVOKE_ERROR and returns before bRenderParaSet is set, except
     * that an unknown overlay format stops the call only for overlay rendering and an unknown
     * driver vendor is only logged.
     */
    public void setRenderParam( String strRenderType, String strOverlayFormat, String strPixelFormat )
    {
    	Log.d(TAG,"before PowerEngine::setRenderParam");
    	Log.d(TAG,"rendertype:"+strRenderType+", "+"format:"+strOverlayFormat+", "+"PixelFormat:"+strPixelFormat);
	    if( mPowerEngine == null )
	    {
	    	Log.d(TAG,"mPowerEngine is null"); 
	    	return;
	    }
	    
	    if(m_pParams == null)
	    {
	    	Log.w(TAG,"m_pParams is null");	   
	    	return;
	    }
	    	    
	    PEVideoConfig videoConfig = m_pParams.getVideoConfig();
	    
	    // Without a pixel format, one is derived from the overlay format, which must then be
	    // non-null; the overlay name is also rewritten to the canonical mOverlayFormatMap key.
	    // Example: "overlay_format_cbycry_422_i" becomes "OVERLAY_FORMAT_YCbYCr_422_I" with pixel
	    // format "YUYV".
	    if ( strPixelFormat == null )
	    {
		    if ( strOverlayFormat.equalsIgnoreCase("OVERLAY_FORMAT_YCbYCr_422_I") 
		    	|| strOverlayFormat.equalsIgnoreCase("OVERLAY_FORMAT_YCbCr_422_I"))
		    {
		    	strOverlayFormat = "OVERLAY_FORMAT_YCbYCr_422_I";
		    	strPixelFormat = "UYVY";
		    }
		    else if( strOverlayFormat.equalsIgnoreCase("OVERLAY_FORMAT_YCbCr_420_SP"))
		    {
		    	strOverlayFormat = "OVERLAY_FORMAT_YCbCr_420_SP";
		    	strPixelFormat = "IYUV";
		    }
		    else if( strOverlayFormat.equalsIgnoreCase("OVERLAY_FORMAT_CBYCRY_420_I"))
		    {
		    	strOverlayFormat = "OVERLAY_FORMAT_CbYCrY_420_I";
		    	strPixelFormat = "UYVY";
		    }
		    else if( strOverlayFormat.equalsIgnoreCase("OVERLAY_FORMAT_CbYCrY_422_I"))
		    {
		    	strOverlayFormat = "OVERLAY_FORMAT_YCbYCr_422_I";
		    	strPixelFormat = "YUYV";
		    }
		    else if( strOverlayFormat.equalsIgnoreCase("PIXEL_FORMAT_YCbCr_420_SEMI_SP"))
		    {
		    	strOverlayFormat = "OVERLAY_FORMAT_YCbCr_420_SP";
		    	strPixelFormat = "SEMIYUV";
		    }
		    else
		    {
		    	// An overlay format outside these five aliases yields no pixel format, so the call
		    	// stops here.
		    	mOnErrorListener.onError(mPowerEngine, PE_ERROR_INVOKE_ERROR, 0);
		        Log.e(TAG,"Not compatible colorspace:"+strOverlayFormat);
		        return;
		    }
	    }
	    Log.d(TAG,"strOverlayFormatNew:"+strOverlayFormat+", "+"strPixelFormatNew:"+strPixelFormat);
	    String		realRenderType;
	    String		realOverlayDriverVendor;
        // Overlay aliases fold into the OVERLAY render type plus a driver vendor; any other name
        // is looked up as given, so it must match an mRenderTypeMap key exactly, for example
        // "OPENGLES" but not "opengles".
        if( strRenderType.equalsIgnoreCase("OVERLAY_PXA") 
          || strRenderType.equalsIgnoreCase("OVERLAY_ANDROID")
          || strRenderType.equalsIgnoreCase("OVERLAY_PXA2"))
        {
        	realRenderType = "OVERLAY";
        	realOverlayDriverVendor = "OVERLAY_DRIVER_VENDOR_MARVELL";
        }
        else if( strRenderType.equalsIgnoreCase("OVERLAY_OMAP3"))
        {
        	realRenderType = "OVERLAY";
        	realOverlayDriverVendor = "OVERLAY_DRIVER_VENDOR_TI";
        }
        else if(strRenderType.equalsIgnoreCase("OVERLAY_K3") )
        {
        	realRenderType = "OVERLAY";
        	realOverlayDriverVendor = "OVERLAY_DRIVER_VENDOR_HUAWEI";
        }
        else if(strRenderType.equalsIgnoreCase("OVERLAY_NVIDIA") )
        {
        	realRenderType = "OVERLAY";
        	realOverlayDriverVendor = "OVERLAY_DRIVER_VENDOR_NVIDIA";
        }
        else if ( strRenderType.equalsIgnoreCase("OVERLAY_LEADCORE"))
        {
        	realRenderType = "OVERLAY";
        	realOverlayDriverVendor = "OVERLAY_DRIVER_VENDOR_LeadTech";
        }
        else
        {
        	realRenderType = strRenderType;
        	realOverlayDriverVendor = null;
        }
	    Log.e(TAG, "strRenderType="+strRenderType);
	    Integer renderTypeValue = mRenderTypeMap.get(realRenderType);
	    Log.e(TAG, "renderTypeValue="+renderTypeValue);
	    if ( renderTypeValue != null )
	    {
	    	videoConfig.setRenderType(renderTypeValue);
	    }
	    else
	    {		    	
	        videoConfig.setRenderType(RENDER_TYPE_UNKNOWN);
	        Log.e(TAG,"Not compatible RenderType:"+realRenderType);
	        mOnErrorListener.onError(mPowerEngine, PE_ERROR_INVOKE_ERROR, 0);
	        return;
	    }
	    
	    // A pixel format supplied by the caller is used as given, so it must be one of the exact
	    // mColorSpaceMap keys such as "RGBX".
	    Integer colorSpaceValue = mColorSpaceMap.get(strPixelFormat);
	    
	    if ( colorSpaceValue != null )
	    {
	    	videoConfig.setColorSpace(colorSpaceValue);					    		
	    }
	    else
	    {
	        videoConfig.setColorSpace(PE_COLOR_UNKNOWN);
	        Log.e(TAG,"Not compatible strPixelFormat:"+strPixelFormat);
	        mOnErrorListener.onError(mPowerEngine, PE_ERROR_INVOKE_ERROR, 0);
	        return;
	    }
	    
	    // Example: render type "CANVAS" with an overlay format not in the map stores
	    // OVERLAY_FORMAT_UNKNOWN and carries on, while an OVERLAY render type with the same format
	    // stops with an error.
	    Integer overlayFormatValue = mOverlayFormatMap.get(strOverlayFormat);
	    if( overlayFormatValue != null)
	    {
	    	videoConfig.setOverlayFormat(overlayFormatValue);
	    }
	    else
	    {
	    	videoConfig.setOverlayFormat(OVERLAY_FORMAT_UNKNOWN);
	        
	    	if( realRenderType.equalsIgnoreCase("OVERLAY"))
	    	{
	    		Log.e(TAG,"Not compatible strOverlayFormat:"+strOverlayFormat);
	    		mOnErrorListener.onError(mPowerEngine, PE_ERROR_INVOKE_ERROR, 0);
	    		return;
	    	}
	    }
	    
	    // realOverlayDriverVendor is null for non-alias render types; HashMap.get(null) then finds
	    // no entry, so the vendor becomes UNKNOWN with only a log line.
	    Integer OverlayDriverVendorValue = mOverlayDriverVendorMap.get(realOverlayDriverVendor);
	    if( OverlayDriverVendorValue != null)
	    {
	    	videoConfig.setOverlayDriverVendor(OverlayDriverVendorValue);
	    }
	    else
	    {
	    	videoConfig.setOverlayDriverVendor(OVERLAY_DRIVER_VENDOR_UNKNOWN);
	        Log.e(TAG,"Not compatible OverlayDriverVendor:"+realOverlayDriverVendor);
	    }
	    
	    // TRANSLUCENT stays the format for overlay. The other types pick RGBA_8888 for RGBX and
	    // RGB_565 for any other color space; for OPENGLES this matches the EGL config chosen in
	    // InitOpenGLES. The view not carrying video is hidden.
	    int 	format = PixelFormat.TRANSLUCENT;
	    int		renderType = videoConfig.getRenderType();
	    int		colorSpace = videoConfig.getColorSpace();
		if( renderType == RENDER_TYPE_OVERLAY)
	    {
	    	if( mGLView != null )
	    	{
	    		mGLView.setVisibility(View.GONE);
	    		// The hidden GL view is still given its renderer with the RGBX choice unless it
	    		// already has one, so mbGLInited is true for this view from here on.
	    		InitOpenGLES(mGLView, PE_COLOR_RGBX);
	    	}
	    	
	        if( mView != null )
	        {
	        	mHolder = mView.getHolder();
	        	// Push-buffer type for the overlay and post-buffer modes; the canvas mode leaves
	        	// the holder type as it is.
	        	mHolder.setType (SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	        	format = PixelFormat.TRANSLUCENT;
	        }
	    }
	    else if( renderType == RENDER_TYPE_OPENGLES )
	    {
	    	if( mView != null )
	    	{
	    		mView.setVisibility(View.GONE);
	    	}
	    	
	    	if( mGLView != null )
	    	{
	    	    // For OPENGLES the EGL config follows the color space, and the holder format set
	    	    // below matches it.
	    	    InitOpenGLES(mGLView, colorSpace);
	            mHolder = mGLView.getHolder();
	            mHolder.setType( SurfaceHolder.SURFACE_TYPE_GPU );
	            format = (colorSpace == PE_COLOR_RGBX) ? PixelFormat.RGBA_8888 : PixelFormat.RGB_565;
	    	}
	    }
	    else if( renderType == RENDER_TYPE_POSTBUFFER )
	    {
	    	if( mGLView != null )
	    	{
	    		mGLView.setVisibility(View.GONE);
	    		InitOpenGLES(mGLView, PE_COLOR_RGBX);
	    	}
	    	
	    	if( mView != null )
	    	{
	            mHolder = mView.getHolder();
	            mHolder.setType (SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		        format = ( colorSpace == PE_COLOR_RGBX ) ? PixelFormat.RGBA_8888 : PixelFormat.RGB_565;
	    	}
	    }
	    else if( renderType == RENDER_TYPE_CANVAS )
	    {
	    	if( mGLView != null )
	    	{
	    		mGLView.setVisibility(View.GONE);
	    		InitOpenGLES(mGLView, PE_COLOR_RGBX);
	    	}
	    	
	        if( mView != null )
	        {
	        	mHolder = mView.getHolder();
	        	format = ( colorSpace == PE_COLOR_RGBX ) ? PixelFormat.RGBA_8888 : PixelFormat.RGB_565;
	        	
	            // A new canvas renderer on this holder replaces any earlier one in the static
	            // mCanvas.
	            mCanvas = new PECanvasVideoRenderer(mHolder);
	        }
	    }
	    else
	    {
	    	Log.e(TAG, "Not compatible renderType:"+ renderType);
            mOnErrorListener.onError(mPowerEngine, PE_ERROR_INVOKE_ERROR, 0);
	    	return;
	    }
	    
	    // When the needed view is absent and no earlier call on this engine set mHolder, it is
	    // still null from create(), so no callback is registered and no surface goes into the
	    // config.
	    if( mHolder != null )
	    {
		    mHolder.setFormat(format);
			// Registering this engine makes surfaceChanged resend the config and surfaceDestroyed
			// suspend overlay playback for this holder.
			mHolder.addCallback(this);
			videoConfig.setSurface(mHolder.getSurface());
			mHolder.setKeepScreenOn(mbSetScreenOn);
	    }

        Log.e(TAG,"RenderType:"+m_pParams.getVideoConfig().getRenderType()+", OverLayFormat:"+m_pParams.getVideoConfig().getOverlayFormat()+", PixelFormat:"+m_pParams.getVideoConfig().getColorSpace());
	    // Reached only when every fatal check passed; start() tests this flag.
	    bRenderParaSet = true;
	    Log.d(TAG,"after PowerEngine::setRenderParam");
    }

    /**
     * Valid only in Status_Stoped, after stop(). Any other status reports PE_ERROR_INVOKE_ERROR
     * and moves the engine to Status_Error; a null URL keeps the previous one. The next start()
     * opens the new URL.
     */
    public void setPlayUrl( String strUrl )
    {
        Log.d(TAG,"before PowerEngine::setPlayUrl()");
        Log.d(TAG,"URL: "+strUrl);
        
        if( mPowerEngine == null )
        {
            Log.d(TAG,"mPowerEngine is null"); 
            return;
        }
        
        if (mCurrentStatus != Status_Stoped)
        {
            Log.e(TAG,"Can't call setPlayUrl() in status "+mCurrentStatus); 
            mOnErrorListener.onError(mPowerEngine, PE_ERROR_INVOKE_ERROR, 0);
            mCurrentStatus = Status_Error;
            return;
        }
		
        if( strUrl != null )
        {
		    mUrl = strUrl;
        }
        else
        {
        	Log.e(TAG,"null Url");
        }
        Log.d(TAG,"after PowerEngine::setPlayUrl()");
    }
    
    /**
     * Stores the value in the static mApn; create() sets it back to 0.
     */
    public void setApn( byte vApn )
    {
    	Log.d(TAG,"before PowerEngine::setApn()");
        if( mPowerEngine == null )
        {
            Log.d(TAG,"mPowerEngine is null"); 
            return;
        }
        
        mApn = vApn;
        Log.d(TAG,"after PowerEngine::setApn()");
    }    

    /**
     * Blocks until the close has completed: PEClose is sent, then the thread polls every 50 ms
     * until CLOSE_OK clears bClosing or the status is Stoped. After 25 polls, about 1.25 s of
     * sleep, PEClose is sent again; a result of 1 from either call ends the wait with bClosing
     * false and the status unchanged.
     */
    public void stop()
    {
        Log.d(TAG,"before PowerEngine::stop()");
        
        if( mPowerEngine == null )
        {
            Log.d(TAG,"mPowerEngine is null"); 
            return;
        }      
        bClosing = true;
        Log.d(TAG,"PowerEngine::stop() bClosing = true");		
        Log.d(TAG,"Call native PEClose()");
    	if( 1 == PEClose() )
    	{
    		Log.e(TAG,"Call PEClose() failed in PowerEngine::stop()"); 
    		bClosing = false;
    		Log.d(TAG,"PowerEngine::stop() bClosing = false");	
			return;
    	}

        // Counts polls since the last PEClose; set back to 0 after each re-send.
        int nCloseCount = 0;
    	while( (bClosing) && (mCurrentStatus != Status_Stoped ) )
		{
    		if( nCloseCount >= 25 )
    		{
    			if( 1 == PEClose() )
        		{
        			Log.e(TAG,"Call PEClose() failed in PowerEngine::stop()  nCloseCount >= 25"); 
            		bClosing = false;
            		Log.d(TAG,"stop() bClosing = false");	
        			return;
        		}
        		nCloseCount = 0;
    		}
    		
			try 
			{
				Thread.sleep(50);
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			nCloseCount++;
		}
        Log.d(TAG,"after PowerEngine::stop()");
    }

    /**
     * Validates and sends a seek; completion arrives later as PLAYBACK_STOP plus SEEK_OK, or as
     * SEEK_FAILED. A target at or past the duration reports completion instead, for example
     * seekTo(60000) with a duration of 60000; when getDuration returns 0, every non-negative
     * target takes that branch.
     */
    public void seekTo( int msec )
    {
    	Log.d(TAG,"before PowerEngine::seekTo()  msec:"+msec);
    	
        if( mPowerEngine == null )
        {
            Log.d(TAG,"mPowerEngine is null"); 
            return;
        }

        if( msec < 0 )
        {
            Log.e(TAG,"seekTo para error!"); 
            return;
        }

        if (msec >= getDuration())
        {
            Log.w(TAG,"msec:"+msec+" beyond duration:"+getDuration()); 
            mOnCompletionListener.onCompletion(mPowerEngine);
            return;
        }
        
        // Buffering, Idle, Error, End and Guard are refused, and the refusal also moves status to
        // Status_Error.
        if( mCurrentStatus != Status_Started &&
            mCurrentStatus != Status_Stoped &&
            mCurrentStatus != Status_Paused &&
            mCurrentStatus != Status_Prepared )   
        {
            Log.e(TAG,"Can't call seekTo() in status "+ mCurrentStatus); 
            mOnErrorListener.onError(mPowerEngine, PE_ERROR_INVOKE_ERROR, 0);
            mCurrentStatus = Status_Error;
            return;
        }
        
        // A backward seek drops the end-of-buffer shortcut, so play after this seek waits for
        // buffering events again.
        if( msec < mPlayingTime && bEndOfBuf  )
        {
        	Log.d(TAG,"Buf reset");
        	bEndOfBuf = false;
        }
        Log.d(TAG,"SEEK_Play_Flag set to 0");
        // Clearing both event bits blocks auto play until PLAYBACK_STOP and SEEK_OK have both
        // arrived.
        SEEK_Play_Flag = 0;
        bSeeking = true;
        // A result of 1 sets Status_Error without notifying the listener; SEEK_Play_Flag stays 0.
        if (1 == PESeek(msec))
        {
            Log.e(TAG,"Call PESeek() failed"); 
            mCurrentStatus = Status_Error;
            bSeeking = false;
            return;
        }
        
        Log.d(TAG,"after PowerEngine::seekTo()  msec:"+msec);
    }

	/**
	 * Returns true when the request is accepted. Before play has begun, in Idle, Prepared or
	 * Buffering, it only cancels auto play so buffering will not start play; in Started it sends
	 * PEPause, and the status becomes Paused later, when PLAYBACK_STOP arrives with bPausing set.
	 */
	public boolean pause()
    {
		Log.d(TAG,"before PowerEngine::pause()");
        if( mPowerEngine == null )
        {
            Log.d(TAG,"mPowerEngine is null"); 
            return false;
        }

        if (mCurrentStatus != Status_Started &&
        	mCurrentStatus != Status_Buffering &&
        	mCurrentStatus != Status_Prepared &&
        	mCurrentStatus != Status_Idle
        	)
        {
            Log.e(TAG,"Can't call pause() in status "+ mCurrentStatus + "return false"); 
            return false;
        }
		

		if( (Status_Buffering == mCurrentStatus) || (Status_Prepared == mCurrentStatus) || (Status_Idle == mCurrentStatus) )
		{
			Log.d(TAG,"AutoPlay is canceled"); 
			bAutoPlay = false;
			return true;
		}
        		
       	Log.e(TAG,"Call native PEPause()");
		bPausing = true;
        if (1 == PEPause())
        {
            Log.e(TAG,"Call PEPause() failed, return false"); 
            bPausing = false;
            return false;
        }

        Log.d(TAG,"after PowerEngine::pause()");
        return true;
    }
	
	/**
	 * Overlay rendering suspends the native side; other render types only pause. For overlay in
	 * Started the suspend is deferred: pause() is sent and bSuspend makes the PLAYBACK_STOP
	 * handler call PESuspend once the pause is done.
	 */
	public void suspend()
	{
		Log.d(TAG,"before PowerEngine::suspend()    current Status is "+mCurrentStatus);
		if( mPowerEngine == null )
        {
            Log.e(TAG,"mPowerEngine is null"); 
            return;
        }
		
		if( Status_Stoped == mCurrentStatus )
		{
			Log.w(TAG,"mCurrentStatus is Status_Stoped, return"); 
			return;
		}
    	
		if ( m_pParams.getVideoConfig().getRenderType() == RENDER_TYPE_OVERLAY )
		{
			// Not yet playing: auto play is cancelled so a buffering event cannot start play on
			// the suspended engine, then PESuspend is sent at once.
			if ( (Status_Buffering == mCurrentStatus) || (Status_Prepared == mCurrentStatus) )
			{
				Log.d(TAG,"bAutoPlay = false   in PowerEngine::suspend()");
				bAutoPlay = false;
				Log.d(TAG," Call native PESuspend"); 
				PESuspend();
				bOverLaySuspend = true;
			}
			else if( Status_Started == mCurrentStatus )
			{
				Log.d(TAG," bSuspend = true  in PowerEngine::suspend() ");
				pause();
				bSuspend = true;
			}
			else
			{
				// Idle, Paused, Error and the other remaining statuses are suspended directly.
				Log.d(TAG,"Call native PESuspend"); 
		    	PESuspend();
		    	bOverLaySuspend = true;
			}
		}
		else 
		{		
			// Non-overlay rendering keeps no suspend state; pause() itself refuses statuses it
			// cannot pause.
			if ( Status_Paused != mCurrentStatus )
			{
				pause();
			}
		}
		
		Log.d(TAG,"after PowerEngine::suspend()");	
	}
	
	/**
	 * Only overlay rendering is affected: the suspend mark is dropped, bResumeSetConfig makes the
	 * next start() defer play to the next SETCONFIG_OK, and PEResume is sent. Other render types
	 * return without any call, so playback paused by suspend() continues after start(-1).
	 */
	public void resume()
	{
		Log.d(TAG,"before PowerEngine::resume()");
		if( mPowerEngine == null )
        {
            Log.d(TAG,"mPowerEngine is null");
            return;
        }

		if( m_pParams.getVideoConfig().getRenderType() == RENDER_TYPE_OVERLAY )
		{			
			mPowerEngine.bOverLaySuspend = false;
			if( bResumeSetConfig == false )
			{
				Log.e(TAG," bResumeSetConfig Flag set to true"); 
				bResumeSetConfig = true;
			}
			else
			{
				Log.e(TAG,"SetConfig Flag error"); 
			}
			
			Log.d(TAG,"Call native PEResume()"); 
			PEResume();								  
		}
		
		Log.d(TAG,"after PowerEngine::resume()");
		return;
	}

    /**
     * Returns at once while a worker thread stops the engine if needed and releases the native
     * side. bRelease is set first so events arriving meanwhile do not start play. When the worker
     * succeeds, the status becomes Status_End and mPowerEngine becomes null, which lets a waiting
     * create() go on.
     */
    public void release()
    {
        Log.d(TAG,"before PowerEngine::release()");

        if ( mPowerEngine == null )
        {
            Log.d(TAG,"mPowerEngine is null"); 
            return;
        }
		
        bRelease = true;
		new Thread(new Runnable()
		{
		    @Override
			public void run()
			{
				Log.d( TAG, "release() thread begin...");
				// Holding lock keeps surfaceDestroyed from pausing or suspending the engine in the
				// middle of release.
				synchronized (lock)
				{
					if ( Status_Stoped == mCurrentStatus)
					{
				
						if( mHolder != null )
						{
							// The callback is removed before native release so later surface
							// events do not reach this engine.
							mHolder.removeCallback( mPowerEngine );
						}
					
						Log.d(TAG,"current status is Status_Stoped, call native PERelease()");							
						// Here any non-zero result counts as failure and leaves the status
						// unchanged.
						if( 0 != PowerEngine.this.PERelease() )
						{
							Log.e(TAG,"Call PERelease() failed");
						}
					    else
						{
							Log.d(TAG,"after Call native PERelease()  Status switch to Status_End");
							mCurrentStatus = Status_End;
							mPowerEngine = null;
						}
					
					}
					else
					{
						Log.d(TAG,"current status is not Status_Stoped. call PowerEngine::stop()");
						// stop() blocks this worker thread until the close completes or PEClose
						// fails; in this branch only a PERelease result of 1 counts as failure,
						// and it sets Status_Error.
						PowerEngine.this.stop();
					
						if( mHolder != null )
						{
							mHolder.removeCallback( mPowerEngine );
						}
					
						Log.d(TAG,"call native PERelease()");							
						if( 1 == PowerEngine.this.PERelease() )
						{
							Log.e(TAG,"Call PERelease() failed");							
							mCurrentStatus = Status_Error;
						}
					    else
						{
							Log.d(TAG,"after call native PERelease(). Status switch to Status_End");
							mCurrentStatus = Status_End;						
							mPowerEngine = null;
						}
					}	
				}
			}
        }).start();
        
        Log.d(TAG,"after PowerEngine::release()");
    }

    /**
     * Cached from the last PLAYPOS_CHANGE event, 0 before the first; it does not query the native
     * side.
     */
    public int getCurrentPosition()
    {
        return mPlayingTime;
    }

    /**
     * Queried from the native side on each call; seekTo, isSeekable and isPauseable rely on the
     * same length.
     */
    public int getDuration()
    {
        int nTimeLen = PEGetMediaTimeLen();
        Log.d(TAG,"call PowerEngine::getDuration(). media time len "+ nTimeLen);
        return nTimeLen;
    }

    public int getVideoHeight()
    {
        Log.d(TAG,"call PowerEngine::getVideoHeight()");
        return PEGetMediaVideoHeight();
    }

    public int getVideoWidth()
    {
        Log.d(TAG,"call PowerEngine::getVideoWidth()");
        return PEGetMediaVideoWidth();
    }

    public boolean isSeekable()
    {
    	// Seekable means a positive media length.
    	return PEGetMediaTimeLen() > 0;
    }

    public boolean isPauseable()
    {
        // Same test as isSeekable: a positive media length.
        int timeLen = PEGetMediaTimeLen();
        if (timeLen > 0)
        {
            Log.d(TAG,"call PowerEngine::isPauseable() true");
            return true;
        }
        else
        {
       		Log.d(TAG,"call PowerEngine::isPauseable() false");
        	return false;
        }
    }

    public boolean isPlaying()
    {
		// Only Status_Started counts; Buffering, Paused and a play still pending after PEPlay
		// return false until PLAYBACK_START.
		if (Status_Started == mCurrentStatus)
		{
			Log.d(TAG,"call PowerEngine::isPlaying() true");
			return true;
		}
		else
		{
			Log.d(TAG,"call PowerEngine::isPlaying() false");
			return false;
		}
    }

    public int getStatus()
    {
        return mCurrentStatus;
    }    
    
    /**
     * Applied now if a holder exists, and kept for setRenderParam to apply to a holder set up
     * later.
     */
    public void setScreenOnWhilePlaying( boolean screenOn )
    {
        mbSetScreenOn = screenOn;
        if( mHolder != null )
        {
        	mHolder.setKeepScreenOn(screenOn);
        }
    }
    
    /**
     * A null listener is ignored, so a listener once set cannot be cleared through these setters.
     */
    public void setOnBufferingUpdateListener( OnBufferingUpdateListener onBufferingUpdateListener )
    {
        if( onBufferingUpdateListener != null )
        {
        	mOnBufferingUpdateListener = onBufferingUpdateListener;
        }
    }

    public void setOnCompletionListener( OnCompletionListener onCompletionListener )
    {
        if( onCompletionListener != null )
        {
        	mOnCompletionListener = onCompletionListener;
        }
    }

    public void setOnErrorListener( OnErrorListener onErrorListener )
    {
        if( onErrorListener != null )
        {
        	mOnErrorListener = onErrorListener;
        }
    }
    
    public void setOnPlayTimeListener( OnPlayTimeListener onPlayTimeListener )
    {
        if( onPlayTimeListener != null )
        {
        	mOnPlayTimeListener = onPlayTimeListener;
        }
    }
    
    public void setOnVideoSizeListener( OnVideoSizeListener onVideoSizeListener )
    {
        if( onVideoSizeListener != null )
        {
            mOnVideoSizeListener = onVideoSizeListener;
        }
    }

    /**
     * Restores per-session play flags; create() calls it before PEInit and CLOSE_OK calls it after
     * a stop. bSeeking, bPausing, bPlaying, bClosing, mBreakpoint and the buffering counters are
     * not touched.
     */
    private void reset()
    {
    	SEEK_Play_Flag = SEEK_Ready_To_Play;
    	bEndOfBuf = false;
    	bAutoPlay = true;
    	bBufferReady = false;
    	bResumeSetConfig = false;
    	bResumeStart = false;
    	bToPlay = false;
    	bRelease = false;
    }

    /**
     * Handles PEEvent codes and drives the status machine and the listeners. It is static and
     * works on the engine in mPowerEngine, which most branches dereference, so events are handled
     * against whichever engine is published.
     */
    private static void PEChangeEventFunc(int event)
    {   
        switch(event)
        {
            case PEEvent.PE_EVENT_OPEN_OK:
                Log.d(TAG,"Recv PE_EVENT_OPEN_OK");
                // Opening is accepted only after a start from Idle or Stoped; in any other status
                // the event is logged and ignored.
                if (Status_Idle != mCurrentStatus && Status_Stoped != mCurrentStatus)
                {
                    Log.e(TAG,"recv PE_EVENT_OPEN_OK error in status "+ mCurrentStatus); 
                    break;
                }
                mCurrentStatus = Status_Prepared;

                Log.d(TAG,"Status switch to Status_Prepared"); 
                break;
                
            case PEEvent.PE_EVENT_END_OF_STREAM:
                Log.d(TAG,"recv PE_EVENT_END_OF_STREAM");
                // End of stream only notifies the listener; the status is left as it was.
                mPowerEngine.mOnCompletionListener.onCompletion(mPowerEngine);
                break;
                
            // The error events below only notify the listener; none of them changes
            // mCurrentStatus.
            case PEEvent.PE_EVENT_TRANSMISSION_TIMEOUT:
                Log.d(TAG,"recv PE_EVENT_TRANSMISSION_TIMEOUT");
                mPowerEngine.mOnErrorListener.onError(mPowerEngine, PE_ERROR_TRANSMISSION_TIMEOUT, 0);
                break;
                
            // Both connection failures report the same transmission error code.
            case PEEvent.PE_EVENT_OPEN_CONNECT_NETWORK_FAILED:
            case PEEvent.PE_EVENT_OPEN_CONNECT_SERVER_FAILED:
            	 Log.d(TAG,"Notify PE_ERROR_TRANSMISSION_ERROR");
                 mPowerEngine.mOnErrorListener.onError(mPowerEngine, PE_ERROR_TRANSMISSION_ERROR, 0);            	 
            	 break;
            
            case PEEvent.PE_EVENT_TRANSMISSION_ERROR:
            	Log.d(TAG,"recv PE_EVENT_TRANSMISSION_ERROR");
            	mPowerEngine.mOnErrorListener.onError(mPowerEngine, PE_ERROR_TRANSMISSION_ERROR, 0);
            	break;
            
            case PEEvent.PE_EVENT_OPEN_DENY:
            case PEEvent.PE_EVENT_OPEN_NOT_FOUND:
            case PEEvent.PE_EVENT_OPEN_BAD_REQUEST:
            case PEEvent.PE_EVENT_OPEN_REQUEST_FAILED:
            	Log.d(TAG,"Notify PE_ERROR_OPEN_FAILED");
            	// Four kinds of open failure share PE_ERROR_OPEN_FAILED.
            	mPowerEngine.mOnErrorListener.onError(mPowerEngine, PE_ERROR_OPEN_FAILED, 0);
                break;  
                
            case PEEvent.PE_EVENT_OPEN_UNSUPPORTED_FORMAT:
            	Log.d(TAG,"Notify PE_EVENT_OPEN_UNSUPPORTED_FORMAT");
            	mPowerEngine.mOnErrorListener.onError(mPowerEngine, PE_ERROR_UNSUPPORT_FORMAT, 0);
            	break;
                
            case PEEvent.PE_EVENT_PLAYBACK_START:
            	Log.d(TAG,"Recv PE_EVENT_PLAYBACK_START");
            	// Play has begun, so the pending-play mark is cleared and a later stop can let
            	// buffering events start play again.
            	mPowerEngine.bPlaying = false;
                mCurrentStatus = Status_Started;
                Log.d(TAG,"Status switch to Status_Started"); 
                break;
            
                
            case PEEvent.PE_EVENT_PLAYBACK_STOP:
            	Log.d(TAG,"Recv PE_EVENT_PLAYBACK_STOP");
            	
                // Accepted only in Started, Prepared or Buffering; any other status, Paused
                // included, becomes Status_Error.
                if ( mCurrentStatus != Status_Started && mCurrentStatus != Status_Prepared && mCurrentStatus != Status_Buffering )
                {
                    Log.e(TAG,"recv PE_EVENT_PLAYBACK_STOP error in status "+ mCurrentStatus);
                    mCurrentStatus = Status_Error;
                    return;
                }

                // A stop arriving while a PEPlay is still pending clears the pending mark so
                // buffering events can issue play again.
                if( mPowerEngine.bPlaying )
                {
                    mPowerEngine.bPlaying = false;
                    Log.w(TAG,"Recv PE_EVENT_PLAYBACK_STOP before PE_EVENT_PLAYBACK_START");
                }
               
                // The stop completes a pause. If suspend() deferred an overlay suspend, PESuspend
                // runs now; when it returns 1 the handler leaves without changing status and with
                // bPausing still set.
                if(mPowerEngine.bPausing)
                {
                	if( mPowerEngine.bSuspend && ( mPowerEngine.m_pParams.getVideoConfig().getRenderType() == RENDER_TYPE_OVERLAY ))
                	{	
                		Log.d(TAG,"Call PESuspend");	
            			if(1 == mPowerEngine.PESuspend())
            			{
            				Log.e(TAG,"Call PESuspend() failed 1"); 
            				break;
            			}
            			mPowerEngine.bOverLaySuspend = true;
                		mPowerEngine.bSuspend = false;   
                	}
                	mCurrentStatus = Status_Paused;
                	Log.d(TAG,"Status switch to Status_Paused");
                	mPowerEngine.bPausing = false;
                }
                
                else if( !mPowerEngine.bPausing )
                {
                	// Otherwise the stop is counted as the stop half of a seek: its bit goes into
                	// SEEK_Play_Flag, and if SEEK_OK already came and the whole stream is
                	// buffered, play resumes at once with a synthetic 100 percent update.
                	if( 0 == (mPowerEngine.SEEK_Play_Flag & mPowerEngine.SEEK_PlaybackStop_Event_Flag))
                    {
                    	mPowerEngine.SEEK_Play_Flag |= mPowerEngine.SEEK_PlaybackStop_Event_Flag; 
                    	Log.d(TAG,"mPowerEngine.SEEK_Play_Flag set to "+mPowerEngine.SEEK_Play_Flag);                        
                    }                                                         
                    
                    if( mPowerEngine.bEndOfBuf && (mPowerEngine.SEEK_Ready_To_Play == mPowerEngine.SEEK_Play_Flag))
                    {
                    	Log.d(TAG,"Call PEPlay in end of buf 1");
                    	if( mPowerEngine.bRelease ) 
                        {
                            Log.w(TAG,"bRelease cancle play in PowerEngine::PEChangeEventFunc()"); 
                            break;
                        }
                        
                    	mPowerEngine.mOnBufferingUpdateListener.onBufferingUpdate( mPowerEngine, 100 );
                    	mPowerEngine.mOnBufferingUpdateListener.onBufferingComplete( mPowerEngine );
                    	mPowerEngine.PEPlay();
                    }
                    
                	
                	Log.d( TAG, "Status switch to Status_Prepared" );
                	// The engine waits in Prepared for the seek result and further buffering
                	// events.
                	mCurrentStatus = Status_Prepared;
                }                   
            	break;
            	
            // Progress report while buffering. A pending start breakpoint takes priority: the
            // first such event seeks there, and later ones are ignored until SEEK_OK clears the
            // breakpoint.
            case PEEvent.PE_EVENT_BUFFERING_TIME:
            	if( mPowerEngine.bRelease ) 
            	{
            		Log.w(TAG,"bRelease is true. cancle PE_EVENT_BUFFERING_TIME"); 
            		return;
            	}

            	if( mPowerEngine.mBreakpoint != -1 )
            	{
            		if (!mPowerEngine.bSeeking)
            		{
            			Log.d(TAG,"Call break seek");
            			mPowerEngine.PESeek( mPowerEngine.mBreakpoint );
            			mPowerEngine.bSeeking = true;
            		}
            		break;
            	}

            	mPowerEngine.mBuffering = mPowerEngine.PEGetBufferingTime();
            	if (mPowerEngine.mBuffering < 0)
            	{
            		Log.d(TAG,"Buffering time error! "+ mPowerEngine.mBuffering);
            		break;
            	}
            	// Integer division, and the result can exceed 100. Example: with mBufferTime 3000,
            	// a buffering value of 2999 gives 299900 / 3000 = 99, not yet ready, while 3600
            	// gives 120, ready.
            	mPowerEngine.mBufferingPercent = (mPowerEngine.mBuffering*100)/mBufferTime;

            	// Nothing below runs while a PEPlay is pending.
            	if( !mPowerEngine.bPlaying )
            	{
	                // First progress event after open or seek: status moves to Buffering and
	                // onBufferingBegin fires, then the auto play code below runs for this same
	                // event, so a full buffer can start play at once.
	                if (Status_Prepared == mCurrentStatus)
	                {
	                    mCurrentStatus = Status_Buffering;  
	                    Log.d(TAG,"Status switch to Status_Buffering");
	                    mPowerEngine.mOnBufferingUpdateListener.onBufferingBegin(mPowerEngine);
	                    Log.d(TAG,"Send onBufferingBegin msg"); 
	                    mPowerEngine.bBufferReady = false;
	                }
	                else if( (mCurrentStatus != Status_Buffering) && (mCurrentStatus != Status_Prepared) )
	                {
	                	if( mPowerEngine.bToPlay)
	                	{
	                		if( mPowerEngine.mBufferingPercent < 100 )
	                		{                    	
	                    		mPowerEngine.mOnBufferingUpdateListener.onBufferingUpdate(mPowerEngine, mPowerEngine.mBufferingPercent);
	                		}
	                		else if (mPowerEngine.bRelease)
	                		{
	                			Log.w(TAG,"bRelease cancle play in PowerEngine::PEChangeEventFunc()"); 
	                            break;
	                        }
	                		else if(1 == mPowerEngine.PEPlay())
	                        {
	                			Log.e(TAG,"Call PEPlay() failed  bToPlay == true"); 
	                            mCurrentStatus = Status_Error;    
	                            break;
	                        }
	                		else
	                		{
	                			Log.e(TAG,"Call PEPlay() OK    bToPlay == true");
	                			mPowerEngine.bPlaying = true;
	                			mPowerEngine.bToPlay = false;
								Log.d(TAG,"bToPlay is set to false"); 
								if( mPowerEngine.bResumeStart )
								{
									mPowerEngine.bResumeStart = false;
								}
								if( mPowerEngine.bResumeSetConfig )
								{
									mPowerEngine.bResumeSetConfig = false;
								}
	                		}
	                	}
	                	break;
	                }

                	// Auto play waits until no seek is outstanding, that is SEEK_Play_Flag 3.
                	// Below 100 percent the progress is reported; at 100 or more PEPlay is sent
                	// and the resume and deferred-play flags are cleared.
                	if( mPowerEngine.bAutoPlay )
                	{
						
						if( mPowerEngine.SEEK_Ready_To_Play == mPowerEngine.SEEK_Play_Flag )
						{
							if( mPowerEngine.mBufferingPercent < 100 )
                        	{                    	
                        		mPowerEngine.mOnBufferingUpdateListener.onBufferingUpdate(mPowerEngine, mPowerEngine.mBufferingPercent);
                        	}
							else
							{
								if( mCurrentStatus != Status_Paused)
								{
									if( mPowerEngine.bRelease ) 
									{
										Log.d(TAG,"bRelease cancle play in PowerEngine::PEChangeEventFunc()"); 
										break;
									}
                    	
									mPowerEngine.bPlaying = true;
									if (1 == mPowerEngine.PEPlay())
									{
										Log.e(TAG,"Call PEPlay() failed 1"); 
										mCurrentStatus = Status_Error; 
										mPowerEngine.bPlaying = false;
										break;
									}
									Log.e(TAG,"Call PEPlay() OK 1"); 
									if( mPowerEngine.bResumeStart )
									{
										mPowerEngine.bResumeStart = false;
									}
									if( mPowerEngine.bResumeSetConfig )
									{
										mPowerEngine.bResumeSetConfig = false;
									} 
									if( mPowerEngine.bToPlay )
									{
										mPowerEngine.bToPlay = false;
									}
								}								
							}
						}
						else
						{
							Log.w( TAG," buffer before playbackstop event");
						}						
                	}
                	else
                	{
                		// With auto play cancelled, a full buffer is only recorded in
                		// bBufferReady, which keeps PLAYPOS_CHANGE from sending
                		// onBufferingComplete; start(-1) checks the percentage itself.
                		if(mPowerEngine.mBufferingPercent >= 100)
                		{
                			Log.d( TAG, " Buffer is ready, auto play is canceled ");
                			mPowerEngine.bBufferReady = true;
                		}
                	}
            	}

                break;
                
            // The whole stream is buffered. Play starts here when auto play is on and either
            // buffering waits with no pending play or a Prepared engine has no seek outstanding.
            // bEndOfBuf is set afterwards unless PEPlay fails or a release is in progress.
            case PEEvent.PE_EVENT_END_OF_BUFFER:
            	Log.d(TAG,"recv PE_EVENT_END_OF_BUFFER");
            	if( mPowerEngine.bRelease ) 
            	{
            		Log.w(TAG,"bRelease cancle PE_EVENT_END_OF_BUFFER"); 
            		break;
            	}
            	
                if( (mCurrentStatus == Status_Buffering && (!( mPowerEngine.bPlaying ))) || (Status_Prepared == mCurrentStatus && mPowerEngine.SEEK_Ready_To_Play == mPowerEngine.SEEK_Play_Flag))
                {
                	if (mPowerEngine.bAutoPlay)
                    {                	
                    	mPowerEngine.mOnBufferingUpdateListener.onBufferingComplete(mPowerEngine);               	           	
                    	if( mPowerEngine.bRelease ) 
                        {
                            Log.w(TAG,"bRelease cancle play in PowerEngine::PEChangeEventFunc()"); 
                            break;
                        }
                    	
                    	mPowerEngine.bPlaying = true;
                    	if (1 == mPowerEngine.PEPlay())
                        {
                            Log.e(TAG,"Call PEPlay() failed 3"); 
                            mCurrentStatus = Status_Error;
                            mPowerEngine.bPlaying = false;
                            break;
                        }
                        Log.d(TAG,"Call PEPlay() OK 3");
                    }
                }
                
                mPowerEngine.bEndOfBuf = true;
                break;
                
            // Second half of a seek. Accepted in Prepared, Buffering, Started, Stoped or Paused; a
            // SEEK_OK with no seek outstanding is an error except in Prepared. Afterwards status
            // is Prepared, the seek bit is added, and with the stream fully buffered and the stop
            // already seen, play resumes directly.
            case PEEvent.PE_EVENT_SEEK_OK:
                Log.d(TAG,"Recv PE_EVENT_SEEK_OK");
                if( (mCurrentStatus == Status_Prepared ) ||
                	(mCurrentStatus == Status_Buffering ) ||
                	(mCurrentStatus == Status_Started ) ||
                	(mCurrentStatus == Status_Stoped  ) ||
                	(mCurrentStatus == Status_Paused  ) )
                {                               	
                	// The start breakpoint has been reached, so BUFFERING_TIME goes back to normal
                	// progress handling.
                	if(mPowerEngine.mBreakpoint != -1)
                	{
                		mPowerEngine.mBreakpoint = -1;
                	}
                	
                	if ( mPowerEngine.bSeeking ) 
                	{ 
                		Log.d( TAG,"mPowerEngine.bSeeking false 1" ); 
                		mPowerEngine.bSeeking = false;                		
                	} 
                	else if( mCurrentStatus != Status_Prepared )
	                {                		
                		Log.e(TAG,"recv PE_EVENT_SEEK_OK error"); 
                		mCurrentStatus = Status_Error;
                		return;
	                }
                	
                	mPowerEngine.SEEK_Play_Flag |= mPowerEngine.SEEK_SeekOK_Event_Flag;
                	Log.d(TAG,"mPowerEngine.SEEK_Play_Flag set to "+mPowerEngine.SEEK_Play_Flag);     
                	                  	
                    mCurrentStatus = Status_Prepared;
                    Log.d(TAG,"Status switch to Status_Prepared");

                    if( mPowerEngine.bEndOfBuf && (mPowerEngine.SEEK_Ready_To_Play == mPowerEngine.SEEK_Play_Flag))
                    {
                    	Log.d(TAG,"Call PEPlay in end of buf 2");
                    	if( mPowerEngine.bRelease ) 
                        {
                            Log.w(TAG,"bRelease cancle play in PowerEngine::PEChangeEventFunc()"); 
                        }
                    	else
                    	{
                    	    mPowerEngine.mOnBufferingUpdateListener.onBufferingUpdate( mPowerEngine, 100 );
                    	    mPowerEngine.mOnBufferingUpdateListener.onBufferingComplete( mPowerEngine );
                    	    mPowerEngine.PEPlay();
                    	}                   	
                    }
                }
                else
                {
                	Log.e(TAG,"recv PE_EVENT_SEEK_OK error in status "+ mCurrentStatus);
                	mCurrentStatus = Status_Error;
                    return;
                }
                
                break;
                
            case PEEvent.PE_EVENT_SEEK_FAILED:
            	Log.d(TAG,"Recv PE_EVENT_SEEK_FAILED");
                // The failure reaches the listener only for a seek this engine issued;
                // SEEK_Play_Flag is not changed here.
                if( mPowerEngine.bSeeking )
                {
                	mPowerEngine.bSeeking = false;
                	Log.d(TAG,"mPowerEngine.bSeeking false 2" );
                	mPowerEngine.mOnErrorListener.onError(mPowerEngine, PE_ERROR_SEEK_FAILED, 0);                	
                }
                else
                {
                	Log.e(TAG,"recv PE_EVENT_SEEK_FAILED error"); 
                    mCurrentStatus = Status_Error;
                    return;
                }
                	        	
                break;
                
                
            case PEEvent.PE_EVENT_PLAYPOS_CHANGE:
            	if( mPowerEngine.bRelease ) 
            	{
            		Log.w(TAG,"bRelease cancle PE_EVENT_PLAYPOS_CHANGE"); 
            		return;
            	}
                // The position is cached for getCurrentPosition before the listener runs. The
                // first position after buffering also counts as buffering complete, sent once
                // until bBufferReady is cleared again.
                mPowerEngine.mPlayingTime = mPowerEngine.PEGetPlayTime();
                if( mPowerEngine.mOnPlayTimeListener != null )
                {
                	mPowerEngine.mOnPlayTimeListener.onPlayTime(mPowerEngine, mPowerEngine.mPlayingTime);
                }
                if( !mPowerEngine.bBufferReady && (mPowerEngine.mOnBufferingUpdateListener != null ) )
                {
                	mPowerEngine.mOnBufferingUpdateListener.onBufferingComplete(mPowerEngine);
                	mPowerEngine.bBufferReady = true;
                	Log.d( TAG, "Send onBufferingComplete msg");
                }
                
                break;            

            case PEEvent.PE_EVENT_CLOSE_OK:
            	Log.d(TAG,"Recv PE_EVENT_CLOSE_OK");
            	// Accepted only when stop() asked for it; resetting the play flags gives the next
            	// start() a fresh session, and Stoped ends the wait loop in stop().
            	if( mPowerEngine.bClosing )
            	{
            		mPowerEngine.bClosing = false;
            		Log.d(TAG,"bClosing set to false after PE_EVENT_CLOSE_OK");
            		
            		mPowerEngine.reset();                  
                    mCurrentStatus = Status_Stoped;
                    Log.d(TAG,"Status switch to Status_Stoped"); 
            	}
                else
                {
                	Log.e(TAG,"recv PE_EVENT_CLOSE_OK error"); 
                	mCurrentStatus = Status_Error;
                	return;
                }
            	break;

            // The native side accepted the config. During a start from Idle or Stoped it opens
            // mUrl; in Paused, Buffering or Prepared, where only surfaceChanged sends configs, it
            // calls PEWriteFrame.
            case PEEvent.PE_EVENT_SETCONFIG_OK:
            	Log.d(TAG,"recv PE_EVENT_SETCONFIG_OK,mCurrentStatus:"+mCurrentStatus);
            	if( (Status_Idle == mCurrentStatus || Status_Stoped == mCurrentStatus) && mPowerEngine.bStarting )
            	{
            		Log.d(TAG,"Call PEOpen");
            		mPowerEngine.PEOpen(mUrl);
            	}
            	else if( Status_Paused == mCurrentStatus || Status_Buffering == mCurrentStatus || Status_Prepared == mCurrentStatus )
            	{
            		Log.d(TAG,"Call PEWriteFrame");
            		mPowerEngine.PEWriteFrame();
            	}

            	if( mPowerEngine.bStarting )
            	{
            		mPowerEngine.bStarting = false;
            	}

            	// After an overlay resume, a start() recorded in bResumeStart is honoured now:
            	// play at once if buffering is at 100 percent, else set bToPlay for a later
            	// BUFFERING_TIME. bResumeSetConfig is cleared unless PEPlay fails or a release is
            	// in progress.
            	if( mPowerEngine.bResumeSetConfig )
            	{
            		if( mPowerEngine.bResumeStart )
            		{
            			if( mPowerEngine.mBufferingPercent >= 100 )
            			{
            				Log.d(TAG,"Call PEPlay() after SET_CONFIG_OK");
            				if( mPowerEngine.bRelease )
            				{
            					Log.w(TAG,"bRelease cancle play in PowerEngine::PEChangeEventFunc()");
            					break;
            				}
            				mPowerEngine.bPlaying = true;
            				if( 1 == mPowerEngine.PEPlay() )
            				{
            					Log.e(TAG,"Call PEPlay() failed after SET_CONFIG_OK");
            					mPowerEngine.bPlaying = false;
            					mCurrentStatus = Status_Error;
            					break;
            				}
            				Log.d(TAG,"Call PEPlay() OK after SET_CONFIG_OK");
            			}
            			else
            			{
            				Log.d(TAG,"bToPlay is set to true");
            				mPowerEngine.bToPlay = true;
            			}
            			mPowerEngine.bResumeStart = false;
            		}
            		mPowerEngine.bResumeSetConfig = false;
            	}
            	break;

            case PEEvent.PE_EVENT_MEDIA_INFO:
            	Log.d(TAG,"recv PE_EVENT_MEDIA_INFO");
            	if(mPowerEngine.mOnVideoSizeListener != null )
            	{
            	}
            	break;
                
            default:
                break;
        }
    }

    private PEParams PEGetConfigInfo()
    {
    	return m_pParams;
    }
                                                                    
    /**
     * With null, rebuilds the config from the current holder: zero offsets, width and height from
     * the surface frame (0 for OPENGLES), volume 80, bandwidth 400000, audio and video both on.
     * Example: a frame of Rect(0, 0, 480, 320) gives 480 by 320. A non-null argument replaces
     * m_pParams entirely. Returns the native result, where callers treat 1 as failure.
     */
    private int PESetConfigInfo( PEParams pParams )
    {
    	Log.d(TAG,"before PowerEngine::PESetConfigInfo()");

        if(pParams == null)
        {
        	PEVideoConfig videoConfig = m_pParams.getVideoConfig();
        	videoConfig.setXOffset(0);
            videoConfig.setYOffset(0);
            Rect rect = mHolder.getSurfaceFrame();
    		
        	if(RENDER_TYPE_OPENGLES != videoConfig.getRenderType())
        	{
        		videoConfig.setWidth(rect.right - rect.left);
                videoConfig.setHeight(rect.bottom - rect.top); 	  	                
        	}
        	else
        	{
        		videoConfig.setWidth(0);
                videoConfig.setHeight(0); 				
        	}
        	Log.d(TAG,"PESetConfigInfo width: "+videoConfig.getWidth()+", "+"height:"+videoConfig.getHeight());

            m_pParams.setVolume(80);
            m_pParams.setBandWidth(400000);
            m_pParams.setHasAudio(1);
            m_pParams.setHasVideo(1);
            videoConfig.setSurface(mHolder.getSurface());
        }
        else
        {
        	m_pParams = pParams;
        }
        
        int nRet = PESetConfigInfoNative( m_pParams );
        
        
        Log.d(TAG,"after PowerEngine::PESetConfigInfo()");
		return nRet;
    }
    
    private boolean PEWriteFrame()
    {
    	Log.d(TAG,"before PowerEngine::PEWriteFrame()"); 
    	// The native result is ignored, so this returns true in every case.
    	PEWriteFrameNative();
    	Log.d(TAG,"after PowerEngine::PEWriteFrame()"); 
    	return true;
    }
    
    /**
     * Each surface change stores the new surface and resends the full config, whose SETCONFIG_OK
     * then calls PEWriteFrame in paused or waiting statuses; a refused config moves status to
     * Status_Error. Nothing happens before an engine is published.
     */
    public void surfaceChanged( SurfaceHolder holder, int format, int width, int height)
    {
    	Log.d(TAG,"before PowerEngine::surfacechanged");
    	PEVideoConfig videoConfig;
    	
    	if( m_pParams != null && mPowerEngine != null )
    	{
	    	videoConfig = m_pParams.getVideoConfig();
	    	
			if( holder.getSurface() == null )
			{
				Log.d(TAG,"holder.getSurface() failed");
				return;
			}
			videoConfig.setSurface(holder.getSurface());
			Log.d(TAG,"Call PESetConfigInfo()");
			if( 1 == PESetConfigInfo( null ))
			{
				Log.e(TAG,"Call PESetConfigInfo() failed");
				mCurrentStatus = Status_Error;
				return;
			}
    	}
		
		Log.d(TAG,"after PowerEngine::surfacechanged");
    }

    public void surfaceCreated( SurfaceHolder holder )
    {
    	Log.d(TAG,"surfaceCreated()");
    }

    /**
     * Runs under lock so it cannot overlap the release worker. Only overlay rendering reacts: it
     * suspends the native side, pausing first when playing, and sets bOverLaySuspend so a second
     * destroy returns early. Released, stopped and already suspended engines are left alone.
     */
    public void surfaceDestroyed( SurfaceHolder holder )
    {
    	Log.d(TAG,"before PowerEngine::surfaceDestroyed()");
    	synchronized(lock)
		{
    		Log.d(TAG,"surfaceDestroyed() 1");
	        if( mPowerEngine == null )
	        {
	            Log.w(TAG,"mPowerEngine is null. just return");
	            return;
	        }
	        
	        if( bRelease)
	        {
	        	Log.d(TAG,"already release,just return");
	        	return;
	        }
	        
	        if( Status_Stoped == mPowerEngine.getStatus() )
	        {
	        	Log.d(TAG,"surfaceDestroyed, Status_Stoped, return"); 
	        	return;
	        }
	        
	        if( m_pParams.getVideoConfig().getRenderType() == RENDER_TYPE_OVERLAY )
	        {
	        	if( bOverLaySuspend )
	        	{
	        		Log.d(TAG,"OverLay already suspend, just return"); 
	        		return;
	        	}
	        	
		        Log.e(TAG,"mPowerEngine.getStatus()"+mPowerEngine.getStatus());
		        // Not yet playing or already paused: auto play is cancelled and PESuspend goes out
		        // directly.
		        if( ( Status_Paused == mPowerEngine.getStatus() ) || ( Status_Buffering == mPowerEngine.getStatus()) || ( Status_Prepared == mPowerEngine.getStatus()) )
		        {
		        	bAutoPlay = false;
		        	Log.d(TAG,"Call PESuspend in surfaceDestroyed"); 
		            mPowerEngine.PESuspend();
		            mPowerEngine.bOverLaySuspend = true;
		        }
		        else
		        {
			        // Otherwise pause first. A refused pause suspends anyway; an accepted one,
			        // while auto play is still on, waits until PLAYBACK_STOP has made the status
			        // Paused, then suspends.
			        if( !mPowerEngine.pause() )
			        {
			        	Log.d(TAG,"false == mPowerEngine.pause(), suspend and return"); 
			        	mPowerEngine.PESuspend();
			        	mPowerEngine.bOverLaySuspend = true;
			        }
			        else
			        {
			        	if (bAutoPlay)
			        	{
			        		try 
			        		{
			        			Thread.sleep(100);
			        		} 
			        		catch (InterruptedException e)
			        		{
			        			e.printStackTrace();
			        		}
						
			        		// Polls every 50 ms after an initial 100 ms, still holding lock; the
			        		// loop ends only when status becomes Paused.
			        		while (mPowerEngine.getStatus() != Status_Paused )
			        		{
				        		try 
				        		{
				        			Thread.sleep(50);
				        			Log.e(TAG,"pause() not finish"); 
				        		} 
				        		catch (InterruptedException e) 
				        		{
				        			e.printStackTrace();
				        		}
			        		}
			        	}

			        	mPowerEngine.PESuspend();
			        	mPowerEngine.bOverLaySuspend = true;
			        	Log.e(TAG,"PESuspend() after pause"); 
			        }
		        }
	        }
		}
        
    }


    /**
     * Native entry points. Callers treat a return of 1 as failure, except that release() from
     * Stoped treats any non-zero PERelease result as failure.
     */
    private native void PEInit();
    private native int PEOpen( String strUrl );
    private native int PESetConfigInfoNative( PEParams param );
	private native int PEPlay();
    private native int PEStop();
    private native int PESeek( int msec );
    private native int PEPause();
    private native int PEResume();
    private native int PESuspend();
    private native int PEWriteFrameNative();
    private native int PEClose();
    private native int PERelease();
    private native int PEGetMediaTimeLen();
    private native int PEGetMediaVideoHeight();
    private native int PEGetMediaVideoWidth();
    private native int PEGetPlayTime();
    private native int PEGetBufferingTime();
    private native PEAPIVersion PEGetAPIVersion();
    private native int PESetDRMInfo( PEDRMInfo pDRMInfo );
    private native int PEGetContentInfo( PEContentInfo pContentInfo );
    private native int PEGetMediaInfo( PEMediaInfo pMediaInfo );
}
