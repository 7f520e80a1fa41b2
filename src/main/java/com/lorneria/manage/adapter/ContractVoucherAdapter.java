/*
 * Lists contract vouchers as numbered rows showing each voucher's bill amount, each with a delete
 * icon. Deleting removes the row from the backing list, redraws every row and then tells the
 * optional OnDeleteListener which position and item went.
 */
package com.lorneria.manage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.manage.bean.VoucherBean;
import com.widget.item.MulItemConstraintLayout;

import java.util.List;

public class ContractVoucherAdapter extends BaseRecyclerAdapter<VoucherBean> {

    public ContractVoucherAdapter(RecyclerView recyclerView, List<VoucherBean> datas) {
        super(recyclerView, datas);
    }

    @Override
    public void bindData(ItemViewHolder holder, VoucherBean data, int position) {
        ((TextView) holder.getView(R.id.tv_corner)).setText((position + 1) + "");
        ((MulItemConstraintLayout) holder.getView(R.id.micl_item)).setText(StringUtil.moneyToString(data.getVoucherBillAmt()));
        holder.getView(R.id.img_delete).setOnClickListener(view -> {
            removeItem(position, data);
        });
    }

    /**
     * The list is redrawn in full, so every surviving row is rebound with a listener that holds
     * its new position. The listener runs after the removal and gets the old position of the item
     * that was removed.
     */
    public void removeItem(int position, VoucherBean item) {
        mDatas.remove(position);
        notifyDataSetChanged();
        if (onDeleteListener != null) {
            onDeleteListener.onDelete(position, item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contract_voucher;
    }

    public interface OnDeleteListener{
        void onDelete(int position, VoucherBean item);
    }

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.onDeleteListener = deleteListener;
    }
}
