/*
 * Records microphone audio to a file path in AMR narrow-band format through one MediaRecorder kept
 * in recorder; startRecorder and stopRecorder are called as a pair. Both methods return int codes,
 * where 0 means success and negative values mean failure. START and STOP success share the value
 * 0, and RECORDER_URL_IS_NULL and STOP_RECORDER_FAIL share -1, so the meaning of a code depends on
 * which method returned it.
 */
package com.melmetia.game.mushi.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.melmetia.game.mushi.listener.AudioRecorderStatusChangeListener;

import java.io.IOException;

public class RecordAudioUtil {
    /**
     * Holds the recorder between a successful start and the next stop, and is null otherwise.
     */
    private MediaRecorder recorder;
    /**
     * 录制开始地址为空
     */
    public static final int RECORDER_URL_IS_NULL = -1;
    /**
     * 录制失败
     */
    public static final int RECORDER_FAIL = -2;
    /**
     * 开始录制成功
     */
    public static final int START_RECORDER_SUCCESS = 0;
    /**
     * 停止录制成功
     */
    public static final int STOP_RECORDER_SUCCESS = 0;
    /** 停止录制失败 */
    public static final int STOP_RECORDER_FAIL = -1;

    private static final String TAG = RecordAudioUtil.class.getSimpleName();

    /**
     * 开始录制
     *
     * @param mContext
     * @param path                      录音保存地址
     * @param audioStatusChangeListener 监听
     */
    public int startRecorder(final Context mContext, final String path, final AudioRecorderStatusChangeListener audioStatusChangeListener) {
        int code = 0;
        if (!TextUtils.isEmpty(path)) {
            Log.e(TAG, "recorderUrl=" + path);

            // Set only after start returns, so an exception anywhere in the setup chain leaves it
            // false and triggers the cleanup below.
            boolean prepared = false;
            try {
                recorder = new MediaRecorder();
                // MediaRecorder requires this order: source, then output format, then encoder and
                // output file, then prepare and start. Calling these out of order throws
                // IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // The AMR_NB container is paired with the AMR_NB encoder on the next line.
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(path);
                recorder.prepare();
                recorder.start();
                prepared = true;
            } catch (IllegalStateException mE) {
                mE.printStackTrace();
            } catch (IOException mE) {
                mE.printStackTrace();
            }

            if (prepared) {
                code = START_RECORDER_SUCCESS;
            } else {
                // The failed recorder is released and cleared, so a later stopRecorder call
                // returns STOP_RECORDER_FAIL instead of acting on it.
                recorder.release();
                recorder = null;
                code = RECORDER_FAIL;
            }

        } else {
            // An empty or null path returns -1 before any recorder is created.
            code = RECORDER_URL_IS_NULL;
        }
        return code;

    }

    /** 录制停止 */
    public int stopRecorder() {
        // With no recorder, for example when stop runs without a start or after a failed start,
        // the method falls through to STOP_RECORDER_FAIL.
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.reset();
                recorder.release();
                recorder = null;
                return STOP_RECORDER_SUCCESS;
            } catch (Exception mE) {
                mE.printStackTrace();
                // Released and cleared even when stop throws, for example when it is called too
                // soon after start. The next start builds a new recorder.
                recorder.release();
                recorder = null;
            }
        }
        return STOP_RECORDER_FAIL;
    }
}
