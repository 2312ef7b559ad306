/*
 * Video codec identifiers in the 0x01xx range, including a no-video entry, H.264, MPEG-4, H.263,
 * unknown and the guard.
 */
package com.huawei.PELib;

enum PEVideoCodec
{
    PE_VIDEO_CODEC_BASE        (0x0100),
    PE_VIDEO_CODEC_NOVIDEO     (0x0101),
    PE_VIDEO_CODEC_H264        (0x0102),
    PE_VIDEO_CODEC_MPEG4       (0x0103),
    PE_VIDEO_CODEC_H263        (0x0104),
    PE_VIDEO_CODEC_UNKNOWN     (0x01FF),
    PE_VIDEO_CODEC_GUARD       (0x7FFFFFFF);

    PEVideoCodec(int codec)
    {
    }
}
