/*
 * Shows a paged list of TaxManagemetnBean rows with total, this-month and last-month amounts, and
 * lets the user narrow the list by cooperator, by company and by tax type. Every filter lives in
 * mQueryMap under the keys "cooperationId", "enterpriseId" and "taxCode". Each filter change
 * rewrites that map and reloads page 1 through TaxManagemetnPresenter, and the same map is handed
 * to the two summary screens. Presenter callbacks build the cooperator dropdown, the company and
 * tax-type adapters, and the list. mSelectPopType records which filter popup is open, with 0
 * meaning none, and showPopList, savePopList and the arrow icons all read it.
 */
package com.lorneria.resicoentp.tax_reward.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.HookAdapter;
import com.lorneria.resicoentp.base.adapter.HookStrAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.presenter.GetCooperatorsListPresenter;
import com.lorneria.resicoentp.base.view.GetCooperatorsView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.myview.PopHeightAnimatorUtil;
import com.lorneria.resicoentp.tax_reward.adapter.TaxManagemetnCompanyAdapter;
import com.lorneria.resicoentp.tax_reward.bean.TaxManagemetnBean;
import com.lorneria.resicoentp.tax_reward.bean.TaxMoneyBean;
import com.lorneria.resicoentp.tax_reward.presenter.TaxManagemetnPresenter;
import com.lorneria.resicoentp.tax_reward.view.TaxManagemetnView;
import com.lorneria.resicoentp.utils.AnimationUtil;
import com.lorneria.resicoentp.utils.InitArrowGayColorUtil;
import com.lorneria.resicoentp.utils.ListUtils;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名:TaxManagementCompanyActivity
 * 描述:税费管理-公司
 */
@Route(path = "/com/lorneria/entp/tax_manage/list")
public class TaxManagementCompanyActivity extends BaseActivity implements TaxManagemetnView, GetCooperatorsView {


    /**
     * Popup codes stored in mSelectPopType and mImageViewCodeMap; 0 stands for "no popup open", so
     * neither code may be 0.
     */
    private final static int TAX_TYPE = 1;//筛选税种
    private final static int APPLY_COMPANY = 4;//筛选公司

    @Bind(R.id.tv_count_money)
    TextView tvCountMoney;
    @Bind(R.id.tv_this_month_money)
    TextView tvThisMonthMoney;
    @Bind(R.id.tv_last_month_money)
    TextView tvLastMonthMoney;
    @Bind(R.id.ll_count_money)
    LinearLayout llCountMoney;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;


    /**
     * Maps each filter arrow icon to its popup code, so InitArrowGayColorUtil can restyle both
     * icons from mSelectPopType alone; filled in initView.
     */
    private HashMap<ImageView, Integer> mImageViewCodeMap = new HashMap<>();

    private TaxManagemetnPresenter taxManagemetnPresenterImp;
    private TaxManagemetnCompanyAdapter taxManagemetnCompanyAdapter;
    private HookStrAdapter mHookStrAdapter;//合作方


    /**
     * Tax-type rows chosen at the last savePopList, with the header row excluded; showPopList
     * hands this list back to the adapter to restore the checked rows when the popup reopens.
     */
    private List<ValueLabelBean> mTaxTypeSelectList = new ArrayList<>();//缓存税种数组
    /**
     * Value codes of the rows in mTaxTypeSelectList; set to null when nothing is chosen.
     */
    private List<Integer> mTaxTypeSelectCodeList = new ArrayList<>();//税种code集合


    /**
     * Company rows chosen at the last savePopList; setCooperationId clears it because a new
     * cooperator brings a new company list.
     */
    private List<ValueLabelStrBean> mCompanySelectStatusList = new ArrayList<>();//缓存公司数组
    private List<String> mCompanySelectCodeList = new ArrayList<>();//公司code集合


    private GetCooperatorsListPresenter mGetCooperatorsListPresenter;//合作方

    @Bind(R.id.ll_title_type)
    LinearLayout mLlTitleType;
    @Bind(R.id.lv_title_type)
    RecyclerView mLvTitleType;
    @Bind(R.id.iv_title_arrow)
    ImageView mIvTitleArrow;

    @Bind(R.id.ll_pop_context)
    LinearLayout mLlPopContext;
    @Bind(R.id.rv_pop_list)
    RecyclerView mRvPopList;
    @Bind(R.id.fl_pop)
    FrameLayout mFlPop;
    @Bind(R.id.iv_company_list)
    ImageView mIvCompanyList;
    @Bind(R.id.ll_company_list)
    LinearLayout mLlCompanyList;
    @Bind(R.id.tv_company_list)
    TextView mTvCompanyList;

