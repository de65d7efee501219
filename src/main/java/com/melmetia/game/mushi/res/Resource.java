/*
 * Holds app-wide constants: a debug switch, a cache directory path under external storage, and an
 * app id for Bugly.
 */
package com.melmetia.game.mushi.res;

import android.os.Environment;

public class Resource {
  /** 是否是debug模式 */
  public static final boolean DEBUG = true;


  /** 默认存储路径 */
  public static final String BASE_PATH = Environment.getExternalStorageDirectory() + "/Mushi/Cache/";

  /** 腾讯bugly的appId */
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
}
