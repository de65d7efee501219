package com.melmetia.game.mushi.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatPayUtil {
  private static final String TAG = WechatPayUtil.class.getSimpleName();

  /**
   * 微信支付
   * @param context
   * @param appId 应用ID
   * @param appPartnerId mch_id
   * @param prepayId 预付款ID
   * @param packageValue 扩展字段
   * @param nonceStr 随机数字
   * @param timeStamp 时间戳
   * @param sign  最终签名
   * @return 0：已发起支付 -5：未安装微信 -6：参数有误
   */
  public static int wechatPay(Context context,String appId ,String appPartnerId,String prepayId,String packageValue,
                              String nonceStr,String timeStamp,String sign){
    // Installation is checked before the arguments, so a missing client gives -5 even when the
    // arguments are also bad.
    IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
    if(!msgApi.isWXAppInstalled()){
      Log.e(TAG, "未安装微信");
      return -5;
    }

    // Every field is required. Any null or empty value returns -6 before a request is built.
    if(TextUtils.isEmpty(appId)||TextUtils.isEmpty(appPartnerId)||TextUtils.isEmpty(prepayId)||TextUtils.isEmpty(packageValue)
            ||TextUtils.isEmpty(nonceStr)||TextUtils.isEmpty(timeStamp)||TextUtils.isEmpty(sign)){
      Log.e(TAG, "参数有误");
      return -6;
    }

    PayReq req = new PayReq();
    req.appId = appId;
    req.partnerId = appPartnerId;
    req.prepayId = prepayId;
    req.packageValue = packageValue;
    req.nonceStr = nonceStr;
    req.timeStamp = timeStamp;
    req.sign = sign;
    // 将该app注册到微信
    msgApi.registerApp(appId);
    // Returning 0 only means the request was sent; the payment outcome is delivered separately.
    msgApi.sendReq(req);

    return 0;
  }
}