    @Bind(R.id.iv_tax_type)
    ImageView mIvTaxType;
    @Bind(R.id.ll_tax_type)
    LinearLayout mLlTaxType;
    @Bind(R.id.tv_tax_type)
    TextView mTvTaxType;

    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.tv_title)
    TextView mTvTitle;


    /**
     * 0 when no popup is open, otherwise TAX_TYPE or APPLY_COMPANY; showPopList toggles it and
     * savePopList resets it to 0.
     */
    private int mSelectPopType;//通过此字段操作需要显示的数据
    private HookAdapter mTaxTypeAdapter;//税种
    /**
     * Shared by every getDataList call and both summary screens; a missing key means that filter
     * is not applied.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();//储存筛选的数据
    private HookStrAdapter mPopAdapter;//入驻公司
    /**
     * setCooperationId compares an incoming id with this bean's value so that it can skip the
     * reload when the choice has not changed.
     */
    private ValueLabelStrBean mSelectCooperation = new ValueLabelStrBean();//储存当前合作方
    private List<ValueLabelStrBean> mCooperationList;//缓存合作方类表
    private List<TaxManagemetnBean> taxManagemetnBeanList = new ArrayList<>();//公司类表
    private String companyId;//搜索的公司

    @Override
    public int getContentViewId() {
        return R.layout.activity_tax_management;
    }

    @Override
    public void initData() {
        taxManagemetnPresenterImp = new TaxManagemetnPresenter(this, this);//获取详情
        // The adapter is built over taxManagemetnBeanList here and given to
        // mMySmartRefreshRecycler in initView, so initData must run first. The first page-1
        // request uses the still-empty mQueryMap, so it applies no filters.
        taxManagemetnCompanyAdapter = new TaxManagemetnCompanyAdapter(this, taxManagemetnBeanList);//适配器
        taxManagemetnPresenterImp.getDataList(mQueryMap, 1, 20);//获取列表数据
        mGetCooperatorsListPresenter = new GetCooperatorsListPresenter((Context) this, (GetCooperatorsView) this);//合作方标题
        mGetCooperatorsListPresenter.getCooperatorsList();

        //获取入住公司列表和税种列表
        taxManagemetnPresenterImp.getCooperationEntpList("all");
        // "all" asks for the companies of every cooperator; setCooperationId asks again with a
        // single cooperator id once one is chosen.
        taxManagemetnPresenterImp.getTaxTypeList();
    }

    @Override
    public void initView() {
        setColorTitleBar(R.color.white, true);
        setLeftBack();
        mRvPopList.setLayoutManager(new LinearLayoutManager(TaxManagementCompanyActivity.this));
        // Only the tax and company icons are registered, so the arrow styling covers these two
        // popups and not the title list.
        mImageViewCodeMap.put(mIvTaxType, TAX_TYPE);
        mImageViewCodeMap.put(mIvCompanyList, APPLY_COMPANY);
        mMySmartRefreshRecycler.initRv(taxManagemetnCompanyAdapter);
    }

    @Override
    public void initOnClickListener() {
        // The two title views are not wired here; setCooperators wires them only when there is
        // more than one cooperator, so with a single cooperator the title opens no list.
        tvThisMonthMoney.setOnClickListener(this);
        llCountMoney.setOnClickListener(this);
        mLlCompanyList.setOnClickListener(this);
        mLlTaxType.setOnClickListener(this);
        taxManagemetnCompanyAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<TaxManagemetnBean>() {
            @Override
            public void onItemClick(View view, TaxManagemetnBean bean) {

            }
        });
        // Refresh and load-more take the page number from MySmartRefreshRecycler but always ask
        // for 20 rows with the current mQueryMap, the same page size used for page 1 elsewhere.
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int page, int pageSize) {
                taxManagemetnPresenterImp.getDataList(mQueryMap, page, 20);//获取列表数据
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = new Intent();
        switch (id) {
            case R.id.tv_this_month_money://本月已核定
                // Both summary targets get the live mQueryMap under "mQueryMap", so they apply the
                // same cooperator, company and tax filters; the cast relies on HashMap being
                // Serializable.
                ARouter.getInstance().build("/com/lorneria/entp/tax_manage/this_month")
                        .withSerializable("mQueryMap", (Serializable) mQueryMap)
                        .navigation();
                break;
            case R.id.ll_count_money://累计已核定
                intent.setClass(TaxManagementCompanyActivity.this, TaxManagementCounthActivity.class);
                intent.putExtra("mQueryMap", (Serializable) mQueryMap);
                startActivity(intent);
                break;
            // Toggles the cooperator list at a height of R.dimen.y150, then calls showPopList with
            // the current popup code. If a filter popup is open, for example TAX_TYPE, this
            // re-enters showPopList(TAX_TYPE), which closes it. If none is open the code is 0, no
            // case matches, and showPopList only collapses the popup area and keeps 0.
            case R.id.ll_title://标题
                showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));
                showPopList(mSelectPopType);
                break;
            case R.id.ll_title_type://标题
                showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));
                showPopList(mSelectPopType);
                break;
            case R.id.ll_tax_type://税种筛选
                // The tax popup opens only after setTaxTypeList has built its adapter.
                if (mTaxTypeAdapter != null) {
                    showPopList(TAX_TYPE);
                }
                break;
            case R.id.ll_company_list://入驻公司
                showPopList(APPLY_COMPANY);
                break;
        }
    }

    //设置详情信息
    @Override
    public void setTaxManagemeDateDetailed(TaxMoneyBean taxMoneyBean) {
        // Shows the three amounts through StringUtil.moneyToString, and returns at once when the
        // views are already unbound.
        if (tvCountMoney == null) {
            return;
        }
        tvCountMoney.setText(StringUtil.moneyToString(taxMoneyBean.getTotal()));
        tvLastMonthMoney.setText(StringUtil.moneyToString(taxMoneyBean.getLastMonth()));
        tvThisMonthMoney.setText(StringUtil.moneyToString(taxMoneyBean.getThisMonth()));
    }

    @Override
    public <T> void setDataList(int lastId, List<T> mDataList) {
        // lastId and the rows are passed through unchanged; MySmartRefreshRecycler puts them into
        // the list adapter.
        if (mMySmartRefreshRecycler != null) {
            mMySmartRefreshRecycler.setDataList(lastId, mDataList, taxManagemetnCompanyAdapter);
        }
    }

    //设置合作方
    @Override
    public void setCooperators(List<ValueLabelStrBean> cooperators) {
        // With more than one cooperator, the title becomes a dropdown: a leading "全部" entry with a
        // null value is inserted, and picking an item relabels the title, marks only that item,
        // collapses the list and calls setCooperationId. With zero or one cooperator, no dropdown
        // is shown and the title reads "我的奖励"; a single cooperator is applied at once as the
        // filter. The insert changes the incoming list itself, so mCooperationList also holds the
        // leading entry.
        if (cooperators == null) {
            return;
        }
        if (cooperators != null && cooperators.size() > 1) {
            mLlTitleType.setOnClickListener(this);
            mLlTitle.setOnClickListener(this);
            mCooperationList = cooperators;
            mIvTitleArrow.setVisibility(View.VISIBLE);
            cooperators.add(0, new ValueLabelStrBean(null, "全部"));
            mHookStrAdapter = new HookStrAdapter(TaxManagementCompanyActivity.this, cooperators);
            mLvTitleType.setLayoutManager(new LinearLayoutManager(TaxManagementCompanyActivity.this));
            mLvTitleType.setAdapter(mHookStrAdapter);

            if (mHookStrAdapter != null) {
                mHookStrAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
                    @Override
                    public void onItemClick(View view, ValueLabelStrBean itemData) {
                        // A null value marks the "全部" entry: it clears the cooperator filter and
                        // uses the neutral text colour.
                        if (itemData.getValue() == null) {
                            mTvTitle.setText("全部");
                            mTvTitle.setTextColor(getResources().getColor(R.color.text_333));
                        } else {
                            mTvTitle.setText(itemData.getLabel());
                            mTvTitle.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                        }
                        mHookStrAdapter.initList();
                        itemData.setSelect(true);
                        mHookStrAdapter.notifyDataSetChanged();
                        showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));
                        //重置数据
                        setCooperationId(itemData.getValue());
                        // Stored after setCooperationId because that method compares against the
                        // previous selection; assigning it first would make every call return
                        // early.
                        mSelectCooperation = itemData;
                    }
                });
            }
        } else if (cooperators != null && cooperators.size() <= 1) {
            mCooperationList = cooperators;
            if (cooperators.size() == 1) {
                setCooperationId(cooperators.get(0).getValue());
                mSelectCooperation = cooperators.get(0);
            }
            mIvTitleArrow.setVisibility(View.GONE);
            mTvTitle.setText("我的奖励");
        }
    }

    public void setCooperationId(String cooperationId) {
        // Returns when the id equals the current selection, both null included, so tapping "全部"
        // twice reloads only once.
        if ((cooperationId == null && mSelectCooperation.getValue() == null) || (cooperationId != null && cooperationId.equals(mSelectCooperation.getValue()))) {
            return;
        }
        // A cooperator change voids the company choice: the label is reset, the chosen companies
        // and "enterpriseId" are dropped, page 1 reloads, and companies are refetched for that
        // cooperator, or for "all" when the filter is cleared. The tax-type filter stays.
        mTvCompanyList.setText("入驻公司");
        mTvCompanyList.setTextColor(getResources().getColor(R.color.text_333));

        mCompanySelectStatusList.clear();
        if (cooperationId == null) {
            mQueryMap.remove("cooperationId");
        } else {
            mQueryMap.put("cooperationId", cooperationId);
        }
        mQueryMap.remove("enterpriseId");
        taxManagemetnPresenterImp.getDataList(mQueryMap, 1, 20);//获取列表数据
        taxManagemetnPresenterImp.getCooperationEntpList(cooperationId == null ? "all" : cooperationId);//获取入住公司列表
    }

    //赋值公司的list
    @Override
    public void setCompanyList(List<ValueLabelStrBean> companyList) {
        // Builds a new company adapter on every call, headed by a "全部" row with a null value, so
        // an empty or null result still gives that one row. The adapter is attached only when
        // showPopList opens the company popup. Each tap flips the tapped row and saves through
        // savePopList at once, so the popup closes after every tap.
        if (companyList == null || companyList.size() == 0) {
            companyList = new ArrayList<>();
        }

        mLlCompanyList.setVisibility(View.VISIBLE);
        companyList.add(0, new ValueLabelStrBean(null, "全部"));
        mPopAdapter = new HookStrAdapter(TaxManagementCompanyActivity.this, companyList);
        mPopAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
            @Override
            public void onItemClick(View view, ValueLabelStrBean itemData) {
                mPopAdapter.initList();
                itemData.setSelect(!itemData.isSelect());
                mPopAdapter.notifyDataSetChanged();
                savePopList(APPLY_COMPANY);
            }
        });
    }

    //赋值税种类表
    @Override
    public void setTaxTypeList(List<ValueLabelBean> taxTypeList) {
        // Same pattern as setCompanyList, with a leading "不限" row; this adapter must exist before
        // the tax popup can open.
        if (taxTypeList == null) {
            taxTypeList = new ArrayList<>();
        }

        taxTypeList.add(0, new ValueLabelBean(null, "不限"));
        mTaxTypeAdapter = new HookAdapter(TaxManagementCompanyActivity.this, taxTypeList);
        mTaxTypeAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelBean>() {
            @Override
            public void onItemClick(View view, ValueLabelBean itemData) {
                mTaxTypeAdapter.initList();
                itemData.setSelect(!itemData.isSelect());
                mTaxTypeAdapter.notifyDataSetChanged();
                savePopList(TAX_TYPE);
            }
        });
    }

    //保存弹框中的筛选并刷新列表
    void savePopList(int type) {
        // Rebuilds the selection from the adapter's isSelect flags and skips index 0, the
        // catch-all row. Example: rows 2 and 5 selected gives two codes, sets "taxCode" to
        // ListUtils.formatCondition of both and the label "多选". Only row 3 selected uses that
        // row's label. Only row 0, or nothing, removes the key and resets the label. Then the
        // popup closes, mSelectPopType becomes 0, the arrows reset and page 1 reloads.
        switch (type) {
            case TAX_TYPE:
                mTaxTypeSelectList.clear();
                mTaxTypeSelectCodeList = new ArrayList<>();
                for (int i = 0; i < mTaxTypeAdapter.getItemCount(); i++) {
                    if (mTaxTypeAdapter.getItem(i).isSelect() && i != 0) {
                        mTaxTypeSelectCodeList.add(mTaxTypeAdapter.getItem(i).getValue());
                        mTaxTypeSelectList.add(mTaxTypeAdapter.getItem(i));
                    }
                }
                if (mTaxTypeSelectList.size() > 1) {
                    mQueryMap.put("taxCode", ListUtils.formatCondition(mTaxTypeSelectCodeList));
                    mTvTaxType.setText("多选");
                    mTvTaxType.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                } else if (mTaxTypeSelectList.size() == 1) {
                    mQueryMap.put("taxCode", ListUtils.formatCondition(mTaxTypeSelectCodeList));
                    mTvTaxType.setText(mTaxTypeSelectList.get(0).getLabel());
                    mTvTaxType.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                } else {
                    mQueryMap.remove("taxCode");
                    mTaxTypeSelectCodeList = null;
                    mTvTaxType.setText("税种");
                    mTvTaxType.setTextColor(getResources().getColor(R.color.text_333));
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
                    mTvCompanyList.setText("入驻公司");
                    mTvCompanyList.setTextColor(getResources().getColor(R.color.text_333));
                }
                break;
        }
        mSelectPopType = 0;
        PopHeightAnimatorUtil.popHeightZeroAnimator(this, mLlPopContext, mFlPop);
        InitArrowGayColorUtil.initArrowGayColor(mSelectPopType, mImageViewCodeMap);
        taxManagemetnPresenterImp.getDataList(mQueryMap, 1, 20);//获取列表数据
    }

    //显示和隐藏合作方列表
    void showListPopView(View showListPopView, View rvListView, int type) {
        // type is the open height in pixels (callers pass R.dimen.y150). If the container is GONE
        // and type is nonzero, the container is shown and rvListView is animated from 0 to type.
        // Otherwise it is animated from type to 0, and the listener hides the container once the
        // value reaches 0.
        if (showListPopView.getVisibility() == View.GONE && type != 0) {
            showListPopView.setVisibility(View.VISIBLE);
            if (type == 1) {
                AnimationUtil.heightLinearLayoutAnimation(rvListView, 0, type, null).start();
            } else {
                AnimationUtil.heightLinearLayoutAnimation(rvListView, 0, type).start();
            }
        } else {
            ValueAnimator valueAnimator = AnimationUtil.heightLinearLayoutAnimation(rvListView, type, 0, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentValue = (Float) animation.getAnimatedValue();
                    // For heights other than 1, each animated value is written into rvListView's
                    // layout height here; for 1 the listener leaves the height untouched.
                    if (type != 1) {
                        ViewGroup.LayoutParams params = rvListView.getLayoutParams();
                        params.height = (int) currentValue;
                        rvListView.setLayoutParams(params);
                    }

                    if (currentValue == 0) {
                        showListPopView.setVisibility(View.GONE);
                    }
                }
            });
            valueAnimator.start();
        }
    }

    //初始化顶部确定的状态
    void showPopList(int type) {
        // Attaches the requested adapter after restoring its checked rows from the saved selection
        // list. The old mSelectPopType then picks the animation: the same type closes the popup,
        // no open popup opens it, and a different open type resizes it to R.dimen.y247 with the
        // new content. Example: tax popup open (1), then a tap on companies runs the y247 branch
        // and sets 4.
        switch (type) {
            case TAX_TYPE:
                mTaxTypeAdapter.initList(mTaxTypeSelectList);
                mRvPopList.setAdapter(mTaxTypeAdapter);
                mRvPopList.setVisibility(View.VISIBLE);
                break;
            case APPLY_COMPANY:
                mPopAdapter.initList(mCompanySelectStatusList);
                mRvPopList.setAdapter(mPopAdapter);
                mRvPopList.setVisibility(View.VISIBLE);
                break;
        }
        //初始化弹框和蒙层的显隐
        if (mSelectPopType == type) {
            PopHeightAnimatorUtil.popHeightZeroAnimator(TaxManagementCompanyActivity.this, mLlPopContext, mFlPop);
        } else {
            if (this.mSelectPopType == 0) {
                PopHeightAnimatorUtil.popHeightAnimator(TaxManagementCompanyActivity.this, mLlPopContext, mFlPop);
            } else {
                PopHeightAnimatorUtil.popHeightAnimator(mLlPopContext, mFlPop, getResources().getDimension(R.dimen.y247), getResources().getDimension(R.dimen.y247));
            }
        }
        // This toggle has to follow the animation choice above, which reads the old value; the
        // same code twice yields 0, i.e. closed.
        if (mSelectPopType == type) {
            mSelectPopType = 0;
        } else {
            mSelectPopType = type;
        }
        //改变ImageView的显示
        InitArrowGayColorUtil.initArrowGayColor(mSelectPopType, mImageViewCodeMap);
    }
}
