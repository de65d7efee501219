/*
 * Shares a link or a local image to a ShareSDK platform chosen by name and reports the outcome
 * through WechatShareListener with a code from 1 to 5. init sets up the SDK with 20-second connect
 * and read timeouts; shareWechat does not initialize the SDK itself. shareWechat checks its
 * inputs, sets a per-platform option, attaches a result callback, fills the share parameters by
 * type and then calls share. The result arrives asynchronously: 1 on complete, 3 on cancel, and 2,
 * 4 or 5 on error.
 */
package com.melmetia.game.mushi.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.melmetia.game.mushi.R;
import com.melmetia.game.mushi.listener.WechatShareListener;

import java.util.HashMap;

public class WechatShareUtil {
    /**
     * 微信朋友圈
     */
    public static final int WECHAT_TIME_LINE=23;
    /**
     * 分享类型：链接
     */
    public static final int TYPE_LINK=1;
    /**
     * 分享类型：图片
     */
    public static final int TYPE_IMAGE = 2;
    /**
     * code=1:分享成功
     */
    private static final int SSDK_RESPONSE_STATE_SUCCESS = 1;
    /**
     * code=2:分享失败
     */
    private static final int SSDK_RESPONSE_STATE_FAIL = 2;
    /**
     * code=3:分享取消
     */
    private static final int SSDK_RESPONSE_STATE_CANCEL = 3;
    /**
     * code=4:未安装客户端
     */
    private static final int SSDK_RESPONSE_STATE_UNINSTALLED = 4;
    /**
     * code=5:不支持客户端
     */
    private static final int SSDK_RESPONSE_STATE_NO_SUPPORTED = 5;
    private static final String TAG = WechatShareUtil.class.getSimpleName();

    /**
     * Both the timeouts and the initialization are set through static ShareSDK calls, so they
     * apply to every share, not only those made through this instance.
     */
    public void init(Context context) {
        ShareSDK.initSDK(context);
        //设置连接超时
        ShareSDK.setConnTimeout(20000);
        //设置读取超时
        ShareSDK.setReadTimeout(20000);
    }

    /**
     * 分享内容给微信，结果通过监听回调
     *
     * @param context
     * @param name 分享平台名
     * @param url 链接分享中的url字段
     * @param iconPath 本地icon地址
     * @param titile 链接分享中的title字段
     * @param text 链接分享中的text字段
     * @param wechatShareListener
     * @param shareType 分享类型（1、链接，2、图片）
     */
    public void shareWechat(final Context context,int shareType,String name, final WechatShareListener wechatShareListener, String url, String iconPath, String titile, String text) {
        Log.e(TAG, "微信分享,platform=" + name + ",url=" + url + ",icon=" + iconPath+",title="+titile+",text="+text+",type="+shareType);

        // Both share types use iconPath as their image, so it is required. If it or the platform
        // name is empty, the method returns without any listener call, and the caller hears
        // nothing back.
        if(TextUtils.isEmpty(iconPath)||TextUtils.isEmpty(name)){
            Log.e(TAG, "微信分享，参数为空");
            return;
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        // Sets the BypassApproval option to false for the named platform before that platform
        // object is fetched.
        map.put("BypassApproval", false);
        ShareSDK.setPlatformDevInfo(name, map);

        //获取分享平台
        Platform wechat = ShareSDK.getPlatform(name);

        // The callback is attached before share is called, so it receives this request's result.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable t) {
                int shareState = SSDK_RESPONSE_STATE_FAIL;
                actionToString(action);
                String content = context.getString(R.string.share_failed);
                // Errors are told apart by the exception's simple class name: a missing client
                // gives 4, an unsupported timeline gives 5, and anything else stays 2. Both named
                // cases log the same client-unavailable text.
                if ("WechatClientNotExistException".equals(t.getClass().getSimpleName())) {
                    shareState = SSDK_RESPONSE_STATE_UNINSTALLED;//4
                    content = context.getString(R.string.wechat_client_inavailable);
                }else if("WechatTimelineNotSupportedException".equals(t.getClass().getSimpleName())){
                    shareState = SSDK_RESPONSE_STATE_NO_SUPPORTED;//5
                    content = context.getString(R.string.wechat_client_inavailable);
                }

                Log.e(TAG, "微信分享失败，code=" + shareState + ",content=" + content+",exceptionName="+t.getClass().getSimpleName());

                if (wechatShareListener != null) {
                    wechatShareListener.onWechatShareListener(shareState);
                }
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Log.e(TAG, context.getString(R.string.wechat_share_success_str));
                // Success is reported whatever the action or the contents of res.
                if (wechatShareListener != null) {
                    wechatShareListener.onWechatShareListener(SSDK_RESPONSE_STATE_SUCCESS);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.e(TAG, context.getString(R.string.wechat_share_cancel_str));

                if (wechatShareListener != null) {
                    wechatShareListener.onWechatShareListener(SSDK_RESPONSE_STATE_CANCEL);

                }
            }
        });

        // 初始化分享所需的参数
        Platform.ShareParams sp = new Platform.ShareParams();
        // A link share needs url, text and title to be non-empty. If any of them is empty, sp is
        // left without fields and the problem is only logged.
        if(shareType==TYPE_LINK){//链接方式
            if(!TextUtils.isEmpty(url)&&!TextUtils.isEmpty(text)&&!TextUtils.isEmpty(titile)){
                // SHARE_WEBPAGE sends a link with a title and text; the local file at iconPath is
                // attached as its picture.
                sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享类型为网页形式，即为链接
                sp.setUrl(url);//网页链接
                sp.setTitle(titile);//标题
                sp.setText(text);//说明
                sp.setImagePath(iconPath);//本地路径
            }else{
                Log.e(TAG, "微信链接分享，参数为空");
            }
        }else if(shareType==TYPE_IMAGE){//图片方式
            // Both the URL and byte-array image sources are set to null, so only the local file at
            // iconPath supplies the image.
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImageUrl(null);
            sp.setImageData(null);
            sp.setImagePath(iconPath);

        }else{
            // Any type other than 1 or 2 is only logged, and sp keeps no fields.
            Log.e(TAG, "微信分享，类型出错");
        }

        // 执行分享
        wechat.share(sp);
    }

    /**
     * Action codes as they arrive in the callbacks' action argument; they are used only to build
     * names for logging.
     */
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_GETTING_FRIEND_LIST = 2;
    private static final int ACTION_FOLLOWING_USER = 6;
    private static final int ACTION_SENDING_DIRECT_MESSAGE = 5;
    private static final int ACTION_TIMELINE = 7;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    /**
     * Maps an action code to its constant name for logging, with UNKNOWN for any other value. For
     * example, 9 gives ACTION_SHARE.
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
