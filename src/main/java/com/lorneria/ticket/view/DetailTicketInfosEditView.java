/*
 * Lists ticket entries read-only in a RecyclerView and shows the sum of their totalAmt as money
 * text in the header row. The adapter and spacing decoration are created on the first setData
 * only, so later calls refresh the rows without stacking decorations. The host supplies the modify
 * action through setModifyClickListener, which routes the tickets_edit view and the header's right
 * text to one listener. getDatas returns the list last set.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.ticket.adapter.TicketDetailInfosAdapter;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.widget.item.MulItemConstraintLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 信息修改 View
 */

public class DetailTicketInfosEditView extends LinearLayout implements View.OnClickListener, IBSTATitleInterface {
    private RecyclerView mTicketsRecycler;
    private MulItemConstraintLayout mMulTitle;

    private TicketDetailInfosAdapter mAdapter;

    /**
     * Keeps the caller's list by reference; the adapter receives its own ArrayList copy.
     */
    private List<TicketInfosBean> mDatas;

    public DetailTicketInfosEditView(Context context) {
        super(context);
        init();
    }

    public DetailTicketInfosEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailTicketInfosEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ticket_infos_edit, this, true);
        mTicketsRecycler = findViewById(R.id.ticket_recycler);
        mMulTitle = findViewById(R.id.ticket_item_title);
        // The header registers this view as its click listener, but onClick has an empty body, so
        // header taps do nothing here.
        findViewById(R.id.ticket_item_title).setOnClickListener(this);
    }

    public void setModifyClickListener(OnClickListener listener) {
        findViewById(R.id.tickets_edit).setOnClickListener(listener);
        mMulTitle.getTvRight().setOnClickListener(listener);
    }

    public void setData(List<TicketInfosBean> datas) {
        mDatas = datas;
        // Lazy setup on the first call; repeating it would add another item decoration each time.
        if (mAdapter == null) {
            mAdapter = new TicketDetailInfosAdapter(mTicketsRecycler, null);
            mAdapter.setSupportSelect(false, null);
            mTicketsRecycler.setAdapter(mAdapter);
            int base = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp);
            ListSpacingItemDecoration itemDecortion = new ListSpacingItemDecoration(0, base, 0, 0);
            itemDecortion.setDivider(ResourcesUtil.getDrawable(R.drawable.shp_bg_white_cor_5top));
            mTicketsRecycler.addItemDecoration(itemDecortion);
        }
        // A null list becomes an empty list for the adapter, so the rows clear instead of
        // receiving null.
        List<TicketInfosBean> tickets = new ArrayList<>();
        if (mDatas != null) {
            tickets.addAll(mDatas);
        }
        mAdapter.refreshDatas(tickets);

        // The header total is only rewritten for a non-empty list, so a null or empty list leaves
        // the previous total text in place. For example, amounts 100.00 and 50.50 sum to 150.50,
        // which is then formatted by moneyToString.
        if (mDatas != null && mDatas.size() > 0) {
            BigDecimal total = new BigDecimal(0);
            for (int i = 0; i < mDatas.size(); i++) {
                total = total.add(mDatas.get(i).getTotalAmt());
            }
            mMulTitle.setText(StringUtil.moneyToString(total));
        }
    }

    public List<TicketInfosBean> getDatas() {
        return mDatas;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Toggles the list. Collapsing hides it, shows the right arrow, makes the header 55dp tall and
     * sets its top padding to 0; expanding reverses this with the down arrow, 40dp height and 15dp
     * top padding. The layout params are edited in place.
     */
    private void controlView() {
        LayoutParams lp = (LayoutParams) mMulTitle.getLayoutParams();
        if (mTicketsRecycler.getVisibility() == VISIBLE) {
            mTicketsRecycler.setVisibility(GONE);
            mMulTitle.setLeftImg(R.mipmap.icon_arrow_right_fill);
            lp.height = ResourcesUtil.dip2px(55.0F);
            mMulTitle.setPadding(mMulTitle.getPaddingLeft(), 0, mMulTitle.getPaddingRight(), mMulTitle.getPaddingBottom());
        } else {
            mTicketsRecycler.setVisibility(VISIBLE);
            mMulTitle.setLeftImg(R.mipmap.icon_arrow_down_fill);
            lp.height = ResourcesUtil.dip2px(40.0F);
            mMulTitle.setPadding(mMulTitle.getPaddingLeft(), ResourcesUtil.dip2px(15.0F), mMulTitle.getPaddingRight(), mMulTitle.getPaddingBottom());
        }
    }

    @Override
    public String getTitle() {
        // Returns a fixed title, the same one DetailTicketEditView reports.
        return "信息修改";
    }
}
