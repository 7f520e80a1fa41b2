/*
 * Reports a caught exception to the Bugly crash service, and at most once a minute also posts its
 * stack trace as a JSON mail request through Retrofit. postCrash does the work and asks isFastNet
 * whether enough time has passed. isFastNet keeps the time of its last call in static state that
 * every caller shares. The results of the send are ignored.
 */
package com.lorneria.resicoentp.crash;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class PostCrashUtils {
    /**
     * The minimum gap, in milliseconds (60 000), between two calls for which isFastNet returns
     * true.
     */
    private static final int POST_CRASH_TIME=60*1000;
    /**
     * Time of the most recent isFastNet call; because it starts at 0, the first call always
     * passes.
     */
    private static long lastTime=0;
    private static RetrofitManager mRetrofitManager;

    public static void postCrash(Context context, Throwable e){
        // Sent to the crash service on every call, before the throttle below and whatever it
        // decides.
        CrashReport.postCatchedException(e);
        if("http://dev.test.example:8002".equals("https://api.example")){
            CrashReport.setUserSceneTag(context, 123643);
        }else{
            CrashReport.setUserSceneTag(context, 123642);
        }
        try{
            if(isFastNet()) {
                // Writes the full stack trace into a string that becomes the mail content.
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                printWriter.flush();
                printWriter.close();

                //新建一个retrofit请求不需要添加log拦截器
                mRetrofitManager = RetrofitManager.getInstance();
                // The shared RetrofitManager is initialised again for each report that gets sent,
                // before the request is created.
                mRetrofitManager.initRetrofit(context);
                RetrofitManager.setIsNetLog(false);

                Map<String, Object> mMap = new HashMap<>();
                mMap.put("addresseeEmail", "crash-report@mail.example");
                mMap.put("content", "示例应用客户端有一个新的bug ,请登录bugly 查看\n报错日志：\n" + writer.toString());
                mMap.put("senderEmail", "crash-report@mail.example");
                mMap.put("senderEmailPwd", "YOUR_EMAIL_PASSWORD");
                mMap.put("subject", "android bug");
                String json = JSON.toJSONString(mMap);
                RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json"), json);

                //开始请求
                Call<ObjectBean<Object>> call = mRetrofitManager.create(BaseApi.class).postCrash(requestBodyJson);
                // The send is fire-and-forget: both callbacks are empty, so success and failure
                // are both ignored.
                CommonNetUtils.getInstance().callNet(call, context, new IMyNetCallBack<Object>() {
                    @Override
                    public void back(Object o, int code, String memo) {
                    }

                    @Override
                    public void backErro(String message, int code) {
                    }
                });
            }
        }catch (Exception e1){
        }
    }
    //判断网络请求是否过快  这里设定1分钟只请求一次
    public static boolean isFastNet(){
        // Returns true when at least 60 s have passed since the previous call, and records this
        // call's time either way. Refused calls also move lastTime forward. For example, a call
        // passes, one 30 s later is refused, and one 50 s after that is refused too, because the
        // gap is measured from the refused call.
        long nowTime=System.currentTimeMillis();
        boolean isFast=(nowTime-lastTime)>=POST_CRASH_TIME;
        lastTime=nowTime;
        return isFast;
    }

}
