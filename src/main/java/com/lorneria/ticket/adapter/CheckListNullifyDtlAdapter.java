/*
 * Renders invoice void/red-flush detail rows as collapsible cards showing number, code and flush
 * amount, with a delete button governed by the modify flag. Expand state lives in each bean's
 * visible flag, so bindData and the title click both go through controlItem to apply it, and
 * controlItem defers to controlImgDelete for the delete button when a card is expanded. Each
 * setter stores a flag, the label text or the delete listener, then calls notifyDataSetChanged so
 * every visible row rebinds with the new state.
 */
package com.lorneria.ticket.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.ticket.bean.InvoiceNullifyListBean;
import com.widget.item.MulItemConstraintLayout;

import java.util.List;

/**
 * 作废和红冲（明细列表）
 */
public class CheckListNullifyDtlAdapter extends BaseRecyclerAdapter<InvoiceNullifyListBean> {

    //是否是电子
    private boolean isElectric = false;
    //是否可以修改
    private boolean isModify = false;
    /**
     * Receives delete callbacks; it is replaced on every setModify call, and the one-argument
     * overload sets it to null.
     */
    private OnActionListener onActionListener;

    /**
     * When non-empty, replaces the default "作废/冲红" prefix of the amount label with this text.
     */
    private String cancelType;

    public CheckListNullifyDtlAdapter(RecyclerView parent, List<InvoiceNullifyListBean> list) {
        super(parent, list);
    }


    @Override
    public void bindData(ItemViewHolder holder, InvoiceNullifyListBean data, int position) {
        ArrowItemLayout itemTitle = holder.getView(R.id.ail_item_title);
        MulItemConstraintLayout item1 = holder.getView(R.id.micl_item1);
        MulItemConstraintLayout item2 = holder.getView(R.id.micl_item2);
        MulItemConstraintLayout item3 = holder.getView(R.id.micl_item3);
        // The title index is 1-based: the row at position 0 shows "1".
        itemTitle.setText(ResourcesUtil.getString(R.string.ticket_info_new_title, position + 1 + ""));
        item1.setText(data.getNum());
        item2.setText(data.getCode());
        item3.setText(StringUtil.moneyToString(data.getFlushAmt()));
        item2.setVisibility(View.VISIBLE);
        // Sets delete visibility from isModify first; the controlItem call at the end of bindData
        // may hide it again when the card is collapsed.
        controlImgDelete(holder);

        itemTitle.setOnClickListener(view -> {
            // Toggling the bean rather than a view field keeps the expanded state correct when the
            // holder is recycled for another row.
            data.setVisible(!data.isVisible());
            controlItem(holder, itemTitle, data);
        });
        holder.getView(R.id.img_delete).setOnClickListener(view -> {
            // The row leaves the backing list before the listener runs, so the listener gets the
            // bean and the index it used to occupy.
            mDatas.remove(position);
            notifyDataSetChanged();
            if (onActionListener != null) {
                onActionListener.onDeleteAction(data, position);
            }
        });

        // The replacement starts from the default label text each time; the else branch writes
        // that text back.
        if (!TextUtils.isEmpty(cancelType)) {
            item3.getTvLeft().setText("作废/冲红金额：".replace("作废/冲红", cancelType));
        } else {
            item3.getTvLeft().setText("作废/冲红金额：");
        }
        controlItem(holder, itemTitle, data);
    }

    /**
     * Expanded shows the info block and lets isModify decide the delete button; collapsed hides
     * both regardless of isModify.
     */
    private void controlItem(ItemViewHolder holder, ArrowItemLayout itemTitle, InvoiceNullifyListBean data) {
        if (data.isVisible()) {
            itemTitle.resetRotateState();
            holder.getView(R.id.ll_info).setVisibility(View.VISIBLE);
            controlImgDelete(holder);
        } else {
            itemTitle.getImgArrow().setTag(null);
            itemTitle.setRotateState();
            holder.getView(R.id.ll_info).setVisibility(View.GONE);
            holder.getView(R.id.img_delete).setVisibility(View.GONE);
        }
    }

    private void controlImgDelete(ItemViewHolder holder) {
        if (isModify) {
            holder.getView(R.id.img_delete).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_delete).setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_check_list_nullify_dtl;
    }


    public void setElectric(boolean electric) {
        isElectric = electric;
        notifyDataSetChanged();
    }

    /**
     * Drops any delete listener set earlier, because it passes null.
     */
    public void setModify(boolean isModify) {
        setModify(null, isModify);
    }

    public void setModify(OnActionListener onActionListener, boolean isModify) {
        this.onActionListener = onActionListener;
        this.isModify = isModify;
        notifyDataSetChanged();
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
        notifyDataSetChanged();
    }


    public interface OnActionListener {
        void onDeleteAction(InvoiceNullifyListBean data, int position);
    }

}
