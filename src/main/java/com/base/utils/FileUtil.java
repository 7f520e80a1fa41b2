/*
 * Pulls the extension from a file path and creates directories with any missing ancestors.
 */
package com.base.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * FileUtil
 *
 */
public class FileUtil {
    /**
     * 获取文件类型
     *
     * @param mFilePath 文件路径
     * @return string--文件类型
     */
    public static String getFileType(String mFilePath) {
        if (TextUtils.isEmpty(mFilePath)) {
            LogUtils.d("print", "paramString---->null");
            return "";
        }
        LogUtils.d("print", "paramString:" + mFilePath);
        // Uses the last dot, so "a.tar.gz" gives "gz"; a path with no dot gives "".
        int i = mFilePath.lastIndexOf('.');
        if (i <= -1) {
            LogUtils.d("print", "i <= -1");
            return "";
        }
        mFilePath = mFilePath.substring(i + 1);
        LogUtils.d("print", "paramString.substring(i + 1)------>" + mFilePath);
        return mFilePath;
    }

    /**
     * Creates path itself as a directory, building the missing ancestors first through recursion
     * toward the root. mkdir results are ignored.
     */
    public static void mkParentDir(String path) {
        File f = new File(path);
        if (!f.exists()) {
            if (f.getParent() != null) mkParentDir(f.getParent());
            f.mkdir();
        }
    }
}
