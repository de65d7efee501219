package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's error when the WeChat client is not on the device. */
public class WechatClientNotExistException extends Exception {
}
