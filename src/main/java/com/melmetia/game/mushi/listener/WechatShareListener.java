package com.melmetia.game.mushi.listener;

/**
 * 微信分享监听
 */
public interface WechatShareListener {
    /**
     * @param responseState 1：分享成功 2：分享失败 3：分享取消 4：未安装客户端 5：不支持客户端
     */
    public void onWechatShareListener(int responseState);
}
