/*
 * Equalizer presets for the engine; codes sit in the 0x4xxx range, with an unknown entry and the
 * 0x7FFFFFFF guard.
 */
package com.huawei.PELib;

enum PEEqualizerType
{
    PE_EQ_POP                  (0x4001),
    PE_EQ_ROCK                 (0x4002),
    PE_EQ_BASS                 (0x4003),
    PE_EQ_JAZZ                 (0x4004),
    PE_EQ_CLASSIC              (0x4005),
    PE_EQ_DEFAULT              (0x4006),
    PE_EQ_UNKNOWN              (0x4FFF),
    PE_EQ_GUARD                (0x7FFFFFFF);

    PEEqualizerType(int type)
    {
    }
}
