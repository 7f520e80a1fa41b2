/*
 * Returns whether an active network is connected, by delegating to NetUtil in this package.
 */
package com.lorneria.resicoentp.utils;

import android.content.Context;

/**
 * 推送用的网络检查
 */
public class ExampleUtil {

    public static boolean isConnected(Context context) {
        return NetUtil.isNetworkAvailable(context);
    }
}
