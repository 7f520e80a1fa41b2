/*
 * Bridges a web page to MsgWebViewActivity. Page script calls showView to toggle the loading
 * indicator through the activity's handler, and calls getContentDetail to read back JSON of
 * whatever the Java side stored with setContentDetailsBeanObjectBean. The stored bean is shared
 * between setter and getter, so the setter must run before the page reads it.
 */
package com.lorneria.resicoentp.msg;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.msg.activity.MsgWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class JavaScriptinterface {
    private MsgWebViewActivity context;
    private Map<String, Object> map = new HashMap<String, Object>();
    private ObjectBean<Object> contentDetailsBeanObjectBean = new ObjectBean<>();

    public JavaScriptinterface(MsgWebViewActivity context) {
        this.context = context;
    }

    /**
     * 显示或隐藏加载圈
     *
     * @param type 显示or隐藏  200 隐藏   其他显示
     */
    @JavascriptInterface
    public void showView(int type) {
        // Methods marked JavascriptInterface run on a WebView background thread, so the request
        // goes to the activity as a handler message instead of touching views here; when msgType
        // is 2 nothing is sent.
        Message msg = Message.obtain();
        if (context.getMsgType() != 2) {
            if (type == 200) {
                msg.what = 200;
                msg.arg1 = 200;
                context.handler.sendMessage(msg);
            } else {
                msg.what = 0;
                msg.arg1 = 0;
                context.handler.sendMessage(msg);
            }
        }
    }



    public void setContentDetailsBeanObjectBean(Object contentDetailsBean) {
        contentDetailsBeanObjectBean.setCode(10000);
        contentDetailsBeanObjectBean.setData(contentDetailsBean);
        contentDetailsBeanObjectBean.setErrmsg("查看成功");
        map.put("code", 10000);
        map.put("msg", "查看成功");
        map.put("result", true);
        map.put("data", contentDetailsBean);
    }

    // 获取值  传递一些信息
    @JavascriptInterface
    public String getContentDetail() {
        // Only the bean is serialized; before the setter runs, this returns the bean as
        // constructed.
        return JSON.toJSONString(contentDetailsBeanObjectBean);
    }



}
