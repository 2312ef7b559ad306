/*
 * Integer event codes used across the package, covering open results, transmission errors,
 * playback start and stop, end of stream, buffering, position changes, seek results, memory,
 * close, config and media info. Codes run from 1 to 25 without gaps or repeats, plus a guard at
 * 0x7FFFFFFF. Being static final int constants, they are inlined into every class that reads them,
 * so changing a value means recompiling those classes.
 */
package com.huawei.PELib;

public class PEEvent
{
    static final int PE_EVENT_OPEN_OK                       =1;
    
    static final int PE_EVENT_OPEN_DENY                     =2;
        
    static final int PE_EVENT_OPEN_NOT_FOUND                =3;
    
    static final int PE_EVENT_OPEN_BAD_REQUEST              =4;
    
    static final int PE_EVENT_OPEN_CONNECT_NETWORK_FAILED   =5;
    
    static final int PE_EVENT_OPEN_CONNECT_SERVER_FAILED    =6;
    
    static final int PE_EVENT_OPEN_REQUEST_FAILED           =7;

    static final int PE_EVENT_OPEN_UNSUPPORTED_FORMAT       =8;
    
    static final int PE_EVENT_OPEN_UNSUPPORTED_AUDIO_CODEC  =9;
    
    static final int PE_EVENT_OPEN_UNSUPPORTED_VIDEO_CODEC  =10;
    
    static final int PE_EVENT_OPEN_UNSUPPORTED_VIDEO_SIZE   =11;

    static final int PE_EVENT_TRANSMISSION_ERROR            =12;
    
    static final int PE_EVENT_PLAYBACK_START                =13;
    
    static final int PE_EVENT_PLAYBACK_STOP                 =14;

    static final int PE_EVENT_END_OF_STREAM                 =15;

    static final int PE_EVENT_BUFFERING_TIME                =16;

    static final int PE_EVENT_PLAYPOS_CHANGE                =17;
    
    static final int PE_EVENT_SEEK_OK                       =18;
    
    static final int PE_EVENT_SEEK_FAILED                   =19;
    
    static final int PE_EVENT_TRANSMISSION_TIMEOUT          =20;
    
    static final int PE_EVENT_END_OF_BUFFER                 =21;
    
    static final int PE_EVENT_OUT_OF_MEMORY                 =22;
    
    static final int PE_EVENT_CLOSE_OK                     = 23;
    
    static final int PE_EVENT_SETCONFIG_OK                 = 24;
    
    static final int PE_EVENT_MEDIA_INFO                   = 25;
    
    /**
     * Kept at Integer.MAX_VALUE, above every real event code.
     */
    static final int PE_EVENT_GUARD                         =0x7FFFFFFF;   
}
