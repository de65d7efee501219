package com.melmetia.game.mushi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melmetia.game.mushi.intent.Intents;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat opens this activity with its answer to a pay request; the result code goes on to the game
 * as an {@link Intents.Action#ACTION_WECHAT_PAY_RESULT} broadcast (extra errCode: 0 paid, -1 error,
 * -2 cancelled).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = WXPayEntryActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(this, null);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "onResp,errCode=" + resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Intent result = new Intent(Intents.Action.ACTION_WECHAT_PAY_RESULT);
			result.putExtra("errCode", resp.errCode);
			sendBroadcast(result);
		}
		finish();
	}
}
