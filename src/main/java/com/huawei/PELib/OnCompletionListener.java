/*
 * Callback that receives the PowerEngine instance when it reports completion.
 */
package com.huawei.PELib;

public interface OnCompletionListener 
{
    void onCompletion(PowerEngine pe);
}
