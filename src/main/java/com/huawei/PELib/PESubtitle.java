/*
 * Subtitle identifiers: a base, an unknown entry and the guard.
 */
package com.huawei.PELib;

enum PESubtitle
{
    PE_SUBTITLE_BASE           (0x0400),
    PE_SUBTITLE_UNKNOWN        (0x04FF),
    PE_SUBTITLE_GUARD          (0x7FFFFFFF);

    PESubtitle(int subtitle)
    {
    }
}
