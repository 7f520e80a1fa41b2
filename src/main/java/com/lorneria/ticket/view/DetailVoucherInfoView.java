/*
 * Shows a white, vertical, titled list of vouchers on the invoice detail screen. init inflates the
 * layout, attaches a DetailVoucherAdapter that starts with no data, and adds a spacing decoration
 * built from 20dp values with alpha 0. setTitle fills the title row and sets the adapter's voucher
 * flag when the title contains "收款凭证". setData replaces the list rows, and getTitle reads back the
 * title row's text.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.manage.bean.VoucherBean;
import com.lorneria.ticket.adapter.DetailVoucherAdapter;
import com.widget.item.MulItemConstraintLayout;

import java.util.List;

/**
 * 开票详情 凭证信息
 */
public class DetailVoucherInfoView extends LinearLayout implements IBSTATitleInterface {

    private DetailVoucherAdapter mAdapter;
    private RecyclerView mRecycler;
    private MulItemConstraintLayout mMulTitle;

    public DetailVoucherInfoView(Context context) {
        super(context);
        init();
    }

    public DetailVoucherInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailVoucherInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_voucher_info, this, true);
        mRecycler = findViewById(R.id.recycler);
        mMulTitle = findViewById(R.id.item_title);

        mAdapter = new DetailVoucherAdapter(mRecycler, null);
        mRecycler.setAdapter(mAdapter);

        int margin = ResourcesUtil.dip2px(20);
        ListSpacingItemDecoration decoration = new ListSpacingItemDecoration(margin, margin, margin, 0);
        decoration.setAlpha(0);
        mRecycler.addItemDecoration(decoration);
    }

    /**
     * The title must be non-null because contains is called on it; the adapter flag is set from
     * the same string before it is displayed.
     */
    public DetailVoucherInfoView setTitle(String title) {
        mAdapter.setVoucher(title.contains("收款凭证"));
        mMulTitle.setText(title);

        return this;
    }

    /**
     * Replaces the rows wholesale through refreshDatas; call after setTitle so items bind with the
     * right voucher flag.
     */
    public DetailVoucherInfoView setData(List<VoucherBean> data) {
        mAdapter.refreshDatas(data);
        return this;
    }

    @Override
    public String getTitle() {
        return mMulTitle.getMainWidgetText();
    }
}
