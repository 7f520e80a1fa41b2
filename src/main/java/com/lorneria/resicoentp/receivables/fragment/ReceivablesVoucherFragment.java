/*
 * Shows a searchable, paged list of receivable vouchers and a drop-down panel for filtering it by
 * company. One shared query map carries the filters for every list request: "query" from the
 * search box, "enterpriseId" from the drop-down, and "cooperationId" set by the host. The
 * presenter fills the list through setDataList and the drop-down through setCompanyList, both of
 * which are callbacks of the view interface. initView must run before the listeners are attached,
 * because they use the adapters and the presenter it creates.
 */
package com.lorneria.resicoentp.receivables.fragment;

import android.content.Intent;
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

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.HookStrAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.myview.PopHeightAnimatorUtil;
import com.lorneria.resicoentp.receivables.activity.EditReceivableVouchersActivity;
import com.lorneria.resicoentp.receivables.adapter.ReceivablesNoticeBeanAdapter;
import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;
import com.lorneria.resicoentp.receivables.presenter.ReceivablesVouchersPresenter;
import com.lorneria.resicoentp.receivables.view.ReceivablesView;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivablesVoucherFragment extends NewBaseFragment implements ReceivablesView, View.OnClickListener {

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


    private ReceivablesNoticeBeanAdapter mReceivablesNoticeBeanAdapter;
    /**
     * This is static, so it is shared by every instance. Opening a voucher sets it to false, and
     * after that resuming skips the reload until setRefresh(true) is called.
     */
    public static boolean isRefreshReceivablesList = true;
    /**
     * Holds the filters for every getDataList call. A key whose value is null, or a missing key,
     * means that filter is not set.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();
    private ReceivablesVouchersPresenter mReceivablesVouchersPresenter;
    private HookStrAdapter mPopAdapter;
    private boolean isShowSelectCompany;
    /**
     * Stored by setCooperationSize and passed unchanged to the edit screen when a voucher is
     * opened.
     */
    private int mCooperationListSize;

    @Override
    public void initView() {
        // Both adapters start empty, and their lists are filled later by the presenter callbacks.
        this.mReceivablesNoticeBeanAdapter = new ReceivablesNoticeBeanAdapter(getContext(),new ArrayList<ReceivablesNoticeBean>());
        this.mReceivablesVouchersPresenter = new ReceivablesVouchersPresenter(getContext(), ReceivablesVoucherFragment.this);
        this.mPopAdapter = new HookStrAdapter(getContext(),new ArrayList<ValueLabelStrBean>());
        this.mRvPopList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mRvPopList.setAdapter(mPopAdapter);

        this.mClearSearch.getEditView().setHint("请输入合同名称、客户方(付款方)");
        this.mClearSearch.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        this.mClearSearch.showClearImg(true);

        this.mMySmartRefreshRecycler.initRv(this.mReceivablesNoticeBeanAdapter);

        initOnClickListener();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first visible moment loads the company list for all cooperations, before any
        // cooperation id has been set.
        this.mReceivablesVouchersPresenter.getCooperationEntpList("all");
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The null check covers a resume that happens before initView has created the presenter.
        if(isRefreshReceivablesList && mReceivablesVouchersPresenter!=null){
            // Reloads from page 1 with 20 items, using whatever filters the map already holds.
            this.mReceivablesVouchersPresenter.getDataList(mQueryMap, 1, 20);
        }
    }

    @Override
    public void initOnClickListener() {
        this.mClearSearch.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String queryStr;
                // An empty box clears the filter with an empty string. Text that
                // StringUtil.isEmoji flags is sent as null instead. Either way the list reloads
                // from page 1.
                if (null == editable || editable.toString().equals("")) {
                    queryStr = "";
                } else {
                    queryStr = StringUtil.isEmoji(editable.toString()) ? null : editable.toString();
                }
                mQueryMap.put("query",queryStr);
                mReceivablesVouchersPresenter.getDataList(mQueryMap,1,20);
            }
        });

        this.mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int start, int size) {
                // The start offset comes from the refresh widget, but the page size is always 20,
                // whatever size value is passed in.
                ReceivablesVoucherFragment.this.mReceivablesVouchersPresenter.getDataList(mQueryMap, start, 20);
            }
        });

        this.mReceivablesNoticeBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ReceivablesNoticeBean>() {
            @Override
            public void onItemClick(View view, ReceivablesNoticeBean mReceivablesNoticeBean) {
                // Stops the next resume from reloading the list when the user comes back from the
                // edit screen.
                ReceivablesVoucherFragment.this.isRefreshReceivablesList=false;
                Intent mReceivablesNoticeIntent = new Intent();
                mReceivablesNoticeIntent.setClass(getActivity(),EditReceivableVouchersActivity.class);
                mReceivablesNoticeIntent.putExtra("mReceivablesVoucherId",mReceivablesNoticeBean.getVoucherId());
                mReceivablesNoticeIntent.putExtra("mCooperationListSize",mCooperationListSize);
                startActivity(mReceivablesNoticeIntent);
            }
        });

        this.mPopAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
            @Override
            public void onItemClick(View view, ValueLabelStrBean valueLabelStrBean) {
                // Position 0 is the "all" entry that setCompanyList inserts, and choosing it
                // clears the company filter. Any other entry toggles: the selection flag is read
                // before the adapter's initList call, then inverted.
                if (mPopAdapter.getItemPos(valueLabelStrBean) != 0) {
                    boolean isNeedNotify = valueLabelStrBean.isSelect();
                    ReceivablesVoucherFragment.this.mPopAdapter.initList();
                    valueLabelStrBean.setSelect(!isNeedNotify);
                    ReceivablesVoucherFragment.this.mPopAdapter.notifyDataSetChanged();
                    // Example: tapping an unselected company with value "E1" stores enterpriseId =
                    // "E1", shows its label, and switches to the highlighted arrow. Tapping it
                    // again stores null and restores the default label.
                    if (valueLabelStrBean.isSelect()) {
                        ReceivablesVoucherFragment.this.mQueryMap.put("enterpriseId", valueLabelStrBean.getValue());
                        ReceivablesVoucherFragment.this.mTvIntoCompany.setText(valueLabelStrBean.getLabel());
                        ReceivablesVoucherFragment.this.mTvIntoCompany.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                        mIvIntoCompany.setImageResource(R.mipmap.arrow_app_color_down);
                    } else {
                        ReceivablesVoucherFragment.this.mQueryMap.put("enterpriseId", null);
                        ReceivablesVoucherFragment.this.mTvIntoCompany.setText("入驻公司");
                        ReceivablesVoucherFragment.this.mTvIntoCompany.setTextColor(getResources().getColor(R.color.text_333));
                        mIvIntoCompany.setImageResource(R.mipmap.arrow_gary_down);
                    }
                } else {
                    ReceivablesVoucherFragment.this.mQueryMap.put("enterpriseId", null);
                    ReceivablesVoucherFragment.this.mPopAdapter.initList();
                    ReceivablesVoucherFragment.this.mPopAdapter.notifyDataSetChanged();
                    ReceivablesVoucherFragment.this.mTvIntoCompany.setText("入驻公司");
                    ReceivablesVoucherFragment.this.mTvIntoCompany.setTextColor(getResources().getColor(R.color.text_333));
                    mIvIntoCompany.setImageResource(R.mipmap.arrow_gary_down);
                }
                // After any choice the panel is toggled, which closes it when it is open, and the
                // list reloads from page 1 with the updated filter.
                showPopList();
                ReceivablesVoucherFragment.this.mReceivablesVouchersPresenter.getDataList(mQueryMap, 1, 20);
            }
        });

        this.mFlPop.setOnClickListener(this);
        this.mLlIntoCompany.setOnClickListener(this);
    }

    public void setCooperationId(String leaseContractSignedEnterpriseNetId) {
        setCooperationId(leaseContractSignedEnterpriseNetId,false);
    }

    public void setCooperationId(String leaseContractSignedEnterpriseNetId, boolean isNeedResetData) {
        // The method acts only when the new id differs from the stored cooperationId. Example:
        // stored "A" and new "A", or both null, does nothing. Stored "A" and new null removes the
        // key and reloads the companies for "all".
        if(!(leaseContractSignedEnterpriseNetId==null && mQueryMap.get("cooperationId")==null) &&
                (leaseContractSignedEnterpriseNetId==null || !leaseContractSignedEnterpriseNetId.equals(mQueryMap.get("cooperationId")))){
            // A company chosen under the previous cooperation no longer applies, so the filter and
            // the header label are reset.
            mQueryMap.remove("enterpriseId");//去掉入驻公司
            this.mTvIntoCompany.setText("入驻公司");
            this.mTvIntoCompany.setTextColor(getResources().getColor(R.color.text_333));
            mIvIntoCompany.setImageResource(R.mipmap.arrow_gary_down);
            if(leaseContractSignedEnterpriseNetId==null){
                mQueryMap.remove("cooperationId");
            }else{
                mQueryMap.put("cooperationId",leaseContractSignedEnterpriseNetId);
            }
            if(isNeedResetData){
                // The list reloads only when the caller asks for it. The company list is always
                // refetched for the new cooperation.
                mReceivablesVouchersPresenter.getDataList(mQueryMap,1,20);
            }
            mReceivablesVouchersPresenter.getCooperationEntpList(leaseContractSignedEnterpriseNetId==null?"all":leaseContractSignedEnterpriseNetId);
        }
    }

    public void setCooperationSize(int cooperationListSize) {
        this.mCooperationListSize = cooperationListSize;
    }

    public static void setRefresh(boolean isRefreshList) {
        isRefreshReceivablesList=isRefreshList;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_receivables_notice;
    }

    @Override
    public <T> void setDataList(int pageNum, List<T> mList) {
        // The page number and the shared adapter are passed through so the refresh widget can
        // decide how to apply the page.
        this.mMySmartRefreshRecycler.setDataList(pageNum, mList, this.mReceivablesNoticeBeanAdapter);
    }

    @Override
    public void setCompanyList(List<ValueLabelStrBean> mCompanyList) {
        // A null result becomes an empty list, so the "all" entry is still shown.
        if (mCompanyList == null) {
            mCompanyList = new ArrayList<>();
        }
        // Inserts the "all" entry at index 0 with a null value; the item click handler relies on
        // that position. This adds to the list the presenter passed in.
        mCompanyList.add(0, new ValueLabelStrBean(null, "全部"));
        this.mPopAdapter.setList(mCompanyList);
        this.mPopAdapter.notifyDataSetChanged();
    }

    public void showPopList() {
        // Visibility decides the direction: a visible panel collapses to zero height, and a hidden
        // one expands to the y247 dimension, with the arrow icon changing to match.
        if (this.mFlPop.getVisibility() == View.VISIBLE) {
            PopHeightAnimatorUtil.popHeightZeroAnimator(getContext(), mLlNode, mFlPop);
            mIvIntoCompany.setImageResource(R.mipmap.arrow_gary_down);
        } else {
            mIvIntoCompany.setImageResource(R.mipmap.arrow_app_color_up);
            PopHeightAnimatorUtil.popHeightAnimator(getContext(), mLlNode, mFlPop, getResources().getDimension(R.dimen.y247));
        }
    }

    public void unShowPopList() {
        // Unlike showPopList, this only ever closes the panel and does nothing when it is already
        // hidden.
        if (this.mFlPop.getVisibility() == View.VISIBLE) {
            PopHeightAnimatorUtil.popHeightZeroAnimator(getContext(), mLlNode, mFlPop);
            mIvIntoCompany.setImageResource(R.mipmap.arrow_gary_down);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the panel's own frame and a tap on the company header both toggle the panel, so
        // tapping outside the list closes it.
        switch (v.getId()) {
            case R.id.fl_pop:
                showPopList();
                break;
            case R.id.ll_into_company://入驻公司
                showPopList();
                break;
        }
    }
}
