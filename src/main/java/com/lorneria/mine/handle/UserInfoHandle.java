/*
 * Saves user info: the caller's params become a request map with the user id added as "id". The
 * map is then encrypted into the body posted to userInfoModify, and the result goes to callBack.
 */
package com.lorneria.mine.handle;

import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;

import java.util.Map;

public class UserInfoHandle {
    /**
     * 保存用户信息
     */
    public static void saveUserData(String id, Map<String, Object> params, HttpObserver callBack) {
        Map<String, Object> map = RequestParamsFactory.getMap(params, false);
        map.put("id", id);
        HttpUtil.postRequest(ApiStrategy.getApiService().userInfoModify(
                RequestParamsFactory.getSYCEncryptionBody(map)), callBack);
    }
}
