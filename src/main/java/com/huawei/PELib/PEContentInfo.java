/*
 * Package-visible metadata text fields held as char arrays, each null by default.
 */
package com.huawei.PELib;

public class PEContentInfo 
{
    char[] titleString;
    char[] albumString;
    char[] timeString;
    char[] performerString;
    char[] genreString;
    char[] copyrightString;
}
