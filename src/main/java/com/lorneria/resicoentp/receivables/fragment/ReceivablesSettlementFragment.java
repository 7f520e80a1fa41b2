/*
 * Lists receivable settlement notices with paging, a text search and a drop-down filter by entered
 * company. All filters write into one shared map, mQueryMap (keys "query", "enterpriseId",
 * "cooperationId"), and each change calls the presenter's getDataList. Results come back through
 * setDataList, and company options come back through setCompanyList, which puts a "全部" entry at
 * index 0. The static flag isRefreshReceivablesSettlementList decides whether resume and
 * visibility changes reload page 1. A row tap clears that flag before navigating, so returning
 * does not reload until setRefresh(true) sets it again.
 */
package com.lorneria.resicoentp.receivables.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.HookStrAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.myview.PopHeightAnimatorUtil;
import com.lorneria.resicoentp.receivables.adapter.ReceivablesNoticeBeanAdapter;
import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;
import com.lorneria.resicoentp.receivables.presenter.ReceivablesSettlementPresenter;
import com.lorneria.resicoentp.receivables.view.ReceivablesView;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivablesSettlementFragment extends NewBaseFragment implements ReceivablesView, View.OnClickListener {

    /**
     * Static, so the flag is shared by every instance and can be flipped through setRefresh
     * without a fragment reference.
     */
    public static boolean isRefreshReceivablesSettlementList = true;

    /**
     * Holds the current filter state; every reload sends the whole map, so filters combine.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();

    private ReceivablesNoticeBeanAdapter mReceivablesNoticeBeanAdapter;
    private ReceivablesSettlementPresenter mReceivablesSettlementPresenter;

    @Bind(R.id.clear_search)
    EditClearView mClearSearch;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;

    @Bind(R.id.ll_into_company)
    LinearLayout mLlIntoCompany;
    @Bind(R.id.tv_into_company)
    TextView mTvIntoCompany;
    @Bind(R.id.iv_into_company)
    ImageView mIvIntoCompany;

    @Bind(R.id.ll_node)
    LinearLayout mLlNode;
    @Bind(R.id.lv_status)
    RecyclerView mRvPopList;
    @Bind(R.id.fl_pop)
    FrameLayout mFlPop;

    private HookStrAdapter mPopAdapter;
    private ReceivablesNoticeBean mSelectReceivablesNoticeBean;

    /**
     * Stored through setCooperationSize and only passed on as an extra when opening the edit
     * screen.
     */
    private int mCooperationListSize;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_receivables_notice;
    }

    @Override
    public void initData() {
        // Adapters and the presenter are created here because initView hands
        // mReceivablesNoticeBeanAdapter to the recycler.
        mReceivablesNoticeBeanAdapter = new ReceivablesNoticeBeanAdapter(getContext(), new ArrayList<ReceivablesNoticeBean>());
        mReceivablesSettlementPresenter = new ReceivablesSettlementPresenter(getContext(), this);
        mPopAdapter = new HookStrAdapter(getContext(), new ArrayList<ValueLabelStrBean>());
        mRvPopList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvPopList.setAdapter(mPopAdapter);
    }

    @Override
    public void initView() {
        mClearSearch.getEditView().setHint("请输入合同名称、客户方(付款方)");
        mClearSearch.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        mClearSearch.showClearImg(true);

        mMySmartRefreshRecycler.initRv(mReceivablesNoticeBeanAdapter);

        initOnClickListener();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first time the fragment is shown, it loads company options for "all" cooperations.
        mReceivablesSettlementPresenter.getCooperationEntpList("all");
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (isRefreshReceivablesSettlementList) {
            // Reloads always start from page 1 with a page size of 20.
            mReceivablesSettlementPresenter.getDataList(mQueryMap, 1, 20);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isRefreshReceivablesSettlementList && getUserVisibleHint()) {
            // setUserVisibleHint can run before initData creates the presenter, hence the null
            // check.
            if (mReceivablesSettlementPresenter != null) {
                mReceivablesSettlementPresenter.getDataList(mQueryMap, 1, 20);
            }
        }
    }

    @Override
    public void initOnClickListener() {
        mClearSearch.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or null input gives "", input that StringUtil.isEmoji flags gives null,
                // and any other input passes through; for example, typing "abc" stores "abc" under
                // "query".
                String str = editable != null && !editable.toString().equals("") ?
                        (StringUtil.isEmoji(editable.toString()) ? null : editable.toString()) : "";
                mQueryMap.put("query", str);
                // Every text change reloads page 1.
                mReceivablesSettlementPresenter.getDataList(mQueryMap, 1, 20);
            }
        });

        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshlayout, int page, int pageSize) {
                // The page number comes from the recycler, but the size is fixed at 20 and the
                // pageSize argument is ignored.
                mReceivablesSettlementPresenter.getDataList(mQueryMap, page, 20);
            }
        });

        mReceivablesNoticeBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ReceivablesNoticeBean>() {
            @Override
            public void onItemClick(View v, ReceivablesNoticeBean mData) {
                // Cleared before navigating so the resume on return keeps the current list and
                // scroll instead of reloading.
                isRefreshReceivablesSettlementList = false;
                mSelectReceivablesNoticeBean = mData;
                ARouter.getInstance().build("/com/lorneria/entp/receivables/settlement/edit")
                        .withString("mReceivablesVoucherId", mData.getVoucherId())
                        .withInt("mCooperationListSize", mCooperationListSize)
                        .navigation(getContext());
            }
        });
        mPopAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
            @Override
            public void onItemClick(View v, ValueLabelStrBean mData) {
                // Index 0 is the "全部" entry inserted by setCompanyList; choosing it drops the
                // enterprise filter and resets the header.
                if (mPopAdapter.getItemPos(mData) == 0) {
                    mQueryMap.put("enterpriseId", null);
                    mPopAdapter.initList();
                    mPopAdapter.notifyDataSetChanged();
                    mTvIntoCompany.setText("入驻公司");
                    mTvIntoCompany.setTextColor(getResources().getColor(R.color.text_333));
                    mIvIntoCompany.setImageResource(R.mipmap.arrow_gary_down);
                } else {
                    // The old flag is read before initList runs, so toggling works from the prior
                    // state. For example, tapping the selected company A again sets it to false
                    // and clears the filter, while tapping B selects B.
                    boolean isSelect = mData.isSelect();
                    mPopAdapter.initList();
                    mData.setSelect(!isSelect);
                    mPopAdapter.notifyDataSetChanged();
                    if (mData.isSelect()) {
                        mQueryMap.put("enterpriseId", mData.getValue());
                        mTvIntoCompany.setText(mData.getLabel());
                        mTvIntoCompany.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                        mIvIntoCompany.setImageResource(R.mipmap.arrow_app_color_down);
                    } else {
                        mQueryMap.put("enterpriseId", null);
                        mTvIntoCompany.setText("入驻公司");
                        mTvIntoCompany.setTextColor(getResources().getColor(R.color.text_333));
                        mIvIntoCompany.setImageResource(R.mipmap.arrow_gary_down);
                    }
                }
                // The pop list is open when an item is tapped, so this call collapses it before
                // page 1 is reloaded with the new filter.
                showPopList();
                mReceivablesSettlementPresenter.getDataList(mQueryMap, 1, 20);

            }
        });

        mFlPop.setOnClickListener(this);
        mLlIntoCompany.setOnClickListener(this);
    }

    public static void setRefresh(boolean isRefresh) {
        isRefreshReceivablesSettlementList = isRefresh;
    }

    public void setCooperationId(String cooperationId) {
        setCooperationId(cooperationId, false);
    }

    /**
     * Does nothing when both the new and the stored id are null, or when they are equal. Otherwise
     * it drops the enterprise filter, stores or removes cooperationId, reloads the list only if
     * IsNeedRefresh is true, and always refetches the company options.
     */
    public void setCooperationId(String cooperationId, boolean IsNeedRefresh) {
        if (cooperationId == null && mQueryMap.get("cooperationId") == null) {
            return;
        }
        if (cooperationId != null && cooperationId.equals(mQueryMap.get("cooperationId"))) {
            return;
        }
        // The enterprise choice is cleared because the company options are about to be replaced
        // for the new cooperation.
        mQueryMap.remove("enterpriseId");
        mTvIntoCompany.setText("入驻公司");
        mTvIntoCompany.setTextColor(getResources().getColor(R.color.text_333));
        mIvIntoCompany.setImageResource(R.mipmap.arrow_gary_down);
        if (cooperationId == null) {
            mQueryMap.remove("cooperationId");
        } else {
            mQueryMap.put("cooperationId", cooperationId);
        }
        if (IsNeedRefresh) {
            mReceivablesSettlementPresenter.getDataList(mQueryMap, 1, 20);
        }
        // A null id falls back to "all", matching the first load in onFragmentFirstVisible.
        mReceivablesSettlementPresenter.getCooperationEntpList(cooperationId == null ? "all" : cooperationId);
    }

    public void setCooperationSize(int cooperationListSize) {
        this.mCooperationListSize = cooperationListSize;
    }

    @Override
    public <T> void setDataList(int page, List<T> list) {
        // Hands the page number and list to the recycler together with the adapter that should
        // show them.
        mMySmartRefreshRecycler.setDataList(page, list, mReceivablesNoticeBeanAdapter);
    }

    @Override
    public void setCompanyList(List<ValueLabelStrBean> list) {
        // A null list becomes an empty one so the "全部" entry is always present; a non-null list is
        // changed in place by the insert.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, new ValueLabelStrBean(null, "全部"));
        mPopAdapter.setList(list);
        mPopAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles on visibility: a visible list collapses to zero height with a grey down arrow,
     * otherwise the arrow points up and the list expands to the y247 dimension.
     */
    void showPopList() {
        if (mFlPop.getVisibility() == View.VISIBLE) {
            //列表显示时
            PopHeightAnimatorUtil.popHeightZeroAnimator(getContext(), mLlNode, mFlPop);
            mIvIntoCompany.setImageResource(R.mipmap.arrow_gary_down);
        } else {
            mIvIntoCompany.setImageResource(R.mipmap.arrow_app_color_up);
            PopHeightAnimatorUtil.popHeightAnimator(getContext(), mLlNode, mFlPop, getResources().getDimension(R.dimen.y247));
        }
    }

    /**
     * Only collapses, so calling it while the list is hidden does nothing.
     */
    public void unShowPopList() {
        if (mFlPop.getVisibility() == View.VISIBLE) {
            //列表显示时
            PopHeightAnimatorUtil.popHeightZeroAnimator(getContext(), mLlNode, mFlPop);
            mIvIntoCompany.setImageResource(R.mipmap.arrow_gary_down);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the overlay and tapping the header both toggle the list.
        switch (v.getId()) {
            case R.id.fl_pop:
                showPopList();
                break;
            case R.id.ll_into_company:
                showPopList();
                break;
        }
    }
}
