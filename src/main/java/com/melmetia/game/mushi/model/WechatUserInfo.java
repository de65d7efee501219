package com.melmetia.game.mushi.model;

/**
 * 微信授权后登录意图传送的对象
 *
 */
public class WechatUserInfo {
  /**
   * 微信用户id
   */
  public String uid;
  /**
   * 微信授权token
   */
  public String token;


}
