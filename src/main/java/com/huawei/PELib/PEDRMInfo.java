/*
 * Holds a format, a data range, and key and IV arrays, each array with its own length.
 */
package com.huawei.PELib;

public class PEDRMInfo 
{
    PEFileFormat eFormat;
    int          nDataSize;
    int          nDataPos;
    
    char []      pDRMKey;
    int          nKeyLen;
    
    char []      pDRMIV;
    int          nIVLen;
}
