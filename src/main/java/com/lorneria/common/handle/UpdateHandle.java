/*
 * Asks the server whether a newer app build exists and, if so, opens the update dialog route
 * before telling the caller. check sends the terminal type, app type and current build version
 * code in an encrypted body. The response observer either navigates with the force flag, download
 * address, release notes and version and then calls newVersion, or calls noVersion. A failure
 * message goes to error.
 */
package com.lorneria.common.handle;

import com.base.base.BaseApplicationLike;
import com.base.common.Constant;
import com.base.utils.ActivityUtils;
import com.base.utils.DeviceUtil;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.home.bean.UpdateInfoBean;

import java.util.Map;

import okhttp3.RequestBody;

public class UpdateHandle {

    /**
     * Callbacks for the outcome of check, invoked from the HTTP response handlers.
     */
    public interface IResultListener{
        void newVersion();
        void noVersion();
        void error(String msg);
    }

    /**
     * The listener must not be null, since both response callbacks call it without a check.
     */
    public static void check(IResultListener listener){
        Map<String, Object> paramsMap = RequestParamsFactory.getMap();
        paramsMap.put("terminalType", Constant.getClientIdCode());
        paramsMap.put("appType", Constant.getSysId());
        paramsMap.put("currentAppVersionCode",  DeviceUtil.getBuildVersionCode());
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(paramsMap);
        HttpUtil.postRequest(ApiStrategy.getApiService().checkVersion(body),
                new HttpObserver<>(BaseApplicationLike.getContext(), new ResponseListener<UpdateInfoBean>() {
                    @Override
                    public void onSuccess(int tag, UpdateInfoBean result, String msg) {
                        // A null update-needed flag counts as no update, so a null Boolean is
                        // never unboxed here.
                        if (result.getUpdateNeedFlag() != null && result.getUpdateNeedFlag()) {
                            // A missing force flag is passed as false, meaning an optional update.
                            // The dialog route receives url, content and version as strings, and
                            // navigation starts before the listener hears of the new version.
                            ActivityUtils.jumpActivityWith("/app/index/update/dialog")
                                    .withBoolean("isForce", result.getUpdateFlag() == null? false: result.getUpdateFlag())
                                    .withString("url", result.getAddressUrl())
                                    .withString("content", result.getContent())
                                    .withString("version", result.getAppVersion())
                                    .navigation();
                            listener.newVersion();
                        }else{
                            listener.noVersion();
                        }
                    }

                    @Override
                    public void onFailed(int tag, String msg) {
                        listener.error(msg);
                    }
                }));
    }
}
