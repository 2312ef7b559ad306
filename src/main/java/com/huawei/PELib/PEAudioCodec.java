/*
 * Audio codec identifiers for the engine; each constant carries a hex code in the 0x02xx range,
 * except the 0x7FFFFFFF guard.
 */
package com.huawei.PELib;

enum PEAudioCodec
{
    PE_AUDIO_CODEC_BASE        (0x0200),
    PE_AUDIO_CODEC_NOAUDIO     (0x0201),
    PE_AUDIO_CODEC_AAC         (0x0202),
    PE_AUDIO_CODEC_MP3         (0x0203),
    PE_AUDIO_CODEC_AMRNB       (0x0204),
    PE_AUDIO_CODEC_AMRWB       (0x0205),
    PE_AUDIO_CODEC_PCM         (0x0206),
    PE_AUDIO_CODEC_UNKNOWN     (0x02FF),
    PE_AUDIO_CODEC_GUARD       (0x7FFFFFFF);

    PEAudioCodec(int codec)
    {
    }
}
