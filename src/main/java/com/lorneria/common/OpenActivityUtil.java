/*
 * Turns a JSON description into an ARouter navigation. openAct builds a Postcard from "path" and
 * may add "type", "title" and "summary". It then copies "params" into extras whose keys gain the
 * prefix "param_", reading them first as a JSON array of objects and otherwise as a single object.
 * handleParamAdd picks the typed Postcard setter for each value, and the navigation callback only
 * logs.
 */
package com.lorneria.common;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.base.base.BaseApplicationLike;
import com.base.utils.ActivityUtils;
import com.base.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe: 路由跳转辅助类
 */
public class OpenActivityUtil {

    public static void openAct(JSONObject jsonObject) {
        // A null or key-less object is ignored; every other failure below is caught and only
        // printed.
        if (null == jsonObject || jsonObject.length() <= 0) return;
        try {
            // optString yields an empty path when "path" is absent. The new-task flag lets the
            // start succeed when BaseApplicationLike.getContext(), used for navigation below, is
            // not an Activity.
            Postcard build = ActivityUtils.jumpActivityWith(jsonObject.optString("path")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String param = jsonObject.optString("params");
            try {
                // All three values are read before any is added. If one is missing or of the wrong
                // type, none of the three extras is set, and navigation still goes ahead.
                int type = jsonObject.getInt("type");
                String title = jsonObject.getString("title");
                String summary = jsonObject.getString("summary");
                build.withInt("type", type);
                build.withString("title", title);
                build.withString("summary", summary);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(param)) {
                // handleParamArr returns false only when the text is not a JSON array, and only
                // then is it parsed as an object.
                if (!handleParamArr(build, param)) {
                    handleParamObj(build, param);
                }
            }
            // The callback only logs the four navigation outcomes; a lost route is not reported
            // any further.
            build.navigation(BaseApplicationLike.getContext(), new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    LogUtils.e("onFound");
                }

                @Override
                public void onLost(Postcard postcard) {
                    LogUtils.e("onLost");
                }

                @Override
                public void onArrival(Postcard postcard) {
                    LogUtils.e("onArrival");
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    LogUtils.e("onInterrupt");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a value to the matching typed extra under "param_" + key; for example, key "id" with
     * Integer 5 becomes withInt("param_id", 5). Nested objects, arrays and JSONObject.NULL fall
     * through to withObject.
     */
    private static void handleParamAdd(Postcard build, String key, Object obj) {
        String prefix = "param_";
        if (obj instanceof Boolean) {
            build.withBoolean(prefix + key, (Boolean) obj);
        } else if (obj instanceof Integer) {
            build.withInt(prefix + key, (Integer) obj);
        } else if (obj instanceof String) {
            build.withString(prefix + key, (String) obj);
        } else if (obj instanceof Long) {
            build.withLong(prefix + key, (Long) obj);
        } else if (obj instanceof Float) {
            build.withFloat(prefix + key, (Float) obj);
        } else if (obj instanceof Double) {
            build.withDouble(prefix + key, (Double) obj);
        } else {
            build.withObject(prefix + key, obj);
        }
    }

    private static boolean handleParamArr(Postcard build, String param) {
        try {
            JSONArray jsonArray = new JSONArray(param);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Elements that are not JSON objects are skipped. Keys of all objects go into one
                // Postcard, so a repeated key keeps the value from the later object.
                if (null == jsonObject) continue;
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object obj = jsonObject.opt(key);
                    if (null != obj) handleParamAdd(build, key, obj);
                }
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean handleParamObj(Postcard build, String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            Iterator<String> keys = jsonObject.keys();
            while ((keys != null) && (keys.hasNext())) {
                String key = keys.next();
                Object obj = jsonObject.opt(key);
                if (null != obj) handleParamAdd(build, key, obj);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
