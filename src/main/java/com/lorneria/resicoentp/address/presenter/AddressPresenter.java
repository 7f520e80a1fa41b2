/*
 * Fetches the three levels of region choices for an address form (province, city, area) and pushes
 * each list to an AddressSelectListView. The city and area calls each take a parent region's code,
 * so they depend on a code chosen from the level above. Every call is asynchronous and independent
 * of the others. A reply is dropped when no view is attached, and failures only raise a toast.
 * AddAddressPresenter and EditAddressPresenter extend this class to add saving and editing.
 */
package com.lorneria.resicoentp.address.presenter;

import android.content.Context;

import com.lorneria.resicoentp.address.view.AddressSelectListView;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.List;

import retrofit2.Call;

public class AddressPresenter {

    private Context mContext;
    private AddressSelectListView mAddressSelectListView;
    private RetrofitManager mRetrofitManager;

    public AddressPresenter(Context context, AddressSelectListView addressSelectListView) {
        mContext = context;
        mAddressSelectListView = addressSelectListView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    /**
     * 获取省级列表
     */
    public void getProvinceCode(final boolean isFrist) {
        // When isFrist is true the province list is only stored. When it is false the view is also
        // asked to show its popup, and only after the list has been set, so the popup never opens
        // with stale provinces.
        Call<ObjectBean<List<ValueLabelBean>>> dataList = mRetrofitManager.create(BaseApi.class).getProvinceList();
        CommonNetUtils.getInstance().callNet(dataList, mContext, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> list, int code, String msg) {
                // The view may be null; in that case the reply is dropped without touching it.
                if (mAddressSelectListView == null){
                    return;
                }
                mAddressSelectListView.setProvinceList(list);
                if(!isFrist){
                    mAddressSelectListView.showPop();
                }
            }

            @Override
            public void backErro(String erro, int eroCode) {

                ToastUtil.show(mContext, erro, false);
            }
        });

    }

    /**
     * 获取市级列表
     *
     * @param parentRegion
     */
    public void getCityList(final int parentRegion) {
        // parentRegion is the code of the chosen province. The resulting cities replace the view's
        // city list, and unlike the province call, no popup is requested here.
        Call<ObjectBean<List<ValueLabelBean>>> dataList = mRetrofitManager.create(BaseApi.class).getCity(parentRegion);
        CommonNetUtils.getInstance().callNet(dataList, mContext, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> list, int code, String msg) {
                if (mAddressSelectListView == null){
                    return;
                }
               mAddressSelectListView.setCityList(list);
            }

            @Override
            public void backErro(String erro, int eroCode) {

                ToastUtil.show(mContext, erro, false);
            }
        });
    }

    /**
     * 获取区级列表
     *
     * @param parentRegion
     */
    public void getAreaList(final int parentRegion) {
        // Same flow as getCityList one level down: parentRegion is a city code, and the areas go
        // to setAreaList.
        Call<ObjectBean<List<ValueLabelBean>>> dataList = mRetrofitManager.create(BaseApi.class).getArea(parentRegion);
        CommonNetUtils.getInstance().callNet(dataList, mContext, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> list, int code, String msg) {
                if (mAddressSelectListView == null){
                    return;
                }
                mAddressSelectListView.setAreaList(list);
            }

            @Override
            public void backErro(String erro, int eroCode) {

                ToastUtil.show(mContext, erro, false);
            }
        });
    }
}
