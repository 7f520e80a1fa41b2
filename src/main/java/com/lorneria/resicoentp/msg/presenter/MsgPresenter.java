/*
 * Loads paged message lists for a MsgView. getDataList builds a MsgApi call through the shared
 * RetrofitManager, and CommonNetUtils runs it. Both callbacks report the requested page back to
 * the view, with data on success and null on failure.
 */
package com.lorneria.resicoentp.msg.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.MsgApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.msg.bean.MsgBean;
import com.lorneria.resicoentp.msg.view.MsgView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MsgPresenter extends RecyclerDataPresenter {

    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private MsgView mMsgView;

    public MsgPresenter(Context context, MsgView msgView) {
        this.mContext = context;
        this.mMsgView = msgView;
        // initRetrofit runs here with the caller's context, so that create in getDataList has a
        // configured Retrofit to use.
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    @Override
    public void getDataList(Map<String, Object> params, Integer page, Integer rows) {
        Call<ObjectBean<List<MsgBean>>> call = mRetrofitManager.create(MsgApi.class).getMsgInfoList(params, page, rows);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<MsgBean>>() {
            @Override
            public void back(List<MsgBean> data, int code, String msg) {
                // The page number captured from the request is passed back, so the view can tell
                // which page this data belongs to.
                mMsgView.setDataList(page, data);
            }

            @Override
            public void backErro(String erro, int code) {
                // On failure the view still receives the page, with null data, and the error text
                // is also shown as a toast.
                mMsgView.setDataList(page, null);
                ToastUtil.show(mContext, erro, false);
            }
        });
    }
}
