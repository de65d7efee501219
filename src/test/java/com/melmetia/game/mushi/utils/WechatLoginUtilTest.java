/*
 * Tests WechatLoginUtil.wechatLogin through its callback, whose state and user info the test keeps
 * in fields. With a WeChat package installed, sign-in succeeds with a uid and a token; without one
 * it reports the client missing and passes no user.
 */
package com.melmetia.game.mushi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.text.TextUtils;

import com.melmetia.game.mushi.WechatClient;
import com.melmetia.game.mushi.model.WechatUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginUtilTest {
    private int state;
    private WechatUserInfo userInfo;

    private void login() {
        WechatLoginUtil.wechatLogin(RuntimeEnvironment.getApplication(), (responseState, info) -> {
            state = responseState;
            userInfo = info;
        });
    }

    @Test
    public void loginWithClientGivesUidAndToken() {
        WechatClient.install();
        login();
        assertEquals(WechatLoginUtil.SSDK_RESPONSE_STATE_SUCCESS, state);
        assertFalse(TextUtils.isEmpty(userInfo.uid));
        assertFalse(TextUtils.isEmpty(userInfo.token));
    }

    @Test
    public void loginWithoutClientReportsItMissing() {
        login();
        assertEquals(WechatLoginUtil.SSDK_RESPONSE_STATE_UNINSTALLED, state);
        // The callback ran, since state was set, but with a null user, because sign-in never got a
        // uid or token.
        assertNull(userInfo);
    }
}
