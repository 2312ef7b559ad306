/*
 * Callback receiving a PowerEngine and its current play time as an int.
 */
package com.huawei.PELib;

public interface OnPlayTimeListener 
{
    void onPlayTime(PowerEngine pe, int playtime);
}
