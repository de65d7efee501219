/*
 * Tests WechatShareUtil.shareWechat for link and image shares by collecting each callback state in
 * a list. States are 1 for success with a client, 4 without one, and 2 for a missing image file or
 * an empty link title; an empty icon path or an empty platform name gives no callback at all.
 * setUp initialises the util with the application and makes an empty icon file before every test.
 */
package com.melmetia.game.mushi.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.sharesdk.wechat.friends.Wechat;

import com.melmetia.game.mushi.WechatClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WechatShareUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final WechatShareUtil util = new WechatShareUtil();
    private final List<Integer> states = new ArrayList<>();
    private String icon;

    @Before
    public void setUp() throws Exception {
        util.init(app);
        icon = folder.newFile("icon.png").getPath();
    }

    private void share(int type, String name, String iconPath, String title) {
        // The url and text are fixed; only the type, platform, icon path and title vary between
        // calls.
        util.shareWechat(app, type, name, states::add, "https://example.com/mushi", iconPath, title, "text");
    }

    @Test
    public void linkAndImageShareSucceedWithClient() {
        WechatClient.install();
        share(WechatShareUtil.TYPE_LINK, Wechat.NAME, icon, "title");
        // An image share passes a null title, and that does not make it fail.
        share(WechatShareUtil.TYPE_IMAGE, Wechat.NAME, icon, null);
        assertEquals(Arrays.asList(1, 1), states);
    }

    @Test
    public void shareWithoutClientReportsItMissing() {
        share(WechatShareUtil.TYPE_IMAGE, Wechat.NAME, icon, null);
        assertEquals(Arrays.asList(4), states);
    }

    @Test
    public void badSharesFailOrGiveNoCallback() {
        WechatClient.install();
        share(WechatShareUtil.TYPE_IMAGE, Wechat.NAME, new File(folder.getRoot(), "none.png").getPath(), null);
        share(WechatShareUtil.TYPE_LINK, Wechat.NAME, icon, "");
        assertEquals(Arrays.asList(2, 2), states);
        share(WechatShareUtil.TYPE_IMAGE, Wechat.NAME, "", null);
        share(WechatShareUtil.TYPE_IMAGE, "", icon, null);
        // Neither call added a state, so these two shares end without any callback.
        assertEquals(2, states.size());
    }
}
