/*
 * Builds the top of the home page from one IndexDataBean. The title shows the enterprise name with
 * an arrow and opens enterprise choice, and four child modules are shown or hidden by customer
 * status and company state. The title view is handed to a TitleListener after each update, and the
 * delete listener is passed through to the waiting-company module.
 */
package com.lorneria.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.base.base.BaseLinearLayout;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.company.enums.CompanyStatusEnum;
import com.lorneria.home.bean.IndexCompBean;
import com.lorneria.home.bean.IndexDataBean;
import com.lorneria.home.handle.HomeHandle;

/**
 * 首页-顶部：入驻公司名称，以及按客户企业状态显示的新建公司、待申请、办理中、开票模块
 */
public class HomeTopView extends BaseLinearLayout {

    /**
     * init uses mTvHomeTop directly, so these bindings must be done before init runs.
     */
    @BindView(R.id.tv_home_top)
    protected TextView mTvHomeTop;
    @BindView(R.id.home_top_add)
    protected HomeTopAddCompanyView mHomeTopAddCompanyView;
    @BindView(R.id.home_top_wait)
    protected HomeTopWaitView mHomeTopWaitView;
    @BindView(R.id.home_top_process)
    protected HomeTopProcessView mHomeTopProcessView;
    @BindView(R.id.home_top_ticket)
    protected HomeTopTicketView mHomeTopTicketView;

    public HomeTopView(Context context) {
        super(context);
        init();
    }

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_top;
    }

    private void init() {
        setOrientation(VERTICAL);
        //切换入驻公司
        mTvHomeTop.setOnClickListener(v -> HomeHandle.goChooseEntp());
    }

    public void setDeleteCompListener(HomeTopWaitView.OnDeleteCompanyListener listener) {
        mHomeTopWaitView.setDeleteCompanyListener(listener);
    }

    /**
     * 状态2、3、4已是合作客户，显示开票模块；公司信息按草稿或办理中显示；都没有时显示新建公司
     */
    public void setIndexDataBean(IndexDataBean bean, TitleListener listener) {
        if (bean.getEntpInfo() != null) {
            mTvHomeTop.setText(bean.getEntpInfo().getName());
            mTvHomeTop.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_home_top_arrow), null);
        } else {
            // Without an enterprise the title falls back to a fixed text and drops the arrow.
            mTvHomeTop.setText("首页");
            mTvHomeTop.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        Integer status = bean.getCustomerEntpStatus();
        // For example, status 3 shows the ticket module, while status 1, 5 or null hides it.
        boolean isCustomer = status != null && (status == 2 || status == 3 || status == 4);
        mHomeTopTicketView.setVisibility(isCustomer ? VISIBLE : GONE);
        if (isCustomer) {
            mHomeTopTicketView.setIndexData(bean);
        }

        IndexCompBean comp = bean.getCompanyInfo();
        // A company counts as a draft only when its status value equals CompanyStatusEnum.DRAFT's
        // status; any other company, with or without a status, goes to the processing module.
        boolean isDraft = comp != null && comp.getCompanyStatus() != null
                && CompanyStatusEnum.DRAFT.getStatus().equals(comp.getCompanyStatus().getValue());
        mHomeTopWaitView.setVisibility(isDraft ? VISIBLE : GONE);
        if (isDraft) {
            // The customer id is null when there is no enterprise.
            mHomeTopWaitView.setCompanyInfo(comp, bean.getEntpInfo() == null ? null : bean.getEntpInfo().getCustomerId());
        }
        mHomeTopProcessView.setVisibility(comp != null && !isDraft ? VISIBLE : GONE);
        if (comp != null && !isDraft) {
            mHomeTopProcessView.setCompanyInfo(comp);
        }
        // The add-company module appears only for a non-customer with no company, so status 2 with
        // no company shows just the ticket module.
        mHomeTopAddCompanyView.setVisibility(!isCustomer && comp == null ? VISIBLE : GONE);

        if (listener != null) {
            // The listener gets the four compound drawables in left, top, right, bottom order, and
            // the arrow is the right one when shown.
            listener.onTitle(mTvHomeTop, mTvHomeTop.getCompoundDrawables());
        }
    }

    public interface TitleListener {
        /**
         * 把顶部名称（文字、左边距、右侧图标）交给页面标题栏
         */
        void onTitle(TextView view, Drawable[] compoundDrawables);
    }
}
