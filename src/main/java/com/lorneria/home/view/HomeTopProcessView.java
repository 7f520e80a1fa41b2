/*
 * Shows the name and status label of a company still being processed at the top of the home page,
 * filled in through setCompanyInfo.
 */
package com.lorneria.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.base.base.BaseLinearLayout;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.home.bean.IndexCompBean;

/**
 * 首页-顶部 办理中的公司：名称和办理状态
 */
public class HomeTopProcessView extends BaseLinearLayout {

    private TextView mTvName;
    private TextView mTvStatus;

    public HomeTopProcessView(Context context) {
        super(context);
        init();
    }

    public HomeTopProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_top_process;
    }

    private void init() {
        mTvName = findViewById(R.id.tv_company_process_name);
        mTvStatus = findViewById(R.id.tv_company_process_status);
    }

    /**
     * compBean must not be null, and a company without a status shows an empty status text instead
     * of a label.
     */
    public void setCompanyInfo(IndexCompBean compBean) {
        mTvName.setText(compBean.getCompanyName());
        // Bold styling is applied after the name is set, so it acts on the text now in the view.
        TextStyleUtil.setTextSpanBold(mTvName);
        mTvStatus.setText(compBean.getCompanyStatus() == null ? "" : compBean.getCompanyStatus().getLabel());
    }
}
