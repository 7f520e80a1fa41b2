/*
 * Lets the user pick a contract for a company and returns it to the caller with result code 1001,
 * with the bean under "mSelectContract". onResume, search edits, refresh and load-more all reload
 * through ContractListPresenter with the shared mQueryMap. setDataList renders each page and marks
 * the previously chosen contract. Clicking the item matching mFinalContractId returns it at once.
 * For other items, KJHT contracts with status 0 or 3 first need confirmation, and
 * checkContractBean or a zero remaining invoice amount can block the choice. The title's add icon
 * opens the add-contract screen.
 */
package com.lorneria.resicoentp.contract.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.contract.ContractConfig;
import com.lorneria.resicoentp.contract.adapter.ContractBeanAdapter;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.contract.presenter.ContractListPresenter;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同列表
 * */
@Route(path = "/com/lorneria/entp/contract/list")
public class ContractListActivity extends BaseActivity implements RecyclerDataView {

    @Bind(R.id.clear_search)
    EditClearView mClearSearch;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;
    @Autowired
    public String mCompanyId;
    @Autowired
    public String mCooperationId;
    @Autowired
    public String mCompanyName;
    @Autowired
    public String mFinalContractId;
    /**
     * Shared query parameters: enterpriseId is set once, "query" is replaced on each edit, and
     * every reload sends the whole map.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();
    /**
     * Read from the Intent's serializable extra. When it is null, setDataList marks no row.
     */
    private ContractBean mSelectContract;//已选中的合同
    private ContractBeanAdapter mContractBeanAdapter;
    private ContractListPresenter mContractListPresenter;
    /**
     * Kept in fields so the anonymous click handlers can cancel the dialog they belong to.
     */
    private Dialog mContractTypeDialog;
    private Dialog mContractSettlmentDialog;


    @Override
    public int getContentViewId() {
        return R.layout.activity_base_search_and_list;
    }

    @Override
    public void initData() {
        mQueryMap.put("enterpriseId", mCompanyId);
        mSelectContract = (ContractBean) getIntent().getSerializableExtra("mSelectContract");
        mContractBeanAdapter = new ContractBeanAdapter(this, new ArrayList<ContractBean>());
        mContractListPresenter = new ContractListPresenter(this,this);
    }

