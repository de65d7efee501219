/*
 * Callback that receives a recorder status string together with a volume value.
 */
package com.melmetia.game.mushi.listener;

/**
 * 录音状态改变监听
 */
public interface AudioRecorderStatusChangeListener {
  public void onStatusChange(String status, double volume);
}
