/*
 * Shows a list of value/label entries as rows of text with a check-mark image, where each entry's
 * own selected flag decides whether the mark and the highlight color appear. The selection state
 * lives in the list given to the constructor, and the initList methods rewrite those flags in
 * place. A registered listener receives the tapped entry on each row click.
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
import com.lorneria.resicoentp.base.bean.ValueLabelBean;

import java.util.List;

/**
 * Hook
 */
public class HookAdapter extends BaseRvAdapter<ValueLabelBean> {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener<ValueLabelBean> mItemClickListener;

    public HookAdapter(Context context, List<ValueLabelBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_blue_text_hook, parent, false);
        return new HookAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        HookAdapter.ViewHolder viewHolder = (HookAdapter.ViewHolder) holder;
        final ValueLabelBean valueLabelBean = list.get(position);
        viewHolder.mTvText.setText(valueLabelBean.getLabel());
        // Index 0 is never highlighted: even when its flag is set, the first row gets no mark and
        // the default text color.
        if (valueLabelBean.isSelect()) {
            if (position != 0) {
                viewHolder.mIvHook.setImageResource(R.mipmap.icon_select_ok);
                viewHolder.mTvText.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
            } else {
                viewHolder.mIvHook.setImageDrawable(null);
                viewHolder.mTvText.setTextColor(context.getResources().getColor(R.color.text_333));
            }
        } else {
            // Both branches reset the image and color explicitly, because a recycled view may
            // still show the mark from an entry it displayed before.
            viewHolder.mIvHook.setImageDrawable(null);
            viewHolder.mTvText.setTextColor(context.getResources().getColor(R.color.text_333));
        }
        // A new listener is set on every bind and captures the entry for this position, so a
        // recycled view reports the entry it currently shows.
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

    public void setItemClickListener(OnItemClickListener<ValueLabelBean> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Clears every flag but does not call notifyDataSetChanged, so rows on screen keep their old
     * look until the adapter is refreshed.
     */
    public void initList() {
        for (ValueLabelBean bean : list) {
            bean.setSelect(false);
        }
    }

    /**
     * Flags an entry when its value equals, by equals, the value of any entry in selectList, and
     * unflags the rest. For example, values A, B, C with selectList holding only C leave just the
     * third flagged. Entries with a null value are never flagged, and nothing changes when either
     * list is null.
     */
    public void initList(List<ValueLabelBean> selectList) {
        if (list != null && selectList != null) {
            for (int i = 0; i < list.size(); i++) {
                // The reset comes first because the inner loop only ever sets true, so an entry
                // absent from selectList must already be false.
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

}
