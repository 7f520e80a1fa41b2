/*
 * Supplies the invoice screen's filter data: invoice types from the dictionary, workflow node
 * types from BPMHandle, and cooperating enterprises from IndexHandle. Each loader forwards its
 * result to its own view setter. getBaseData and getNodeType send null on failure. getCoopData
 * only starts the type 1 load with the view's context. getCoopDataWithCallback loads the same type
 * and passes the list to setCoopData, ignoring failures.
 */
package com.lorneria.home.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.bean.ValueLabelWithChildBean;
import com.lorneria.common.handle.BPMHandle;
import com.lorneria.common.handle.DictionaryHandle;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.contract.FrgTicketContract;
import com.lorneria.home.handle.IndexHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FrgTicketPresenter extends BasePresenterImpl<FrgTicketContract.FrgTicketView> implements FrgTicketContract.FrgTicketPresenterImp {
    /**
     * The dictionary key InvoiceTypeEnum is passed after the observer; the result maps keys to
     * value-label lists with Integer values.
     */
    @Override
    public void getBaseData() {
        //类型数据
        DictionaryHandle.getDictionaries(new HttpObserver<>(mView.getContext(), new ResponseListener<Map<String, List<ValueLabelBean<Integer>>>>() {
            @Override
            public void onSuccess(int retCode, Map<String, List<ValueLabelBean<Integer>>> data, String retMsg) {
                mView.setBaseData(data);
            }

            @Override
            public void onFailed(int retCode, String retMsg) {
                mView.setBaseData(null);
            }
        }), "InvoiceTypeEnum");


    }

    @Override
    public void getNodeType() {
        // Node types arrive as value-label entries with children and are passed unchanged to
        // setNodeType.
        BPMHandle.getAllNodes(new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<ValueLabelWithChildBean>>() {
            @Override
            public void onSuccess(int retCode, ArrayList<ValueLabelWithChildBean> data, String retMsg) {
                mView.setNodeType(data);
            }

            @Override
            public void onFailed(int retCode, String retMsg) {
                mView.setNodeType(null);
            }
        }));
    }

    @Override
    public void getCoopData() {
        //默认拿合作的企业数据
        IndexHandle.getCoopAndEntpData(1, mView.getContext());
    }

    @Override
    public void getCoopDataWithCallback() {
        //需要返回数据
        IndexHandle.getCoopAndEntpData(1, new HttpObserver<>(mView.getContext(),
                new ResponseListener<List<EntpCoopBean>>() {
                    @Override
                    public void onSuccess(int retCode, List<EntpCoopBean> data, String retMsg) {
                        mView.setCoopData(data);
                    }

                    // Failures are ignored, so setCoopData is never called with null from here.
                    @Override
                    public void onFailed(int retCode, String retMsg) {
                    }
                }));
    }
}
