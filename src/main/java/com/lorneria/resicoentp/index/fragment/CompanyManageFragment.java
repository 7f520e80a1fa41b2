/*
 * Hosts a five-tab pager of company lists, one child fragment per company state, plus a title
 * dropdown that filters them by cooperator. initData creates the children and a presenter and asks
 * it for the cooperator list. The presenter answers through setCooperators, which builds the
 * dropdown and pushes the chosen cooperator's value into every child. The shared fields type (the
 * current tab) and mSelectCooperation (the current filter) link the pager listener, the dropdown
 * click handler and onClick. The children must exist before setCooperators or a page change
 * reaches them, because every branch calls them without a null check.
 */
package com.lorneria.resicoentp.index.fragment;

import android.animation.ValueAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.HookStrAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.base.presenter.GetCooperatorsListPresenter;
import com.lorneria.resicoentp.base.view.GetCooperatorsView;
import com.lorneria.resicoentp.company.fragment.CompanyCancelFragment;
import com.lorneria.resicoentp.company.fragment.CompanyIngFragment;
import com.lorneria.resicoentp.company.fragment.CompanyOverFragment;
import com.lorneria.resicoentp.company.fragment.CompanyPassFragment;
import com.lorneria.resicoentp.company.fragment.CompanyWaitFragment;
import com.lorneria.resicoentp.myview.TopTabView;
import com.lorneria.resicoentp.utils.AnimationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyManageFragment extends NewBaseFragment implements GetCooperatorsView, View.OnClickListener {

    @Bind(R.id.ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_add)
    LinearLayout mLlAdd;
    @Bind(R.id.ll_title_type)
    LinearLayout mLlTitleType;
    @Bind(R.id.lv_title_type)
    RecyclerView mLvTitleType;

    @Bind(R.id.iv_title_arrow)
    ImageView mIvTitleArrow;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.company_tab_viewpager)
    TopTabView mCompanyTabViewpager;
    /**
     * Last cooperator list delivered by the presenter, and handed on when navigating to the add
     * screen. It stays null until a reply with at least one entry arrives.
     */
    private List<ValueLabelStrBean> mCooperationList;
    private GetCooperatorsListPresenter mGetCooperatorsListPresenter;
    private ImmersionBar immersionBar;

    /**
     * Index of the selected pager tab, 0 to 4. onPageSelected sets it, and the dropdown click
     * handler reads it to pick which child gets the two-argument call.
     */
    private int type;


    private CompanyWaitFragment mCompanyWaitFragment;
    private CompanyIngFragment mCompanyIngFragment;
    private CompanyOverFragment mCompanyOverFragment;
    private CompanyPassFragment mCompanyPassFragment;
    private CompanyCancelFragment mCompanyCancelFragment;
    /**
     * Current filter. It starts as a default bean and keeps its value across refreshes, because
     * setCooperators replaces it only on a dropdown click or when exactly one cooperator comes
     * back.
     */
    private ValueLabelStrBean mSelectCooperation = new ValueLabelStrBean();
    private HookStrAdapter mHookStrAdapter;
    private Map<Integer, ValueLabelStrBean> mSelectCooperationMap = new HashMap<>();

    @Override
    public void initView() {
        // INVISIBLE hides the back button but keeps its space in the layout.
        mLlBack.setVisibility(View.INVISIBLE);

        // Tab titles in the same order as the fragments below, so position i of one list matches
        // position i of the other.
        List<String> list = new ArrayList<>();
        list.add("未成立");
        list.add("成立中");
        list.add("已成立");
        list.add("不通过");
        list.add("已注销");
        List<Fragment> list1 = new ArrayList<>();
        list1.add(mCompanyWaitFragment);
        list1.add(mCompanyIngFragment);
        list1.add(mCompanyOverFragment);
        list1.add(mCompanyPassFragment);
        list1.add(mCompanyCancelFragment);
        // A limit of 5 covers the four pages beside any current one, so all five children stay
        // alive and keep their state while the user swipes.
        mCompanyTabViewpager.getViewPager().setOffscreenPageLimit(list1.size());
        mCompanyTabViewpager.addItemsView(list, list1);

        mLlAdd.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // Keys 0 to 4 follow the tab order. The first four entries carry the all-entries label,
        // and the last carries the same text as its tab title.
        mSelectCooperationMap.put(0, new ValueLabelStrBean(null, "全部"));
        mSelectCooperationMap.put(1, new ValueLabelStrBean(null, "全部"));
        mSelectCooperationMap.put(2, new ValueLabelStrBean(null, "全部"));
        mSelectCooperationMap.put(3, new ValueLabelStrBean(null, "全部"));
        mSelectCooperationMap.put(4, new ValueLabelStrBean(null, "已注销"));

        // One child per tab; these are the instances that setCooperators and the pager listener
        // address.
        mCompanyWaitFragment = new CompanyWaitFragment();
        mCompanyIngFragment = new CompanyIngFragment();
        mCompanyOverFragment = new CompanyOverFragment();
        mCompanyPassFragment = new CompanyPassFragment();
        mCompanyCancelFragment = new CompanyCancelFragment();

        // The presenter reports back to this fragment as GetCooperatorsView, so the result arrives
        // through setCooperators.
        mGetCooperatorsListPresenter = new GetCooperatorsListPresenter(getContext(), this);
        mGetCooperatorsListPresenter.getCooperatorsList();
    }


    @Override
    public void onFragmentResume() {
        // Skipped if initData has not yet created the presenter. Otherwise every resume refetches
        // the cooperators and so rebuilds the dropdown.
        if (mGetCooperatorsListPresenter != null) {
            mGetCooperatorsListPresenter.getCooperatorsList();
        }
    }

    @Override
    public void setCooperators(List<ValueLabelStrBean> el) {
        // Three cases. More than one cooperator enables the dropdown, exactly one fixes the filter
        // to that cooperator, and none hides the arrow and leaves the filter unchanged.
        if (el != null && el.size() > 1) {
            mLlTitle.setOnClickListener(this);
            mCooperationList = el;
            mIvTitleArrow.setVisibility(View.VISIBLE);
            // The null-valued entry at index 0 stands for no filter. It is inserted into the same
            // list object stored in mCooperationList, so that list gains it too. For example, a
            // reply of 3 cooperators gives a dropdown of 4 rows.
            el.add(0, new ValueLabelStrBean(null, "全部"));
            mHookStrAdapter = new HookStrAdapter(getContext(), el);
            mLvTitleType.setLayoutManager(new LinearLayoutManager(getContext()));
            mLvTitleType.setAdapter(mHookStrAdapter);
            if (mHookStrAdapter != null) {
                mHookStrAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
                    @Override
                    public void onItemClick(View v, ValueLabelStrBean bean) {

                        // A null value marks the all-entries row, shown in the default colour. A
                        // real cooperator shows its label in the highlight colour.
                        if (bean.getValue() == null) {
                            mTvTitle.setText("全部");
                            mTvTitle.setTextColor(getResources().getColor(R.color.text_333));
                        } else {
                            mTvTitle.setText(bean.getLabel());
                            mTvTitle.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                        }

                        // Records the choice, marks the clicked row and redraws the list. The
                        // dropdown is open during the click, so the following showListPopView call
                        // takes its closing branch.
                        mSelectCooperation = bean;
                        mHookStrAdapter.initList();
                        bean.setSelect(true);
                        mHookStrAdapter.notifyDataSetChanged();
                        showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));
                        // All five children receive the new value, but only the child on the
                        // current tab gets the overload with true. For example, clicking while on
                        // tab 2 passes true only to mCompanyOverFragment.
                        switch (type) {
                            case 0:
                                mCompanyWaitFragment.setCooperationId(mSelectCooperation.getValue(), true);
                                mCompanyIngFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyOverFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyPassFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyCancelFragment.setCooperationId(mSelectCooperation.getValue());
                                break;
                            case 1:
                                mCompanyWaitFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyIngFragment.setCooperationId(mSelectCooperation.getValue(), true);
                                mCompanyOverFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyPassFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyCancelFragment.setCooperationId(mSelectCooperation.getValue());
                                break;
                            case 2:

                                mCompanyWaitFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyIngFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyOverFragment.setCooperationId(mSelectCooperation.getValue(), true);
                                mCompanyPassFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyCancelFragment.setCooperationId(mSelectCooperation.getValue());
                                break;
                            case 3:
                                mCompanyWaitFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyIngFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyOverFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyPassFragment.setCooperationId(mSelectCooperation.getValue(), true);
                                mCompanyCancelFragment.setCooperationId(mSelectCooperation.getValue());
                                break;
                            case 4:
                                mCompanyWaitFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyIngFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyOverFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyPassFragment.setCooperationId(mSelectCooperation.getValue());
                                mCompanyCancelFragment.setCooperationId(mSelectCooperation.getValue(), true);
                                break;
                        }
                    }
                });
            }
        } else if (el != null && el.size() == 1) {
            // A single cooperator becomes the fixed filter and no arrow is shown. The title click
            // listener is not attached in this branch.
            mCooperationList = el;
            mSelectCooperation = el.get(0);
            mIvTitleArrow.setVisibility(View.GONE);
            mTvTitle.setText("我的公司");
        }
        // Runs for a null or empty reply. mSelectCooperation is left as it was, so the children
        // below receive the previous or default value.
        if (el == null || el.size() == 0) {
            mIvTitleArrow.setVisibility(View.GONE);
            mTvTitle.setText("我的公司");
        }

        // Every case ends here, pushing the current filter value into all five children through
        // the single-argument call.
        mCompanyWaitFragment.setCooperationId(mSelectCooperation.getValue());
        mCompanyIngFragment.setCooperationId(mSelectCooperation.getValue());
        mCompanyOverFragment.setCooperationId(mSelectCooperation.getValue());
        mCompanyPassFragment.setCooperationId(mSelectCooperation.getValue());
        mCompanyCancelFragment.setCooperationId(mSelectCooperation.getValue());
    }

    /**
     * 控制列表的显示隐藏
     */
    void showListPopView(final View viewVisibility, final View heightUpdataView, final int toHeight) {
        // Toggles a dropdown. When viewVisibility is GONE and toHeight is non-zero, it opens by
        // animating heightUpdataView up from 0; in every other case it closes by animating from
        // toHeight down to 0. On opening, a toHeight of 1 selects the overload with a null
        // listener. On closing, a toHeight of 1 skips resizing the layout params.
        if (viewVisibility.getVisibility() == View.GONE && toHeight != 0) {
            viewVisibility.setVisibility(View.VISIBLE);
            if (toHeight != 1)
                AnimationUtil.heightLinearLayoutAnimation(heightUpdataView, 0, toHeight).start();
            else
                AnimationUtil.heightLinearLayoutAnimation(heightUpdataView, 0, toHeight, null).start();
        } else {
            // While closing, each frame writes the animated height into the layout params. The
            // container is hidden only when the value reaches exactly 0, which is the end value of
            // the animation.
            AnimationUtil.heightLinearLayoutAnimation(heightUpdataView, toHeight, 0, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // This cast relies on the animator from AnimationUtil producing float values.
                    float h = (float) animation.getAnimatedValue();
                    if (toHeight != 1) {
                        ViewGroup.LayoutParams layoutParams = heightUpdataView.getLayoutParams();
                        layoutParams.height = (int) h;
                        heightUpdataView.setLayoutParams(layoutParams);
                    }
                    if (h == 0)
                        viewVisibility.setVisibility(View.GONE);
                }
            }).start();
        }
    }

    @Override
    public int getContentViewId() {
        // The layout for this fragment, which must contain every id bound above.
        return R.layout.activity_company_manage;
    }

    @Override
    public void initOnClickListener() {
        // Taps on the dropdown container go to onClick, which toggles the list.
        mLlTitleType.setOnClickListener(this);
        mCompanyTabViewpager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saved so that the dropdown click handler knows which child is on screen.
                type = position;
                // Only the newly shown child is refreshed with the current filter, through the
                // single-argument call.
                switch (type) {
                    case 0:
                        mCompanyWaitFragment.setCooperationId(mSelectCooperation.getValue());
                        break;
                    case 1:
                        mCompanyIngFragment.setCooperationId(mSelectCooperation.getValue());
                        break;
                    case 2:
                        mCompanyOverFragment.setCooperationId(mSelectCooperation.getValue());
                        break;
                    case 3:
                        mCompanyPassFragment.setCooperationId(mSelectCooperation.getValue());
                        break;
                    case 4:
                        mCompanyCancelFragment.setCooperationId(mSelectCooperation.getValue());
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                // Opens the add screen by route path and passes mCooperationList as a Serializable
                // extra. The extra is null if no cooperator list has been stored yet.
                ARouter.getInstance().build("/com/lorneria/entp/company/add/new").withSerializable("mCooperationList", (Serializable) mCooperationList).navigation(getActivity());
                break;
            // The title bar and the container both toggle the list, but the title bar gets this
            // listener only when more than one cooperator came back. The y150 dimension comes back
            // as pixels and is truncated to an int.
            case R.id.ll_title:
            case R.id.ll_title_type:
                showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));
                break;
        }
    }
}
