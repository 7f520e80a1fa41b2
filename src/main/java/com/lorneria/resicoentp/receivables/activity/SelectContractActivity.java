/*
 * Lists the contracts of one settled enterprise so the user can pick one. initData reads the list
 * type, the enterprise id and any earlier choice from the intent. GetContractListPresenter loads
 * the list on resume, on each search text change and on pull-to-refresh, always with the same
 * mQueryMap. Results come back through setDataList, the RecyclerDataView callback, which fills the
 * adapter and re-marks the earlier choice. Tapping a row returns it to the caller and finishes.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.receivables.adapter.HookContractAdapter;
import com.lorneria.resicoentp.receivables.presenter.GetContractListPresenter;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择合同：入驻公司下的合同列表（收款凭证取普通合同，结算清单取框架合同）。
 * 选中的合同以 "mSelectContractBean" 和结果码 1003 返回。
 */
@Route(path = "/com/lorneria/entp/contract/list/select")
public class SelectContractActivity extends BaseActivity implements RecyclerDataView {

    @Bind(R.id.clear_search)
    EditClearView mClearSearch;
    @Bind(R.id.ll_clear_search)
    LinearLayout mLlClearSearch;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;

    /**
     * 1 合同列表（收款凭证），其它为框架合同列表（结算清单）
     */
    public int mContractListType;
    /**
     * Enterprise whose contracts are listed, taken from the intent and passed unchanged to every
     * getDataList call.
     */
    public String mSelectEnterpriseId;
    /**
     * The caller's earlier choice, null when none was sent. setDataList marks the list row that
     * shares its contractId.
     */
    public ContractBean mSelectContractBean;

    /**
     * Shared by every getDataList call. This class writes only the "query" key, so a resume or
     * refresh repeats the last search text.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();
    private GetContractListPresenter mGetContractListPresenter;
    private HookContractAdapter mHookContractAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_search_and_list;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        // Defaults to 1, the ordinary contract list, when the caller sends no type.
        mContractListType = getIntent().getIntExtra("mContractListType", 1);
        mSelectEnterpriseId = getIntent().getStringExtra("mSelectEnterpriseId");
        mSelectContractBean = (ContractBean) getIntent().getSerializableExtra("mSelectContractBean");
        // Starts empty. Rows arrive only through setDataList.
        mHookContractAdapter = new HookContractAdapter(this, new ArrayList<ContractBean>());
        mGetContractListPresenter = new GetContractListPresenter(this, this);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("选择合同");
        setColorTitleBar(R.color.white, true);

        mClearSearch.getEditView().setHint("请输入合同名称");
        mClearSearch.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        mClearSearch.showClearImg(true);
        mMySmartRefreshRecycler.initRv(mHookContractAdapter);
    }

    @Override
    public void initOnClickListener() {
        mClearSearch.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String query;
                // Empty text sends an empty query, text that StringUtil.isEmoji flags sends null,
                // and anything else is sent as typed. For example, typing "abc" stores "abc" under
                // "query" and fetches again.
                if (s == null || s.toString().equals("")) {
                    query = "";
                } else {
                    if (StringUtil.isEmoji(s.toString())) {
                        query = null;
                    } else {
                        query = s.toString();
                    }
                }
                mQueryMap.put("query", query);
                mGetContractListPresenter.getDataList(mContractListType, mSelectEnterpriseId, mQueryMap);
            }
        });
        // 合同列表不分页，下拉刷新时重新取整个列表
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int current_page, int size) {
                // current_page and size are ignored, so every refresh asks for the full list with
                // the current query.
                mGetContractListPresenter.getDataList(mContractListType, mSelectEnterpriseId, mQueryMap);
            }
        });
        mHookContractAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ContractBean>() {
            @Override
            public void onItemClick(View view, ContractBean item) {
                Intent intent = new Intent();
                // Returned under the same extra key used to receive the earlier choice, so the
                // caller can send it back next time to have it marked.
                intent.putExtra("mSelectContractBean", item);
                setResult(1003, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows the first start, so this call is the initial load as well as a
        // reload on return.
        mGetContractListPresenter.getDataList(mContractListType, mSelectEnterpriseId, mQueryMap);
    }

    @Override
    public <T> void setDataList(int current_page, List<T> data) {
        // Returns early once the bound view has been cleared, so a result that arrives after
        // unbinding touches nothing.
        if (null == mMySmartRefreshRecycler) {
            return;
        }
        mMySmartRefreshRecycler.setDataList(current_page, data, mHookContractAdapter);
        // Closed after every load, since each fetch already brings the whole list.
        mMySmartRefreshRecycler.closeFooter();
        // 标记之前选中的合同
        if (null != mSelectContractBean && null != mSelectContractBean.getContractId()) {
            for (ContractBean bean : mHookContractAdapter.getList()) {
                if (mSelectContractBean.getContractId().equals(bean.getContractId())) {
                    bean.setSelect(true);
                    break;
                }
            }
            mHookContractAdapter.notifyDataSetChanged();
        }
    }
}
