/*
 * Tests RecordAudioUtil's start and stop codes. A start with a path succeeds, and the first stop
 * after it succeeds. A second stop, a stop before any start, and a start with an empty path each
 * fail with their own code.
 */
package com.melmetia.game.mushi.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordAudioUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final RecordAudioUtil util = new RecordAudioUtil();

    @Test
    public void recordsUntilStopped() {
        String path = new File(folder.getRoot(), "voice.amr").getPath();
        assertEquals(RecordAudioUtil.START_RECORDER_SUCCESS, util.startRecorder(app, path, null));
        assertEquals(RecordAudioUtil.STOP_RECORDER_SUCCESS, util.stopRecorder());
        // The first stop ended the recording, so nothing is left to stop.
        assertEquals(RecordAudioUtil.STOP_RECORDER_FAIL, util.stopRecorder());
    }

    @Test
    public void emptyPathAndStopWithNothingRecordingFail() {
        assertEquals(RecordAudioUtil.RECORDER_URL_IS_NULL, util.startRecorder(app, "", null));
        assertEquals(RecordAudioUtil.STOP_RECORDER_FAIL, util.stopRecorder());
    }
}
