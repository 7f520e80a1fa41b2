/*
 * Shows an optional header row, then the data rows, then either one empty placeholder row (when
 * the list is empty) or an optional footer row. Subclasses supply the row layout and how each row
 * is bound. getItemCount and getItemViewType together decide which kind each position is, and
 * onCreateViewHolder builds a holder for that kind. onBindViewHolder turns an adapter position
 * into a data index by subtracting one when a header is set. Every data-changing method edits
 * mDatas and then calls notifyDataSetChanged.
 */
package com.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:RecyclerView的Adapter抽象基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener<T> mOnItemClickListener;

    /**
     * Null and empty differ: with no header, null gives zero rows, while an empty list gives one
     * empty-placeholder row.
     */
    public List<T> mDatas;
    private static final int TYPE_ITEM = 0;//普通Item类型
    private static final int TYPE_HEADER = 1;//头部Item类型
    private static final int TYPE_FOOTER = 2;//尾部Item类型
    private static final int TYPE_EMPTY = 3;//空白布局类型Item类型
    private View mEmpty;//空白布局
    private View mHeader;//头部布局
    private View mFoot;//尾部布局

    /**
     * The list is kept by reference, so the caller's later changes show up after the next notify.
     */
    public BaseRecyclerAdapter(@Nullable RecyclerView recyclerView, List<T> datas) {
        mDatas = datas;
        if (recyclerView != null) recyclerView.setAdapter(this);
    }

    /**
     * 获取头部布局对象
     *
     * @return 头部布局对象
     */
    public View getHeader() {
        return mHeader;
    }

    /**
     * 替换全部数据
     */
    public void refreshDatas(List<T> datas) {
        // Copies into the held list when both exist and differ. Otherwise the passed list, even
        // null, is adopted by reference.
        if (mDatas != null && datas != null && mDatas != datas) {
            // The mDatas != datas check guards this line, because clearing a list that is also the
            // source would leave nothing to copy.
            mDatas.clear();
            mDatas.addAll(datas);
        } else {
            mDatas = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void loadMoreDatas(List<T> datas) {
        if (mDatas == null) {
            // With nothing held yet, the passed list is adopted by reference, so later loads
            // append into the caller's list.
            mDatas = datas;
        } else if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加单条数据
     */
    public void loadOneData(T models) {
        if (models != null) {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
                mDatas.add(models);
            } else {
                mDatas.add(models);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 替换单独条目
     *
     * @param position 索引
     */
    public void replaceOneData(int position, T models) {
        if (models != null) {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
                mDatas.add(models);
            } else {
                // Insert-then-remove replaces in place: for [a,b,c], position 1 and x, the list
                // becomes [a,x,b,c] and then [a,x,c]. When mDatas was null, position is ignored
                // and the item becomes the only element.
                mDatas.add(position, models);
                mDatas.remove(position + 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置头部Item布局，只能添加一个头部布局
     *
     * @param headerView 头部布局
     */
    public void setHeader(View headerView) {
        mHeader = headerView;
    }

    /**
     * 设置脚部Item布局，必须自己处理滑动时尾布局
     *
     * @param footerView 自己处理滑动时尾布局
     */
    public void setFoot(View footerView) {
        mFoot = footerView;
    }

    /**
     * 设置空白布局
     *
     * @param emptyView 空白布局view
     */
    public void setEmpty(View emptyView) {
        mEmpty = emptyView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewTypeId) {
        if (viewTypeId == TYPE_ITEM) {//子Item布局
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false);
            return new ItemViewHolder(itemView);
        } else if (viewTypeId == TYPE_EMPTY) {//空白布局
            // Uses the caller's empty view if one was set, otherwise inflates the library's
            // layout_empty.
            View emptyView = mEmpty == null ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_empty, viewGroup, false) : mEmpty;
            return new EmptyViewHolder(emptyView);
        } else if (viewTypeId == TYPE_HEADER) {//头部布局
            return new HeaderViewHolder(mHeader);
        } else if (viewTypeId == TYPE_FOOTER) {//尾布局
            return new FootViewHolder(mFoot);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        //绑定数据,给ViewHolder背后的View设置相应的数据
        if (viewHolder instanceof ItemViewHolder) {
            //有头部时数据索引需减去头部
            int index = mHeader == null ? position : position - 1;
            // Example: with a header, adapter position 3 binds mDatas[2]. An index past the list
            // end binds a null item.
            bindData((ItemViewHolder) viewHolder, index < mDatas.size() ? mDatas.get(index) : null, index);
            // The click handler is attached only if a listener exists at bind time, so rows bound
            // before setOnItemClickListener stay unclickable until they are rebound.
            if (mOnItemClickListener != null) {
                ((ItemViewHolder) viewHolder).getParentView().setOnClickListener((v) -> {
                    int pos = mHeader == null ? position : position - 1;
                    // This is re-checked because the listener may be cleared after the row was
                    // bound.
                    if (mOnItemClickListener == null) return;
                    if (pos < mDatas.size()) {
                        mOnItemClickListener.onClick(mDatas.get(pos), pos);
                    } else {
                        mOnItemClickListener.onClick(null, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A footer adds one row after a non-empty list.
        int foot = mFoot != null && mDatas != null && mDatas.size() > 0 ? 1 : 0;
        if (mHeader == null) {//没有Header
            // No header: null gives 0, empty gives 1 (placeholder), otherwise size plus footer.
            // For example, 5 items with a footer gives 6.
            return mDatas == null ? 0 : (mDatas.size() == 0 ? 1 : mDatas.size() + foot);
        }
        // With a header: null gives 1 (header only), empty gives 2 (header plus placeholder),
        // otherwise 1 + size + footer. For example, 5 items with a footer gives 7.
        return mDatas == null ? 1 : (mDatas.size() == 0 ? 2 : mDatas.size() + 1 + foot);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * 获得数据个数
     */
    public int getDataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: the header claims position 0 first, then an empty list makes every other
        // row the placeholder, and the footer is only the last row.
        if (position == 0 && (mHeader != null)) return TYPE_HEADER;
        if (mDatas == null || mDatas.size() == 0) return TYPE_EMPTY;
        // getItemCount counts a footer only for a non-empty list, so an empty list never reaches
        // this check.
        if (mFoot != null && position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private Map<Integer, View> mViewMap;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mViewMap = new HashMap<>();
        }

        /**
         * 通过viewId获取控件
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            // Caches findViewById results per id. A stored null still triggers a fresh lookup,
            // since get returns null either way.
            View view = mViewMap.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViewMap.put(viewId, view);
            }
            // The cast is unchecked, so asking for the wrong view type fails with
            // ClassCastException where the caller assigns the result.
            return (V) view;
        }

        /**
         * 获取背后的View
         * 主要用于设置背后View的OnClickListener
         */
        public View getParentView() {
            return itemView;
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 子ItemType对应得子Item布局id
     *
     * @return int
     */
    public abstract int getLayoutId();

    /**
     * 把取出的数据绑定到ViewHolder背后的View上
     *
     * @param helper   ViewHolder的辅助类
     * @param item     根据ViewHolder得位置取出的数据
     * @param position 数据的位置
     */
    public abstract void bindData(ItemViewHolder helper, T item, int position);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickLi) {
        mOnItemClickListener = onItemClickLi;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClick(T item, int position);
    }
}
