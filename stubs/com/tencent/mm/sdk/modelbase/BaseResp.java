package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's answer: WeChat's result code and the kind of request answered. */
public abstract class BaseResp {
    /** 0 done, -1 error, -2 cancelled */
    public int errCode;

    public abstract int getType();
}
