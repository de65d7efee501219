/*
 * Plays one local audio file at a time through a MediaPlayer held in mPlayer and returns an int
 * status code. An optional listener is told when playback ends. Each playAudio call first stops
 * any sound that is still playing and then builds a new player. The completion callback and
 * stopAudioPlay both stop, reset and release a player and clear mPlayer, so these two paths share
 * that field.
 */
package com.melmetia.game.mushi.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.melmetia.game.mushi.listener.AudioPlayListener;

import java.io.File;
import java.io.IOException;

public class PlayAudioUtil {
    /**
     * 播放地址为空
     */
    public static final int PLAY_AUDIO_URL_IS_NULL = -1;
    /**
     * 播放音频文件不存在
     */
    public static final int PLAY_AUDIO_FILE_NO_EXISTS = -2;
    /**
     * 播放成功
     */
    public static final int PLAY_AUDIO_SUCCESS = 0;
    /**
     * 播放失败
     */
    public static final int PLAY_AUDIO_FAIL = -3;
    /**
     * The current player, or null when nothing has started or the last player was released;
     * playAudio, its completion callback and stopAudioPlay all read and write it.
     */
    private MediaPlayer mPlayer;

    private static final String TAG = PlayAudioUtil.class.getSimpleName();

    public int playAudio(final String path, final AudioPlayListener mAudioPlayListener) {
        // Starts as success and is overwritten by whichever check fails. For example, an empty
        // path returns -1, a missing file -2, and an IOException while loading -3.
        int code = PLAY_AUDIO_SUCCESS;
        if (!TextUtils.isEmpty(path)) {
            File mFile = new File(path);
            if (mFile.exists()) {
                Log.e(TAG, "playAudio,path=" + path);

                try {
                    // Stops an earlier sound that is still playing, so two files never play at the
                    // same time.
                    stopAudioPlay();
                    mPlayer = new MediaPlayer();
                    mPlayer.setDataSource(path);
                    // prepare is synchronous, so start runs only after the file is loaded; if
                    // loading fails it throws IOException and control jumps to the catch.
                    mPlayer.prepare();
                    mPlayer.start();
                    // The completion listener is registered on this specific player and receives
                    // it back as mp when playback ends.
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Log.e(TAG, "play completion");
                            // The listener is optional; when it is null, only the notification is
                            // skipped and the player is still cleaned up.
                            if (mAudioPlayListener != null) {
                                mAudioPlayListener.onAudioPlayCompletion();
                            }

                            // 播放器在此释放，stopAudioPlay不能再使用它
                            if (mPlayer == mp) {
                                mPlayer = null;
                            }

                            if (mp != null) {
                                try {
                                    mp.stop();
                                } catch (IllegalStateException mE) {
                                    mE.printStackTrace();
                                    mp = new MediaPlayer();
                                    mp.stop();
                                }
                                // After reset and release, mp holds no native resources and must
                                // not be used again.
                                mp.reset();
                                mp.release();
                            }
                        }
                    });
                } catch (IOException mE) {
                    Log.e(TAG, "play fail");
                    stopAudioPlay();
                    mPlayer.release();
                    mPlayer = null;
                    mE.printStackTrace();
                    // -3 tells the caller that the file existed but could not be loaded or played.
                    code = PLAY_AUDIO_FAIL;
                }
            } else {
                Log.e(TAG, "audio file no exists");
                code = PLAY_AUDIO_FILE_NO_EXISTS;
            }
        } else {
            Log.e(TAG, "audio name is null");
            code = PLAY_AUDIO_URL_IS_NULL;
        }
        return code;
    }

    /** 停止播放 */
    public void stopAudioPlay() {
        Log.e(TAG, "stopAudioPlay");
        // Acts only on a player that is currently playing; a null or idle player is left
        // untouched.
        if (mPlayer != null && mPlayer.isPlaying()) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException mE) {
                mE.printStackTrace();
                mPlayer = new MediaPlayer();
                mPlayer.stop();
            }
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }
}
