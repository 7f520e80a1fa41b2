/*
 * Sets or clears the JPush alias through a Handler and reports each result to the backend.
 * setAlias and removeAlias post MSG_SET_ALIAS messages, and the handler calls
 * JPushInterface.setAliasAndTags. mAliasCallback first passes the returned alias and result code
 * to jpushRegister, then logs the outcome. On code 6002 it posts the same message again after 60
 * seconds if the network is up.
 */
package com.lorneria.resicoentp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.api.MsgApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class JpushAliasUtil {
    private Context mContext;
    private static String TAG = "JpushAliasUtil";
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    private static final int MSG_REMOVE_ALIAS = 1003;

    /**
     * The context is kept for the SDK call, the Retrofit setup, the network request and the
     * connectivity check.
     */
    public JpushAliasUtil(Context context){
        mContext = context;
    }

    public void setAlias(String alias){
        // 非正式环境的别名加test_前缀
        if(!"https://api.company.example".equals("https://api.company.example")){
            alias = "test_"+alias;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    public void removeAlias(){
        // Clearing goes through the same MSG_SET_ALIAS path with an empty alias.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
    }
    /**
     * Posts {"alias", "registerSource": 1, "registerStatus": code + 1} as JSON to
     * MsgApi.jpushRegister, so result 0 is sent as status 1 and 6002 as 6003; a null or empty id
     * sends nothing, and the response is ignored.
     */
    public void jpushRegister(String registrationId, int registerStatus){
        if(registrationId == null || "".equals(registrationId)) return;
        RetrofitManager manager = RetrofitManager.getInstance();
        manager.initRetrofit(mContext);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("alias",registrationId);
        paramsMap.put("registerSource",1);
        paramsMap.put("registerStatus",registerStatus+1);
        String f = JSON.toJSONString(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),f);
        Call<ObjectBean<Object>> call = manager.create(MsgApi.class).jpushRegister(body);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object netbean, int code, String msg) {

            }

            @Override
            public void backErro(String ex, int code) {

            }
        });
    }

    /**
     * Created with the no-argument constructor, the handler is bound to the Looper of the thread
     * that constructs JpushAliasUtil, so instances must be built on a thread that has one, such as
     * the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler " + msg.obj.toString());
                    JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_REMOVE_ALIAS:
                    Log.d(TAG, "remove alias in handler " + msg.obj.toString());
                    JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // The backend is notified before the code is examined, so failures and results that
            // lead to a retry are reported too.
            jpushRegister(alias, code);
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success "+alias;
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    if (ExampleUtil.isConnected(mContext)) {
                        // The retry reuses MSG_SET_ALIAS with the alias handed to the callback,
                        // 60000 ms later; without a connection no retry is scheduled.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                // Any other non-zero code is logged as an error and not retried.
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }
    };

}
