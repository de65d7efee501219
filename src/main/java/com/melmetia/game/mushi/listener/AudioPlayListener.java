/*
 * Callback that PlayAudioUtil calls once an audio file has finished playing.
 */
package com.melmetia.game.mushi.listener;

/**
 * 播放语音监听
 */
public interface AudioPlayListener {
  public void onAudioPlayCompletion();
}
