/*
 * Shows tax type records in a RecyclerView. init inflates the layout, then attaches a
 * TaxTypeAdapter and a spacing decoration with divider padding; setData refreshes the adapter only
 * for non-empty lists. handleShow toggles the list together with an ArrowItemLayout's rotate
 * state, and getTitle returns a fixed title.
 */
package com.lorneria.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.company.adapter.TaxTypeAdapter;
import com.lorneria.company.bean.CompDetailTaxBean;

import java.util.List;

/**
 * @decoration 企业详情-税种核定
 */
public class DetailTaxTypeView extends LinearLayout implements IBSTATitleInterface {

    private RecyclerView mRecycler;
    private TaxTypeAdapter mAdapter;

    public DetailTaxTypeView(Context context) {
        super(context);
        init();
    }

    public DetailTaxTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailTaxTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_tax_type, this, true);
        mRecycler = findViewById(R.id.tax_recycler);
        initList();
    }

    private void initList() {
        // The adapter starts with null data and is filled only by setData.
        mAdapter = new TaxTypeAdapter(mRecycler, null);
        mRecycler.setAdapter(mAdapter);
        // Of the four spacing values, one is x_1dp and the rest are 0; the same x_10dp value is
        // then passed twice to setDividerPadding.
        ListSpacingItemDecoration itemDecoration = new ListSpacingItemDecoration(0,
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), 0, 0);
        int padding = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp);
        itemDecoration.setDividerPadding(padding, padding);
        mRecycler.addItemDecoration(itemDecoration);
    }

    /**
     * A rotated arrow is reset and the list shown; otherwise the arrow rotates and the list hides,
     * so rotated means collapsed.
     */
    private void handleShow(ArrowItemLayout layout) {
        if (layout.getIsRotateState()) {
            layout.resetRotateState();
            mRecycler.setVisibility(VISIBLE);
        } else {
            layout.setRotateState();
            mRecycler.setVisibility(GONE);
        }
    }


    /**
     * Null or empty input returns without touching the adapter, so previously shown rows remain; a
     * non-empty list replaces them through refreshDatas.
     */
    public DetailTaxTypeView setData(List<CompDetailTaxBean> list) {
        if (list == null || list.size() == 0) {
            return this;
        } else {
            mAdapter.refreshDatas(list);
        }

        return this;
    }

    @Override
    public String getTitle() {
        return "税种核定";
    }
}
