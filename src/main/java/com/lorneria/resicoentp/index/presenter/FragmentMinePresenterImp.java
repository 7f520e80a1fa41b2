/*
 * Fetches the message number through BaseApi.getMsgNumber and pushes it to FragmentMineView. The
 * constructor prepares the shared RetrofitManager, so getBadgeNumber can be called any time
 * afterwards, and each call issues one request.
 */
package com.lorneria.resicoentp.index.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.index.view.FragmentMineView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import retrofit2.Call;

public class FragmentMinePresenterImp {
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private FragmentMineView fragmentMineView;

    public FragmentMinePresenterImp(Context context, FragmentMineView fragmentMineView) {
        this.mContext = context;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
        this.fragmentMineView = fragmentMineView;
    }

    public void getBadgeNumber(){
        Call<ObjectBean<Integer>> msgNumber = mRetrofitManager.create(BaseApi.class).getMsgNumber();
        CommonNetUtils.getInstance().callNet(msgNumber, mContext, new IMyNetCallBack<Integer>() {
            @Override
            public void back(Integer t, int code, String msg) {
                // The Integer is passed on unchanged, so the view receives whatever number the
                // response carried.
                fragmentMineView.setBadgeNumber(t);
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                // On failure the view is not called at all; only a toast appears.
                ToastUtil.show(mContext, erromassage,false);
            }
        });
    }
}
