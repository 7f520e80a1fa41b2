/*
 * Runs the home screen: a pull-to-refresh scroll view with a summary view on top and an invoice
 * list at the bottom, filled by the presenter. Each refresh asks for home data for the company in
 * the static mEntpBean, sending an empty id while it is null. setData rebuilds that selection from
 * the returned company info and switches the top-right button between a scan icon and a menu icon.
 * The switch depends on the customer status, and for statuses 2, 3 or 4 it then asks for invoice
 * data, which arrives in setTicketData. Saved home data is shown before the first refresh, and two
 * EventBus message types can start another refresh.
 */
package com.lorneria.home.fragment;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.base.BaseActivity;
import com.base.common.Constant;
import com.base.common.NetConfig;
import com.base.mvp.fragment.MVPBaseFragment;
import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.NotificationUtil;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.bean.IndexDataBean;
import com.lorneria.home.contract.FrgHomeContract;
import com.lorneria.home.event.EventIndexCompMsg;
import com.lorneria.home.event.EventIndexHomeMsg;
import com.lorneria.home.handle.HomeHandle;
import com.lorneria.home.presenter.FrgHomePresenter;
import com.lorneria.home.view.HomeBottomView;
import com.lorneria.home.view.HomeTopView;
import com.lorneria.home.widget.HomeMenuPop;
import com.lorneria.ticket.bean.InvoiceListBean;
import com.widget.layout.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @decs: 首页Fragment
 */
public class HomeFragment extends MVPBaseFragment<FrgHomeContract.FrgHomeView, FrgHomePresenter> implements FrgHomeContract.FrgHomeView {

    /**
     * Pulling starts the listener set in initView. setData stops the spinner on every answer.
     */
    @BindView(R.id.home_refresh)
    protected SwipeRefreshLayout mRefresh;

    @BindView(R.id.home_scroll_view)
    protected NestedScrollView mScroll;

    @BindView(R.id.home_title_view)
    protected View mTitle;
    @BindView(R.id.home_title_img)
    protected ImageView mTopImg;
    @BindView(R.id.home_title_tv)
    protected TextView mTvTitle;
    @BindView(R.id.home_title_divider)
    protected View mTitleDivider;

    @BindView(R.id.home_top_view)
    protected HomeTopView mTopView;
    @BindView(R.id.home_bottom_view)
    protected HomeBottomView mBottomView;

    @BindView(R.id.tv_test)
    protected TextView mTvTest;

    /**
     * Built the first time the menu is shown, then reused.
     */
    private HomeMenuPop mMenuPop;//扫一扫弹窗

    /**
     * It is static, so it outlives any one fragment instance. An EventBus choose message replaces
     * it, and so does setData whenever company info is returned.
     */
    public static EntpCoopBean.EntpBean mEntpBean;//选中的公司信息，其余页面引用公司id

    @Override
    public int initLayoutView() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        //初始化scrollview
        initScrollView();
        //刷新监听事件
        mRefresh.setOnRefreshListener(pRefreshLayout -> {
            //刷新也会更新首页数据
            mPresenter.getHomeData(mEntpBean != null ? mEntpBean.getEntpId() : "");
        });
        //设置待办数据操作事件
        mTopView.setDeleteCompListener(pID -> {
            // The id supplied by the top view is passed straight to the presenter.
            mPresenter.deleteCompany(pID);
        });

        //第一次检测通知权限
        NotificationUtil.firstCheckRight(getContext());
        /**测试加密和不加密版本用的**/
        if (Constant.isDebug()){
            // The label that switches the network encryption flag is shown only in debug builds.
            mTvTest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        //此页面使用界面缓存，首次加载时显示上次数据
        IndexDataBean indexDataBean = SPUtils.getObject("SpAppConfig_home_fragment_data", IndexDataBean.class);
        // Showing saved data goes through setData. This already asks for cooperation data and, for
        // statuses 2–4, invoice data, before the refresh below runs.
        if (indexDataBean != null) {
            setData(indexDataBean);
        }
        //刷新数据
        refreshData();
    }

    //刷新数据
    private void refreshData() {
        // Does nothing while mRefresh is null.
        if (mRefresh != null) {
            mRefresh.autoRefresh();
        }
    }

    //scrollview监听滚动处理
    private void initScrollView() {
        // The scroll-change listener needs API 23. On older devices the title bar keeps its layout
        // state while scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int mOldScrollX, int oldScrollY) {
                    // The title bar turns solid and shows the title only when the scroll
                    // position exceeds the gap between the title text and the top
                    // view. Any smaller position makes it transparent again.
                    if (scrollY > (mTopView.getTop() - mTvTitle.getTop())) {
                        // Example: top view at 300px and title text at 40px give a threshold of
                        // 260, so scrollY 261 turns the bar solid and 260 keeps it clear.
                        mTitle.setBackgroundColor(ResourcesUtil.getColor(R.color.background));
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTitleDivider.setVisibility(View.VISIBLE);
                    } else {
                        mTitle.setBackgroundColor(ResourcesUtil.getColor(R.color.transparent));
                        mTvTitle.setVisibility(View.GONE);
                        mTitleDivider.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @OnClick({R.id.home_title_img, R.id.home_title_tv,R.id.tv_test})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_title_img://右上角的加或扫码
                // setData sets the tag to Boolean.TRUE when there are pending items and to null
                // otherwise. That choice decides between scanning at once and opening the menu.
                if (view.getTag() == null) {
                    //该公司还没有待办，直接扫码
                    HomeHandle.goScan((BaseActivity) getActivity());
                } else {
                    //该公司已有待办显示开票等按钮
                    showTopDialog(view);
                }
                break;
            case R.id.home_title_tv://顶部公司筛选跳转
                HomeHandle.goChooseEntp();
                break;
            case R.id.tv_test://测试用，切换是否加密的版本
                // The flag is static, so the switch affects every request made afterwards. The
                // toast and the label both show the new mode.
                NetConfig.isEncrypt = !NetConfig.isEncrypt;
                ToastUtils.show(NetConfig.isEncrypt ? "加密版本" : "不加密版本");
                TextView textView = findViewById(R.id.tv_test);
                textView.setText(NetConfig.isEncrypt ? "加密版本" : "不加密版本");
                break;
        }
    }

