/*
 * Shows the home page's recent invoice rows or an empty notice by switching between a list
 * container and an empty view. setData fills a HomeBotAdapter and shows the list, while setEmtpy
 * shows the notice. A row tap opens the invoice detail route with the invoice id, and the view-all
 * link switches the hosting IndexActivity to its invoice tab.
 */
package com.lorneria.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.base.BaseLinearLayout;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.home.activity.IndexActivity;
import com.lorneria.home.adapter.HomeBotAdapter;
import com.lorneria.ticket.bean.InvoiceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-底部 最近的开票记录；没有入驻公司时显示提示
 */
public class HomeBottomView extends BaseLinearLayout {

    private View mVwList;
    private View mTvEmpty;
    private HomeBotAdapter mAdapter;

    public HomeBottomView(Context context) {
        super(context);
        // init finds children of the layout named by getLayoutId, so that layout must already be
        // in place when it runs.
        init();
    }

    public HomeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_bottom;
    }

    private void init() {
        setOrientation(VERTICAL);
        mVwList = findViewById(R.id.home_bot_state_list);
        mTvEmpty = findViewById(R.id.home_bot_state_empty);
        RecyclerView recyclerView = findViewById(R.id.home_bot_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListSpacingItemDecoration(0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), 0, 0));
        // The adapter starts with an empty list, and setData later replaces its rows.
        mAdapter = new HomeBotAdapter(recyclerView, new ArrayList<>());
        mAdapter.setOnItemClickListener((item, position) -> {
            // Null rows are ignored, and a tap counts only when BtnUtils.isEffectiveClick accepts
            // it.
            if (item != null && BtnUtils.isEffectiveClick()) {
                ActivityUtils.jumpActivityWith("/app/ticket/detail/scroll")
                        .withString("mId", item.getInvoiceId())
                        .navigation();
            }
        });
        //查看全部：切到发票记录
        findViewById(R.id.home_bot_all).setOnClickListener(v -> {
            // Outside an IndexActivity the view-all tap does nothing; inside one, tab index 2 is
            // shown.
            if (getContext() instanceof IndexActivity) {
                ((IndexActivity) getContext()).showTab(2);
            }
        });
    }

    public void setData(List<InvoiceListBean> datas) {
        mVwList.setVisibility(VISIBLE);
        mTvEmpty.setVisibility(GONE);
        mAdapter.refreshDatas(datas);
    }

    /**
     * The adapter keeps its old rows while hidden, and the next setData replaces them and shows
     * the list again.
     */
    public void setEmtpy() {
        mVwList.setVisibility(GONE);
        mTvEmpty.setVisibility(VISIBLE);
    }
}
