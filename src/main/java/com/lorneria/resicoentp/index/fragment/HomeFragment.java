/*
 * Home tab. On first visibility and on pull-to-refresh, loadData asks the presenters for the user
 * greeting data, the cooperator list and the company list. setCompanyList picks which company to
 * show. For a company with one of three status codes, showCompany then requests quota figures,
 * monthly statistics and open-ticket records, which the callbacks push into the top and bottom
 * views. The selected company and its ID are the shared state: they survive reloads, mark the
 * chosen node in the picker tree, and are read by MineFragment through getSelectCompany.
 */
package com.lorneria.resicoentp.index.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lorneria.resicoentp.App;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.base.presenter.GetCooperatorsListPresenter;
import com.lorneria.resicoentp.base.view.GetCooperatorsView;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.index.bean.CooperatorTreeBean;
import com.lorneria.resicoentp.index.bean.IndexCompanyDataBean;
import com.lorneria.resicoentp.index.bean.IndexUserHome;
import com.lorneria.resicoentp.index.bean.MidItemBean;
import com.lorneria.resicoentp.index.myview.HomeBottomView;
import com.lorneria.resicoentp.index.myview.HomeTopView;
import com.lorneria.resicoentp.index.presenter.IndexHomeFragmentPresenter;
import com.lorneria.resicoentp.index.view.IndexHomeFragmentView;
import com.lorneria.resicoentp.ticket_record.bean.OpenTicketBean;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 内容:首页
 * 问候语、当前入驻公司的状态卡片、开票额度、本月数据和最近5条开票记录；
 * 可切换入驻公司（SelectCompanyActivity，结果由IndexFragmentActivity转给selectPageCompany）
 */
public class HomeFragment extends NewBaseFragment implements IndexHomeFragmentView, GetCooperatorsView, View.OnClickListener {
    /**
     * Injected by ButterKnife from the layout named in getContentViewId. initView dereferences
     * them right away, so binding must already have run.
     */
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    @Bind(R.id.scroll_layout)
    ScrollView mScrollLayout;
    @Bind(R.id.home_top_view)
    HomeTopView mHomeTopView;
    @Bind(R.id.home_bottom_view)
    HomeBottomView mHomeBottomView;
    //切换入驻公司
    @Bind(R.id.ll_select_cooperation)
    LinearLayout mLlCooperationSelect;
    @Bind(R.id.iv_cooperation_select)
    ImageView mIvCooperationSelect;
    @Bind(R.id.iv_cooperation_select_top)
    ImageView mIvCooperationSelectTop;
    //新手教程
    @Bind(R.id.iv_index_video)
    ImageView mIvIndexVideo;
    //服务流程
    @Bind(R.id.iv_index_procedure)
    ImageView mIvIndexProcedure;
    @Bind(R.id.tv_user_name_top)
    TextView mTvUserNameTop;
    @Bind(R.id.ll_user_name_top)
    LinearLayout mLlUserNameTop;
    @Bind(R.id.view_top_line)
    View mViewTopLine;
    @Bind(R.id.tv_big_user_name)
    TextView mTvBigUserName;
    @Bind(R.id.tv_time_title)
    TextView mTvTimeTitle;

