/*
 * Shows a paged list of invoices for either issuing or cancellation management, chosen by
 * mTicketType, with four dropdown filter tabs above the list. Each pull or auto refresh goes
 * through the RefreshRecyclerView callback set in initView. That callback gathers the parent
 * TicketFragment's search text and customer id, the keys stored as tags on the first three tabs,
 * and the chosen date range into mRequestMap, then calls the matching presenter method. The
 * presenter hands pages back through setData. setTicketType must be called before initView,
 * because the adapter, the item navigation and the request all read the type.
 */
package com.lorneria.ticket.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.fragment.MVPBaseFragment;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.SPUtils;
import com.base.utils.keyboard.KeyBoardUtils;
import com.count.RxCountDown;
import com.google.gson.reflect.TypeToken;
import com.net.util.RequestParamsFactory;
import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.common.widget.pop.ISelectPopInterface;
import com.lorneria.common.widget.pop.PopupWin;
import com.lorneria.common.widget.pop.PopupWinShowUtil;
import com.lorneria.company.handle.CompHandle;
import com.lorneria.home.fragment.TicketFragment;
import com.lorneria.ticket.adapter.TicketAdapter;
import com.lorneria.ticket.bean.InvoiceListBean;
import com.lorneria.ticket.contract.FrgTicketListContract;
import com.lorneria.ticket.event.EventTicketListMsg;
import com.lorneria.ticket.handle.TicketListHandel;
import com.lorneria.ticket.presenter.FrgTicketListPresenter;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketListFragment extends MVPBaseFragment<FrgTicketListContract.FrgTicketListView, FrgTicketListPresenter>
        implements FrgTicketListContract.FrgTicketListView {

    @BindView(R.id.view_top_tip)
    protected TextView mTvTopTip;
    @BindView(R.id.refresh)
    protected RefreshRecyclerView mRefresh;
    @BindView(R.id.popup_tab1)
    protected ArrowItemLayout mPopupTab1;
    @BindView(R.id.popup_tab2)
    protected ArrowItemLayout mPopupTab2;
    @BindView(R.id.popup_tab3)
    protected ArrowItemLayout mPopupTab3;

    private TicketAdapter mAdapter;
    private PopupWin mTabPop;

    /**
     * Starts empty so the keyword check skips it; the date fields stay null until a range is
     * picked in the fourth tab.
     */
    private String mKeyWord = "";
    private String mTimeStart;
    private String mTimeEnd;
    private String mCustId;
    private int mTicketType;

    public static final int TYPE_OPEN = 1; //开票管理
    public static final int TYPE_NULLIFY = 2;//作废管理
    /**
     * Stays null until the first refresh builds it, which lets initData tell a first load from a
     * later one.
     */
    private Map mRequestMap = null;

    public TicketListFragment setTicketType(int type) {
        this.mTicketType = type;
        return this;
    }

    @Override
    public int initLayoutView() {
        return R.layout.fragment_ticket_list;
    }

    @Override
    public void initView() {
        // The adapter starts with no data and gets the ticket type so it can render rows for
        // issuing or cancellation.
        mAdapter = new TicketAdapter(mRefresh.getRecyclerView(), null, mTicketType);
        mAdapter.setOnItemClickListener((item, position) -> {
            if (BtnUtils.isEffectiveClick()) {
                // Issued rows open their detail by invoice id, while cancellation rows use the
                // row's own id and a different route.
                if (mTicketType == TYPE_OPEN) {
                    ActivityUtils.jumpActivityWith("/app/ticket/detail/scroll")
                            .withString("mId", item.getInvoiceId())
                            .navigation();
                } else {
                    ActivityUtils.jumpActivityWith("/app/ticket/cancel/detail/scroll")
                            .withString("mId", item.getId())
                            .navigation();
                }
            }

        });
        // Runs on every refresh or page load and rebuilds the request from scratch, so filters
        // cleared since the last call are dropped.
        mRefresh.initWidget(mAdapter, new ListSpacingItemDecoration(), (view, pageIndex, pageSize, refreshType) -> {
            KeyBoardUtils.closeKeyboard(getView(), getContext());
            if (getParentFragment() instanceof TicketFragment) {
                mKeyWord = ((TicketFragment) getParentFragment()).getSearchText();
                String custId = ((TicketFragment) getParentFragment()).getSelectCustId();
                // A different customer in the parent makes the company picked in the first tab
                // stale, so its tag is cleared and its default label restored before the request
                // reads it.
                if (!TextUtils.equals(custId, mCustId)) {
                    mPopupTab1.setTag(null);
                    mPopupTab1.setText("申请公司");
                }
                mCustId = custId;
            }

            mRequestMap = RequestParamsFactory.getPageMap(pageIndex, pageSize);

            if (!TextUtils.isEmpty(mCustId)) {
                mRequestMap.put("customerId", mCustId);
            }
            if (!TextUtils.isEmpty(mKeyWord)) {
                mRequestMap.put("keywords", mKeyWord);
            }
            // A tab's tag holds the key of its selected option, and a null tag means no filter for
            // that field.
            if (mPopupTab1.getTag() != null) {
                mRequestMap.put("entpId", mPopupTab1.getTag());
            }
            if (mPopupTab2.getTag() != null) {
                try {
                    // Numeric keys are sent as integers, for example a tag of "3" becomes 3, and a
                    // key that fails Integer.valueOf is sent unchanged as its original value.
                    mRequestMap.put("invoiceType", Integer.valueOf(mPopupTab2.getTag().toString()));
                } catch (Exception e) {
                    mRequestMap.put("invoiceType", mPopupTab2.getTag());
                }
            }
            if (mPopupTab3.getTag() != null) {
                try {
                    mRequestMap.put("node", Integer.valueOf(mPopupTab3.getTag().toString()));
                } catch (Exception e) {
                    mRequestMap.put("node", mPopupTab3.getTag());
                }
            }
            if (!TextUtils.isEmpty(mTimeStart)) {
                mRequestMap.put("applyDateStart", mTimeStart);
            }
            if (!TextUtils.isEmpty(mTimeEnd)) {
                mRequestMap.put("applyDateEnd", mTimeEnd);
            }

            // Both lists share the same filter map and differ only in the presenter call.
            if (TYPE_OPEN == mTicketType) {
                mPresenter.getInvoiceList(mRequestMap, refreshType);
            } else {
                mPresenter.getInvoiceCancelList(mRequestMap, refreshType);
            }

        });
        // The banner is shown on every initView, then hidden by controlTopTip.
        mTvTopTip.setText("我司原因开错票，赔1888元");
        mTvTopTip.setVisibility(View.VISIBLE);

        // Hides the banner once the three-step countdown reports 0, and also hides it if the
        // countdown errors, so it never stays on screen.
        RxCountDown.countDown(3)
                .subscribe(integer -> {
                    if (integer == 0) {
                        controlTopTip();
                    }
                }, e -> controlTopTip());
    }

    /**
     * 控制缩放动画
     */
    private void controlTopTip() {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mTvTopTip, "scaleX", 1f, 0.2f);//缩放
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mTvTopTip, "scaleY", 1f, 0.2f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation can end after the views are unbound, which sets mTvTopTip to null.
                if (mTvTopTip != null) {
                    mTvTopTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void initData() {
        // Cached records are shown only before the first request, when the adapter is empty and
        // mRequestMap is still null, so later calls skip the cache and only refresh.
        if (mAdapter != null && mAdapter.getDataCount() == 0 && mRequestMap == null) {
            PageBean pageBean = null;
            if (TYPE_OPEN == mTicketType) {
                // Each ticket type reads its own saved page, decoded as a PageBean of
                // InvoiceListBean.
                pageBean = (PageBean)SPUtils.getObject("SpAppConfig_ticket_invoice_fragment_data", new TypeToken<PageBean<InvoiceListBean>>(){}.getType());
            } else {
                pageBean = (PageBean)SPUtils.getObject("SpAppConfig_ticket_nullify_fragment_data", new TypeToken<PageBean<InvoiceListBean>>(){}.getType());
            }

            if (pageBean != null) {
                mAdapter.refreshDatas(pageBean.getRecords());
            }
        }
        if (mRefresh != null) {
            mRefresh.autoRefresh();
        }
    }

    @Override
    public void setData(PageBean<InvoiceListBean> data, String refreshType) {
        // The refresh type passed back lets the list decide whether to replace or append the page.
        mRefresh.setPageBean(data, refreshType);
    }

    @OnClick({R.id.popup_tab1, R.id.popup_tab2,R.id.popup_tab3, R.id.popup_tab4})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_tab1:
            case R.id.popup_tab2:
            case R.id.popup_tab3:
            case R.id.popup_tab4:
                // Tapping the tab that owns the open popup closes it, and tapping any other tab
                // opens a popup for that tab.
                if (mTabPop != null && view == mTabPop.getPopupItem()) {
                    mTabPop.dismiss();
                } else {
                    showPop((ArrowItemLayout)view);
                }
                break;
        }
    }

    private void showPop(ArrowItemLayout view) {

        View contentView = null;

        if (view.getId() == R.id.popup_tab1) {
            String custId = "";
            if (getParentFragment() instanceof TicketFragment) {
                custId = ((TicketFragment) getParentFragment()).getSelectCustId();
            }
            // Passes the current tag, or an empty string when there is none, so the popup can mark
            // the option already selected.
            contentView = TicketListHandel.getTab1View(getContext(), custId, view.getTag() == null ? "" : view.getTag().toString()
                    , (item, position) -> {
                        if (item instanceof ISelectPopInterface) {
                            ISelectPopInterface bean = (ISelectPopInterface) item;
                            String key = bean.getKey();
                            // An empty key shows the tab's default label; otherwise the option's
                            // name is shown. The key is stored as the tag that the refresh
                            // callback reads.
                            if (TextUtils.isEmpty(key)) {
                                view.setText("申请公司");
                            } else {
                                view.setText(bean.getName());
                            }
                            view.setTag(key);
                        } else {
                            view.setText(String.valueOf(item));
                        }
                        mTabPop.dismiss();
                        // Choosing an option closes the popup and reloads the list with the new
                        // filter.
                        mRefresh.autoRefresh();
                    });

        } else if (view.getId() == R.id.popup_tab2) {
            List list = null;
            if (getParentFragment() instanceof TicketFragment) {
                list = ((TicketFragment) getParentFragment()).getDataInvoiceType();
            }
            contentView = TicketListHandel.getTabEnumView(getContext(), list
                    , view.getTag() == null ? "" : view.getTag().toString()
                    , (item, position) -> {
                        if (item instanceof ISelectPopInterface) {
                            ISelectPopInterface bean = (ISelectPopInterface) item;
                            String key = bean.getKey();
                            if (TextUtils.isEmpty(key)) {
                                view.setText("发票类型");
                            } else {
                                view.setText(bean.getName());
                            }
                            view.setTag(key);
                        } else {
                            view.setText(String.valueOf(item));
                        }
                        mTabPop.dismiss();
                        mRefresh.autoRefresh();
                    });
        } else if (view.getId() == R.id.popup_tab3) {
            List ticketList = null;
            if (getParentFragment() instanceof TicketFragment) {
                // Status options differ between issuing and cancellation lists, so each type asks
                // the parent for its own list.
                if (mTicketType == TYPE_OPEN) {
                    ticketList = ((TicketFragment) getParentFragment()).getDataNodeTicket();
                } else {
                    ticketList = ((TicketFragment) getParentFragment()).getDataNodeNullify();
                }
            }
            contentView = TicketListHandel.getTabEnumView(getContext(), ticketList
                    , view.getTag() == null ? "" : view.getTag().toString()
                    , (item, position) -> {
                        if (item instanceof ISelectPopInterface) {
                            ISelectPopInterface bean = (ISelectPopInterface) item;
                            String key = bean.getKey();
                            if (TextUtils.isEmpty(key)) {
                                view.setText("状态");
                            } else {
                                view.setText(bean.getName());
                            }
                            view.setTag(key);
                        } else {
                            view.setText(String.valueOf(item));
                        }
                        mTabPop.dismiss();
                        mRefresh.autoRefresh();
                    });
        } else if (view.getId() == R.id.popup_tab4) {
            // The date range is kept in fields instead of a tag, and both ends are passed in so
            // the picker opens on the current range.
            contentView = TicketListHandel.getTimePopView(getContext(), mTimeStart, mTimeEnd
                    , (timeStart, timeEnd) -> {
                        mTimeStart = timeStart;
                        mTimeEnd = timeEnd;
                        mTabPop.dismiss();
                        mRefresh.autoRefresh();
                    });
        } else {
            contentView = CompHandle.getTitleSelectView(getContext(), (item, position) -> {
                if (item instanceof ISelectPopInterface) {
                    ISelectPopInterface bean = (ISelectPopInterface) item;
                    view.setText(bean.getName());
                    view.setTag(bean.getKey());
                } else {
                    view.setText(String.valueOf(item));
                }
                mTabPop.dismiss();
            });
        }
        // The returned popup replaces mTabPop, so the next click can compare against the tab it is
        // anchored to.
        mTabPop = PopupWinShowUtil.commonHandle(mTabPop, getContext(), contentView, view);
        KeyBoardUtils.closeKeyboard(mRefresh, getContext());
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open filter popup when the fragment leaves the foreground.
        closePop();
    }

    public void closePop() {
        if (mTabPop != null) {
            mTabPop.dismiss(mTabPop.getPopupItem());
        }
    }

    public PopupWin getTabPopup() {
        return mTabPop;
    }

    /**
     * When the parent is a TicketFragment, the refresh callback replaces this keyword with the
     * parent's search text before building the request.
     */
    public void refreshDataWithKeyWord(String keyWord) {
        mKeyWord = keyWord;
        mRefresh.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventTicketListMsg eventTicketMsg) {
        // Messages of any other type are ignored.
        if (eventTicketMsg.getType() == EventTicketListMsg.TYPE_REFRESH) {
            mRefresh.autoRefresh();
        }

    }
}
