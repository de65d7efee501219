package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's store of a platform's signed-in user (sign-in is not rebuilt here). It
 * holds what the last sign-in gave; the stand-in knows no name, gender or icon, so those stay null.
 */
public class PlatformDb {
    static final String USER_ID = "userId";
    static final String TOKEN = "token";
    final HashMap<String, Object> fields = new HashMap<String, Object>();

    public String getUserId() {
        return (String) fields.get(USER_ID);
    }

    public String getToken() {
        return (String) fields.get(TOKEN);
    }

    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
