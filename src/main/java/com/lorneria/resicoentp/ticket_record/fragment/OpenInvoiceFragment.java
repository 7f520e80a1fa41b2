/*
 * Shows a paged list of invoice records with four drop-down filters: invoice type, invoice status,
 * time range and applying company. All active filters live in one query map, which every list
 * request sends. The presenter returns list pages and option dictionaries through the view
 * callbacks, and each dictionary is wrapped in a selection adapter whose first row is '全部'.
 * Opening a filter puts its adapter or the time view into one shared pop panel, tracked by
 * mSelectPopType. Saving a choice rewrites that filter's map key and header text, closes the panel
 * and reloads page 1, and a static flag decides whether a resume reloads.
 */
package com.lorneria.resicoentp.ticket_record.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.HookAdapter;
import com.lorneria.resicoentp.base.adapter.HookStrAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.myview.PopHeightAnimatorUtil;
import com.lorneria.resicoentp.myview.ScreenViewUtil;
import com.lorneria.resicoentp.ticket_record.adapter.OpenTicketBeanAdapter;
import com.lorneria.resicoentp.ticket_record.bean.OpenTicketBean;
import com.lorneria.resicoentp.ticket_record.presenter.OpenInvoicePresenter;
import com.lorneria.resicoentp.ticket_record.view.OpenInvoiceView;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.InitArrowGayColorUtil;
import com.lorneria.resicoentp.utils.ListUtils;
import com.lorneria.resicoentp.utils.MapUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter reports back through the OpenInvoiceView methods below, and this same object
 * handles clicks on the filter headers, the fl_public_waters frame and the two panel buttons.
 */
public class OpenInvoiceFragment extends NewBaseFragment implements OpenInvoiceView, View.OnClickListener {

    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;

    /**
     * This frame is passed together with mLlPopContext to every PopHeightAnimatorUtil call.
     * Tapping it re-runs showPopList for the open type, which closes the panel.
     */
    @Bind(R.id.fl_public_waters)
    FrameLayout mFlPrivateLib;
    @Bind(R.id.rv_pop_list)
    RecyclerView mRvPopList;
    @Bind(R.id.tv_pop_select)
    TextView mTvPopSelect;
    @Bind(R.id.tv_pop_reset)
    TextView mTvPopReset;
    @Bind(R.id.ll_pop_context)
    LinearLayout mLlPopContext;
    /**
     * This is the time filter content: its saveData() map is merged into the query when the time
     * panel is confirmed, and resetListData() backs the reset button.
     */
    @Bind(R.id.screen_view)
    ScreenViewUtil mScreenViewUtil;

    //申请公司
    @Bind(R.id.iv_company_list)
    ImageView mIvCompanyList;
    @Bind(R.id.ll_company_list)
    LinearLayout mLlCompanyList;
    @Bind(R.id.tv_company_list)
    TextView mTvCompanyList;

    //发票类型
    @Bind(R.id.iv_invoice_type)
    ImageView mIvInvoiceType;
    @Bind(R.id.ll_invoice_type)
    LinearLayout mLlInvoiceType;
    @Bind(R.id.tv_invoice_type)
    TextView mTvInvoiceType;

    //发票状态
    @Bind(R.id.iv_invoice_status)
    ImageView mIvInvoiceStatus;
    @Bind(R.id.ll_invoice_status)
    LinearLayout mLlInvoiceStatus;
    @Bind(R.id.tv_invoice_status)
    TextView mTvInvoiceStatus;

    //时间
    @Bind(R.id.iv_time)
    ImageView mIvSubtimTime;
    @Bind(R.id.ll_time)
    LinearLayout mLlSubtimTime;
    @Bind(R.id.tv_time)
    TextView mTvSubtimTime;

    /**
     * Records which pop panel is open: 0 means closed, otherwise it holds one of the four type
     * constants. showPopList toggles it, and savePopList sets it back to 0.
     */
    private int mSelectPopType;

