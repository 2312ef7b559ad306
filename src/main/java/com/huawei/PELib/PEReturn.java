/*
 * Result codes for engine calls: PE_RET_OK at 0x0000, other outcomes numbered 0x0001 to 0x0007,
 * and the 0x7FFFFFFF guard.
 */
package com.huawei.PELib;

enum PEReturn
{
    PE_RET_OK                               (0x0000),
    PE_RET_FAILED                           (0x0001),
    PE_RET_UNAVAILABLE                      (0x0002),
    PE_RET_NOT_CONFIGURE                    (0x0003),
    PE_RET_ERROR_MEMORY_ALLOCATION          (0x0004),
    PE_RET_ERROR_URL                        (0x0005),
    PE_RET_ERROR_UNSUPPORTED_IMAGE_SIZE     (0x0006),
    PE_RET_ERROR_UNSUPPORTED_IMAGE_FORMAT   (0x0007),
    PE_RET_GUARD                            (0x7FFFFFFF);

    PEReturn(int returnType)
    {
    }
}
