/*
 * Shows contracts as rows with a check icon and highlight colour for selected beans. The row at
 * position 0 is always drawn plain, even when its bean is flagged selected. Selection lives on the
 * ContractBean objects themselves, not in the adapter: initList() clears every flag, and
 * initList(List) marks the beans whose contract id appears in the given list. A row tap hands that
 * row's bean to the listener set through setItemClickListener.
 */
package com.lorneria.resicoentp.receivables.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.contract.bean.ContractBean;

import java.util.List;

public class HookContractAdapter extends BaseRvAdapter<ContractBean> {

    private OnItemClickListener<ContractBean> mItemClickListener;

    public HookContractAdapter(Context context, List<ContractBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_blue_text_hook, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ContractBean valueLabelBean = list.get(position);
        viewHolder.mTvText.setText(valueLabelBean.getContractName());
        if (valueLabelBean.isSelect()) {
            // The first row never gets the check icon or highlight colour, whatever its select
            // flag says.
            if (position != 0) {
                viewHolder.mIvHook.setImageResource(R.mipmap.icon_select_ok);
                viewHolder.mTvText.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
            } else {
                // Both unselected paths clear the icon and reset the colour because recycled
                // holders may still show a previous row's check.
                viewHolder.mIvHook.setImageDrawable(null);
                viewHolder.mTvText.setTextColor(context.getResources().getColor(R.color.text_333));
            }
        } else {
            viewHolder.mIvHook.setImageDrawable(null);
            viewHolder.mTvText.setTextColor(context.getResources().getColor(R.color.text_333));
        }
        // A new listener is attached on each bind so the click reports the bean now shown in this
        // holder; taps do nothing until a listener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, valueLabelBean);
                }
            }
        });
    }


    public void setItemClickListener(OnItemClickListener<ContractBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvHook;
        private TextView mTvText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvHook = itemView.findViewById(R.id.iv_hook);
            mTvText = itemView.findViewById(R.id.tv_text);

        }
    }

    /**
     * Only resets flags and does not notify, so the caller must refresh the list for the change to
     * show.
     */
    public void initList() {
        for (ContractBean valueLabelBean : list) {
            valueLabelBean.setSelect(false);
        }
    }

    // 用于设置选中的
    public void initList(List<ContractBean> selList) {
        // If either list is null, nothing is changed, not even the existing flags.
        if (this.list == null || selList == null) {
            return;
        }
        // Each bean is cleared first and then set if its id equals any id in selList, so beans
        // missing from selList end up unselected; getContractId() must be non-null for every bean
        // in this list because equals is called on it.
        for (int i = 0; i < this.list.size(); i++) {
            this.list.get(i).setSelect(false);
            for (int j = 0; j < selList.size(); j++) {
                if (this.list.get(i).getContractId().equals(selList.get(j).getContractId())) {
                    this.list.get(i).setSelect(true);
                }
            }
        }
        notifyDataSetChanged();
    }
}
