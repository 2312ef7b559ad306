/*
 * Callbacks reporting buffering start, percentage progress and completion for a PowerEngine.
 */
package com.huawei.PELib;

public interface OnBufferingUpdateListener 
{
    void onBufferingBegin(PowerEngine pe);
    void onBufferingUpdate(PowerEngine pe, int percent);
    void onBufferingComplete(PowerEngine pe);
}
