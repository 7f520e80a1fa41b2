/*
 * Receivables management screen that shows two ReceivablesVoucherFragment pages in tabs, one for
 * receivable vouchers and one for settlement lists, each set up with its matching source type.
 * When more than one cooperating customer is available, the title becomes a dropdown: picking a
 * customer stores its id in the title view's tag, which getCustomerId exposes, and refreshes every
 * page. The add menu item opens the new voucher screen with the source type of the visible tab. A
 * refresh event from the event bus reloads only the visible page, and initData asks the presenter
 * for enterprise data.
 */
package com.lorneria.mine.activity;

import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.SimpleFragmentPagerAdapter;
import com.base.base.BaseFragment;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.google.android.material.tabs.TabLayout;
import com.lorneria.R;
import com.lorneria.common.widget.pop.PopupWin;
import com.lorneria.home.adapter.VoucherSelectCoopCustomerAdapter;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.mine.contract.ReceivablesManageContract;
import com.lorneria.mine.event.EventVoucherManageMsg;
import com.lorneria.mine.fragment.ReceivablesVoucherFragment;
import com.lorneria.mine.handle.VoucherHandle;
import com.lorneria.mine.presenter.ReceivablesManagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceivablesManageActivity extends MVPBaseActivity<ReceivablesManageContract.ReceivablesManageView, ReceivablesManagePresenter> implements ReceivablesManageContract.ReceivablesManageView {

    @BindView(R.id.tablayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;

    /**
     * Same order as the tab titles, so a list index equals the ViewPager page index used in the
     * add action and the refresh event.
     */
    private List<BaseFragment> mFragments;
    /**
     * Built on the first title tap and reused on later taps.
     */
    private PopupWin mPop;

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_receivables_manage;
    }

    @Override
    public void initView() {
        initTitle();
        hideTitleDivider();
        initTabLayout();
    }

    private void initTitle() {
        // The dropdown is offered only for two or more customers; with null, zero or one customer
        // the title stays plain and the click listener is removed.
        if (null != VoucherHandle.getCoopCustomerData() && VoucherHandle.getCoopCustomerData().size() > 1) {
            setMidTitle("全部");
            mTitleMiddle.setCompoundDrawablePadding(ResourcesUtil.dip2px(5.0F));
            mTitleMiddle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_arrow_down), null);
            mTitleMiddle.setOnClickListener(v -> showPop());
        } else {
            setMidTitle("收款管理");
            mTitleMiddle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            mTitleMiddle.setOnClickListener(null);
        }
    }

    private void initTabLayout() {
        // The two titles line up with the two fragments added below, page 0 being vouchers and
        // page 1 settlement lists.
        String[] titles = {"收款凭证", "结算清单"};
        mFragments = new ArrayList<>();
        mFragments.add(new ReceivablesVoucherFragment().setType(NewReceivablesVoucherActivity.SOURCE_RECEIVABLES_VOUCHER));
        mFragments.add(new ReceivablesVoucherFragment().setType(NewReceivablesVoucherActivity.SOURCE_SETTLEMENT_LIST));

        mViewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), 0, titles, mFragments));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData() {
        mPresenter.getEntpDatas();
    }

    @Override
    public void setData() {

    }

    @Override
    public int setMenuResId() {
        return R.menu.menu_add;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            ActivityUtils.jumpActivityWith("/app/mine/new/receivables/voucher")
                    .withInt("mSource", mViewPager.getCurrentItem() == 0 ? NewReceivablesVoucherActivity.SOURCE_RECEIVABLES_VOUCHER : NewReceivablesVoucherActivity.SOURCE_SETTLEMENT_LIST)
                    .navigation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventVoucherManageMsg msg) {
        // Only the visible page reloads; the cast holds because initTabLayout adds nothing but
        // ReceivablesVoucherFragment instances.
        if (msg.getType() == EventVoucherManageMsg.TYPE_REFRESH) {
            ((ReceivablesVoucherFragment) mFragments.get(mViewPager.getCurrentItem())).doRefresh();
        }
    }

    private void showPop() {
        KeyBoardUtils.closeKeyboard(mTitleMiddle, getContext());
        if (mPop == null) {
            // Choosing a customer closes the popup, shows its name in the title, keeps its id in
            // the title's tag, and refreshes both pages so each can read the new id through
            // getCustomerId.
            View customerView = VoucherHandle.getCoopCustomerSelectView(getContext(), (BaseRecyclerAdapter.OnItemClickListener<EntpCoopBean>) (o, position) -> {
                mPop.dismiss();
                mTitleMiddle.setText(o.getCustomerName());
                mTitleMiddle.setTag(o.getCustomerId());
                if (mFragments != null && mFragments.size() > 0) {
                    for (int i = 0; i < mFragments.size(); i++) {
                        if (mFragments.get(i) instanceof ReceivablesVoucherFragment) {
                            ((ReceivablesVoucherFragment) mFragments.get(i)).doRefresh();
                        }
                    }
                }
            });
            mPop = new PopupWin(getContext(), customerView);
        } else {
            // On later opens the list is reloaded with the current customer data and the
            // previously chosen id is marked, or an empty string when none is chosen yet.
            RecyclerView recyclerView = (RecyclerView) mPop.getCustomerView().findViewById(R.id.recyclerview);
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof VoucherSelectCoopCustomerAdapter) {
                VoucherSelectCoopCustomerAdapter adapter = (VoucherSelectCoopCustomerAdapter) recyclerView.getAdapter();
                adapter.refreshDatas(VoucherHandle.getCoopCustomerData());
                adapter.setChooseId(mTitleMiddle.getTag() != null ? mTitleMiddle.getTag() + "" : "");
            }
        }
        // Tapping the title while the popup is open closes it, so the title acts as a toggle.
        if (mPop.isShowing()) {
            mPop.dismiss();
        } else {
            mPop.showAsDropDown(mTitleMiddle);
        }
    }

    public String getCustomerId() {
        // Returns an empty string until a customer is picked, including whenever the title is not
        // a dropdown at all.
        return mTitleMiddle.getTag() != null ? mTitleMiddle.getTag() + "" : "";
    }
}
