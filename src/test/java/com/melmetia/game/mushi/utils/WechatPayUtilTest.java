/*
 * Tests WechatPayUtil.wechatPay's return codes and how WeChat's answer gets back to the game. A
 * pay that is sent starts WXPayEntryActivity with the answer in its extras; the test creates that
 * activity itself, and its onResp broadcasts the code that a receiver collects. The answer is -2
 * unless WXAPIFactory.answerPayWith sets another.
 */
package com.melmetia.game.mushi.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.melmetia.game.mushi.WechatClient;
import com.melmetia.game.mushi.intent.Intents;
import com.melmetia.game.mushi.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WechatPayUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private int pay(String sign) {
        return WechatPayUtil.wechatPay(app, "wx_app", "1900000109", "wx_prepay_1", "Sign=WXPay",
                "5K8264ILTKCH16CQ", "1412000000", sign);
    }

    /**
     * The answer code is static in WXAPIFactory, so it is set back to -2 after each test.
     */
    @After
    public void answerUnpaidAgain() {
        WXAPIFactory.answerPayWith(-2);
    }

    @Test
    public void payNeedsClientThenEveryField() {
        // Without a client the call gives -5 even with an empty sign; with the client, the empty
        // sign gives -6, so the client is checked first.
        assertEquals(-5, pay(""));
        WechatClient.install();
        assertEquals(-6, pay(""));
    }

    @Test
    public void payResultReachesTheGameAsBroadcast() {
        WechatClient.install();
        final List<Integer> results = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 99 marks a broadcast that has no errCode extra.
                results.add(intent.getIntExtra("errCode", 99));
            }
        }, new IntentFilter(Intents.Action.ACTION_WECHAT_PAY_RESULT));

        assertEquals(0, pay("C380BEC2BFD727A4B6845133519F3AD6"));
        openWechatAnswer();
        WXAPIFactory.answerPayWith(0);
        assertEquals(0, pay("C380BEC2BFD727A4B6845133519F3AD6"));
        openWechatAnswer();
        // The first answer carries the default -2 and the second carries the 0 from answerPayWith,
        // in send order.
        assertEquals(List.of(-2, 0), results);
    }

    private void openWechatAnswer() {
        Intent answer = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
