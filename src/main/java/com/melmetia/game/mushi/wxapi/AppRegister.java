/*
 * Registers the app with WeChat whenever a broadcast arrives, by logging the event, creating a
 * WeChat API object from the receiving context and calling its register method.
 */
package com.melmetia.game.mushi.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
		private static final String TAG = AppRegister.class.getSimpleName();
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e(TAG, "AppRegister,onReceive");
		// 将该app注册到微信
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("");
	}
}
