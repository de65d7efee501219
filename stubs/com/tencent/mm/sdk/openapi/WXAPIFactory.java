package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK, which no registry serves; WeChat pay is billing and is not rebuilt
 * here. The client counts as installed when the package com.tencent.mm is in the device's
 * PackageManager. A pay request is answered as WeChat does, by starting the app's
 * wxapi.WXPayEntryActivity with the answer in its extras, and the answer is unpaid (-2) unless a
 * test's own call to {@link #answerPayWith} says otherwise.
 */
public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String EXTRA_PAY_ERR_CODE = "wxapi_pay_resp_err_code";
    private static final int UNPAID = -2;
    private static int payAnswer = UNPAID;

    /** For tests only: the result code that the next pay answers carry. */
    public static void answerPayWith(int errCode) {
        payAnswer = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String id) {
                if (TextUtils.isEmpty(id)) {
                    return false;
                }
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (registeredAppId == null || !registeredAppId.equals(req.appId) || !isWXAppInstalled()) {
                    return false;
                }
                String app = context.getPackageName();
                Intent answer = new Intent().setClassName(app, app + ".wxapi.WXPayEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_PAY_ERR_CODE, payAnswer);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_PAY_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_PAY_ERR_CODE, UNPAID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
