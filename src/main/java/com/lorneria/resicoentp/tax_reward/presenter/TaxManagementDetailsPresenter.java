/*
 * Loads one page of monthly tax details, plus a money total for either one month or a whole year,
 * and passes both to TaxManagementDetailsView. getDataList shows a shared loading dialog, reads
 * the month from the query map before empty entries are stripped, and then requests the details.
 * The success callback copies each total's money and the requested type onto the rows whose month
 * matches that total's id. It then sums the totals and sends the sum, followed by the rows, to the
 * view. On failure the view gets a null list and a zero total.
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
import com.lorneria.resicoentp.tax_reward.bean.TaxManagemetnAndMonthBean;
import com.lorneria.resicoentp.tax_reward.view.TaxManagementDetailsView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.MapUtils;

import java.math.BigDecimal;
import java.util.Map;

import retrofit2.Call;

public class TaxManagementDetailsPresenter extends RecyclerDataPresenter {

    public static final String TAG = "TaxManagementDetailsPresenterImp";
    private Dialog dialogLoading;
    private TaxManagementDetailsView taxManagementDetailsView;
    private RetrofitManager mRetrofitManager;
    private Context context;

    public TaxManagementDetailsPresenter(Context context, TaxManagementDetailsView taxManagementDetailsView) {
        this.taxManagementDetailsView = taxManagementDetailsView;
        this.context = context;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
        dialogLoading = CentreDialog.createDialog(context, "加载中...");
    }

    @Override
    public void getDataList(final Map<String, Object> queryMap, final Integer page, final Integer pageSize) {
        /**展示加载弹窗*/
        dialogLoading.show();
        dialogLoading.setCanceledOnTouchOutside(false);
        // Read before removeMapEmptyValue runs. When type is not year, only the last two
        // characters of this value are used, to pick the matching total.
        final  String  startor= (String) queryMap.get("month");
        MapUtils.removeMapEmptyValue(queryMap);
        Call<ObjectBean<TaxManagemetnAndMonthBean>> objectBeanCall = mRetrofitManager.create(TaxManagemetnApi.class).getTaxThisMonthDetailsList(queryMap, page, pageSize);
        CommonNetUtils.getInstance().callNet(objectBeanCall, context, new IMyNetCallBack<TaxManagemetnAndMonthBean>() {
            @Override
            public void back(TaxManagemetnAndMonthBean data, int code, String msg) {
                // Summed with BigDecimal so money keeps exact decimal values. It starts at 0.00,
                // which is also what the view gets when no total matches.
                BigDecimal thismonthMoney = new BigDecimal("0.00");
                for(int j = 0 ; j < data.getTotal().size() ; j++){
                    for(int i = 0 ; i < data.getList().size() ; i++){
                        // Matches each row's month to the total id by string equality, so both
                        // must use the same form, such as a two-digit month.
                        if(data.getList().get(i).getMonth().equals(data.getTotal().get(j).getId())){
                            data.getList().get(i).setMoney(data.getTotal().get(j).getMoney());
                            data.getList().get(i).setType(((String) queryMap.get("type")));
                        }
                    }
                    // Example: totals with ids 06 (10.00) and 07 (5.50). Type year gives 15.50,
                    // while any other type with a month value ending in 07 gives 5.50.
                    if(queryMap.get("type")!=null && queryMap.get("type").equals("year")){
                        thismonthMoney =  thismonthMoney.add(data.getTotal().get(j).getMoney());
                    }else {
                        if(data.getTotal().get(j).getId().equals(startor.substring(startor.length()-2,startor.length()))){
                            thismonthMoney = thismonthMoney.add(data.getTotal().get(j).getMoney());
                        }
                    }
                }
                taxManagementDetailsView.setTaxManagementThisMoney(thismonthMoney);
                taxManagementDetailsView.setDataList(page, data.getList());
                dialogLoading.cancel();

            }

            @Override
            public void backErro(String erro, int code) {
                taxManagementDetailsView.setDataList(page,null);
                taxManagementDetailsView.setTaxManagementThisMoney(new BigDecimal("0.00"));
                dialogLoading.cancel();
                ToastUtil.show(context, erro, false);
            }
        });
    }


}
