/*
 * Shows a searchable, pull-to-refresh company list queried with source 2, plus a drop-down of node
 * options that narrows the list by nodeStatus. initData creates both presenters, requests the node
 * options and wires the drop-down RecyclerView. initView relies on the company adapter that
 * initData built, so initData must run first. The search box, refresh listener, node picker,
 * resume and setCooperationId all write into the shared mQueryMap and ask CompanyListPresenter for
 * a page of 20. Results return through setDataList and node options through setCompanyNodeList.
 * showPopList opens or closes the drop-down by animating mLlNode and mFlPop.
 */
package com.lorneria.resicoentp.company.fragment;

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
import com.lorneria.resicoentp.base.adapter.HookAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.company.adapter.CompanyAdapter;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.company.presenter.CompanyExamineNodePresenter;
import com.lorneria.resicoentp.company.presenter.CompanyListPresenter;
import com.lorneria.resicoentp.company.view.CompanyExamineNodeView;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.myview.PopHeightAnimatorUtil;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//进行中的corporate
public class CompanyIngFragment extends NewBaseFragment implements RecyclerDataView, CompanyExamineNodeView, View.OnClickListener {

    @Bind(R.id.clear_search)
    EditClearView mClearSearch;
    @Bind(R.id.ll_examine_node)
    LinearLayout mLlExamineNode;
    @Bind(R.id.tv_examine_node_name)
    TextView mTvExamineNode;
    @Bind(R.id.iv_examine_node_name)
    ImageView mIvExamineNode;
    @Bind(R.id.ll_node)
    LinearLayout mLlNode;
    @Bind(R.id.lv_status)
    RecyclerView mRvPopList;
    @Bind(R.id.fl_pop)
    FrameLayout mFlPop;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;
    /**
     * Filters shared by every request: source, query, isShowDialog, nodeStatus and cooperationId.
     * Values persist between loads.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();
    private CompanyAdapter mCompanyAdapter;
    private CompanyListPresenter mCompanyListPresenter;
    private CompanyExamineNodePresenter mCompanyExamineNodePresenter;
    private HookAdapter mPopAdapter;
    /**
     * The flag is static, so every instance shares it and other classes can write it. A list tap
     * sets it false.
     */
    public static boolean isRefreshIngCompanyList = true;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_company_ing;
    }

    @Override
    public void initData() {
        mCompanyAdapter = new CompanyAdapter(getContext(), new ArrayList<>());
        mCompanyListPresenter = new CompanyListPresenter(getContext(), this);
        mCompanyExamineNodePresenter = new CompanyExamineNodePresenter(getContext(), this);
        // Requests the node options, which arrive through setCompanyNodeList.
        mCompanyExamineNodePresenter.getCompanyNodeList();
        mPopAdapter = new HookAdapter(getContext(), new ArrayList<ValueLabelBean>());
        mRvPopList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvPopList.setAdapter(mPopAdapter);

    }

    @Override
    public void initView() {
        mQueryMap.put("source", 2);
        //初始化EditClearView
        mClearSearch.getEditView().setHint("请输入公司名称");
        mClearSearch.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        mClearSearch.showClearImg(true);

        //初始化RecyclerView
        mMySmartRefreshRecycler.initRv(mCompanyAdapter);
        initOnClickListener();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        isRefreshIngCompanyList = true;
        //是否刷新数据
        if (isRefreshIngCompanyList) {
            mQueryMap.put("isShowDialog", true);
            // Reloads page 1 with the dialog, keeping the search, node and cooperation filters
            // already in the map.
            mCompanyListPresenter.getDataList(mQueryMap, 1, 20);
        }
    }

    @Override
    public void initOnClickListener() {
        //编辑框输入内容监听
        mClearSearch.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入查询时，不显示加载框
                String sq = null;
                // Empty text clears the filter with "". Text that StringUtil.isEmoji flags leaves
                // sq null, and that null is still stored under query. Any other text is sent as
                // typed.
                if (s == null || s.toString().equals("")) {
                    sq = "";
                } else {
                    if (StringUtil.isEmoji(s.toString())) {

                    } else {
                        sq = s.toString();
                    }
                }
                mQueryMap.put("query", sq);
                // Typing reloads page 1 without the loading dialog. The flag is set each time
                // because the shared map keeps the last value.
                mQueryMap.put("isShowDialog", false);
                mCompanyListPresenter.getDataList(mQueryMap, 1, 20);
            }
        });

        //下拉刷新
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshlayout, int pageIndex, int pageSize) {
                mQueryMap.put("isShowDialog", true);
                mCompanyListPresenter.getDataList(mQueryMap, pageIndex, 20);
            }
        });
        //list点击事件
        mCompanyAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<CompanyBean>() {
            @Override
            public void onItemClick(View v, CompanyBean bean) {
                isRefreshIngCompanyList = false;
                // 进入公司详情页面
                if (bean.getStatus() == 1000) {
                    ARouter.getInstance().build("/com/lorneria/entp/company/details").withString("mCompanyId", bean.getCompanyId()).navigation();

                }

            }
        });

        //节点选项点击
        mPopAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelBean>() {
            @Override
            public void onItemClick(View view, ValueLabelBean bean) {
                // The tapped item's old state is read before initList and then inverted. Tapping
                // the selected item unselects it (nodeStatus null, label 全部, text_333 color).
                // Tapping another item selects it (nodeStatus set to its value, its label shown,
                // btn_backgroup_down color).
                boolean isSelect = bean.isSelect();
                mPopAdapter.initList();
                bean.setSelect(!isSelect);
                mPopAdapter.notifyDataSetChanged();
                // showPopList toggles on mFlPop's visibility, so if the drop-down is showing, this
                // collapses it.
                showPopList();
                if (bean.isSelect()) {
                    mQueryMap.put("nodeStatus", bean.getValue());
                    mTvExamineNode.setText(bean.getLabel());
                    mTvExamineNode.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    mIvExamineNode.setImageResource(R.mipmap.arrow_app_color_down);
                } else {
                    // A null value is stored rather than removed, so the nodeStatus key stays in
                    // the map.
                    mQueryMap.put("nodeStatus", null);
                    mTvExamineNode.setText("全部");
                    mTvExamineNode.setTextColor(getResources().getColor(R.color.text_333));
                    mIvExamineNode.setImageResource(R.mipmap.arrow_gary_down);
                }
                mQueryMap.put("isShowDialog", true);
                // Any node choice restarts the list at page 1 with the dialog.
                mCompanyListPresenter.getDataList(mQueryMap, 1, 20);
            }
        });
        // Both the header row and the drop-down frame route to onClick, which toggles the
        // drop-down.
        mLlExamineNode.setOnClickListener(this);
        mFlPop.setOnClickListener(this);
    }

    /**
     * 设置cooperationId
     *
     * @param cooperationId
     */
    public void setCooperationId(String cooperationId) {
        setCooperationId(cooperationId, false);
    }

    /**
     * 设置cooperationId  刷新Ui
     *
     * @param cooperationId
     * @param isRefresh     是否刷新
     */
    public void setCooperationId(String cooperationId, boolean isRefresh) {
        if ((cooperationId == null && mQueryMap.get("cooperationId") == null) ||
                (cooperationId != null && cooperationId.equals(mQueryMap.get("cooperationId"))))
            return;
        // A change of cooperation clears the node filter first, so a node picked under the
        // previous cooperationId does not narrow the new results.
        mQueryMap.put("nodeStatus",null);
        // 合作方的回复可能先于页面的控件到达：这时只记下cooperationId，页面建好后按它加载
        if (mTvExamineNode != null) {
            mTvExamineNode.setText("全部");
            mTvExamineNode.setTextColor(getActivity().getResources().getColor(R.color.text_333));
            mIvExamineNode.setImageResource(R.mipmap.arrow_gary_down);
            mPopAdapter.initList();
        }
        // Null removes the key; otherwise the id is stored. The early return above means this runs
        // only on a change, for example from "A" to "B".
        if (cooperationId == null)
            mQueryMap.remove("cooperationId");
        else
            mQueryMap.put("cooperationId", cooperationId);
        // With false, the map is updated but no request is made until the next load.
        if (isRefresh) {
            mQueryMap.put("isShowDialog", true);
            mCompanyListPresenter.getDataList(mQueryMap, 1, 20);
        }
    }

    @Override
    public <T> void setDataList(int pageIndex, List<T> datas) {
        mMySmartRefreshRecycler.setDataList(pageIndex, datas, mCompanyAdapter);
    }

    @Override
    public void setCompanyNodeList(List<ValueLabelBean> valueLabels) {
        // A null reply becomes an empty list, and an entry built from null and 全部 is inserted
        // first, so after this call the drop-down holds at least that one row. The list passed in
        // is itself modified.
        if (valueLabels == null)
            valueLabels = new ArrayList<>();
        valueLabels.add(0, new ValueLabelBean(null, "全部"));
        mPopAdapter.setList(valueLabels);
        mPopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Both ids run the same toggle, and any other id is ignored.
        switch (view.getId()) {
            case R.id.ll_examine_node:
                showPopList();
                break;
            case R.id.fl_pop:
                showPopList();
                break;
        }
    }

    void showPopList() {
        // Whether the drop-down is open is read from mFlPop's visibility. If visible, mLlNode
        // collapses to zero height and the arrow turns grey. Otherwise the arrow turns up and it
        // expands to the y247 dimension.
        if (mFlPop.getVisibility() == View.VISIBLE) {
            PopHeightAnimatorUtil.popHeightZeroAnimator(getContext(), mLlNode, mFlPop);
            mIvExamineNode.setImageResource(R.mipmap.arrow_gary_down);
        } else {
            mIvExamineNode.setImageResource(R.mipmap.arrow_app_color_up);
            PopHeightAnimatorUtil.popHeightAnimator(getContext(), mLlNode, mFlPop, getResources().getDimension(R.dimen.y247));
        }
    }
}
