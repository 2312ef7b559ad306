package com.huawei.PELib;

public class PEMediaInfo
{
    /**
     * Fields are package-private and default to zero or null until filled.
     */
    long     mediaTimeLen;     /*!< The total time length of the media file */

    // for A+V meida type
    PEFileFormat    fileFmt;
    PEVideoCodec    videoCodec;
    int     videoWidth;
    int     videoHeight;
    int     videoBitrate;
    int     videoFrameRate;
    PEAudioCodec    audioCodec;
    int     audioChannels;
    int     audioSampleRate;
    int     audioBitrate;
}
