/*
 * Reports device and build details. The version code and name come from a listener the app
 * registers with initConfigListener; before that they are 0 and the empty string. The other
 * getters read Build fields, the ANDROID_ID setting or the network interfaces each time they are
 * called.
 */
package com.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备与版本信息。版本号由应用经 initConfigListener 提供。
 */
public class DeviceUtil {
    /**
     * This field is static, so the registered listener lives for the whole process, and a second
     * initConfigListener call replaces the first.
     */
    private static ConfigInfoListener mConfigInfoListener;

    public static void initConfigListener(ConfigInfoListener listener) {
        mConfigInfoListener = listener;
    }

    public static int getBuildVersionCode() {
        return mConfigInfoListener == null ? 0 : mConfigInfoListener.getVersionCode();
    }

    public static String getBuildVersionName() {
        return mConfigInfoListener == null ? "" : mConfigInfoListener.getVersionName();
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can return null here, so the result is normalised to the empty string.
        return id == null ? "" : id;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * wlan0 的 MAC 地址，取不到时为空串。
     */
    public static String getMacAddress(Context context) {
        try {
            // Any failure while listing or reading interfaces is caught below and yields the empty
            // string. This includes a null enumeration, which makes Collections.list throw.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                // Skips interfaces other than wlan0 and those without a hardware address, and
                // returns the first match.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Writes each byte as two upper-case hex digits joined by colons, so bytes
                    // 0x0a and 0xff give 0A:FF. For a Byte argument, %X prints negative values as
                    // their unsigned form.
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 设备信息：品牌 型号 Android 版本
     */
    public static String getDevice() {
        // For brand X, model Y and release 13, the result is "X Y Android 13".
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public interface ConfigInfoListener {
        int getVersionCode();

        String getVersionName();
    }
}
