/*
 * Shows the profile data from the SPUtils cache at once, then refreshes it from the network.
 * getData can therefore call setData twice. The first call gets the cached MineBean; the second
 * gets the fresh result, or null on failure.
 */
package com.lorneria.home.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.SPUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.home.bean.MineBean;
import com.lorneria.home.contract.FrgMineContract;

import java.util.Map;

public class FrgMinePresenter extends BasePresenterImpl<FrgMineContract.FrgMineView> implements FrgMineContract.FrgMinePresenterImp {
    @Override
    public void getData() {
        //获取缓存-我的
        MineBean mineBean = SPUtils.getObject("SpAppConfig_mine_fragment_data", MineBean.class);
        // With nothing cached, the first setData call is skipped and the view waits for the
        // network result.
        if (mineBean != null) {
            mView.setData(mineBean);
        }
        Map<String, Object> map = RequestParamsFactory.getMap();
        HttpUtil.postRequest(ApiStrategy.getApiService().mineInfo(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(),
                new ResponseListener<MineBean>() {
                    @Override
                    public void onSuccess(int retCode, MineBean data, String retMsg) {
                        //缓存-我的
                        if (data != null) {
                            //保存数据到缓存
                            SPUtils.putObject("SpAppConfig_mine_fragment_data", data);
                        }

                        // setData runs even when data is null; only the cache write is guarded, so
                        // a null response never erases the stored profile.
                        mView.setData(data);
                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        //联网请求失败，当前缓存和联网都没有数据
                        mView.setData(null);
                    }
                }));
    }
}
