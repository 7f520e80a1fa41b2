/*
 * Receives the push service's broadcasts and branches on the intent action. Registration,
 * connection and notification-received events are only logged, and custom messages are stored in
 * an in-memory map keyed by message ID. An opened notification launches IndexFragmentActivity
 * carrying the notification's extra text. Each broadcast's extras are first dumped to the log
 * through printBundle.
 */
package com.lorneria.resicoentp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;

import java.util.HashMap;
import java.util.Map;

public class AppReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Maps message ID to extras string and is held only by this receiver instance; a repeated ID
     * overwrites the earlier entry, and a missing ID is stored under the null key, which HashMap
     * allows.
     */
    private Map<String,String> map = new HashMap<>();
    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() can return null, so an empty Bundle is used instead; lookups on it then
        // return null, 0 or false instead of throwing, and printBundle logs nothing.
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Each comparison calls equals on the literal, so a null action matches none and reaches
        // the final else branch.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
            // getInt returns 0 when the key is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
            processOpen(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Read straight from the intent, defaulting to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification ID and the connection flag are read with their own types; every
            // other key goes through getString, which yields null for a value that is not a
            // String.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    private long mp3_time ;
    // 以消息ID为键保存自定义消息内容
    private void processCustomMessage(Context context, Bundle bundle) {
        if(bundle!=null){
            String mExtras = bundle.getString("cn.jpush.android.EXTRA");  //通知消息内容
            String mMessageId = bundle.getString("cn.jpush.android.MSG_ID");
            int mNotificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");   //通知ID
            map.put(mMessageId,mExtras);
        }
    }

    void processOpen(Context context, Bundle bundle){
        if(bundle == null)return;
        String mExtras = bundle.getString("cn.jpush.android.EXTRA");  //通知消息内容
        if (mExtras == null || "".equals(mExtras)){
            return;
        }
        // The launched activity receives the extra text under the key mMessage;
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity from a receiver's non-Activity
        // context otherwise throws.
        Intent intent = new Intent(context,IndexFragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //跳转Activity来自 广播Context.startActivity
        intent.putExtra("mMessage",mExtras);
        context.startActivity(intent);
    }

    // 打开自定义的Activity
    void openMainActivity(Context context){
        // Same launch as processOpen but with no extras attached.
        Intent i = new Intent(context, IndexFragmentActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

}