    //右上角弹窗逻辑
    private void showTopDialog(View view) {
        // Menu positions 0, 1 and 2 map to scan, the full service procedure and the introduction
        // page. Any other position only closes the menu.
        if (mMenuPop == null) {
            mMenuPop = HomeHandle.showTopPop(view, HomeHandle.getTopPopView(getContext(), (pData, pPosition) -> {
                if (mMenuPop != null) {
                    mMenuPop.dismiss();
                }
                if (pPosition == 0) {
                    //扫一扫开票
                    HomeHandle.goScan((BaseActivity) getActivity());
                } else if (pPosition == 1) {
                    //代账全套流程
                    ActivityUtils.jumpActivity("/app/serviceProcedure");
                } else if (pPosition == 2) {
                    //公司简介
                    ActivityUtils.jumpActivity("/app/index/introduction");
                }
            }));
        }
        mMenuPop.showAsDropDown(view);
    }

    @Override
    public void setData(final IndexDataBean pBean) {
        // The spinner stops on both paths. A null bean shows the failure empty view and returns
        // before any other view is touched.
        mRefresh.finishRefresh();
        if (pBean == null) {
            mRefresh.showEmptyView("数据加载失败", false);
            return;
        }
        mRefresh.hideEmptyView();
        // Every successful setData, including one with saved data, asks for fresh cooperation
        // data.
        onFragmentResume();
        //显示上部后台返回数据
        mTopImg.setVisibility(View.VISIBLE);

        if (pBean.getEntpInfo() != null) {
            // A new selection is built only when company info is present. Otherwise the previous
            // mEntpBean stays in place.
            mEntpBean = new EntpCoopBean.EntpBean();
            mEntpBean.setEntpId(pBean.getEntpInfo().getEntpId());
            mEntpBean.setEntpName(pBean.getEntpInfo().getName());
            //放入纳税人类型
            mEntpBean.setTaxpayerType(pBean.getEntpInfo().getTaxpayerType());
            mEntpBean.setCoopId(pBean.getEntpInfo().getCustomerId());
        }

        // The top view hands back its title view and drawables. Its text, left padding and right
        // drawable (index 2) are copied to the bar title, so the collapsed title matches the one
        // in the page.
        mTopView.setIndexDataBean(pBean, (pView, pDrawables) -> {
            mTvTitle.setText(pView.getText().toString());
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
            params.leftMargin = pView.getPaddingLeft();
            TextStyleUtil.setTextSpanBold(mTvTitle);
            if (pDrawables != null)
                mTvTitle.setCompoundDrawables(null, null, pDrawables[2], null);
        });
        // Example: status 3 shows the add icon, sets the tag to TRUE, clears the bottom list and
        // asks for invoices. A null status or any other value shows the scan icon and the empty
        // bottom view.
        if (pBean.getCustomerEntpStatus() != null && (pBean.getCustomerEntpStatus() == 2 || pBean.getCustomerEntpStatus() == 3 || pBean.getCustomerEntpStatus() == 4)) {
            //这里有待办事项，展示右上角的加号
            mTopImg.setImageResource(R.mipmap.icon_home_top_add);
            mTopImg.setTag(Boolean.TRUE);
            //刷新底部数据
            mBottomView.setData(new ArrayList<>());
            mPresenter.getTicketData();
        } else {
            //这里无待办事项，展示右上角的扫描
            mTopImg.setImageResource(R.mipmap.icon_home_top_scan);
            mTopImg.setTag(null);
            //显示空页面
            mBottomView.setEmtpy();
        }
    }

    @Override
    public void setTicketData(List<InvoiceListBean> pDatas) {
        //刷新首页底部票据相关数据
        mBottomView.setData(pDatas);
    }

    /**
     * Also called from setData, so cooperation data is requested on resume and after each home
     * data answer.
     */
    @Override
    public void onFragmentResume() {
        //更新合作数据
        mPresenter.getCoopData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventIndexHomeMsg event) {
        if (event.getType() == EventIndexHomeMsg.TYPE_REFRESH) {
            refreshData();
        } else if (event.getType() == EventIndexHomeMsg.TYPE_CHOOSE_ENTP) {
            // The selection is replaced before the refresh, so the refresh listener sends the
            // newly chosen company's id.
            mEntpBean = event.getData();
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventIndexCompMsg event) {
        // Refresh messages from the company list also reload the home data.
        if (event.getType() == EventIndexCompMsg.TYPE_REFRESH) {//刷新首页
            refreshData();
        }
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }
}
