/*
 * Image identifiers: a base, an unknown entry and the guard.
 */
package com.huawei.PELib;

enum PEImage
{
    PE_IMAGE_BASE              (0x0800),
    PE_IMAGE_UNKNOWN           (0x08FF),
    PE_IMAGE_GUARD             (0x7FFFFFFF);

    PEImage(int image)
    {
    }
}
