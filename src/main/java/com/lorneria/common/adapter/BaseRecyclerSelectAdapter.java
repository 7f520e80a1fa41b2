/*
 * Lets a caller set the selection flag of every item at once and redraw the list.
 */
package com.lorneria.common.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.lorneria.common.bean.SelectObjectBean;

import java.util.List;

/**
 * 描述:带选中状态的RecyclerView的Adapter抽象基类，选中状态保存在每条数据的 select 标识中
 */
public abstract class BaseRecyclerSelectAdapter<T extends SelectObjectBean> extends BaseRecyclerAdapter<T> {

    public BaseRecyclerSelectAdapter(@Nullable RecyclerView recyclerView, List<T> datas) {
        super(recyclerView, datas);
    }

    /**
     * 把全部条目设为同一选中状态并刷新
     *
     * @param select 是否选中
     */
    public void initList(boolean select) {
        // A null list is skipped, but the refresh below still runs.
        if (mDatas != null) {
            for (T bean : mDatas) {
                bean.setSelect(select);
            }
        }
        // A full refresh, since any row may have changed.
        notifyDataSetChanged();
    }

    /**
     * 清除全部条目的选中状态并刷新
     */
    public void initListFalse() {
        initList(false);
    }
}
