package com.lorneria.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lorneria.mine.bean.MsgListBean;
import com.lorneria.mine.handle.MsgHandle;

/**
 * Receives JPush broadcasts: a pushed custom message (the message JSON) and an opened notification (the message
 * JSON in its extras) go to MsgHandle; other actions are ignored.
 */
public class AppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            MsgHandle.handleMsg(new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), MsgListBean.class), MsgHandle.TYPE_CUSTOM_MSG);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            MsgHandle.handleMsg(new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), MsgListBean.class), MsgHandle.TYPE_NOTIFICATION);
        }
    }
}
