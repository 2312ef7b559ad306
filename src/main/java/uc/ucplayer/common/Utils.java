/*
 * Collects stateless static helpers: HTML-to-text, a native widget call, byte writes to a file,
 * duration and size formatting, little-endian int decoding, and two network queries backed by
 * Android system services. No method keeps state between calls.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.Html;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Utils 
{
	 public static String stripHtml(String str) {
	        // Html.fromHtml parses the markup into styled text and toString drops the styling, so
	        // tags vanish and entities such as &amp; become plain characters.
	        return Html.fromHtml(str).toString();
	 }
	 
	 /**
	  * Implemented in native code; a call throws UnsatisfiedLinkError unless a library providing
	  * it has been loaded.
	  */
	 private static native void nativeSetWidgetBottomStrip(Object _this, Object urlObject, Object stringObject);

	 public static void setWidgetBottomStrip(Object currentObject, Object urlObject, Object stringObject){
		 nativeSetWidgetBottomStrip(currentObject,urlObject,stringObject);
	 }
	 
	 public static void writeBytes(String filePath, byte[] content, int length, boolean append) {
		 FileOutputStream fos;
		try {
			// append true adds to the end of an existing file, false truncates it first; a missing
			// file is created.
			fos = new FileOutputStream(new File(filePath), append);
			try {
				// length must not exceed content.length; an IndexOutOfBoundsException from write
				// is not caught and propagates after the finally block closes the stream.
				fos.write(content, 0, length);
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			// File and I/O errors are only printed, so callers get no sign that nothing or only
			// part was written.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		 
	 }
	 
	 public static void writeBytes(String filePath, byte[] content, boolean append) {
		 writeBytes(filePath, content, content.length, append);
	 }
	 
    public static final String formatDuration(int duration) 
    { 
        // Negative input is clamped to 0, so no minus sign is ever printed.
        if (duration < 0) 
        { 
            duration = 0; 
        } 
        // E.g. 3725 s: 3725/3600 = 1 hour, 3725%3600 = 125 and 125/60 = 2 minutes, 3725%60 = 5
        // seconds, giving "01:02:05"; more than 99 hours just prints more digits.
        final int hours = duration / 3600; 
        final int minutes = duration % 3600 / 60; 
        final int seconds = duration % 60; 
        return String.format("%02d:%02d:%02d", hours, minutes, seconds ); 
    } 
    
    public static final String formatFileSize(int filesize)
    {
    	String strFileSize;
    	// Units switch at 1000 of the smaller unit (1024000 = 1000*1024, 1048576000 =
    	// 1000*1024*1024); negative sizes land in this first branch, and String.format uses the
    	// default locale, so the decimal separator may be a comma.
    	if(filesize < 1000)
    	{
    		strFileSize = filesize+" B";
    	}
    	else if(filesize < 1024000)
    	{
    		int nKB = (filesize/1024);
        	// Fewer decimals as the value grows: under 10 two, under 100 one, otherwise none; e.g.
        	// 1500 gives nKB 1 and 1500/1024 = 1.46, printed "1.46 KB".
        	if(nKB<10)
        		strFileSize = String.format("%.02f KB", filesize/1024.0f);
        	else if(nKB<100)
        		strFileSize = String.format("%.01f KB", filesize/1024.0f);
        	else
        		strFileSize = String.format("%.0f KB", filesize/1024.0f);
    	}
    	else if(filesize < 1048576000)
    	{
    		// E.g. 5242880 / 1024 / 1024 = 5.0, printed "5.00 MB".
    		float fFileMB = ((filesize/1024.0f)/1024.0f);
    		if( fFileMB < 10 )
    			strFileSize = String.format("%.02f MB", fFileMB);
    		else if( fFileMB < 100 )
    			strFileSize = String.format("%.01f MB", fFileMB);
    		else
    			strFileSize = String.format("%.0f MB", fFileMB);
    	}
    	else
    	{
    		// An int tops out at 2147483647, just under 2 GB, so only the two-decimal format is
    		// reached here.
    		float fFileGB = (((filesize/1024.0f)/1024.0f)/1024.0f);
    		if( fFileGB < 10 )
    			strFileSize = String.format("%.02f GB", fFileGB);
    		else if( fFileGB < 100 )
    			strFileSize = String.format("%.01f GB", fFileGB);
    		else
    			strFileSize = String.format("%.0f GB", fFileGB);
    	}
    	
    	return strFileSize;
    }

    public static int readLittleEndianInt(byte[] buf, int offset) {
		// With fewer than four bytes after offset it returns 0, which a caller cannot tell from a
		// stored zero; offset must not be negative.
		if ((offset + 4) > buf.length) {
			return 0;
		}

		// Shift binds tighter than &, so each byte is shifted and then masked, removing the sign
		// bits a negative byte gains when widened to int; e.g. bytes 01 02 03 04 give 0x04030201.
		return
			(buf[offset    ] & 0x000000FF) |
			(buf[offset + 1] << 8  & 0x0000FF00) |
			(buf[offset + 2] << 16 & 0x00FF0000) |
			(buf[offset + 3] << 24 & 0xFF000000);
		
	}
    
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as not on
        // Wi-Fi.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        
        return ( (ni != null) && ( ni.getType() == ConnectivityManager.TYPE_WIFI) );
    }
    
    /**
     * Any type not listed, including UMTS, reports "3G".
     */
    public static String getNetworkTypeName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        
        String net_type = "3G";
        
        // CDMA and 1xRTT share "1XRTT", and EVDO_0 and EVDO_A share "EVDO".
        switch (tm.getNetworkType()) 
        {
            case TelephonyManager.NETWORK_TYPE_GPRS: 
            {
            	net_type = "GPRS";
            	break;
            }
            case TelephonyManager.NETWORK_TYPE_EDGE:
            {
            	net_type = "EDGE";
            	break;
            }
            case TelephonyManager.NETWORK_TYPE_UMTS:
            { 
            	net_type = "3G";
            	break;
            }
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            { 
            	net_type = "1XRTT";
            	break;
            }
            case  TelephonyManager.NETWORK_TYPE_EVDO_0:
            case  TelephonyManager.NETWORK_TYPE_EVDO_A:
            { 
            	net_type = "EVDO";
            	break;
            }
            default:
            	break;
        }

        return net_type;
    }


}
