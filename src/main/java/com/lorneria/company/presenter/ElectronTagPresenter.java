/*
 * Backs the electronic-tag screen with five independent server calls, each built the same way. A
 * parameter map from RequestParamsFactory, or a bean in updateRealName, is encrypted with
 * getSYCEncryptionBody and posted through HttpUtil. The result is pushed to mView or to a
 * callback. No state is kept between calls, so any order among them is up to the caller. Most
 * failures go to showError, while getUserInfo and updateRealName show a toast instead.
 */
package com.lorneria.company.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.UserInfoBean;
import com.lorneria.company.bean.CompanyDetailBean;
import com.lorneria.company.contract.ElectronTagContract;
import com.lorneria.mine.bean.ESignCooperEnterpriseBean;
import com.lorneria.mine.bean.ProtocolBean;

import java.util.List;
import java.util.Map;

public class ElectronTagPresenter extends BasePresenterImpl<ElectronTagContract.ElectronTagView> implements ElectronTagContract.ElectronTagPresenterImp {
    @Override
    public void getData(String id) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("id",id);
        // Reuses the companyDetail endpoint. The fetched CompanyDetailBean is not passed on, so
        // the view's setData only learns that the request succeeded.
        HttpUtil.postRequest(ApiStrategy.getApiService().companyDetail(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<CompanyDetailBean>() {
            @Override
            public void onSuccess(int resultCode, CompanyDetailBean data, String message) {
                mView.setData();
            }

            @Override
            public void onFailed(int resultCode, String message) {
                // Failures go to the inherited showError, and the view's setData is not called.
                showError(message);
            }
        }, true));
    }

    @Override
    public void checkAuthAccount() {
        // Sends only the factory's base map, with no extra keys.
        HttpUtil.postRequest(ApiStrategy.getApiService().checkPersonAuth(RequestParamsFactory.getSYCEncryptionBody(RequestParamsFactory.getMap())), new HttpObserver<>(mView.getContext(), new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(int resultCode, Boolean data, String message) {
                mView.isPersonAuth(data);
            }

            @Override
            public void onFailed(int resultCode, String message) {
                // Any failure is reported as not authenticated, so the view gets a boolean answer
                // on both paths.
                mView.isPersonAuth(false);
            }
        }, true));
    }

    @Override
    public void getUserInfo() {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // Unlike the other requests in this class, this observer is built without the trailing
        // boolean flag.
        HttpUtil.postRequest(ApiStrategy.getApiService().userInfo(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(int resultCode, UserInfoBean data, String message) {
                // Only the name and the account id of the returned bean reach the view.
                mView.updateUserNameAndAccountId(data.getName(), data.getAccountId());
            }

            @Override
            public void onFailed(int resultCode, String message) {
                ToastUtils.show(message);
            }
        }));
    }

    @Override
    public void getEnterpriseList(String accountId) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // The account id is sent under the key "customerId", as in getProtocolList.
        map.put("customerId", accountId);
        HttpUtil.postRequest(ApiStrategy.getApiService().getAuthEnterpriseList(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<ESignCooperEnterpriseBean>() {
            @Override
            public void onSuccess(int resultCode, ESignCooperEnterpriseBean data, String message) {
                mView.updateEnterpriseList(data);
            }

            @Override
            public void onFailed(int resultCode, String message) {
                showError(message);
            }
        }, true));
    }

    @Override
    public void getProtocolList(String accountId) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("customerId", accountId);
        HttpUtil.postRequest(ApiStrategy.getApiService().getProtocolList(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<List<ProtocolBean>>() {
            @Override
            public void onSuccess(int resultCode, List<ProtocolBean> data, String message) {
                mView.updateProtocolList(data);
            }

            @Override
            public void onFailed(int resultCode, String message) {
                showError(message);
            }
        }, true));
    }

    @Override
    public void updateRealName(String acountId, String name, ElectronTagContract.AuthPersonCallback callback) {
        // The request body is this bean rather than a parameter map, with the account id set as
        // both userId and id.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(acountId);
        userInfoBean.setId(acountId);
        userInfoBean.setName(name);
        HttpUtil.postRequest(ApiStrategy.getApiService().updateUserRealName(RequestParamsFactory.getSYCEncryptionBody(userInfoBean)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int resultCode, Object data, String message) {
                        // The callback receives the name that was sent, not anything from the
                        // response, whose body is ignored.
                        callback.saveRealName(name);
                    }

                    // On failure the message is shown and the callback is not called.
                    @Override
                    public void onFailed(int resultCode, String message) {
                        ToastUtils.show(message);
                    }
                }, false));
    }
}
