/*
 * Renders editable invoice detail rows with a bold 1-based title, number, code and flush amount,
 * plus delete and edit buttons. bindData also writes each row's 1-based position into its bean as
 * its order, and both buttons report to the single listener set through setListener.
 */
package com.lorneria.ticket.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.ticket.bean.InvoiceNullifyListBean;
import com.widget.item.MulItemConstraintLayout;

import java.util.List;

public class CheckListTicketDetailInfoAdapter extends BaseRecyclerAdapter<InvoiceNullifyListBean> {

    /**
     * Only ever holds its initial true in this class, so the code row is always shown.
     */
    private boolean isElectric = true; //是否是电子
    private OnActionListener mListener;

    public CheckListTicketDetailInfoAdapter(RecyclerView parent, List<InvoiceNullifyListBean> list) {
        super(parent, list);
    }


    @Override
    public void bindData(ItemViewHolder holder, InvoiceNullifyListBean data, int position) {
        MulItemConstraintLayout mul_title = holder.getView(R.id.mul_title);
        MulItemConstraintLayout item1 = holder.getView(R.id.micl_item1);
        MulItemConstraintLayout item2 = holder.getView(R.id.micl_item2);
        MulItemConstraintLayout item3 = holder.getView(R.id.micl_item3);
        mul_title.setText(ResourcesUtil.getString(R.string.ticket_info_new_title, position + 1 + ""));
        TextStyleUtil.setBold((TextView) mul_title.getMainWidget());
        // The stored order reflects the position at the last bind; after a delete, later rows
        // receive new orders when notifyDataSetChanged rebinds them.
        data.setOrder(position + 1);
        if (isElectric) {
            item2.setVisibility(View.VISIBLE);
        } else {
            item2.setVisibility(View.GONE);
        }
        item1.setText(data.getNum());
        item2.setText(data.getCode());
        item3.setText(StringUtil.moneyToString(data.getFlushAmt()));

        holder.getView(R.id.img_delete).setOnClickListener(view -> {
            // Removes the row before notifying the listener, which still receives the removed bean
            // and its former index.
            mDatas.remove(position);
            notifyDataSetChanged();

            if (mListener != null) {
                mListener.onDelete(data, position);
            }
        });
        // Edit leaves the list untouched; the listener alone decides what happens.
        holder.getView(R.id.img_edit).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onEdit(data, position);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_check_list_ticket_dtl_info;
    }


    /**
     * 此方法没用
     */
    @Deprecated
    public void setElectric(boolean electric) {
    }


    public interface OnActionListener {
        void onDelete(InvoiceNullifyListBean data, int position);

        void onEdit(InvoiceNullifyListBean data, int position);
    }

    public void setListener(OnActionListener mListener) {
        this.mListener = mListener;
    }

}