    /**
     * Each *SelectList holds the beans chosen at the last save, without the index-0 row, and
     * showPopList passes it to initList when the panel reopens. Each *CodeList holds those beans'
     * values for ListUtils.formatCondition and is set to null when nothing is chosen.
     */
    private List<ValueLabelBean> mInvoiceTypeSelectList = new ArrayList<>(); //发票类型弹出列表数据
    private List<Integer> mInvoiceTypeSelectCodeList = new ArrayList<>(); //发票类型查询参数数组
    private List<ValueLabelBean> mInvoiceSelectStatusList = new ArrayList<>(); //发票状态弹出列表数据
    private List<Integer> mInvoiceStatusSelectCodeList = new ArrayList<>(); //发票状态查询参数数组
    private List<ValueLabelStrBean> mCompanySelectStatusList = new ArrayList<>(); //公司列表列表数据
    private List<String> mCompanySelectCodeList = new ArrayList<>(); //公司查询参数数组

    /**
     * These codes must stay distinct and non-zero, because 0 marks that no panel is open; they are
     * also the values in mImageViewCodeMap.
     */
    private static final int INVOICE_TYPE = 1;
    private static final int INVOICE_STATUS = 3;
    private static final int TIME = 2;
    private static final int APPLY_COMPANY = 4;
    /**
     * Holds the filters sent with every getDataList call. Keys used here are query, cooperationId,
     * enterpriseId, invoiceType and node, plus whatever the time view's saveData returns. A
     * cleared filter's key is removed rather than set to an empty value.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();
    /**
     * Links each header arrow to its type code, so initArrowGayColor can style every arrow from
     * the open type alone.
     */
    private HashMap<ImageView, Integer> mImageViewCodeMap = new HashMap<>();

    private HookAdapter mInvoiceStatusAdapter;
    private HookAdapter mInvoiceTypeAdapter;
    private HookStrAdapter mPopAdapter;
    private OpenTicketBeanAdapter mOpenTicketBeanAdapter;
    private OpenInvoicePresenter mOpenInvoicePresenter;
    /**
     * Static, so one value is shared by every instance of this fragment. Item clicks set it to
     * false, setRefresh sets it, and onFragmentResume reads it to decide whether to reload.
     */
    public static boolean isRefreshOpenInvoice = true;

    @Override
    public void initData() {
        // initView passes this adapter to initRv, so it has to be created here before initView
        // runs.
        mOpenTicketBeanAdapter = new OpenTicketBeanAdapter(getContext(), new ArrayList<>());
        mOpenInvoicePresenter = new OpenInvoicePresenter(getContext(), this);
        mRvPopList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Placeholder adapters so the pop list and refreshData have an adapter before the type
        // and status dictionaries arrive.
        mInvoiceTypeAdapter = new HookAdapter(getContext(), new ArrayList<>());
        mInvoiceStatusAdapter = new HookAdapter(getContext(), new ArrayList<>());
        mRvPopList.setAdapter(mInvoiceTypeAdapter);

    }

    @Override
    public void initView() {
        mImageViewCodeMap.put(mIvInvoiceStatus, INVOICE_STATUS);
        mImageViewCodeMap.put(mIvInvoiceType, INVOICE_TYPE);
        mImageViewCodeMap.put(mIvSubtimTime, TIME);
        mImageViewCodeMap.put(mIvCompanyList, APPLY_COMPANY);

        mScreenViewUtil.initTimePicker(getActivity());
        mMySmartRefreshRecycler.initRv(mOpenTicketBeanAdapter);
        initOnClickListener();
    }


