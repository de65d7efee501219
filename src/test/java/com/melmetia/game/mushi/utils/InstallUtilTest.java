/*
 * Checks that InstallUtil.installApp opens the system installer for an existing APK, and that it
 * returns an error code without starting anything when the path is empty, null or points to no
 * file. Files come from a TemporaryFolder, and started activities are read back from the
 * application's shadow.
 */
package com.melmetia.game.mushi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class InstallUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void existingApkOpensTheInstaller() throws Exception {
        File apk = folder.newFile("game.apk");
        // An empty file is enough because only the started intent is checked, not the APK's
        // content.
        assertEquals(InstallUtil.CALL_INSTALL_SUCCESS, InstallUtil.installApp(app, apk.getPath()));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.fromFile(apk), started.getData());
        assertEquals("application/vnd.android.package-archive", started.getType());
        // Masking lets other flags be set too; NEW_TASK is needed because Android starts an
        // activity from a non-activity context only with it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void emptyOrMissingPathStartsNothing() {
        assertEquals(InstallUtil.PATH_IS_NULL, InstallUtil.installApp(app, ""));
        assertEquals(InstallUtil.PATH_IS_NULL, InstallUtil.installApp(app, null));
        String missing = new File(folder.getRoot(), "missing.apk").getPath();
        assertEquals(InstallUtil.PATH_NO_EXISTS, InstallUtil.installApp(app, missing));
        // Null here means none of the three failing calls started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
