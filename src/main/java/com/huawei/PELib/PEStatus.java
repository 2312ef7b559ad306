/*
 * Engine states from idle through opening, seeking, playing, paused and closing, coded 0x10000000
 * to 0x10000005, plus the guard.
 */
package com.huawei.PELib;

enum PEStatus
{
    PE_STATUS_IDLE             (0x10000000),
    PE_STATUS_OPENING          (0x10000001),
    PE_STATUS_SEEKING          (0x10000002),
    PE_STATUS_PLAYING          (0x10000003),
    PE_STATUS_PAUSED           (0x10000004),
    PE_STATUS_CLOSING          (0x10000005),
    PE_STATUS_GUARD            (0x7FFFFFFF);

    PEStatus(int status)
    {
    }
}
