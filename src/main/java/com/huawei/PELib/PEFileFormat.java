/*
 * Container and file formats the engine distinguishes; codes run from 0x0001 to 0x0007, with
 * 0x0FFF for unknown and 0x7FFFFFFF as the guard.
 */
package com.huawei.PELib;

enum PEFileFormat
{    
    PE_FORMAT_MP4              (0x0001),
    PE_FORMAT_3GP              (0x0002),
    PE_FORMAT_AAC              (0x0003),
    PE_FORMAT_MP3              (0x0004),
    PE_FORMAT_AMR              (0x0005),
    PE_FORMAT_AWB              (0x0006),
    PE_FORMAT_PEM              (0x0007),
    PE_FORMAT_UNKNOWN          (0x0FFF),
    PE_FORMAT_GUARD            (0x7FFFFFFF);

    PEFileFormat(int format)
    {
    }
}
