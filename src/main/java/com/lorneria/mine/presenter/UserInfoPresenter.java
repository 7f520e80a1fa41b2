/*
 * Backs the user profile screen: loading and saving the profile, uploading an avatar, saving
 * single fields through UserInfoHandle, checking personal authentication, and logging out. Each
 * network call goes through HttpUtil with an HttpObserver bound to the view's context, except
 * logout, which uses the application context. Results go back to mView, except that field edits
 * are announced to other listeners through EventUserInfoMsg.
 */
package com.lorneria.mine.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.BaseApplicationLike;
import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpEncryptionResult;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.TokenInfo;
import com.lorneria.common.bean.UserInfoBean;
import com.lorneria.mine.contract.UserInfoContract;
import com.lorneria.mine.event.EventUserInfoMsg;
import com.lorneria.mine.handle.UserInfoHandle;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoPresenter extends BasePresenterImpl<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenterImp {

    @Override
    public void getData() {
        Map<String, Object> reqMap = RequestParamsFactory.getMap();
        // The request body is an empty map from getMap, encrypted like the other bodies.
        Observable<HttpEncryptionResult> observable = ApiStrategy.getApiService()
                .userInfo(RequestParamsFactory.getSYCEncryptionBody(reqMap));
        HttpObserver<UserInfoBean> baseObserver = new HttpObserver<>(
                mView.getContext(), new ResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(int code, UserInfoBean data, String msg) {
                mView.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // Failure is reported as setData(null), so the view must handle a null profile.
                mView.setData(null);
            }
        });
        HttpUtil.postRequest(observable, baseObserver);
    }

    @Override
    public void saveData(UserInfoBean userInfoBean) {
        // userId is filled from id before encryption so the body carries both; a null bean skips
        // this step and is passed on as is.
        if (userInfoBean != null) {
            userInfoBean.setUserId(userInfoBean.getId());
        }
        Observable<HttpEncryptionResult> observable = ApiStrategy.getApiService()
                .userInfoModify(RequestParamsFactory.getSYCEncryptionBody(userInfoBean));
        HttpObserver<Object> baseObserver = new HttpObserver<>(
                mView.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                ToastUtils.show("修改成功");
                // The reply body is not used; the view is only told to refresh.
                mView.refresh();
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        }, false);
        HttpUtil.postRequest(observable, baseObserver);
    }

    @Override
    public void logout() {
        // The token is read while this request is built, before TokenInfo.logout() runs on the
        // next line, and the reply is ignored. Local logout and navigation to the login route
        // happen right away, without waiting for the server. The observer uses the application
        // context rather than the view's.
        HttpUtil.postRequest(ApiStrategy.getApiService().logout(TokenInfo.token),
                new HttpObserver<Object>(BaseApplicationLike.getContext(), new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int showNumber, Object mapData, String msg) {

                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                }));
        TokenInfo.logout();
        ARouter.getInstance().build("/app/login/code").navigation();
    }

    @Override
    public void uploadAvatar(String compressPath) {
        // The upload call takes a list, so the single compressed path is wrapped in one.
        List<String> logoList = new ArrayList<>();
        logoList.add(compressPath);
        HttpUtil.postUploadFiles(logoList, new HttpObserver<>(mView.getContext(),
                new ResponseListener<ArrayList<FileBean>>() {
                    @Override
                    public void onSuccess(int showNumber, ArrayList<FileBean> fileBeanList, String msg) {
                        // Only the first returned file is used. A null or empty result is routed
                        // to onFailed with code -1, so it is toasted like any other failure.
                        if (fileBeanList != null && fileBeanList.size() > 0) {
                            String previewUrl = fileBeanList.get(0).getPreviewUrl();
                            String fileId = fileBeanList.get(0).getId();
                            mView.uploadAvatarSuccess(previewUrl, fileId);
                        } else {
                            onFailed(-1, "上传图片失败");
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.show(message);
                    }
                }));
    }

    @Override
    public void modifyUserData(String key, Map<String, Object> personMap) {
        // key and personMap are passed through to UserInfoHandle.saveUserData. On success,
        // listeners learn of the change through EventUserInfoMsg with TYPE_REFRESH rather than a
        // view callback.
        UserInfoHandle.saveUserData(key, personMap, new HttpObserver<>(mView.getContext(), new ResponseListener() {
            @Override
            public void onSuccess(int showNumber, Object mapData, String msg) {
                ToastUtils.show("修改成功");
                EventBus.getDefault().post(new EventUserInfoMsg(EventUserInfoMsg.TYPE_REFRESH));
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        }, false));
    }

    @Override
    public void checkAuthAccount() {
        Observable<HttpEncryptionResult> observable = ApiStrategy.getApiService().checkPersonAuth(
                RequestParamsFactory.getSYCEncryptionBody(RequestParamsFactory.getMap()));
        HttpObserver<Boolean> baseObserver = new HttpObserver<>(mView.getContext(),
                new ResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(int code, Boolean isAuth, String msg) {
                        mView.isPersonAuth(isAuth);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failed check is reported to the view as not authenticated, so the view
                        // gets an answer on both paths.
                        mView.isPersonAuth(false);
                    }
                }, true);
        HttpUtil.postRequest(observable, baseObserver);
    }
}
