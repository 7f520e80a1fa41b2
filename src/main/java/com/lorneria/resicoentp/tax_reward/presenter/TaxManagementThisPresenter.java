/*
 * Loads the current month's page of tax details and the current month's total for
 * TaxManagementThisView. getDataList fills the caller's query map from the device clock with the
 * current year-month, the year and type month, then sends the request. On success it sums the
 * totals whose id equals the current two-digit month and sends that total and the rows to the
 * view. A failure gives the view a null list, a zero total and a toast.
 */
package com.lorneria.resicoentp.tax_reward.presenter;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Time;

import com.lorneria.resicoentp.api.TaxManagemetnApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.base.view.BaseView;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.tax_reward.bean.TaxManagemetnAndMonthBean;
import com.lorneria.resicoentp.tax_reward.view.TaxManagementThisView;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import retrofit2.Call;

public class TaxManagementThisPresenter extends RecyclerDataPresenter {

    public static final String TAG = "TaxManagementThisPresenterImp";
    private Dialog dialogLoading;
    private TaxManagementThisView taxManagementThisView;
    private RetrofitManager mRetrofitManager;
    private Context context;

    public TaxManagementThisPresenter(Context context, TaxManagementThisView baseView) {
        this.taxManagementThisView = baseView;
        this.context = context;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
        dialogLoading = CentreDialog.createDialog(context, "加载中...");
    }

    @Override
    public void getDataList(Map<String, Object> queryMap, final Integer page, final Integer pageSize) {
        /**展示加载弹窗*/
        dialogLoading.show();
        dialogLoading.setCanceledOnTouchOutside(false);
        // The year comes from android.text.format.Time, while the month strings come from
        // SimpleDateFormat; each reads the system clock separately.
        Time t=new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        // Formats as a four-digit year, a dash and a two-digit month, using the device's default
        // locale and time zone.
        SimpleDateFormat sDateFormat= new SimpleDateFormat("yyyy-MM");
        String tempDate = sDateFormat.format(new Date(System.currentTimeMillis()));
        SimpleDateFormat s = new SimpleDateFormat("MM");
        String Month = s.format(new Date(System.currentTimeMillis()));
        // These puts change the map the caller passed in and overwrite any month, year or type it
        // already held.
        queryMap.put("month",tempDate);
        queryMap.put("year",year);
        queryMap.put("type","month");
        Call<ObjectBean<TaxManagemetnAndMonthBean>> objectBeanCall = mRetrofitManager.create(TaxManagemetnApi.class).getTaxThisMonthDetailsList(queryMap, page, pageSize);
        CommonNetUtils.getInstance().callNet(objectBeanCall, context, new IMyNetCallBack<TaxManagemetnAndMonthBean>() {
            @Override
            public void back(TaxManagemetnAndMonthBean data, int code, String msg) {
                // Starts at 0.00, so a response with no matching total still yields a zero amount.
                BigDecimal thismonthMoney = new BigDecimal("0.00");
                for(int i = 0 ; i < data.getTotal().size() ; i++){
                    // Only totals whose id is the zero-padded month string match; an id without
                    // the leading zero would not.
                    if(String.valueOf(Month).equals(data.getTotal().get(i).getId())){
                        thismonthMoney = thismonthMoney.add(data.getTotal().get(i).getMoney());
                    }
                }
                taxManagementThisView.setThisMoney(thismonthMoney);
                taxManagementThisView.setDataList(page, data.getList());
                dialogLoading.cancel();

            }

            @Override
            public void backErro(String erro, int code) {
                taxManagementThisView.setDataList(page,null);
                taxManagementThisView.setThisMoney(new BigDecimal("0.00"));
                dialogLoading.cancel();
                ToastUtil.show(context, erro, false);
            }
        });
    }


}