    private IndexHomeFragmentPresenter mPresenter;
    private GetCooperatorsListPresenter mCooperatorsPresenter;
    /**
     * 合作方（用于按合作方分组公司）
     */
    private List<ValueLabelStrBean> mCooperators = new ArrayList<>();
    /**
     * Replaced by setCompanyList with the presenter's list (or an empty one), never null.
     */
    private List<CompanyBean> mCompanyList = new ArrayList<>();
    /**
     * 当前显示的公司
     */
    private CompanyBean mSelectCompany;
    /**
     * Written only in showCompany. setCompanyList reads it so the same company stays selected
     * after a reload.
     */
    private String mSelectCompanyId;
    /**
     * Makes the first onFragmentResume a no-op, so only later resumes refetch the company list.
     * The initial fetch goes through loadData.
     */
    private boolean mLoaded;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        mPresenter = new IndexHomeFragmentPresenter(getActivity(), this);
        mCooperatorsPresenter = new GetCooperatorsListPresenter(getActivity(), (GetCooperatorsView) this);
        // Computed once here, so the greeting stays the same for as long as this view lives.
        mTvTimeTitle.setText(getTimeTitle());
        // The compact name bar starts hidden. The scroll listener shows it once the large name
        // scrolls away.
        mLlUserNameTop.setVisibility(View.GONE);
        mViewTopLine.setVisibility(View.GONE);
        mHomeTopView.setmDeleteCompany(new HomeTopView.DeleteCompany() {
            @Override
            public void deleteCompany(String companyId) {
                mPresenter.deleteCompany(companyId);
            }
        });
        mHomeTopView.setmOpenTicket(new HomeTopView.OpenTicket() {
            @Override
            public void openTicket(CompanyBean companyBean) {
                // Runs only when BtnUtils.isFastClick() returns true and a company is shown. The
                // four extras carry that company to the apply page.
                if (BtnUtils.isFastClick() && companyBean != null) {
                    ARouter.getInstance().build("/com/lorneria/entp/ticket/apply")
                            .withString("mCooperationId", companyBean.getCooperationId())
                            .withString("mCompanyId", companyBean.getCompanyId())
                            .withString("mCompanyName", companyBean.getCompanyName())
                            .withString("mCompanyTaxType", companyBean.getTaxpayerTypeName())
                            .navigation(getActivity());
                }
            }
        });
        // Pull-to-refresh only. Each refresh re-runs loadData. The spinner stops in whichever of
        // setUserHome or setCompanyList returns first.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public void initOnClickListener() {
        mLlCooperationSelect.setOnClickListener(this);
        mIvCooperationSelectTop.setOnClickListener(this);
        mIvIndexVideo.setOnClickListener(this);
        mIvIndexProcedure.setOnClickListener(this);
        // 大标题滚出屏幕后在顶部显示用户名
        mScrollLayout.getViewTreeObserver().addOnScrollChangedListener(new android.view.ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The observer can still call back after the bound field is null, so return early
                // then.
                if (mScrollLayout == null) {
                    return;
                }
                // The scroll offset is compared with the large name's bottom edge. For example,
                // with a bottom of 180 px, a scrollY of 181 shows the bar and 180 hides it.
                boolean showTop = mScrollLayout.getScrollY() > mTvBigUserName.getBottom();
                mLlUserNameTop.setVisibility(showTop ? View.VISIBLE : View.GONE);
                mViewTopLine.setVisibility(showTop ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        loadData();
    }

    /**
     * 回到首页时刷新公司（新建、申请公司的结果由Activity接收，不经过本页）
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Later resumes refetch only the company list, so companies added or changed on other
        // pages show up.
        if (mLoaded) {
            refreshCompany();
        }
        mLoaded = true;
    }

    private void loadData() {
        // These are three independent requests and their replies may arrive in any order. If
        // companies arrive before cooperators, a picker opened in between puts every company at
        // top level.
        mPresenter.getUserHome();
        mCooperatorsPresenter.getCooperatorsList();
        mPresenter.getCooperationEntpList(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_cooperation:
            case R.id.iv_cooperation_select_top:
                // Both the row and the compact top icon open the same picker.
                if (BtnUtils.isFastClick()) {
                    selectCompany();
                }
                break;
            case R.id.iv_index_video:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/video/list").navigation(getActivity());
                }
                break;
            case R.id.iv_index_procedure:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/procedure").navigation(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开入驻公司选择：按合作方分组的公司树；结果码1002由IndexFragmentActivity处理
     */
    private void selectCompany() {
        List<CooperatorTreeBean> tree = buildCompanyTree();
        // With no companies the tree is empty and the tap does nothing.
        if (tree.isEmpty()) {
            return;
        }
        ARouter.getInstance().build("/com/lorneria/entp/home/selectCompany")
                .withString("mCompanyId", mSelectCompanyId)
                .withString("mResourceDatasStr", new Gson().toJson(tree))
                .navigation(getActivity(), 1002);
    }

    /**
     * For each cooperator, the companies whose cooperation ID equals its value become child
     * leaves. A cooperator node is added only when it has children. Every company left ungrouped
     * is then appended as a top-level leaf. Example: cooperators A and B, companies c1(A), c2(A),
     * c3(other) give [A{c1,c2}, c3], and B is dropped. The order follows mCooperators, then
     * mCompanyList.
     */
    private List<CooperatorTreeBean> buildCompanyTree() {
        List<CooperatorTreeBean> tree = new ArrayList<>();
        List<CompanyBean> grouped = new ArrayList<>();
        for (ValueLabelStrBean cooperator : mCooperators) {
            List<CooperatorTreeBean> children = new ArrayList<>();
            for (CompanyBean company : mCompanyList) {
                if (TextUtils.equals(company.getCooperationId(), cooperator.getValue())) {
                    children.add(treeNode(company.getCompanyId(), company.getCompanyName(), null));
                    // The same objects from mCompanyList are recorded, so the later contains check
                    // finds them. If two cooperators share a value, a company is listed under
                    // both.
                    grouped.add(company);
                }
            }
            if (!children.isEmpty()) {
                tree.add(treeNode(cooperator.getValue(), cooperator.getLabel(), children));
            }
        }
        // 没有合作方信息的公司单独列出
        for (CompanyBean company : mCompanyList) {
            if (!grouped.contains(company)) {
                tree.add(treeNode(company.getCompanyId(), company.getCompanyName(), null));
            }
        }
        return tree;
    }

    private CooperatorTreeBean treeNode(String value, String label, List<CooperatorTreeBean> children) {
        CooperatorTreeBean bean = new CooperatorTreeBean();
        bean.setValue(value);
        bean.setLabel(label);
        bean.setChildren(children);
        // Cooperator nodes go through this check too, so one is marked only if its value equals
        // the current company ID.
        bean.setSelect(TextUtils.equals(value, mSelectCompanyId));
        return bean;
    }

    /**
     * 选择入驻公司的结果
     */
    public void selectPageCompany(CooperatorTreeBean cooperatorTreeBean) {
        // A null result is ignored. An ID no longer in mCompanyList, for example after a reload,
        // also leaves the display unchanged.
        if (cooperatorTreeBean == null) {
            return;
        }
        for (CompanyBean company : mCompanyList) {
            if (TextUtils.equals(company.getCompanyId(), cooperatorTreeBean.getValue())) {
                showCompany(company);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新建、申请公司后刷新
        if (requestCode == 1001) {
            refreshCompany();
        }
    }

    @Override
    public void setUserHome(IndexUserHome indexUserHome) {
        // Stops the spinner before the null check, so a null reply still ends the refresh.
        mSmartRefreshLayout.finishRefresh();
        if (indexUserHome == null) {
            return;
        }
        // Cached so MineFragment.showUser can show the same name, mobile and avatar.
        App.setmIndexUserHome(indexUserHome);
        // An empty or null name falls back to the mobile. If both are null, nullToEmptyStr leaves
        // only the greeting prefix.
        String name = TextUtils.isEmpty(indexUserHome.getName()) ? indexUserHome.getMobile() : indexUserHome.getName();
        mTvBigUserName.setText("您好，" + StringUtil.nullToEmptyStr(name));
        mTvUserNameTop.setText(StringUtil.nullToEmptyStr(name));
    }

    @Override
    public void setCooperators(List<ValueLabelStrBean> info) {
        // A null reply becomes an empty list, so buildCompanyTree then puts every company at top
        // level.
        mCooperators = info == null ? new ArrayList<ValueLabelStrBean>() : info;
    }

    @Override
    public void setCompanyList(List<CompanyBean> companyBeanList) {
        mSmartRefreshLayout.finishRefresh();
        mCompanyList = companyBeanList == null ? new ArrayList<CompanyBean>() : companyBeanList;
        // The switch arrows appear only with two or more companies, since one company leaves
        // nothing to switch to.
        mIvCooperationSelect.setVisibility(mCompanyList.size() > 1 ? View.VISIBLE : View.GONE);
        mIvCooperationSelectTop.setVisibility(mCompanyList.size() > 1 ? View.VISIBLE : View.GONE);
        CompanyBean show = null;
        // Keeps the last company whose ID matches the current selection. Example: with IDs [a, b,
        // c], selection b shows b, an unknown selection shows a, and an empty list shows null.
        for (CompanyBean company : mCompanyList) {
            if (TextUtils.equals(company.getCompanyId(), mSelectCompanyId)) {
                show = company;
            }
        }
        if (show == null && !mCompanyList.isEmpty()) {
            show = mCompanyList.get(0);
        }
        showCompany(show);
    }

    /**
     * 显示一家公司：状态卡片；已成立的公司再加载开票数据和最近的开票记录
     */
    private void showCompany(CompanyBean company) {
        // Both fields are set before the views update, so getSelectCompany and the picker marks
        // always match what is shown.
        mSelectCompany = company;
        mSelectCompanyId = company == null ? null : company.getCompanyId();
        mHomeTopView.setCompanyBean(company);
        // Only status codes 1000, 1100 and 8888 load figures; any other status, or no company,
        // empties the bottom view.
        if (company != null && isEstablished(company.getStatus())) {
            // The figures are requested by company ID and the recent records by cooperation ID.
            // Their replies come back through setIndexCompanyDataBean and setDataList.
            mPresenter.setIndexCompanyDataBean(company.getCompanyId());
            mPresenter.getDataList(company.getCooperationId());
        } else {
            mHomeBottomView.setEmtpy();
        }
    }

    /**
     * 当前显示的公司（我的 → 合同管理用它作签约服务企业），没有公司时为null
     */
    public CompanyBean getSelectCompany() {
        return mSelectCompany;
    }

    private boolean isEstablished(int status) {
        return status == 1000 || status == 1100 || status == 8888;
    }

    @Override
    public void refreshCompany() {
        // Refetches only the company list; the user data and cooperators stay as they are.
        mPresenter.getCooperationEntpList(null);
    }

    @Override
    public void setIndexCompanyDataBean(IndexCompanyDataBean indexCompanyDataBean) {
        // A null reply clears both quota amounts and gives the grid an empty list.
        if (indexCompanyDataBean == null) {
            mHomeTopView.setData(null, null);
            mHomeBottomView.setData(new ArrayList<MidItemBean>());
            return;
        }
        mHomeTopView.setData(indexCompanyDataBean.getYearRemainInvoiceMoney(), indexCompanyDataBean.getMonthRemainInvoiceMoney());
        // Four items in a fixed order, each with its own caption and icon.
        List<MidItemBean> items = new ArrayList<>();
        items.add(new MidItemBean(indexCompanyDataBean.getMonthInvoiceMoney(), "本月开票金额(元)", R.mipmap.icon_home_mid_month));
        items.add(new MidItemBean(indexCompanyDataBean.getLastMonthInvoiceMoney(), "上月开票金额(元)", R.mipmap.icon_home_mid_last));
        items.add(new MidItemBean(indexCompanyDataBean.getYearVoucherMoney(), "年度回款金额(元)", R.mipmap.icon_home_mid_voucher));
        items.add(new MidItemBean(indexCompanyDataBean.getInvoiceDifference(), "开票回款差额(元)", R.mipmap.icon_home_mid_difference));
        mHomeBottomView.setData(items);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void setDataList(int dataType, List<T> dataList) {
        // Only type 1 is handled. The unchecked cast relies on the presenter sending
        // OpenTicketBean items for that type; other types are ignored.
        if (dataType == 1) {
            mHomeBottomView.setDataOpenTicketBean((List<OpenTicketBean>) dataList);
        }
    }

    /**
     * 按当前时间的问候语
     */
    private String getTimeTitle() {
        // Uses the 24-hour clock. Hours 0–5 give the first greeting, 6–11 the second, 12–13 the
        // third, 14–17 the fourth, and 18–23 the last.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "凌晨好";
        } else if (hour < 12) {
            return "上午好";
        } else if (hour < 14) {
            return "中午好";
        } else if (hour < 18) {
            return "下午好";
        }
        return "晚上好";
    }
}
