/*
 * Fetches a paged list of tax year records for a counting screen and hands each page to
 * TaxManagementCountView. The constructor prepares the shared Retrofit instance and one loading
 * dialog. getDataList shows that dialog and sends the query map, page and page size through
 * CommonNetUtils. The callback then either delivers the list, or delivers null and shows the error
 * message as a toast.
 */
package com.lorneria.resicoentp.tax_reward.presenter;

import android.app.Dialog;
import android.content.Context;

import com.lorneria.resicoentp.api.TaxManagemetnApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.tax_reward.bean.TaxDateBean;
import com.lorneria.resicoentp.tax_reward.view.TaxManagementCountView;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TaxManagementCountPresenter extends RecyclerDataPresenter {

    public static final String TAG = "TaxManagementCountPresenterImp";
    /**
     * Created once per presenter and reused by every getDataList call, so each request shows and
     * cancels this same dialog.
     */
    private Dialog dialogLoading;
    private TaxManagementCountView taxManagementCountView;
    private RetrofitManager mRetrofitManager;
    private Context context;

    public TaxManagementCountPresenter(Context context, TaxManagementCountView taxManagementView) {
        this.taxManagementCountView = taxManagementView;
        this.context = context;
        // RetrofitManager is a shared instance, and it is initialised with this presenter's
        // context before getDataList calls create on it.
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
        dialogLoading = CentreDialog.createDialog(context, "加载中...");
    }

    @Override
    public void getDataList(Map<String, Object> queryMap, final Integer page, final Integer pageSize) {
        /**展示加载弹窗*/
        dialogLoading.show();
        // Touching outside the dialog cannot dismiss it, so it stays up until one of the callbacks
        // cancels it.
        dialogLoading.setCanceledOnTouchOutside(false);
        Call<ObjectBean<List<TaxDateBean>>> objectBeanCall = mRetrofitManager.create(TaxManagemetnApi.class).getTaxYearList(queryMap, page, pageSize);
        CommonNetUtils.getInstance().callNet(objectBeanCall, context, new IMyNetCallBack<List<TaxDateBean>>() {
            @Override
            public void back(List<TaxDateBean> data, int code, String msg) {
                if (taxManagementCountView == null) return;
                dialogLoading.cancel();
                taxManagementCountView.setDataList(page, data);
            }

            @Override
            public void backErro(String erro, int code) {
                // On failure the page still gets a null list, so the view receives one setDataList
                // call for each request either way.
                taxManagementCountView.setDataList(page,null);
                dialogLoading.cancel();
                ToastUtil.show(context, erro, false);
            }
        });
    }

}
