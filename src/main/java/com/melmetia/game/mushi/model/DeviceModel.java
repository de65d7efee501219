package com.melmetia.game.mushi.model;

/**
 * 客户端手机信息
 */
public class DeviceModel {
  /** 版本号 */
  public String version;
  /** 分辨率 */
  public String resolution;
  /** 网络类型 */
  public String nettype;
  /** 系统版本 */
  public String osversion;
  /** 品牌 */
  public String brand;

  /**
   * Every new instance starts at 1; the string fields start as null.
   */
  public int source = 1;

}
