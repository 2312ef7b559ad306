/*
 * Package-visible major, minor and build numbers, all defaulting to zero.
 */
package com.huawei.PELib;

public class PEAPIVersion 
{
    int major;
    int minor;
    int build;
}
