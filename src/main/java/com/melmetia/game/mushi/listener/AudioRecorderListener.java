package com.melmetia.game.mushi.listener;

/**
 * 录音监听
 */
public interface AudioRecorderListener {
  /** 录音成功 */
  public void onSuccess();
  /**
   * 录音失败
   *
   * @param errorCode 错误码
   */
  public void onFail(int errorCode);
}
