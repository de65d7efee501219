package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

/** Stand-in for the WeChat SDK's API (WeChat pay is billing and is not rebuilt here). */
public interface IWXAPI {
    boolean isWXAppInstalled();

    /** Keeps the app id; an empty one is not taken. */
    boolean registerApp(String appId);

    /** Refused unless the request's app is the registered one. */
    boolean sendReq(PayReq req);

    /** Hands WeChat's answer in the intent to the handler; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