    @Override
    public void initView() {
        //设置标题
        setLeftBack();
        setCenterTxt("选择合同");
        setRightIco(R.mipmap.icon_right_top_add);
        setRightListener(this);
        setColorTitleBar(R.color.white, true);
        mClearSearch.getEditView().setHint("请输入合同名称、客户方(付款方)");
        mClearSearch.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        mClearSearch.showClearImg(true);
        mMySmartRefreshRecycler.initRv(mContractBeanAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with 20 rows each time the screen comes back to the foreground, for
        // example after returning from the add-contract or add-settlement screen.
        mContractListPresenter.getDataList(mQueryMap, 1, 20);

    }

    @Override
    public void initOnClickListener() {
        //搜索监听
        mClearSearch.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sends "" to clear the filter. Text for which StringUtil.isEmoji
                // returns true leaves mQuery null, so "query" is put into the map as null.
                String mQuery = null;
                if (s == null || s.toString().equals("")) {
                    mQuery = "";
                } else {
                    if (!StringUtil.isEmoji(s.toString())) {
                        mQuery= s.toString();
                    }
                }
                mQueryMap.put("query", mQuery);
                // Every edit restarts from page 1 with a page size of 20.
                mContractListPresenter.getDataList(mQueryMap, 1, 20);
            }
        });
        //刷新
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int index, int size) {
                // The recycler supplies the page index and size for both refresh and load-more.
                mContractListPresenter.getDataList(mQueryMap, index, size);
            }
        });
        //条目点击
        mContractBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ContractBean>() {
            @Override
            public void onItemClick(View view, final ContractBean bean) {
                //与传入的合同一致时直接返回
                if (bean.getContractId().equals(mFinalContractId)) {
                    // The contract already chosen upstream is returned with no dialog or amount
                    // check. getContractId must be non-null, since equals is called on it.
                    Intent intent = new Intent();
                    intent.putExtra("mSelectContract", bean);
                    setResult(1001, intent);
                    finish();
                } else {
                    //框架合同状态为0或3时，先弹窗确认
                    if (bean.getCategory() == ContractConfig.KJHT&&(bean.getContractStatus() == 0 || bean.getContractStatus() == 3)) {
                        // The confirmation text embeds the status name, with null shown as empty.
                        // The settlement check runs only after the user confirms, and if it
                        // blocks, the settlement dialog appears instead of the result.
                        mContractTypeDialog = CentreDialog.createCentreDialogDialog1(ContractListActivity.this, "所选框架合同为" + StringUtil.nullToEmptyStr(bean.getContractStatusName()) + "状态，是否要继续开票", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelled before the check runs, so that at most the settlement
                                // dialog stays open.
                                mContractTypeDialog.cancel();
                                //检测结算清单
                                if (checkContractBean(bean)) return;
                                Intent intent = new Intent();
                                intent.putExtra("mSelectContract", bean);
                                setResult(1001, intent);
                                finish();
                            }
                        });
                        mContractTypeDialog.show();
                    } else {
                        // A KJHT contract with zero remaining amount is stopped here by
                        // checkContractBean, so the zero check below only shows its toast for
                        // other categories.
                        if(checkContractBean(bean)) return;
                        // Uses compareTo rather than equals, so 0 and 0.00 both count as zero.
                        // getRestInvoiceMoney must be non-null.
                        if (bean.getRestInvoiceMoney().compareTo(BigDecimal.ZERO) == 0) {
                            ToastUtil.show(ContractListActivity.this, "该合同剩余可开票金额为0", false);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("mSelectContract", bean);
                            setResult(1001, intent);
                            finish();
                        }
                    }
                }
            }
        });
    }



    /**
     * Returns true and shows a dialog when the contract is KJHT with nothing left to invoice
     * (compareTo gives 0, so 0.00 also matches). The dialog's button opens the add-settlement
     * screen prefilled with this contract's ID, its cooperation ID and mCompanyId, and names this
     * list as the source page. Returns false otherwise, so the caller carries on.
     */
    private boolean checkContractBean(final ContractBean bean) {
        if (bean.getCategory() == ContractConfig.KJHT&&bean.getRestInvoiceMoney().compareTo(BigDecimal.ZERO) == 0) {
            mContractSettlmentDialog =  CentreDialog.createCentreDialogDialog1(this, "所选合同没有可用的结算清单，请先添加结算清单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContractSettlmentDialog.cancel();
                    ARouter.getInstance().build("/com/lorneria/entp/receivables/settlement/add")
                            .withString("mPageFrom", "/com/lorneria/entp/contract/list")
                            .withString("mSelectContractId", bean.getContractId())
                            .withString("mSelectCooperationEntpId", mCompanyId)
                            .withString("mSelectCooperationId", bean.getCooperationId())
                            .navigation();
                }
            });
            mContractSettlmentDialog.show();
            return  true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                if (!BtnUtils.isFastClick()) {
                    return;
                }
                // Passes on the three values this screen received, so the add-contract screen
                // starts with the same company and cooperation.
                ARouter.getInstance().build("/com/lorneria/entp/contract/add")
                        .withString("mCooperationId", mCooperationId)
                        .withString("mCompanyId", mCompanyId)
                        .withString("mCompanyName", mCompanyName)
                        .navigation();
                break;
        }
    }

    @Override
    public <T> void setDataList(int startIndex, List<T> list) {
        // The recycler places the page, starting at startIndex, into the adapter before the
        // selection is re-marked.
        mMySmartRefreshRecycler.setDataList(startIndex, list, mContractBeanAdapter);
        // After every page, the adapter's whole list is scanned for the first bean whose ID
        // matches the preselected contract. That bean is flagged, and the whole list is redrawn.
        if (mSelectContract != null) {
            for (ContractBean bean : mContractBeanAdapter.getList()) {
                if (bean.getContractId().equals(mSelectContract.getContractId())) {
                    bean.setSelect(true);
                    break;
                }
            }
            mContractBeanAdapter.notifyDataSetChanged();
        }
    }
}
