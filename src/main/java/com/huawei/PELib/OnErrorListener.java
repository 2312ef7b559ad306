package com.huawei.PELib;

public interface OnErrorListener 
{
    /**
     * Receives the engine plus two int codes as arg0 and arg1.
     */
    boolean onError(PowerEngine pe, int arg0, int arg1);
}
