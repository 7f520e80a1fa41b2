/*
 * Gives ListView subclasses the count, item and id taken from the list they were built with.
 */
package com.lorneria.resicoentp.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView适配器基类：子类只实现getView
 */
public abstract class BaseGenericAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BaseGenericAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // list must not be null. It is read live, so changes to it need notifyDataSetChanged.
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items move.
        return position;
    }
}
