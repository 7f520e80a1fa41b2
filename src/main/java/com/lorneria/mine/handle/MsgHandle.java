/*
 * Routes a received or tapped message to a screen. handleMsg parses receiptUrl and receiptParams,
 * which may be JSON strings or objects serialised through Gson. It turns templateType and
 * templateSubType into ValueLabelBean<Integer>, reads the "android" entry of each JSON, then
 * branches on the caller kind passed as type. Depending on that kind and the template value, it
 * opens the webview detail page for the message id, a webview page built from a "url" entry, or a
 * custom page through OpenActivityUtil. For type 1 while the app is in the background, it stores
 * the bean under sp_msg_bean instead. Any failure while parsing is caught and printed, and no
 * navigation happens.
 */
package com.lorneria.mine.handle;

import android.text.TextUtils;

import com.base.base.BaseApplicationLike;
import com.base.common.Constant;
import com.base.utils.ActivityUtils;
import com.base.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorneria.common.OpenActivityUtil;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.home.activity.NotificationDialogActivity;
import com.lorneria.mine.bean.MsgListBean;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgHandle {

    /**
     * Values for handleMsg's type argument. Type 1 takes the foreground/background branch, type 2
     * the second branch, and any other value, 3 included, the last branch.
     */
    public final static int TYPE_CUSTOM_MSG = 1;


    public final static int TYPE_MSG_CENTER = 2;

    public final static int TYPE_NOTIFICATION = 3;


    public static void handleMsg(MsgListBean bean, int type) {
        if (bean != null) {
            // Without a receiptUrl the message goes straight to its detail page, and no JSON or
            // template types are parsed.
            if (bean.getReceiptUrl() == null) {//无跳转
                goMsgDtl(bean);
                return;
            }
            try {
                Gson gson = new Gson();
                JSONObject jsonObject;
                // Starts empty and gains title, summary and type only for template values 15 and
                // 580. goCustomPage then adds path and params to it.
                JSONObject dataJsonObject = new JSONObject();
                JSONObject dataJson;
                // The type of receiptUrl decides how both fields are read. When it is a String,
                // receiptParams is cast to String too, and an empty one becomes {}. Otherwise both
                // are serialised with Gson and parsed back, and a null receiptParams becomes {}.
                if (bean.getReceiptUrl() instanceof String) {
                    jsonObject = new JSONObject((String) bean.getReceiptUrl());
                    dataJson = TextUtils.isEmpty((String) bean.getReceiptParams()) ? new JSONObject() : new JSONObject((String) bean.getReceiptParams());
                } else {
                    jsonObject = new JSONObject(gson.toJson(bean.getReceiptUrl()));
                    dataJson = bean.getReceiptParams() == null ? new JSONObject() : new JSONObject(gson.toJson(bean.getReceiptParams()));
                }
                // When templateSubType is a String, templateType is cast to String as well. In
                // either branch both fields are replaced by ValueLabelBean<Integer>, which the
                // later casts to ValueLabelBean rely on.
                if (bean.getTemplateSubType() instanceof String) {
                    ValueLabelBean<Integer> typeBean = gson.fromJson((String) bean.getTemplateSubType(), new TypeToken<ValueLabelBean<Integer>>() {
                    }.getType());
                    bean.setTemplateSubType(typeBean);
                    ValueLabelBean<Integer> msgTypeBean = gson.fromJson((String) bean.getTemplateType(), new TypeToken<ValueLabelBean<Integer>>() {
                    }.getType());
                    bean.setTemplateType(msgTypeBean);
                } else {
                    ValueLabelBean<Integer> typeBean = gson.fromJson(gson.toJson(bean.getTemplateSubType()), new TypeToken<ValueLabelBean<Integer>>() {
                    }.getType());
                    bean.setTemplateSubType(typeBean);
                    ValueLabelBean<Integer> msgTypeBean = gson.fromJson(gson.toJson(bean.getTemplateType()), new TypeToken<ValueLabelBean<Integer>>() {
                    }.getType());
                    bean.setTemplateType(msgTypeBean);
                }

                // optString returns "" when the "android" key is missing, so TextUtils.isEmpty
                // below treats a missing key like an empty jump path.
                String jumPath = jsonObject.optString("android");
                if (type == TYPE_CUSTOM_MSG) {
                    if (!TextUtils.isEmpty(jumPath)) {
                        // In the background the already normalised bean is saved instead of
                        // navigating. In the foreground the saved value is overwritten with ""
                        // before the dialog page opens.
                        if (ActivityUtils.isBackground(BaseApplicationLike.getContext())) {
                            //APP在后台时暂存消息
                            SPUtils.putObject("sp_msg_bean", bean);
                        } else {
                            // Value 15 sets the dialog type to TYPE_QUESTION and 580 sets
                            // TYPE_RENEW_NOTIFICATION. Any other value still opens the dialog
                            // page, just without title, summary or type.
                            if (bean.getTemplateType() != null && (Integer) ((ValueLabelBean) bean.getTemplateType()).getValue() == 15) {
                                dataJsonObject.put("title", bean.getTitle());
                                dataJsonObject.put("summary", bean.getSummary());
                                dataJsonObject.put("type", NotificationDialogActivity.TYPE_QUESTION);
                            } else if (bean.getTemplateType() != null && (Integer) ((ValueLabelBean) bean.getTemplateType()).getValue() == 580) {
                                dataJsonObject.put("title", bean.getTitle());
                                dataJsonObject.put("summary", bean.getSummary());
                                dataJsonObject.put("type", NotificationDialogActivity.TYPE_RENEW_NOTIFICATION);
                            }
                            SPUtils.putString("sp_msg_bean", "");
                            goCustomPage("/app/index/notification/dialog", dataJson.optString("android"), dataJsonObject);
                        }
                    }
                } else if (type == TYPE_MSG_CENTER) {
                    // Value 15 opens the url page from the params' "android" array whatever the
                    // jump path is. A jump path of /app/index/question/dialog opens that page.
                    // Everything else shows the message detail.
                    if (bean.getTemplateType() != null && (Integer) ((ValueLabelBean) bean.getTemplateType()).getValue() == 15) {
                        goSpecialPage(dataJson.optString("android"));
                    } else if (TextUtils.isEmpty(jumPath)) {
                        //默认跳转消息详情
                        goMsgDtl(bean);
                    } else {
                        if (TextUtils.equals(jumPath, "/app/index/question/dialog")) {//弹框页
                            goCustomPage(jumPath, dataJson.optString("android"), dataJsonObject);
                            return;
                        }
                        //默认跳转消息详情
                        goMsgDtl(bean);
                    }
                } else {
                    // For any other type: value 15 opens the url page, and an empty jump path
                    // shows the detail. With a jump path, 580 opens the dialog page as
                    // TYPE_RENEW_NOTIFICATION, and anything else shows the detail.
                    if (bean.getTemplateType() != null && (Integer) ((ValueLabelBean) bean.getTemplateType()).getValue() == 15) {
                        goSpecialPage(dataJson.optString("android"));
                    } else if (TextUtils.isEmpty(jumPath)) {//默认跳转消息详情
                        goMsgDtl(bean);
                    } else {
                        if (bean.getTemplateType() != null && (Integer) ((ValueLabelBean) bean.getTemplateType()).getValue() == 15) {
                            dataJsonObject.put("title", bean.getTitle());
                            dataJsonObject.put("summary", bean.getSummary());
                            dataJsonObject.put("type", NotificationDialogActivity.TYPE_QUESTION);
                            goCustomPage("/app/index/notification/dialog", dataJson.optString("android"), dataJsonObject);
                            return;
                        }

                        if (bean.getTemplateType() != null && (Integer) ((ValueLabelBean) bean.getTemplateType()).getValue() == 580) {
                            dataJsonObject.put("title", bean.getTitle());
                            dataJsonObject.put("summary", bean.getSummary());
                            dataJsonObject.put("type", NotificationDialogActivity.TYPE_RENEW_NOTIFICATION);
                            goCustomPage("/app/index/notification/dialog", dataJson.optString("android"), dataJsonObject);
                            return;
                        }
                        //默认跳转消息详情
                        goMsgDtl(bean);
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception, including JSON errors and failed casts, is only printed, and the
                // user stays where they are.
                e.printStackTrace();
            }
        }
    }

    private static void goMsgDtl(MsgListBean bean) {
        // The detail page is the H5 base URL with the message id as a hash-route query, for
        // example id 42 gives base + "/#/?id=42", opened in the shared webview route.
        String url = Constant.getH5BaseUrl() + "/#/?id=" + bean.getId();
        ActivityUtils.jumpActivityWith("/app/common/webview")
                .withString("browser_url", url)
                .navigation();
    }

    private static void goCustomPage(String actStr, String pathStr, JSONObject data) throws JSONException {
        // actStr becomes "path" and pathStr becomes "params" in the same object that may already
        // hold title, summary and type. OpenActivityUtil.openAct then receives the whole object.
        data.put("path", actStr);
        data.put("params", pathStr);
        OpenActivityUtil.openAct(data);
    }

    private static void goSpecialPage(String json) {
        try {
            // The json must be an array. Entries that are not objects are skipped, and the last
            // "url" found wins, for example [{"url":"a"},{"url":"b"}] opens b.
            JSONArray jsonArray = new JSONArray(json);
            String urlStr = "";
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (null == jsonObject) continue;
                Iterator<String> it = jsonObject.keys();
                while (it != null && it.hasNext()) {
                    String key = it.next();
                    Object o = jsonObject.opt(key);
                    if (TextUtils.equals(key, "url")) {
                        urlStr = o.toString();
                    }
                }
            }
            // The stored phone is appended as the sojumpparm query value of the chosen url.
            String phone = SPUtils.getString("phone");
            ActivityUtils.jumpActivityWith("/app/common/webview")
                    .withString("browser_url", urlStr + "?sojumpparm=" + phone)
                    .navigation();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
