/*
 * Lists partner enterprises as rows whose trailing check icon shows a per-item selected flag. A
 * tap flips that flag, forwards the item to the caller's listener and redraws the list.
 * initSelectState marks given enterprise ids as selected, and getSelectIds collects the selected
 * ids back in list order.
 */
package com.lorneria.manage.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.adapter.BaseRecyclerSelectAdapter;
import com.lorneria.home.bean.EntpCoopBean;

import java.util.ArrayList;
import java.util.List;

public class AddressRelationEntpAdapter extends BaseRecyclerSelectAdapter<EntpCoopBean.EntpBean> {

    /**
     * Caller's listener, kept apart from the base adapter's listener slot, which holds the
     * internal toggle.
     */
    private OnItemClickListener<EntpCoopBean.EntpBean> mListener;

    public AddressRelationEntpAdapter(RecyclerView recyclerView, List<EntpCoopBean.EntpBean> datas) {
        super(recyclerView, datas);
        // The internal toggle goes in through super so that the overridden setter below cannot
        // replace it.
        super.setOnItemClickListener(new OnItemClickListener<EntpCoopBean.EntpBean>() {
            @Override
            public void onClick(EntpCoopBean.EntpBean item, int position) {
                item.setSelect(!item.isSelect());
                // Nothing guards this call, so setOnItemClickListener must run before the first
                // tap.
                mListener.onClick(item, position);
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tv;
    }

    @Override
    public void bindData(ItemViewHolder holder, EntpCoopBean.EntpBean data, int position) {
        TextView mTvName = (TextView) holder.getView(R.id.tv);
        int padding = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_15dp);
        mTvName.setPadding(padding, padding, padding, padding);
        mTvName.setText(data.getEntpName());
        if (data.isSelect()) {
            mTvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook_more), null);
        } else {
            mTvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook_box), null);
        }
    }

    /**
     * Only sets flags to true and never clears existing ones. For ids ["a","c"] and rows a, b, c,
     * rows a and c become selected. The inner break stops at the first row with a matching id, and
     * a null or empty list only refreshes the list.
     */
    public void initSelectState(List<String> select) {
        if (select != null && select.size() > 0) {
            if (getDataCount() > 0) {
                for (String entpId : select) {
                    for (EntpCoopBean.EntpBean bean : mDatas) {
                        if (TextUtils.equals(bean.getEntpId(), entpId)) {
                            bean.setSelect(true);
                            break;
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();

    }


    /**
     * Stores the listener instead of registering it, so taps still toggle selection before the
     * caller hears of them.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener<EntpCoopBean.EntpBean> listener) {
        this.mListener = listener;
    }

    /**
     * Returns a new list; it is empty when nothing is selected or there is no data.
     */
    public List<String> getSelectIds() {
        List<String> list = new ArrayList<>();
        if (getDataCount() > 0) {
            for (EntpCoopBean.EntpBean bean : mDatas) {
                if (bean.isSelect()) {
                    list.add(bean.getEntpId());
                }
            }
        }
        return list;
    }


}
