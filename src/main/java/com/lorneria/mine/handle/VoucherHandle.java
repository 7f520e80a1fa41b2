/*
 * Builds selection lists of enterprises and cooperating customers from the shared
 * IndexHandle.mEntpCoopDatas, where each customer entry carries its own enterprise list. The data
 * methods copy entries into new lists and prepend a 全部 row with an empty id when there is anything
 * to show. The view methods inflate the pop-up list layout and attach the matching adapter, item
 * spacing and the caller's click listener. Results reflect whatever mEntpCoopDatas holds at call
 * time, so the lists stay empty until it has been filled.
 */
package com.lorneria.mine.handle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.home.adapter.VoucherSelectCoopCustomerAdapter;
import com.lorneria.home.adapter.VoucherSelectEntpsAdapter;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.handle.IndexHandle;

import java.util.ArrayList;
import java.util.List;

public class VoucherHandle {
    /**
     * 获取进入弹框列表的view
     */
    public static View getEntpsSelectView(Context mContext, BaseRecyclerAdapter.OnItemClickListener listener) {
        // Inflated with a null parent, so the caller must attach the returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // Passing null collects the enterprises of every customer rather than of one.
        List<EntpCoopBean.EntpBean> datas = getEntpsDatas(null);
        VoucherSelectEntpsAdapter adapter = new VoucherSelectEntpsAdapter(recyclerView, datas);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListSpacingItemDecoration(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp), 0));
        adapter.setOnItemClickListener(listener);
        return view;
    }

    /**
     * With a non-empty entpId, only the first customer whose customerId matches and has at least
     * one enterprise contributes. Otherwise the enterprises of all customers are joined in order.
     * For example, customers A{e1,e2} and B{e3} give 全部,e1,e2,e3 for null, and 全部,e3 for B's id.
     */
    public static List<EntpCoopBean.EntpBean> getEntpsDatas(String entpId) {
        List<EntpCoopBean.EntpBean> list = new ArrayList<>();
        if (IndexHandle.mEntpCoopDatas != null && IndexHandle.mEntpCoopDatas.size() != 0) {
            if (!TextUtils.isEmpty(entpId)) {
                for (int i = 0; i < IndexHandle.mEntpCoopDatas.size(); i++) {
                    if (TextUtils.equals(IndexHandle.mEntpCoopDatas.get(i).getCustomerId(), entpId)
                            && IndexHandle.mEntpCoopDatas.get(i).getEnterprises() != null
                            && IndexHandle.mEntpCoopDatas.get(i).getEnterprises().size() > 0) {
                        list.addAll(IndexHandle.mEntpCoopDatas.get(i).getEnterprises());
                        break;
                    }
                }
            } else {
                for (int i = 0; i < IndexHandle.mEntpCoopDatas.size(); i++) {
                    if (IndexHandle.mEntpCoopDatas.get(i).getEnterprises() != null &&
                            IndexHandle.mEntpCoopDatas.get(i).getEnterprises().size() != 0) {
                        list.addAll(IndexHandle.mEntpCoopDatas.get(i).getEnterprises());
                    }
                }
            }
            // 全部 with an empty entpId is added only when some enterprise was found, so an
            // unmatched id returns an empty list.
            if (list.size() > 0) {
                EntpCoopBean.EntpBean labelBean = new EntpCoopBean.EntpBean();
                labelBean.setEntpName("全部");
                labelBean.setEntpId("");
                list.add(0, labelBean);
            }
        }
        return list;
    }

    public static View getCoopCustomerSelectView(Context mContext, BaseRecyclerAdapter.OnItemClickListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        List<EntpCoopBean> datas = getCoopCustomerData();
        VoucherSelectCoopCustomerAdapter adapter = new VoucherSelectCoopCustomerAdapter(recyclerView, datas);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListSpacingItemDecoration(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp), 0));
        adapter.setOnItemClickListener(listener);
        return view;
    }

    public static View getCoopCustomerSelectWithoutAllView(Context mContext, BaseRecyclerAdapter.OnItemClickListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // Unlike getCoopCustomerSelectView, the adapter gets the shared list itself, with no 全部
        // row and no copy.
        List<EntpCoopBean> datas = IndexHandle.mEntpCoopDatas;
        VoucherSelectCoopCustomerAdapter adapter = new VoucherSelectCoopCustomerAdapter(recyclerView, datas);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListSpacingItemDecoration(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp), 0));
        adapter.setOnItemClickListener(listener);
        return view;
    }

    public static List<EntpCoopBean> getCoopCustomerData() {
        List<EntpCoopBean> list = new ArrayList<>();
        // With no customers the result is an empty list with no 全部 row. Otherwise 全部 with an empty
        // customerId comes first, for example customers A,B give 全部,A,B.
        if (IndexHandle.mEntpCoopDatas != null && IndexHandle.mEntpCoopDatas.size() != 0) {
            list.addAll(IndexHandle.mEntpCoopDatas);
            if (list.size() > 0) {
                EntpCoopBean bean = new EntpCoopBean();
                bean.setCustomerName("全部");
                bean.setCustomerId("");
                list.add(0, bean);
            }
        }
        return list;
    }

    public static List<EntpCoopBean> getCoopCustomerDataNoAll() {
        List<EntpCoopBean> list = new ArrayList<>();
        // Same as getCoopCustomerData without the 全部 row. The list is new, but its entries are the
        // same bean objects held in mEntpCoopDatas.
        if (IndexHandle.mEntpCoopDatas != null && IndexHandle.mEntpCoopDatas.size() != 0) {
            list.addAll(IndexHandle.mEntpCoopDatas);
        }
        return list;
    }
}
