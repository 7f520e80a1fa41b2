/*
 * RecyclerView base that keeps the data list and an inflater and offers list edits. How each row
 * looks is left to subclasses.
 */
package com.lorneria.resicoentp.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只实现onCreateViewHolder和onBindViewHolder
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> list;
    protected LayoutInflater mInflater;

    public BaseRvAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        // Built once from the constructor context, for subclasses to inflate rows with.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public int getItemPos(T item) {
        // Matches with equals and returns -1 when the item is absent.
        return list.indexOf(item);
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        // Keeps the caller's list object itself, so later addList and clearList calls change that
        // same list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<T> data) {
        // Needs a mutable, non-null list. A fixed-size list throws UnsupportedOperationException
        // here.
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void delete(int position) {
        // Does not notify, so the caller must, for example with notifyItemRemoved(position).
        list.remove(position);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data);
    }
}
