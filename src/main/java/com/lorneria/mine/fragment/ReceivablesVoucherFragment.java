/*
 * Shows a paged, searchable list of vouchers for the customer held by the host
 * ReceivablesManageActivity, filtered by an optional company picked from a drop-down popup. The
 * list widget calls back with page, size and order; the callback asks the presenter for data, and
 * the presenter answers through setData. Searching, picking a company, first visibility and
 * doRefresh all reload through autoRefresh. The selected company id is stored as the tag of the
 * company item, and the search text is captured only when page 1 loads.
 */
package com.lorneria.mine.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.fragment.MVPBaseFragment;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.keyboard.KeyBoardUtils;
import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.common.widget.pop.PopupWin;
import com.lorneria.home.adapter.VoucherSelectEntpsAdapter;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.manage.bean.VoucherBean;
import com.lorneria.mine.activity.NewReceivablesVoucherActivity;
import com.lorneria.mine.activity.ReceivablesManageActivity;
import com.lorneria.mine.adapter.ReceivablesVoucherAdapter;
import com.lorneria.mine.contract.FrgReceivablesVoucherContract;
import com.lorneria.mine.handle.VoucherHandle;
import com.lorneria.mine.presenter.FrgReceivablesVoucherPresenter;
import com.widget.EditText.EditTextClear;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

public class ReceivablesVoucherFragment extends MVPBaseFragment<FrgReceivablesVoucherContract.FrgReceivablesVoucherView, FrgReceivablesVoucherPresenter> implements FrgReceivablesVoucherContract.FrgReceivablesVoucherView {

    @BindView(R.id.popup_company)
    protected ArrowItemLayout mCompanyPopItem;
    //RecyclerView
    @BindView(R.id.refersh)
    protected RefreshRecyclerView mRefresh;
    //搜索
    @BindView(R.id.etc_search)
    protected EditTextClear mEtcSearch;

    private PopupWin mPop;
    private String mQuery;

    /**
     * Chooses which voucher source is listed. initList reads it when the adapter is built, so
     * setType must run before initView; it is also sent to the presenter and to the detail page as
     * mSource.
     */
    private int mType;

    //设置Type
    public ReceivablesVoucherFragment setType(int type) {
        mType = type;
        return this;
    }

    @Override
    public void initView() {
        initList();
        initPopItem();
    }

    //初始化入驻公司
    private void initPopItem() {
        // The cast assumes the host is a ReceivablesManageActivity. The company selector is hidden
        // when that customer has no companies, and shown again by a later doRefresh once some
        // exist.
        String customerId = ((ReceivablesManageActivity) getActivity()).getCustomerId();
        if (VoucherHandle.getEntpsDatas(customerId).size() == 0) {
            mCompanyPopItem.setVisibility(View.GONE);
        } else {
            mCompanyPopItem.setVisibility(View.VISIBLE);
        }
    }

    //初始化list
    private void initList() {
        // The adapter's last flag is true only when mType equals SOURCE_RECEIVABLES_VOUCHER.
        ReceivablesVoucherAdapter adapter = new ReceivablesVoucherAdapter(mRefresh.getRecyclerView(), null, mType == NewReceivablesVoucherActivity.SOURCE_RECEIVABLES_VOUCHER);
        mRefresh.initWidget(adapter, new ListSpacingItemDecoration(), (layout, page, pageSize, order) -> {
            // The search text is read for the first page only, so later pages keep the query of
            // the rows already shown.
            if (page == 1) mQuery = mEtcSearch.getEditViewText();
            // Sends the selected company id, which is "" when none is chosen, along with the
            // customer id, query and paging; the result arrives in setData.
            mPresenter.getData(mType, getSelectEntpId(), ((ReceivablesManageActivity) getActivity()).getCustomerId(), mQuery, page, pageSize, order);
        });
        adapter.setOnItemClickListener((bean, position) -> {
            // Repeated quick taps are filtered out, and a valid tap opens the detail page with the
            // source type and voucher id.
            if (BtnUtils.isEffectiveClick()) {
                ActivityUtils.jumpActivityWith("/app/mine/new/receivables/voucher").withInt("mSource", mType)
                        .withString("mVoucherId", bean.getId()).navigation();
            }
        });
    }

    @Override
    public void initOnClickListener() {
        mEtcSearch.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. autoRefresh reloads from page 1,
                // and that load reads the new search text. Returning true consumes the action,
                // while other actions return false and pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeyboard(mEtcSearch, getContext());
                    mRefresh.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onFragmentFirstVisible() {
        // The first load waits until the fragment is first shown.
        mRefresh.autoRefresh();
    }

    @Override
    public void setData(PageBean<VoucherBean> bean, String order) {
        // The widget takes the page and its order and fills or extends the list.
        mRefresh.setPageBean(bean, order);
    }

    @OnClick(R.id.popup_company)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_company:    //入驻公司
                showPop();
                break;
        }
    }

    // 入驻公司弹窗
    private void showPop() {
        KeyBoardUtils.closeKeyboard(mCompanyPopItem, getContext());
        // The popup is built once. On later opens its list is reloaded from the current customer's
        // companies, and the current choice is marked, because the companies can change after
        // doRefresh.
        if (mPop == null) {
            View contractStatusView = VoucherHandle.getEntpsSelectView(getContext(), new BaseRecyclerAdapter.OnItemClickListener<EntpCoopBean.EntpBean>() {
                @Override
                public void onClick(EntpCoopBean.EntpBean entpBean, int position) {
                    mPop.dismiss();
                    // An entry with an empty id puts the default label back. The id is stored as
                    // the tag either way, so getSelectEntpId returns it for the reload below.
                    if (TextUtils.isEmpty(entpBean.getEntpId())) {
                        mCompanyPopItem.setText("入驻公司");
                    } else {
                        mCompanyPopItem.setText(entpBean.getEntpName());
                    }
                    mCompanyPopItem.setTag(entpBean.getEntpId());
                    mRefresh.autoRefresh();
                }
            });
            mPop = new PopupWin(getContext(), contractStatusView);
        } else {
            RecyclerView recyclerView = mPop.getCustomerView().findViewById(R.id.recyclerview);
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof VoucherSelectEntpsAdapter) {
                VoucherSelectEntpsAdapter adapter = (VoucherSelectEntpsAdapter) recyclerView.getAdapter();
                adapter.refreshDatas(VoucherHandle.getEntpsDatas(((ReceivablesManageActivity) getActivity()).getCustomerId()));
                adapter.setChooseId(getSelectEntpId());
            }
        }

        // Tapping the item again closes an open popup.
        if (mPop.isShowing()) {
            mPop.dismiss();
        } else {
            mPop.showAsDropDown(findViewById(R.id.receivables_voucher_top_view), mCompanyPopItem);
        }
    }

    public void doRefresh() {
        // mRefresh is null until views are bound, so an early call does nothing.
        if (mRefresh != null) {
            mRefresh.autoRefresh();
            initPopItem();
        }
    }

    //公司id
    private String getSelectEntpId() {
        // The tag is turned into a string by concatenation, so tag "12" gives "12" and no tag
        // gives "".
        return mCompanyPopItem.getTag() != null ? mCompanyPopItem.getTag() + "" : "";
    }

    @Override
    public int initLayoutView() {
        return R.layout.fragment_receivables_voucher;
    }
}