    @Override
    public void initOnClickListener() {
        // Pull-to-refresh and load-more both arrive here. The page number comes from the recycler,
        // but the request always asks for 20 rows and ignores the pageSize argument, matching the
        // fragment's other getDataList calls.
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshlayout, int page, int pageSize) {
                mOpenInvoicePresenter.getDataList(mQueryMap, page, 20);
            }
        });

        mOpenTicketBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<OpenTicketBean>() {
            @Override
            public void onItemClick(View view, OpenTicketBean openTicketBean) {
                // Set to false before leaving, so that returning from the edit or detail screen
                // does not reload the list in onFragmentResume.
                isRefreshOpenInvoice = false;
                // Because && binds tighter than ||, this reads as (node 1015 with status 3 or 6)
                // or node 1010. For example, node 1015 with status 6, or node 1010 with any
                // status, opens the edit route, while node 1015 with status 4 opens the details
                // route.
                if (openTicketBean.getNode() == 1015 && (openTicketBean.getStatus() == 3
                        || openTicketBean.getStatus() == 6) || openTicketBean.getNode() == 1010) {
                    ARouter.getInstance().build("/com/lorneria/entp/ticket/edit/apply")
                            .withString("mInvoiceId", openTicketBean.getInvoiceId())
                            .withInt("mNode", openTicketBean.getNode()).navigation();
                } else {
                    ARouter.getInstance().build("/com/lorneria/entp/ticket/details")
                            .withString("mInvoiceId", openTicketBean.getInvoiceId())
                            .withInt("mNode", openTicketBean.getNode()).navigation();
                }
            }
        });

        mLlCompanyList.setOnClickListener(this);
        mLlInvoiceType.setOnClickListener(this);
        mLlSubtimTime.setOnClickListener(this);
        mLlInvoiceStatus.setOnClickListener(this);
        mFlPrivateLib.setOnClickListener(this);
        mTvPopSelect.setOnClickListener(this);
        mTvPopReset.setOnClickListener(this);
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Requests both dictionaries and the company list. The cooperation id falls back to the
        // literal "all" when the map holds none.
        mOpenInvoicePresenter.getInvoiceStatusList();
        mOpenInvoicePresenter.getInvoiceTypeList();
        mOpenInvoicePresenter.getCooperationEntpList(mQueryMap.get("cooperationId") == null ? "all" : (String) mQueryMap.get("cooperationId"));
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // When the flag is false, the list still reloads if the adapter has no items and
        // isShowEmpty() returns false.
        if (isRefreshOpenInvoice) {
            refreshData();
        } else {
            if (mOpenTicketBeanAdapter.getItemCount() == 0 && !mMySmartRefreshRecycler.isShowEmpty()) {
                refreshData();
            }
        }
    }

    private void refreshData() {
        mOpenInvoicePresenter.getCooperationEntpList(mQueryMap.get("cooperationId") == null ? "all" : (String) mQueryMap.get("cooperationId"));
        mOpenInvoicePresenter.getDataList(mQueryMap, 1, 20);
        // The setters always add the '全部' row to a loaded dictionary, while the placeholders from
        // initData have no rows. So a count of 0 or 1 means no real options arrived yet, and the
        // dictionary is requested again.
        if (mInvoiceTypeAdapter != null && mInvoiceTypeAdapter.getItemCount() <= 1) {
            mOpenInvoicePresenter.getInvoiceTypeList();
        }

        if (mInvoiceStatusAdapter != null && mInvoiceStatusAdapter.getItemCount() <= 1) {
            mOpenInvoicePresenter.getInvoiceStatusList();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_open_invoice;
    }

    public void setCooperationId(String cooperationId) {
        setCooperationId(cooperationId, false);
    }

    public void setCooperationId(String cooperationId, boolean isRefresh) {
        // The company list is requested on every call, even when the check below finds the id
        // unchanged.
        mOpenInvoicePresenter.getCooperationEntpList(cooperationId == null ? "all" : cooperationId);

        // Returns without touching the filters when the id is unchanged, meaning both are null or
        // the strings are equal. For example, a stored 'A' with argument 'A' returns here, while
        // argument null with 'A' stored falls through and removes the key.
        if (cooperationId == null && mQueryMap.get("cooperationId") == null || (cooperationId != null && cooperationId.equals(mQueryMap.get("cooperationId")))) {
            return;
        }
        // A different cooperation id makes the chosen companies stale. So the enterpriseId filter,
        // its code list and the header label are reset, and the static flag makes the next resume
        // reload.
        setRefresh(true);
        mQueryMap.remove("enterpriseId");
        mCompanySelectCodeList = null;
        mTvCompanyList.setText("申请公司");
        mTvCompanyList.setTextColor(getResources().getColor(R.color.text_333));

        if (cooperationId == null) {
            mQueryMap.remove("cooperationId");
        } else {
            mQueryMap.put("cooperationId", cooperationId);
        }

        // Only when isRefresh is true does page 1 load at once; otherwise the new filter applies
        // on the next request.
        if (isRefresh) {
            mOpenInvoicePresenter.getDataList(mQueryMap, 1, 20);
            mOpenInvoicePresenter.getCooperationEntpList(cooperationId == null ? "all" : cooperationId);
        }
    }

    /**
     * Null or empty text removes the query key instead of sending an empty value. The map is
     * updated even before the presenter exists, so a later load still uses it.
     */
    public void setQueryStr(String queryStr) {
        if (queryStr != null && !"".equals(queryStr)) {
            mQueryMap.put("query", queryStr);
        } else {
            mQueryMap.remove("query");
        }

        if (mOpenInvoicePresenter != null) {
            mOpenInvoicePresenter.getDataList(mQueryMap, 1, 20);
        }
    }

    /**
     * Updates both filters without requesting data or changing the refresh flag, so the caller
     * decides when to load.
     */
    public void setQueryStrAndCooperationId(String queryStr, String cooperationId) {
        if (queryStr != null && !"".equals(queryStr)) {
            mQueryMap.put("query", queryStr);
        } else {
            mQueryMap.remove("query");
        }

        if (cooperationId == null) {
            mQueryMap.remove("cooperationId");
        } else {
            mQueryMap.put("cooperationId", cooperationId);
        }
    }

    /**
     * Static, so it changes the flag for every instance of the fragment.
     */
    public static void setRefresh(boolean isRefresh) {
        isRefreshOpenInvoice = isRefresh;
    }

    @Override
    public <T> void setDataList(int page, List<T> list) {
        mMySmartRefreshRecycler.setDataList(page, list, mOpenTicketBeanAdapter);
    }

    @Override
    public void setCompanyList(List<ValueLabelStrBean> list) {
        // A null or empty result still gets a list here, so the company header is shown with only
        // the '全部' row.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }

        mLlCompanyList.setVisibility(View.VISIBLE);
        // The '全部' row is inserted at index 0 of the list passed in. savePopList skips index 0, so
        // choosing only that row clears the company filter.
        list.add(0, new ValueLabelStrBean(null, "全部"));
        // mPopAdapter exists only after this callback runs, and showPopList(APPLY_COMPANY) uses
        // it, so the company panel needs this to have run first.
        mPopAdapter = new HookStrAdapter(getContext(), list);
        mPopAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
            @Override
            public void onItemClick(View view, ValueLabelStrBean valueLabelStrBean) {
                // Each tap calls initList() on the adapter, flips the tapped row and saves at
                // once. So the filter applies, the panel closes and page 1 reloads without any
                // confirm button.
                mPopAdapter.initList();
                valueLabelStrBean.setSelect(!valueLabelStrBean.isSelect());
                mPopAdapter.notifyDataSetChanged();
                savePopList(APPLY_COMPANY);
            }
        });
    }

    @Override
    public void setInvoiceTypeList(List<ValueLabelBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        // Same shape as setCompanyList: '全部' is inserted at index 0 of the passed list and is
        // skipped when saving.
        list.add(0, new ValueLabelBean(null, "全部"));
        // Replaces the placeholder from initData. The pop list keeps showing the old adapter until
        // showPopList sets this one.
        mInvoiceTypeAdapter = new HookAdapter(getContext(), list);
        mInvoiceTypeAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelBean>() {
            @Override
            public void onItemClick(View view, ValueLabelBean valueLabelBean) {
                mInvoiceTypeAdapter.initList();
                valueLabelBean.setSelect(!valueLabelBean.isSelect());
                mInvoiceTypeAdapter.notifyDataSetChanged();
                savePopList(INVOICE_TYPE);
            }
        });
    }

    @Override
    public void setInvoiceStatusList(List<ValueLabelBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        list.add(0, new ValueLabelBean(null, "全部"));
        // Replaces the status placeholder, which refreshData then sees as loaded once the count is
        // above 1.
        mInvoiceStatusAdapter = new HookAdapter(getContext(), list);
        mInvoiceStatusAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelBean>() {
            @Override
            public void onItemClick(View view, ValueLabelBean valueLabelBean) {
                mInvoiceStatusAdapter.initList();
                valueLabelBean.setSelect(!valueLabelBean.isSelect());
                mInvoiceStatusAdapter.notifyDataSetChanged();
                savePopList(INVOICE_STATUS);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Header taps call showPopList with their own type, which opens that panel, switches to
        // it, or closes it if it is already open.
        switch (view.getId()) {
            case R.id.ll_into_company:
                showPopList(mSelectPopType);
                break;
            case R.id.fl_public_waters:
                // A tap on this frame closes the open panel, but only when BtnUtils.isFastClick()
                // returns true.
                if (BtnUtils.isFastClick())
                    showPopList(mSelectPopType);
                break;
            case R.id.ll_invoice_type:
                showPopList(INVOICE_TYPE);
                break;
            case R.id.ll_invoice_status:
                showPopList(INVOICE_STATUS);
                break;
            case R.id.ll_time:
                showPopList(TIME);
                break;
            case R.id.ll_company_list:
                showPopList(APPLY_COMPANY);
                break;
            case R.id.tv_pop_select:
                // The time header is highlighted when saveData still has any entry after
                // removeMapEmptyValue. The raw saveData map is then merged into the query,
                // overwriting keys with the same name.
                if (mSelectPopType == TIME) {
                    if (MapUtils.removeMapEmptyValue(mScreenViewUtil.saveData()) != null
                            && MapUtils.removeMapEmptyValue(mScreenViewUtil.saveData()).size() != 0) {
                        mTvSubtimTime.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    } else {
                        mTvSubtimTime.setTextColor(getResources().getColor(R.color.text_333));
                    }
                    mQueryMap.putAll(mScreenViewUtil.saveData());
                }
                // For TIME, savePopList matches no case, so it only closes the panel, resets the
                // arrows and reloads page 1.
                savePopList(mSelectPopType);
                break;
            case R.id.tv_pop_reset:
                // Reset only clears the time view; the query map and the header colour change only
                // on the next select.
                mScreenViewUtil.resetListData();
                break;
        }
    }

    /**
     * Fills the panel for showListCode, then animates by comparing it with the open type. The same
     * type closes the panel, and opening from closed uses y247 for TIME and the default height
     * otherwise. Switching between two types animates to y247 only when TIME is involved; other
     * switches leave the height alone. Finally it toggles mSelectPopType and restyles the arrows.
     */
    void showPopList(int showListCode) {
        switch (showListCode) {
            case INVOICE_TYPE:
                // initList receives the beans kept by the last savePopList for this type before
                // the adapter is attached.
                mInvoiceTypeAdapter.initList(mInvoiceTypeSelectList);
                mRvPopList.setAdapter(mInvoiceTypeAdapter);
                mRvPopList.setVisibility(View.VISIBLE);
                mScreenViewUtil.setVisibility(View.GONE);
                mTvPopReset.setVisibility(View.GONE);
                mTvPopSelect.setVisibility(View.GONE);
                break;

            case INVOICE_STATUS:
                mInvoiceStatusAdapter.initList(mInvoiceSelectStatusList);
                mRvPopList.setAdapter(mInvoiceStatusAdapter);
                mRvPopList.setVisibility(View.VISIBLE);
                mScreenViewUtil.setVisibility(View.GONE);
                mTvPopReset.setVisibility(View.GONE);
                mTvPopSelect.setVisibility(View.GONE);
                break;

            case TIME:
                // TIME shows the time view and both buttons instead of the list; its choices apply
                // only through the select button.
                mTvPopReset.setVisibility(View.VISIBLE);
                mRvPopList.setVisibility(View.GONE);
                mScreenViewUtil.setVisibility(View.VISIBLE);
                mTvPopSelect.setVisibility(View.VISIBLE);
                break;

            case APPLY_COMPANY:
                mPopAdapter.initList(mCompanySelectStatusList);
                mRvPopList.setAdapter(mPopAdapter);
                mRvPopList.setVisibility(View.VISIBLE);
                mScreenViewUtil.setVisibility(View.GONE);
                mTvPopReset.setVisibility(View.GONE);
                mTvPopSelect.setVisibility(View.GONE);
                break;
        }
        // For example, with TIME (2) open, tapping TIME again runs the zero-height animation and
        // the type becomes 0. With the panel closed (0), tapping status runs the default open
        // animation and the type becomes 3. With status open, tapping type runs no animation and
        // the type becomes 1.
        if (mSelectPopType == showListCode) {
            PopHeightAnimatorUtil.popHeightZeroAnimator(getContext(), mLlPopContext, mFlPrivateLib);
        } else if (mSelectPopType == 0) {
            if (showListCode == TIME) {
                PopHeightAnimatorUtil.popHeightAnimator(getContext(), mLlPopContext, mFlPrivateLib, getResources().getDimension(R.dimen.y247));
            } else {
                PopHeightAnimatorUtil.popHeightAnimator(getContext(), mLlPopContext, mFlPrivateLib);
            }
        } else {
            if (showListCode == TIME) {
                PopHeightAnimatorUtil.popHeightAnimator(mLlPopContext, mFlPrivateLib, getResources().getDimension(R.dimen.y247), getResources().getDimension(R.dimen.y247));
            } else if (mSelectPopType == TIME) {
                PopHeightAnimatorUtil.popHeightAnimator(mLlPopContext, mFlPrivateLib, getResources().getDimension(R.dimen.y247), getResources().getDimension(R.dimen.y247));
            }
        }

        if (mSelectPopType == showListCode) {
            mSelectPopType = 0;
        } else {
            mSelectPopType = showListCode;
        }

        // Runs after the toggle, so the arrows follow the new open type, which is 0 when the panel
        // is closed.
        InitArrowGayColorUtil.initArrowGayColor(mSelectPopType, mImageViewCodeMap);
    }

    /**
     * 保存数据 初始化列表和布局
     */
    void savePopList(int popType) {
        // Rebuilds the chosen beans and codes from the adapter's select flags, skipping index 0,
        // then writes one query key. For example, two ticked types give '多选' and invoiceType set
        // to formatCondition of both values, one gives that bean's label, and none removes the
        // key, nulls the code list and restores the default header.
        switch (popType) {
            case INVOICE_TYPE:
                // The bean list is cleared in place, but the code list is replaced, because an
                // earlier empty save may have left it null.
                mInvoiceTypeSelectList.clear();
                mInvoiceTypeSelectCodeList = new ArrayList<>();
                for (int i = 0; i < mInvoiceTypeAdapter.getItemCount(); i++) {
                    if (mInvoiceTypeAdapter.getItem(i).isSelect() && i != 0) {
                        mInvoiceTypeSelectCodeList.add(mInvoiceTypeAdapter.getItem(i).getValue());
                        mInvoiceTypeSelectList.add(mInvoiceTypeAdapter.getItem(i));
                    }
                }
                if (mInvoiceTypeSelectList.size() > 1) {
                    mQueryMap.put("invoiceType", ListUtils.formatCondition(mInvoiceTypeSelectCodeList));
                    mTvInvoiceType.setText("多选");
                    mTvInvoiceType.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                } else if (mInvoiceTypeSelectList.size() == 1) {
                    mQueryMap.put("invoiceType", ListUtils.formatCondition(mInvoiceTypeSelectCodeList));
                    mTvInvoiceType.setText(mInvoiceTypeSelectList.get(0).getLabel());
                    mTvInvoiceType.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                } else {
                    mQueryMap.remove("invoiceType");
                    mInvoiceTypeSelectCodeList = null;
                    mTvInvoiceType.setText("发票类型");
                    mTvInvoiceType.setTextColor(getResources().getColor(R.color.text_333));
                }
                break;

            case INVOICE_STATUS:
                mInvoiceSelectStatusList.clear();
                mInvoiceStatusSelectCodeList = new ArrayList<>();
                for (int i = 0; i < mInvoiceStatusAdapter.getItemCount(); i++) {
                    if (mInvoiceStatusAdapter.getItem(i).isSelect() && i != 0) {
                        mInvoiceStatusSelectCodeList.add(mInvoiceStatusAdapter.getItem(i).getValue());
                        mInvoiceSelectStatusList.add(mInvoiceStatusAdapter.getItem(i));
                    }
                }

                if (mInvoiceSelectStatusList.size() > 1) {
                    // Invoice status is sent under the key node, not under a status key.
                    mQueryMap.put("node", ListUtils.formatCondition(mInvoiceStatusSelectCodeList));
                    mTvInvoiceStatus.setText("多选");
                    mTvInvoiceStatus.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                } else if (mInvoiceSelectStatusList.size() == 1) {
                    mQueryMap.put("node", ListUtils.formatCondition(mInvoiceStatusSelectCodeList));
                    mTvInvoiceStatus.setText(mInvoiceSelectStatusList.get(0).getLabel());
                    mTvInvoiceStatus.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                } else {
                    mQueryMap.remove("node");
                    mInvoiceStatusSelectCodeList = null;
                    mTvInvoiceStatus.setText("状态");
                    mTvInvoiceStatus.setTextColor(getResources().getColor(R.color.text_333));
                }
                break;
            case APPLY_COMPANY:
                mCompanySelectStatusList.clear();
                mCompanySelectCodeList = new ArrayList<>();
                for (int i = 0; i < mPopAdapter.getItemCount(); i++) {
                    if (mPopAdapter.getItem(i).isSelect() && i != 0) {
                        mCompanySelectCodeList.add(mPopAdapter.getItem(i).getValue());
                        mCompanySelectStatusList.add(mPopAdapter.getItem(i));
                    }
                }

                if (mCompanySelectStatusList.size() > 1) {
                    mQueryMap.put("enterpriseId", ListUtils.formatCondition(mCompanySelectCodeList));
                    mTvCompanyList.setText("多公司");
                    mTvCompanyList.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                } else if (mCompanySelectStatusList.size() == 1) {
                    mQueryMap.put("enterpriseId", ListUtils.formatCondition(mCompanySelectCodeList));
                    mTvCompanyList.setText(mCompanySelectStatusList.get(0).getLabel());
                    mTvCompanyList.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                } else {
                    mQueryMap.remove("enterpriseId");
                    mCompanySelectCodeList = null;
                    mTvCompanyList.setText("申请公司");
                    mTvCompanyList.setTextColor(getResources().getColor(R.color.text_333));
                }

                break;
        }
        // Every save, whatever its type, closes the panel, resets the arrows and reloads page 1
        // with the updated map.
        mSelectPopType = 0;
        PopHeightAnimatorUtil.popHeightZeroAnimator(getContext(), mLlPopContext, mFlPrivateLib);
        InitArrowGayColorUtil.initArrowGayColor(mSelectPopType, mImageViewCodeMap);
        mOpenInvoicePresenter.getDataList(mQueryMap, 1, 20);
    }

    /**
     * 设置是否展示代办企业
     */
    public void setShowCoopCustomer(boolean isShowCoopCustomer) {
        // Guarded because the adapter exists only after initData has run.
        if (mOpenTicketBeanAdapter != null) {
            mOpenTicketBeanAdapter.setShowCoopCustomer(isShowCoopCustomer);
            mOpenTicketBeanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 隐藏弹出框
     */
    public void hidePopList() {
        // Passing the open type makes showPopList close it. When nothing is open, the type is 0,
        // no case matches, and the zero-height animation runs with the type left at 0.
        showPopList(mSelectPopType);
    }
}
