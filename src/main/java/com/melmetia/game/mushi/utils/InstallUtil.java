/*
 * Opens the system package installer for an APK file on disk and returns a string code saying
 * whether the installer was launched or why it was not. The checks run in order: an empty path is
 * caught first, then a missing file.
 */
package com.melmetia.game.mushi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class InstallUtil {
    public static final String CALL_INSTALL_SUCCESS = "call_install_success";
    /**
     * 路径为空
     */
    public static final String PATH_IS_NULL = "path_is_null";
    /**
     * 路径不存在
     */
    public static final String PATH_NO_EXISTS = "path_no_exists";
    private static final String TAG = InstallUtil.class.getSimpleName();

    /**
     * 安装
     *
     * @param filePath 安装路径
     * @return {@link #CALL_INSTALL_SUCCESS}表示调起安装成功，其它值表示调起安装错误
     */
    public static String installApp(Context mContext, String filePath) {
        String message = null;
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns PATH_IS_NULL
        // without touching the file system.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                Uri uri = Uri.fromFile(new File(filePath));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
                // such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This MIME type marks the data as a package to install, so the system routes the
                // intent to the installer.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                mContext.startActivity(intent);
                // Success only means the installer was asked to open; the outcome of the
                // installation is never reported back.
                message = CALL_INSTALL_SUCCESS;
            } else {
                Log.e(TAG, "安装文件不存在");
                message = PATH_NO_EXISTS;
            }
        } else {
            Log.e(TAG, "安装文件路径为空");
            message = PATH_IS_NULL;
        }
        return message;
    }
}
