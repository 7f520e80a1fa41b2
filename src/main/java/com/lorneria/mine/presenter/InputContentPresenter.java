/*
 * Backs a text-input screen that saves user data through UserInfoHandle. getData makes no request
 * and only tells the view to fill itself. On success, saveData toasts, broadcasts a user-info
 * refresh on EventBus and closes the screen, the same steps IndustryListPresenter takes.
 */
package com.lorneria.mine.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.toast.ToastUtils;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.lorneria.mine.contract.InputContentContract;
import com.lorneria.mine.event.EventUserInfoMsg;
import com.lorneria.mine.handle.UserInfoHandle;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InputContentPresenter extends BasePresenterImpl<InputContentContract.InputContentView> implements InputContentContract.InputContentPresenterImp {
    @Override
    public void getData() {
        // Runs synchronously on the caller's thread with no network call.
        mView.setData();
    }

    @Override
    public void saveData(String key, Map<String, Object> map) {
        UserInfoHandle.saveUserData(key, map, new HttpObserver<>(mView.getContext(), new ResponseListener() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                ToastUtils.show("修改成功");
                EventBus.getDefault().post(new EventUserInfoMsg(EventUserInfoMsg.TYPE_REFRESH));
                // Finishing comes last, after the toast and the event, so both are issued while
                // the screen is still open. On failure the screen stays open for another try.
                ActivityUtils.finish(mView.getContext());
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        }, false));
    }
}
