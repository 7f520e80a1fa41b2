/*
 * Base presenter for the customer add and edit screens, adding two server lookups on top of
 * PostImagePresenter. getTaxType fetches the taxpayer type options and hands them to the view.
 * checkCustomerName asks the server whether a name, credit code and id combination is unique, and
 * warns with a toast only when the server answers false; a true or null answer shows nothing.
 * Neither method returns a value, so results reach the user only through the view or toasts.
 */
package com.lorneria.resicoentp.customer.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.api.CustomerApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.presenter.PostImagePresenter;
import com.lorneria.resicoentp.customer.view.CustomerView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.List;

import retrofit2.Call;

/**
 * 客户信息相关（新增、修改、查找等）
 */
public class CustomerPresenter extends PostImagePresenter {
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private CustomerView mCustomerView;

    /**
     * The subclasses pass their own views here, so those views must also satisfy CustomerView for
     * setTaxType.
     */
    public CustomerPresenter(Context context,CustomerView customerView){
        super(context,customerView);
        this.mContext=context;
        this.mCustomerView=customerView;
        mRetrofitManager=RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    /**
     * 获取纳税人类型
     */
    public void getTaxType(){
        // The options come from BaseApi rather than CustomerApi; on failure the view is not
        // called, so the tax type list stays as it was.
        Call<ObjectBean<List<ValueLabelBean>>> taxpayer = mRetrofitManager.create(BaseApi.class).getTaxpayer();
        CommonNetUtils.getInstance().callNet(taxpayer,mContext,new IMyNetCallBack<List<ValueLabelBean>>(){
            @Override
            public void back(List<ValueLabelBean> content, int code, String info) {
                mCustomerView.setTaxType(content);
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext,msg,false);
            }
        });
    }
    /**
     *
     * @param customerName
     * 客户名称
     * @param creditCode
     * 社会统一信用代码
     * @param id
     * 客户编号
     */
    public void checkCustomerName(String customerName, String creditCode, String id) {
        Call<ObjectBean<Boolean>> booleanCall = mRetrofitManager.create(CustomerApi.class).checkCustomerName(customerName, creditCode, id);
        CommonNetUtils.getInstance().callNet(booleanCall,mContext,new IMyNetCallBack<Boolean>(){
            @Override
            public void back(Boolean isUnique, int code, String info) {
                // Only an explicit false warns: a null answer fails the first test, so it is never
                // unboxed and no toast appears.
                if (isUnique!=null&&!isUnique){
                    ToastUtil.show(mContext,"已存在相同名称客户，不能重复添加",true);
                }
            }

            @Override
            public void backErro(String msg, int code) {
                // Network or server errors show only a toast, so a failed check does not block
                // adding the customer.
                ToastUtil.show(mContext,msg,false);
            }
        });
    }

}
