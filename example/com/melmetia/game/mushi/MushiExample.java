/*
 * Runs each job of the game's Android side once in a single Robolectric test and prints what comes
 * back: an APK install, audio play and record, WeChat sign-in, a link share, a pay and WeChat's
 * refresh broadcast. The steps share the application and the folder at Resource.BASE_PATH, and
 * callbacks and broadcasts arrive only when the main looper is idled. Order matters: the WeChat
 * package is installed before sign-in, share and pay, and the pay receiver is registered before
 * the pay.
 */
package com.melmetia.game.mushi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import cn.sharesdk.wechat.friends.Wechat;

import com.melmetia.game.mushi.intent.Intents;
import com.melmetia.game.mushi.res.Resource;
import com.melmetia.game.mushi.utils.InstallUtil;
import com.melmetia.game.mushi.utils.PlayAudioUtil;
import com.melmetia.game.mushi.utils.RecordAudioUtil;
import com.melmetia.game.mushi.utils.WechatLoginUtil;
import com.melmetia.game.mushi.utils.WechatPayUtil;
import com.melmetia.game.mushi.utils.WechatShareUtil;
import com.melmetia.game.mushi.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/**
 * The game engine's part, played once under Robolectric: each job is called as the engine would
 * call it, and what comes back is printed. Run it with mvn -B test -Dtest=MushiExample.
 */
@RunWith(RobolectricTestRunner.class)
public class MushiExample {
    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to stdout, so log lines such as the pay activity's appear
        // among the prints.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        WechatClient.install();
        File folder = new File(Resource.BASE_PATH);
        folder.mkdirs();

        File apk = new File(folder, "mushi.apk");
        apk.createNewFile();
        System.out.println("install: " + InstallUtil.installApp(app, apk.getPath()));

        File clip = new File(folder, "hello.amr");
        clip.createNewFile();
        // Gives the empty file a 1000 ms duration with no preparation delay, so the shadow player
        // treats it as a playable clip of that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        int played = new PlayAudioUtil().playAudio(clip.getPath(),
                () -> System.out.println("play: completed"));
        System.out.println("play: " + played);
        // Advancing the main looper by 2 s runs past the 1000 ms clip, so the completion callback
        // prints before recording starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        RecordAudioUtil recorder = new RecordAudioUtil();
        int started = recorder.startRecorder(app, Resource.BASE_PATH + "voice.amr", null);
        System.out.println("record: start " + started + ", stop " + recorder.stopRecorder());

        WechatLoginUtil.wechatLogin(app, (state, user) -> System.out.println(
                "login: " + state + ", uid " + user.uid + ", token " + user.token));

        File icon = new File(folder, "icon.png");
        icon.createNewFile();
        WechatShareUtil share = new WechatShareUtil();
        share.init(app);
        share.shareWechat(app, WechatShareUtil.TYPE_LINK, Wechat.NAME,
                state -> System.out.println("share: " + state),
                "https://example.com/mushi", icon.getPath(), "Mushi", "Come and play");

        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("pay result: " + intent.getIntExtra("errCode", 0));
            }
        }, new IntentFilter(Intents.Action.ACTION_WECHAT_PAY_RESULT));
        // The receiver above is registered first because WeChat's answer comes back as a
        // broadcast; this prints wechatPay's own return code, and the receiver prints the answer's
        // code later.
        System.out.println("pay: " + WechatPayUtil.wechatPay(app, "wx_app", "1900000109", "wx_prepay_1",
                "Sign=WXPay", "5K8264ILTKCH16CQ", "1412000000", "C380BEC2BFD727A4B6845133519F3AD6"));
        // Plays WeChat's part: the pay request started WXPayEntryActivity with the answer in its
        // extras, and creating it with that intent hands the answer (-2 unless answerPayWith
        // changed it) to onResp, which broadcasts it.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        // Delivers the pay-result broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        // After idling, this refresh broadcast reaches the AppRegister receiver, whose log line
        // prints through ShadowLog.
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
