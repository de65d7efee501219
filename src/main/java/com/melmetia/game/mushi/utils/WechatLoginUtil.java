/*
 * Runs a WeChat login through ShareSDK. It initializes the SDK, removes any stored authorization,
 * attaches a callback and then asks the platform for user info. Results reach the caller later
 * through WechatLoginListener.onWechatShareListener, carrying one of the SSDK_RESPONSE_STATE
 * codes. A WechatUserInfo is passed only with the success code; every other path passes null.
 */
package com.melmetia.game.mushi.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.melmetia.game.mushi.R;
import com.melmetia.game.mushi.listener.WechatLoginListener;
import com.melmetia.game.mushi.model.WechatUserInfo;

import java.util.HashMap;

public class WechatLoginUtil {

    /** code=1:登陆成功 */
    public static final int SSDK_RESPONSE_STATE_SUCCESS = 1;
    /** code=2:登陆失败 */
    public static final int SSDK_RESPONSE_STATE_FAIL = 2;
    /** code=3:登陆取消 */
    public static final int SSDK_RESPONSE_STATE_CANCEL = 3;
    /** code=4:未安装客户端 */
    public static final int SSDK_RESPONSE_STATE_UNINSTALLED = 4;
    /** code=5:不支持客户端 */
    public static final int SSDK_RESPONSE_STATE_NO_SUPPORTED = 5;
    private static final String TAG = WechatLoginUtil.class.getSimpleName();

    /**
     * 微信登陆，结果通过监听回调
     *
     * @param context
     */
    public static void wechatLogin(final Context context, final WechatLoginListener wechatLoginListener) {
        Log.e(TAG, "微信登陆");
        // The SDK must be initialized before getPlatform, so initialization runs again on every
        // login.
        ShareSDK.initSDK(context);
        final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        /* 清除之前的授权 */
        wechat.removeAccount();
        // The listener is set before showUser, so every callback for this request goes through it
        // and reads the captured context and wechatLoginListener.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable t) {
                actionToString(action);
                int loginState = SSDK_RESPONSE_STATE_FAIL;
                String loginInfo;
                // The missing-client case is recognized by the exception's simple class name
                // rather than by its type; only that exact name maps to code 4, and every other
                // error maps to 2.
                if ("WechatClientNotExistException".equals(t.getClass().getSimpleName())) {
                    loginInfo = context.getString(R.string.wechat_client_inavailable);
                    loginState = SSDK_RESPONSE_STATE_UNINSTALLED;
                } else {
                    loginInfo = context.getString(R.string.wechat_login_fail_str);
                }
                Log.e(TAG, loginInfo + ",code=" + loginState);
                if (wechatLoginListener != null) {
                    // Failures pass null user info, so listeners must not read userInfo unless the
                    // state is 1.
                    wechatLoginListener.onWechatShareListener(loginState, null);
                }
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Log.e(TAG, context.getString(R.string.wechat_login_success_str));

                // A non-null map whose action is not ACTION_USER_INFOR (8), or whose openId or
                // token is empty, produces no listener call at all.
                if (res != null) {
                    if (action == ACTION_USER_INFOR) {
                        // The user id and token are read from the platform's stored data, not from
                        // the res map.
                        PlatformDb platDB = wechat.getDb();// 获取数平台数据DB
                        // 获取各种信息
                        String openId = platDB.getUserId();
                        String token = platDB.getToken();
                        String gender = platDB.getUserGender();
                        String userIcon = platDB.getUserIcon();
                        String name = platDB.getUserName();

                        // Gender, icon and name are only logged; the listener receives just the
                        // uid and the token.
                        Log.e(TAG, "Gender=" + gender + ",icon=" + userIcon
                                + ",userId=" + openId + ",username=" + name);
                        // Success is reported only when both openId and token are non-empty.
                        if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(token)) {
                            if (wechatLoginListener != null) {
                                WechatUserInfo wechatUserInfo = new WechatUserInfo();
                                wechatUserInfo.uid = openId;
                                wechatUserInfo.token = token;
                                wechatLoginListener.onWechatShareListener(SSDK_RESPONSE_STATE_SUCCESS, wechatUserInfo);
                            }
                        }
                    }
                } else {
                    if (wechatLoginListener != null) {
                        // A null result map counts as a failure.
                        wechatLoginListener.onWechatShareListener(SSDK_RESPONSE_STATE_FAIL, null);
                    }
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.e(TAG, context.getString(R.string.wechat_login_cancel_str));

                if (wechatLoginListener != null) {
                    wechatLoginListener.onWechatShareListener(SSDK_RESPONSE_STATE_CANCEL, null);
                }
            }
        });
        // Starts the authorization and user-info request; the result arrives later in the listener
        // above, not as a return value.
        wechat.showUser(null);//授权并获取用户信息

    }

    /**
     * Action codes as they arrive in the callbacks' action argument; onComplete checks only
     * ACTION_USER_INFOR (8).
     */
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_GETTING_FRIEND_LIST = 2;
    private static final int ACTION_FOLLOWING_USER = 6;
    private static final int ACTION_SENDING_DIRECT_MESSAGE = 5;
    private static final int ACTION_TIMELINE = 7;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    /**
     * Maps an action code to its constant name for logging and returns UNKNOWN for any other
     * value. For example, 8 gives ACTION_USER_INFOR and 3 gives UNKNOWN.
     */
    private static String actionToString(int action) {
        switch (action) {
            case ACTION_AUTHORIZING:
                return "ACTION_AUTHORIZING";
            case ACTION_GETTING_FRIEND_LIST:
                return "ACTION_GETTING_FRIEND_LIST";
            case ACTION_FOLLOWING_USER:
                return "ACTION_FOLLOWING_USER";
            case ACTION_SENDING_DIRECT_MESSAGE:
                return "ACTION_SENDING_DIRECT_MESSAGE";
            case ACTION_TIMELINE:
                return "ACTION_TIMELINE";
            case ACTION_USER_INFOR:
                return "ACTION_USER_INFOR";
            case ACTION_SHARE:
                return "ACTION_SHARE";
            default:
                return "UNKNOWN";
        }
    }

}
