/*
 * Sends WeChat's refresh broadcast to the application and idles the main looper so it is
 * delivered. The test then expects exactly one log entry under the tag AppRegister, with the
 * message AppRegister,onReceive.
 */
package com.melmetia.game.mushi.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {
    @Test
    public void wechatRefreshBroadcastReachesAppRegister() {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Broadcasts are delivered on the main looper, so nothing is logged until it idles.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppRegister");
        assertEquals(1, logs.size());
        assertEquals("AppRegister,onReceive", logs.get(0).msg);
    }
}
