package cn.sharesdk.wechat.friends;

/** Stand-in for ShareSDK's WeChat friends platform: only its name is used. */
public class Wechat {
    public static final String NAME = "Wechat";
}
