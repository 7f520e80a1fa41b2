/*
 * Shows the paged list of invoice-cancellation records together with a drop-down filter panel for
 * invoice type, status, applying company and time. Every filter choice, search string and
 * cooperation id is written into mQueryMap. Each reload sends that map to CancelInvoicePresenter
 * with a page size of 20, and the presenter answers through the OpenInvoiceView callbacks, which
 * fill the record list and rebuild the option adapters. mSelectPopType records which filter panel
 * is open. The static isCancelInvoiceRefresh flag decides whether coming back to the fragment
 * reloads the list.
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
import com.lorneria.resicoentp.ticket_record.presenter.CancelInvoicePresenter;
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
 * Serves as the presenter's OpenInvoiceView callback target and as the one click listener for
 * every filter header, the mask and both panel buttons; onClick dispatches by view id.
 */
public class CancelInvoiceFragment extends NewBaseFragment implements OpenInvoiceView, View.OnClickListener {

    private OpenTicketBeanAdapter mOpenTicketBeanAdapter;
    private CancelInvoicePresenter mCancelInvoicePresenter;

    /**
     * Static, so all instances and outside callers using setRefresh share one value. A record tap
     * clears it before opening a detail screen, and a changed cooperation id sets it again.
     */
    public static boolean isCancelInvoiceRefresh = true;


    /**
     * Type of the open filter panel, or 0 when none is open. Only showPopList and savePopList
     * change it, and they only ever set 0 or one of the four constants below.
     */
    private int mSelectPopType;
    private static final int INVOICE_TYPE = 1;
    private static final int TIME = 2;
    private static final int INVOICE_STATUS = 3;
    private static final int APPLY_COMPANY = 4;

    /**
     * Rows chosen in each list panel, leaving out the 全部 row at index 0. showPopList hands them
     * back to the adapter's initList when the panel reopens. The matching code lists hold the
     * values sent in the query and are set to null when nothing is chosen.
     */
    private List<ValueLabelBean> mInvoiceTypeSelectList = new ArrayList<>();//发票类型选择集合
    private List<Integer> mInvoiceTypeSelectCodeList = new ArrayList<>();//发票类型选择集合
    private List<ValueLabelBean> mInvoiceSelectStatusList = new ArrayList<>();             //状态选择集合
    private List<Integer> mInvoiceStatusSelectCodeList = new ArrayList<>();
    private List<ValueLabelStrBean> mCompanySelectStatusList = new ArrayList<>();                       //申请公司集合
    private List<String> mCompanySelectCodeList = new ArrayList<>();

    /**
     * Shared query sent with every getDataList call. The keys used here are cooperationId,
     * enterpriseId, query, invoiceType and node, plus any entries that the time picker's saveData
     * returns.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();                                      //查询的集合


    /**
     * Lets InitArrowGayColorUtil find the arrow of the open panel by matching each mapped type
     * against mSelectPopType.
     */
    private HashMap<ImageView, Integer> mImageViewCodeMap = new HashMap<>();//箭头控件与筛选类型的对应


    @Override
    public void initData() {
        // initView and the callbacks depend on the adapter and presenter created here. Both
        // HookAdapters start empty and are replaced when the presenter delivers the option lists.
        // Attaching the empty invoice-type adapter gives the popup list an adapter before any
        // panel has been opened.
        mOpenTicketBeanAdapter = new OpenTicketBeanAdapter(getContext(), new ArrayList<>());
        mOpenTicketBeanAdapter.setmIsCanceleInvoice(true);
        mCancelInvoicePresenter = new CancelInvoicePresenter(getContext(), this);

        mRvPopList.setLayoutManager(new LinearLayoutManager(getActivity()));

        //默认初始化时，发票类型适配器
        mInvoiceTypeAdapter = new HookAdapter(getContext(), new ArrayList<>());
        mRvPopList.setAdapter(mInvoiceTypeAdapter);
        mInvoiceStatusAdapter = new HookAdapter(getContext(), new ArrayList<>());
    }

