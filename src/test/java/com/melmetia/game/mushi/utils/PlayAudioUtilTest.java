/*
 * Tests playback on Robolectric's shadow MediaPlayer: a clip plays to its end and fires the
 * callback once, a stop or a new clip prevents that callback, and bad input maps to distinct
 * codes. Time passes only when the main looper is idled, so each test moves the clock by hand.
 */
package com.melmetia.game.mushi.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final PlayAudioUtil util = new PlayAudioUtil();
    private int completions;

    /**
     * Creates an empty file and registers it with the given duration and no preparation delay, so
     * the shadow player accepts it as a clip of that length.
     */
    private String clip(int ms) throws IOException {
        String path = folder.newFile().getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return path;
    }

    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void clipPlaysToCompletion() throws IOException {
        assertEquals(PlayAudioUtil.PLAY_AUDIO_SUCCESS, util.playAudio(clip(500), () -> completions++));
        // At 400 ms into a 500 ms clip there is no completion yet; 200 ms more reaches 600 ms,
        // past the end, so there is exactly one.
        idle(400);
        assertEquals(0, completions);
        idle(200);
        assertEquals(1, completions);
    }

    @Test
    public void stopEndsPlaybackBeforeCompletion() throws IOException {
        util.playAudio(clip(500), () -> completions++);
        util.stopAudioPlay();
        idle(1000);
        assertEquals(0, completions);
        // A second stop with nothing playing must not throw.
        util.stopAudioPlay();
    }

    @Test
    public void newClipStopsTheOneStillPlaying() throws IOException {
        util.playAudio(clip(500), () -> completions++);
        util.playAudio(clip(2000), null);
        // 1000 ms would end the first 500 ms clip, so zero completions shows it was stopped; the
        // 2000 ms clip has not ended and has no callback.
        idle(1000);
        assertEquals(0, completions);
    }

    @Test
    public void emptyPathMissingFileAndUnreadableClipFail() throws IOException {
        assertEquals(PlayAudioUtil.PLAY_AUDIO_URL_IS_NULL, util.playAudio("", null));
        String missing = new File(folder.getRoot(), "missing.amr").getPath();
        assertEquals(PlayAudioUtil.PLAY_AUDIO_FILE_NO_EXISTS, util.playAudio(missing, null));
        String broken = folder.newFile().getPath();
        // Makes setting this file as the data source throw, which playAudio must report as
        // PLAY_AUDIO_FAIL instead of throwing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IOException("unreadable"));
        assertEquals(PlayAudioUtil.PLAY_AUDIO_FAIL, util.playAudio(broken, null));
    }
}
