package com.melmetia.game.mushi.listener;

import com.melmetia.game.mushi.model.WechatUserInfo;

/**
 * 微信登陆监听
 *
 */
public interface WechatLoginListener {
  /**
   * @param responseState 1：登陆成功 2：登陆失败 3：登陆取消 4：未安装客户端 5：不支持客户端
   */
  public void onWechatShareListener(int responseState,WechatUserInfo userInfo);
}