    @Override
    public void initView() {

        // Registers each header arrow under its filter type, so that arrow colours follow
        // mSelectPopType.
        mImageViewCodeMap.put(mIvInvoiceStatus, INVOICE_STATUS);
        mImageViewCodeMap.put(mIvInvoiceType, INVOICE_TYPE);
        mImageViewCodeMap.put(mIvSubtimTime, TIME);
        mImageViewCodeMap.put(mIvCompanyList, APPLY_COMPANY);

        mScreenViewUtil.initTimePicker(getActivity());
        // mOpenTicketBeanAdapter comes from initData, so initData has to have run before this
        // line.
        mMySmartRefreshRecycler.initRv(mOpenTicketBeanAdapter);
        initOnClickListener();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Requests the status, type and enterprise options. The enterprise list is asked for the
        // current cooperationId, or for "all" when that key is absent.
        mCancelInvoicePresenter.getInvoiceCancelStatusList();
        mCancelInvoicePresenter.getInvoiceTypeList();
        mCancelInvoicePresenter.getCooperationEntpList(mQueryMap.get("cooperationId") == null ? "all" : (String) mQueryMap.get("cooperationId"));
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Nothing here clears the flag, so as long as it stays true every resume reloads page 1
        // and the enterprise options.
        if (isCancelInvoiceRefresh) {
            refreshData();
        } else if (mOpenTicketBeanAdapter.getItemCount() == 0 && !mMySmartRefreshRecycler.isShowEmpty()) {//如果界面上没有数据和不是空界面，也要刷新一下
            refreshData();
        }

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Always reloads the enterprise options and page 1 of records. Type and status options are
        // requested again only while their adapter holds at most one row. That means the empty
        // placeholder (0 rows) or a reply that held only the 全部 row added at index 0.
        mCancelInvoicePresenter.getCooperationEntpList(mQueryMap.get("cooperationId") == null ? "all" : (String) mQueryMap.get("cooperationId"));
        mCancelInvoicePresenter.getDataList(mQueryMap, 1, 20);
        if (mInvoiceTypeAdapter != null && mInvoiceTypeAdapter.getItemCount() <= 1) {
            mCancelInvoicePresenter.getInvoiceTypeList();
        }
        if (mInvoiceStatusAdapter != null && mInvoiceStatusAdapter.getItemCount() <= 1) {
            mCancelInvoicePresenter.getInvoiceCancelStatusList();
        }
    }

