/*
 * Shows value/label entries with string-typed beans as text rows with a check-mark image,
 * highlighting each row whose bean is flagged as selected. The flags live in the list passed to
 * the constructor. They are rewritten in place by the initList overloads, which clear everything,
 * match against a list of beans, or match against a single bean. A registered listener receives
 * the tapped bean on each row click.
 */
package com.lorneria.resicoentp.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;

import java.util.List;

/**
 * 选中
 */
public class HookStrAdapter extends BaseRvAdapter<ValueLabelStrBean> {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener<ValueLabelStrBean> mItemClickListener;


    public HookStrAdapter(Context context, List<ValueLabelStrBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_blue_text_hook, parent, false);
        return new HookStrAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        HookStrAdapter.ViewHolder viewHolder = (HookStrAdapter.ViewHolder) holder;
        final ValueLabelStrBean valueLabelBean = list.get(position);
        viewHolder.mTvText.setText(valueLabelBean.getLabel());
        if (valueLabelBean.isSelect()) {
            // The first row never shows the mark or the highlight color, even when its bean is
            // flagged.
            if (position != 0) {
                viewHolder.mIvHook.setImageResource(R.mipmap.icon_select_ok);
                viewHolder.mTvText.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
            } else {
                viewHolder.mIvHook.setImageDrawable(null);
                viewHolder.mTvText.setTextColor(context.getResources().getColor(R.color.text_333));
            }
        } else {
            // Unselected rows are reset explicitly, because recycled views can carry the mark and
            // color left from an earlier bind.
            viewHolder.mIvHook.setImageDrawable(null);
            viewHolder.mTvText.setTextColor(context.getResources().getColor(R.color.text_333));
        }
        // The listener is set on every bind and captures this position's bean, so a reused view
        // always reports the bean it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, valueLabelBean);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvHook;
        private TextView mTvText;

        public ViewHolder(@NonNull View view) {
            super(view);
            mIvHook = view.findViewById(R.id.iv_hook);
            mTvText = view.findViewById(R.id.tv_text);
        }
    }

    public void setItemClickListener(OnItemClickListener<ValueLabelStrBean> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Only clears the flags; without a later notifyDataSetChanged, visible rows keep their
     * previous state.
     */
    public void initList() {
        for (ValueLabelStrBean bean : list) {
            bean.setSelect(false);
        }
    }

    /**
     * An entry ends up selected when its value equals the value of any bean in selectList. For
     * example, values x, y, z with selectList values y, z leave the second and third flagged. Null
     * values never match, and a null list or selectList leaves everything unchanged.
     */
    public void initList(List<ValueLabelStrBean> selectList) {
        if (list != null && selectList != null) {
            for (int i = 0; i < list.size(); i++) {
                // Reset before matching, since the inner loop can only set the flag to true.
                list.get(i).setSelect(false);
                for (int j = 0; j < selectList.size(); j++) {
                    if (list.get(i).getValue() != null && list.get(i).getValue().equals(selectList.get(j).getValue())) {
                        list.get(i).setSelect(true);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Single-choice form: after the loop, only entries whose value equals selectBean's value are
     * flagged, and entries with a null value are never flagged. If selectBean's value is null,
     * nothing is flagged. A null bean leaves the flags and the view untouched.
     */
    public void initList(ValueLabelStrBean selectBean) {
        if (list != null && selectBean != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
                if (list.get(i).getValue() != null && list.get(i).getValue().equals(selectBean.getValue())) {
                    list.get(i).setSelect(true);
                }
            }
            notifyDataSetChanged();
        }
    }

}
