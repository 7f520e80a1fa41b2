/*
 * Lists payment-voucher or settlement-list entries, choosing labels, dates and amounts by the
 * isVoucher flag, with the occupied amount shown in both modes. Tapping the proof row turns the
 * entry's file beans into ids, resolves them to file URLs through PreviewUtils, and opens a
 * preview on success or toasts the failure message. setVoucher switches mode and rebinds all rows.
 */
package com.lorneria.ticket.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.bean.FileBean;
import com.base.utils.DateUtils;
import com.base.utils.StringUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.manage.bean.VoucherBean;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class DetailVoucherAdapter extends BaseRecyclerAdapter<VoucherBean> {
    /**
     * True shows the actual receipt date and amount; false, the default, shows the settlement date
     * and amount.
     */
    private boolean isVoucher = false; //false 结算清单

    /**
     * Taken from the RecyclerView at construction and passed to the URL lookup.
     */
    private Context mCtx;

    public DetailVoucherAdapter(RecyclerView parent, List<VoucherBean> list) {
        super(parent, list);
        mCtx = parent.getContext();
    }


    @Override
    public void bindData(ItemViewHolder holder, VoucherBean data, int position) {
        MulItemConstraintLayout item1 = holder.getView(R.id.mul_item1);
        MulItemConstraintLayout item2 = holder.getView(R.id.mul_item2);
        MulItemConstraintLayout item3 = holder.getView(R.id.mul_item3);
        MulItemConstraintLayout item4 = holder.getView(R.id.mul_item4);
        item3.setText(StringUtil.moneyToString(data.getOccupiedAmt()));
        if (isVoucher) {
            item1.getTvLeft().setText("实际收款时间：");
            // Voucher mode formats the date to the day, while settlement mode below formats only
            // year and month.
            item1.setText(DateUtils.formatDate(data.getVoucherDate(), "yyyy-MM-dd"));
            item2.getTvLeft().setText("实际收款金额：");
            item2.setText(StringUtil.moneyToString(data.getVoucherAmt()));
            item4.getTvLeft().setText("收款证明：");
        } else {
            item1.getTvLeft().setText("结算时间：");
            item1.setText(DateUtils.formatDate(data.getVoucherBillDate(), "yyyy-MM"));
            item2.getTvLeft().setText("结算金额：");
            item2.setText(StringUtil.moneyToString(data.getVoucherBillAmt()));
            item4.getTvLeft().setText("结算清单证明：");
        }


        item4.getMainWidget().setOnClickListener(view -> {
            // Entries with no files ignore the tap, so no lookup is started.
            if (data.getFiles() == null || data.getFiles().size() == 0) {
                return;
            }

            List<String> idList = new ArrayList<>();
            for (FileBean fileBean : data.getFiles()) {
                idList.add(fileBean.getId());
            }
            PreviewUtils.getFileUrlsFromIds(mCtx, idList, new PreviewUtils.IFileUrlCallback() {
                @Override
                public void onGetSuccess(ArrayList<FileBean> fileBeans) {
                    // The preview is anchored on the row's img_tmp view, looked up when the
                    // callback runs.
                    PreviewUtils.goPreview(holder.getView(R.id.img_tmp), fileBeans);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.show(message);
                }
            });
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_dtl_voucher;
    }


    public void setVoucher(boolean isVoucher) {
        this.isVoucher = isVoucher;

        notifyDataSetChanged();
    }

}