    @Override
    public void initOnClickListener() {

        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int page, int pageSize) {
                // Pull-to-refresh and load-more both arrive here with the page to fetch. The page
                // size stays at 20, as in every other getDataList call in this class, so the
                // pageSize argument is not read.
                mCancelInvoicePresenter.getDataList(mQueryMap, page, 20);
            }
        });
        // Opening a record clears the refresh flag, so coming back does not reload the list.
        // Status 3 or 6 goes to the reject detail route and any other status to the plain one. The
        // cancel id, the node and the flow state from statusToFlowState are sent as extras.
        mOpenTicketBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<OpenTicketBean>() {
            @Override
            public void onItemClick(View view, OpenTicketBean bean) {
                isCancelInvoiceRefresh = false;
                String routePath = "/com/lorneria/entp/ticket/cancel/details";
                if (bean.getStatus() == 3 || bean.getStatus() == 6) {
                    routePath = "/com/lorneria/entp/ticket/cancel/reject/details";
                }
                ARouter.getInstance().build(routePath)
                        .withString("mInvoiceCancelId", bean.getInvoiceCancelId())
                        .withInt("mNode", bean.getNode())
                        .withInt("mFollowState", statusToFlowState(bean.getStatus()))
                        .navigation();
            }
        });
        // All four filter headers, the mask and both panel buttons share onClick.
        mLlCompanyList.setOnClickListener(this);
        mLlInvoiceType.setOnClickListener(this);
        mLlSubtimTime.setOnClickListener(this);
        mLlInvoiceStatus.setOnClickListener(this);
        mFlPrivateLib.setOnClickListener(this);
        mTvPopSelect.setOnClickListener(this);
        mTvPopReset.setOnClickListener(this);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_cancel_invoice;
    }


    public void setCooperationId(String cooperationId) {
        // Changes the cooperation filter without loading now. If the id differs, the refresh flag
        // is set, so the list reloads on the next resume.
        setCooperationId(cooperationId, false);
    }

    public void setCooperationId(String cooperationId, boolean isRefresh) {
        // The enterprise options are requested before the unchanged-id check, so they reload even
        // when the id stays the same.
        mCancelInvoicePresenter.getCooperationEntpList(cooperationId == null ? "all" : cooperationId);

        //如果当前在全部合作企业，点击全部合作企业的时候，相当于直接return掉了
        if ((cooperationId == null && mQueryMap.get("cooperationId") == null) || (cooperationId != null && cooperationId.equals(mQueryMap.get("cooperationId")))) {
            return;
        }
        // A new id drops the enterpriseId filter and the company code list, and the company header
        // returns to its default text and colour.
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
        // With isRefresh the records and enterprise options are fetched at once, so one call
        // requests the enterprise list twice.
        if (isRefresh) {
            mCancelInvoicePresenter.getDataList(mQueryMap, 1, 20);
            mCancelInvoicePresenter.getCooperationEntpList(cooperationId == null ? "all" : cooperationId);
        }
    }


    public void setQueryStr(String queryStr) {

        // Null and empty text both remove the query key. The list reloads from page 1 only when
        // the presenter exists, so a call before initData just stores the text.
        if (queryStr == null || "".equals(queryStr)) {
            mQueryMap.remove("query");

        } else {
            mQueryMap.put("query", queryStr);
        }
        if (mCancelInvoicePresenter != null)
            mCancelInvoicePresenter.getDataList(mQueryMap, 1, 20);


    }

    /**
     * 仅设置参数，不刷新
     */
    public void setQueryStrAndCooperationId(String queryStr, String cooperationId) {
        // Writes the same query and cooperationId keys as setQueryStr and setCooperationId. It
        // does not reload, does not touch the refresh flag and leaves the company filter alone.
        if (queryStr == null || "".equals(queryStr)) {
            mQueryMap.remove("query");
        } else {
            mQueryMap.put("query", queryStr);
        }
        if (cooperationId == null) {
            mQueryMap.remove("cooperationId");
        } else {
            mQueryMap.put("cooperationId", cooperationId);
        }
    }


    public static void setRefresh(boolean status) {
        // Static, so it can be called without an instance. It only sets the flag; onFragmentResume
        // does the reload.
        isCancelInvoiceRefresh = status;
    }


    /**
     * 数据列表
     */
    @Override
    public <T> void setDataList(int pageIndex, List<T> list) {
        // Hands the page index, the rows and the record adapter to MySmartRefreshRecycler, which
        // puts them into the list.
        mMySmartRefreshRecycler.setDataList(pageIndex, list, mOpenTicketBeanAdapter);
    }

    /**
     * Enterprise option adapter. It stays null until the first setCompanyList reply builds it, and
     * the APPLY_COMPANY panel uses it.
     */
    private HookStrAdapter mPopAdapter;

    /**
     * 企业的筛选集合
     */
    @Override
    public void setCompanyList(List<ValueLabelStrBean> listBeans) {

        // A null or empty reply still produces a list holding only the 全部 row, and the company
        // header is shown in every case.
        if (listBeans == null || listBeans.size() == 0) {
            listBeans = new ArrayList<>();
        }
        mLlCompanyList.setVisibility(View.VISIBLE);

        // The 全部 row goes into the reply's list itself at index 0, which is why savePopList skips
        // index 0.
        listBeans.add(0, new ValueLabelStrBean(null, "全部"));
        mPopAdapter = new HookStrAdapter(getContext(), listBeans);
        // A tap calls initList, flips the tapped row's select flag and saves straight away. The
        // filter applies and the panel closes without the select button.
        mPopAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
            @Override
            public void onItemClick(View view, ValueLabelStrBean bean) {
                mPopAdapter.initList();
                bean.setSelect(!bean.isSelect());
                mPopAdapter.notifyDataSetChanged();
                savePopList(APPLY_COMPANY);
            }
        });
    }

    /**
     * 发票类型的筛选集合
     */
    @Override
    public void setInvoiceTypeList(List<ValueLabelBean> listBeans) {
        // Works like setCompanyList. The new adapter replaces the placeholder, but the popup list
        // only receives it when showPopList opens this panel.
        if (listBeans == null) {
            listBeans = new ArrayList<>();
        }
        listBeans.add(0, new ValueLabelBean(null, "全部"));
        mInvoiceTypeAdapter = new HookAdapter(getContext(), listBeans);
        mInvoiceTypeAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelBean>() {
            @Override
            public void onItemClick(View view, ValueLabelBean bean) {
                mInvoiceTypeAdapter.initList();
                bean.setSelect(!bean.isSelect());
                mInvoiceTypeAdapter.notifyDataSetChanged();
                savePopList(INVOICE_TYPE);
            }
        });
    }

    /**
     * Declared here but created in initData and replaced by the option callbacks. refreshData
     * reads their row counts.
     */
    private HookAdapter mInvoiceTypeAdapter;
    private HookAdapter mInvoiceStatusAdapter;

    @Override
    public void setInvoiceStatusList(List<ValueLabelBean> listBeans) {
        if (listBeans == null) {
            listBeans = new ArrayList<>();
        }
        listBeans.add(0, new ValueLabelBean(null, "全部"));
        // This adapter starts as an empty placeholder from initData until the first reply
        // replaces it.
        mInvoiceStatusAdapter = new HookAdapter(getContext(), listBeans);
        // Rows chosen in this panel end up under the node key of the query in savePopList.
        mInvoiceStatusAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelBean>() {
            @Override
            public void onItemClick(View view, ValueLabelBean bean) {
                mInvoiceStatusAdapter.initList();
                bean.setSelect(!bean.isSelect());
                mInvoiceStatusAdapter.notifyDataSetChanged();
                savePopList(INVOICE_STATUS);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_invoice_type:                  //发票类型
                showPopList(INVOICE_TYPE);
                break;
            case R.id.ll_time:                          //时间
                showPopList(TIME);
                break;
            case R.id.ll_invoice_status:                //发票状态
                showPopList(INVOICE_STATUS);
                break;
            case R.id.tv_pop_select:                    //筛选按钮
                // The time panel has no option list, so the select button reads the picker
                // instead. The header is highlighted if the picker map still has entries once
                // empty values are removed; otherwise it keeps the default colour.
                if (mSelectPopType == TIME) {           //时间筛选,特殊处理
                    if (MapUtils.removeMapEmptyValue(mScreenViewUtil.saveData()) == null
                            || MapUtils.removeMapEmptyValue(mScreenViewUtil.saveData()).size() == 0) {
                        mTvSubtimTime.setTextColor(getResources().getColor(R.color.text_333));
                    } else {
                        mTvSubtimTime.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    }

                    // Every entry from saveData is merged into the query. savePopList(TIME) then
                    // only closes the panel and reloads page 1.
                    mQueryMap.putAll(mScreenViewUtil.saveData());
                }
                savePopList(mSelectPopType);
                break;
            case R.id.tv_pop_reset:                     //重置按钮,时间筛选使用
                // Reset acts on the picker only and leaves mQueryMap unchanged.
                mScreenViewUtil.resetListData();
                break;
            case R.id.fl_public_waters:                 //蒙蔽层
                // A mask tap passes the open type back to showPopList, which closes that panel
                // because the types match. This happens only when BtnUtils.isFastClick returns
                // true.
                if (BtnUtils.isFastClick()) {
                    showPopList(mSelectPopType);

                }
                break;
            case R.id.ll_company_list:                  //申请公司
                showPopList(APPLY_COMPANY);
                break;
        }
    }

    /**
     * 控制pop的显示与隐藏
     */
    void showPopList(int popType) {
        // The panel contents are swapped before any animation. A list type attaches its adapter
        // with the saved selection and hides the picker and buttons. TIME shows the picker
        // together with select and reset.
        switch (popType) {
            case INVOICE_TYPE:                          //发票类型列表
                mInvoiceTypeAdapter.initList(mInvoiceTypeSelectList);
                mRvPopList.setAdapter(mInvoiceTypeAdapter);
                mRvPopList.setVisibility(View.VISIBLE);
                mScreenViewUtil.setVisibility(View.GONE);
                mTvPopReset.setVisibility(View.GONE);
                mTvPopSelect.setVisibility(View.GONE);
                break;
            case TIME:                          //时间筛选
                mTvPopReset.setVisibility(View.VISIBLE);
                mRvPopList.setVisibility(View.GONE);
                mScreenViewUtil.setVisibility(View.VISIBLE);
                mTvPopSelect.setVisibility(View.VISIBLE);
                break;
            case INVOICE_STATUS:                          //状态列表
                mInvoiceStatusAdapter.initList(mInvoiceSelectStatusList);
                mRvPopList.setAdapter(mInvoiceStatusAdapter);
                mRvPopList.setVisibility(View.VISIBLE);
                mScreenViewUtil.setVisibility(View.GONE);
                mTvPopReset.setVisibility(View.GONE);
                mTvPopSelect.setVisibility(View.GONE);
                break;
            case APPLY_COMPANY:

                //申请公司
                mPopAdapter.initList(mCompanySelectStatusList);
                mRvPopList.setAdapter(mPopAdapter);
                mRvPopList.setVisibility(View.VISIBLE);
                mScreenViewUtil.setVisibility(View.GONE);
                mTvPopReset.setVisibility(View.GONE);
                mTvPopSelect.setVisibility(View.GONE);
                break;
        }
        // From 0 to INVOICE_TYPE the panel opens at its default height. From INVOICE_TYPE to TIME,
        // or from TIME to a list type, it animates with y247 as both height arguments. Between two
        // list types only the contents change, and reopening the same type collapses the panel.
        if (mSelectPopType == popType) {//如果点开的相同的列表，直接关闭
            PopHeightAnimatorUtil.popHeightZeroAnimator(getContext(), mLlPopContext, mFlPrivateLib);
        } else if (mSelectPopType == 0) {//之前没有展开的列表，展开弹出框
            if (popType == TIME) {
                PopHeightAnimatorUtil.popHeightAnimator(getContext(), mLlPopContext, mFlPrivateLib, getResources().getDimension(R.dimen.y247));
            } else {
                PopHeightAnimatorUtil.popHeightAnimator(getContext(), mLlPopContext, mFlPrivateLib);
            }
        } else {
            if (popType == TIME) {//有变换为时间
                PopHeightAnimatorUtil.popHeightAnimator(mLlPopContext, mFlPrivateLib, getResources().getDimension(R.dimen.y247), getResources().getDimension(R.dimen.y247));
            } else if (mSelectPopType == TIME) {//由时间变换 但是不是变换为时间
                PopHeightAnimatorUtil.popHeightAnimator(mLlPopContext, mFlPrivateLib, getResources().getDimension(R.dimen.y247), getResources().getDimension(R.dimen.y247));
            }
        }

        //保存上一个选择
        if (mSelectPopType == popType) {
            // Closing the same panel sets the state back to 0. A call with 0 while nothing is open
            // also comes here; it runs the collapse animation and keeps 0.
            mSelectPopType = 0;
        } else {
            mSelectPopType = popType;
        }

        //根据当前选择刷新箭头状态
        InitArrowGayColorUtil.initArrowGayColor(mSelectPopType, mImageViewCodeMap);


    }

    /**
     * 保存选项列表
     */
    void savePopList(int popType) {
        // Rebuilds one filter from the adapter rows that are selected, skipping index 0. Example:
        // rows 0 to 3 with 1 and 3 selected give two codes, so invoiceType gets
        // ListUtils.formatCondition of both and the header reads 多选. Only row 2 selected sets that
        // row's label. No selection removes the key and restores the header.
        switch (popType) {
            case INVOICE_TYPE:                  //发票类型
                mInvoiceTypeSelectList.clear();
                // A new list is made rather than cleared, because the no-selection branch sets
                // this field to null.
                mInvoiceTypeSelectCodeList = new ArrayList<>();
                for (int i = 0; i < mInvoiceTypeAdapter.getItemCount(); i++) {
                    if (mInvoiceTypeAdapter.getItem(i).isSelect() && i != 0) {
                        mInvoiceTypeSelectCodeList.add(mInvoiceTypeAdapter.getItem(i).getValue());
                        mInvoiceTypeSelectList.add(mInvoiceTypeAdapter.getItem(i));
                    }
                }
                if (mInvoiceTypeSelectList.size() > 1) {        //多选
                    mQueryMap.put("invoiceType", ListUtils.formatCondition(mInvoiceTypeSelectCodeList));
                    mTvInvoiceType.setText("多选");
                    mTvInvoiceType.setTextColor(getResources().getColor(R.color.btn_backgroup_down));

                } else if (mInvoiceTypeSelectList.size() == 1) { //选择一个
                    mQueryMap.put("invoiceType", ListUtils.formatCondition(mInvoiceTypeSelectCodeList));
                    mTvInvoiceType.setText(mInvoiceTypeSelectList.get(0).getLabel());
                    mTvInvoiceType.setTextColor(getResources().getColor(R.color.btn_backgroup_down));

                } else {                                         //否则全选
                    mQueryMap.remove("invoiceType");
                    mInvoiceTypeSelectCodeList = null;
                    mTvInvoiceType.setText("发票类型");
                    mTvInvoiceType.setTextColor(getResources().getColor(R.color.text_333));

                }
                break;
            case TIME:                          //时间选择
                //这里不做处理
                break;
            // Same rule as for invoice type, under enterpriseId, with 多公司 as the label for more
            // than one choice.
            case APPLY_COMPANY:
                mCompanySelectStatusList.clear();
                mCompanySelectCodeList = new ArrayList<>();

                for (int i = 0; i < mPopAdapter.getItemCount(); i++) {
                    if (mPopAdapter.getItem(i).isSelect() && i != 0) {
                        mCompanySelectCodeList.add(mPopAdapter.getItem(i).getValue());
                        mCompanySelectStatusList.add(mPopAdapter.getItem(i));
                    }
                }
                if (mCompanySelectStatusList.size() > 1) {        //多选
                    mQueryMap.put("enterpriseId", ListUtils.formatCondition(mCompanySelectCodeList));
                    mTvCompanyList.setText("多公司");
                    mTvCompanyList.setTextColor(getResources().getColor(R.color.btn_backgroup_down));

                } else if (mCompanySelectStatusList.size() == 1) { //选择一个
                    mQueryMap.put("enterpriseId", ListUtils.formatCondition(mCompanySelectCodeList));
                    mTvCompanyList.setText(mCompanySelectStatusList.get(0).getLabel());
                    mTvCompanyList.setTextColor(getResources().getColor(R.color.btn_backgroup_down));

                } else {                                         //否则全选
                    mQueryMap.remove("enterpriseId");
                    mCompanySelectCodeList = null;
                    mTvCompanyList.setText("申请公司");
                    mTvCompanyList.setTextColor(getResources().getColor(R.color.text_333));

                }
                break;
            // Same rule again, under node, with 状态 as the default header text.
            case INVOICE_STATUS:
                mInvoiceSelectStatusList.clear();
                mInvoiceStatusSelectCodeList = new ArrayList<>();

                for (int i = 0; i < mInvoiceStatusAdapter.getItemCount(); i++) {
                    if (mInvoiceStatusAdapter.getItem(i).isSelect() && i != 0) {
                        mInvoiceStatusSelectCodeList.add(mInvoiceStatusAdapter.getItem(i).getValue());
                        mInvoiceSelectStatusList.add(mInvoiceStatusAdapter.getItem(i));
                    }
                }
                if (mInvoiceSelectStatusList.size() > 1) {        //多选
                    mQueryMap.put("node", ListUtils.formatCondition(mInvoiceStatusSelectCodeList));
                    mTvInvoiceStatus.setText("多选");
                    mTvInvoiceStatus.setTextColor(getResources().getColor(R.color.btn_backgroup_down));

                } else if (mInvoiceSelectStatusList.size() == 1) { //选择一个
                    mQueryMap.put("node", ListUtils.formatCondition(mInvoiceStatusSelectCodeList));
                    mTvInvoiceStatus.setText(mInvoiceSelectStatusList.get(0).getLabel());
                    mTvInvoiceStatus.setTextColor(getResources().getColor(R.color.btn_backgroup_down));

                } else {                                         //否则全选
                    mQueryMap.remove("node");
                    mInvoiceStatusSelectCodeList = null;
                    mTvInvoiceStatus.setText("状态");
                    mTvInvoiceStatus.setTextColor(getResources().getColor(R.color.text_333));

                }
                break;
        }
        //保存后处理
        mSelectPopType = 0;//当前选择点击
        // Every save closes the panel, greys the arrows and reloads page 1. That includes TIME,
        // whose switch case changes no filter.
        PopHeightAnimatorUtil.popHeightZeroAnimator(getContext(), mLlPopContext, mFlPrivateLib);//收起
        InitArrowGayColorUtil.initArrowGayColor(mSelectPopType, mImageViewCodeMap);                                     //箭头颜色为灰


        mCancelInvoicePresenter.getDataList(mQueryMap, 1, 20);

    }


    /**
     * Maps record status to the flow state sent to the detail screen: 1→1010, 2→1020, 3→1040,
     * 4→1030, 5→1060, 6→1050, and any other value →0. Example: a record with status 6 opens the
     * reject route with 1050.
     */
    private int statusToFlowState(int status) {
        int flowState;
        switch (status) {
            case 1:
                flowState = 1010;
                break;
            case 2:
                flowState = 1020;
                break;
            case 3:
                flowState = 1040;
                break;
            case 4:
                flowState = 1030;
                break;
            case 5:
                flowState = 1060;
                break;
            case 6:
                flowState = 1050;
                break;
            default:
                flowState = 0;
        }
        return flowState;
    }

    public void setShowCoopCustomer(boolean visibility) {
        // The null check allows calls before initData. The whole list is redrawn so the new
        // setting shows.
        if (mOpenTicketBeanAdapter != null) {
            mOpenTicketBeanAdapter.setShowCoopCustomer(visibility);
            mOpenTicketBeanAdapter.notifyDataSetChanged();
        }
    }

    public void hidePopList() {
        // Passes the open type to showPopList, which closes that panel. With nothing open it runs
        // the collapse animation and leaves the state at 0.
        showPopList(mSelectPopType);
    }

    /**
     * The fields below are filled by CancelInvoiceFragment$$ViewBinder and set to null by its
     * unbind, so they are valid only between those two calls.
     */
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;                 //数据列表

    @Bind(R.id.fl_public_waters)
    FrameLayout mFlPrivateLib;                          //点击之后的背景蒙版色

    @Bind(R.id.rv_pop_list)
    RecyclerView mRvPopList;                            //选择项列表

    @Bind(R.id.tv_pop_select)
    TextView mTvPopSelect;                              //选择按钮
    @Bind(R.id.tv_pop_reset)
    TextView mTvPopReset;                              //重置按钮

    @Bind(R.id.ll_pop_context)
    LinearLayout mLlPopContext;                         //弹出框主体

    /**
     * Holds the time picker. initView sets it up, and the select button reads it through saveData.
     */
    @Bind(R.id.screen_view)
    ScreenViewUtil mScreenViewUtil;                     //筛选工具类

    @Bind(R.id.iv_company_list)
    ImageView mIvCompanyList;                             //申请公司
    @Bind(R.id.ll_company_list)
    LinearLayout mLlCompanyList;                             //申请公司
    @Bind(R.id.tv_company_list)
    TextView mTvCompanyList;                             //申请公司


    @Bind(R.id.iv_invoice_type)
    ImageView mIvInvoiceType;                           //发票类型
    @Bind(R.id.ll_invoice_type)
    LinearLayout mLlInvoiceType;                        //发票类型
    @Bind(R.id.tv_invoice_type)
    TextView mTvInvoiceType;                            //发票类型

    @Bind(R.id.iv_invoice_status)
    ImageView mIvInvoiceStatus;                         //状态
    @Bind(R.id.ll_invoice_status)
    LinearLayout mLlInvoiceStatus;                      //状态
    @Bind(R.id.tv_invoice_status)
    TextView mTvInvoiceStatus;                          //状态

    @Bind(R.id.iv_time)
    ImageView mIvSubtimTime;                            //时间
    @Bind(R.id.ll_time)
    LinearLayout mLlSubtimTime;                         //时间
    @Bind(R.id.tv_time)
    TextView mTvSubtimTime;                             //时间


}
