/*
 * Shows two tabs of invoice records, issued and voided, each backed by its own child fragment. The
 * title bar holds a cooperator filter dropdown and a search bar that fades in and out. initData
 * creates the child fragments and the presenter, and initView and the listeners then use them, so
 * initData must run first. Each resume asks the presenter for the cooperator list, which comes
 * back through setCooperators; that decides whether the dropdown is active and sends the chosen
 * cooperator value to both children. Search text goes to both children as it changes, and each tab
 * switch records the tab index in type and resyncs the child now shown.
 */
package com.lorneria.resicoentp.index.fragment;

import android.animation.ValueAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.HookStrAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.base.presenter.GetCooperatorsListPresenter;
import com.lorneria.resicoentp.base.view.GetCooperatorsView;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.TopTabView;
import com.lorneria.resicoentp.ticket_record.fragment.CancelInvoiceFragment;
import com.lorneria.resicoentp.ticket_record.fragment.OpenInvoiceFragment;
import com.lorneria.resicoentp.utils.AnimationUtil;
import com.lorneria.resicoentp.utils.BtnUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements GetCooperatorsView so the presenter can report back through setCooperators, and
 * OnClickListener for the title, dropdown and search toggle clicks.
 */
public class TicketFragment extends NewBaseFragment implements View.OnClickListener, GetCooperatorsView {
    @Bind(R.id.ll_right)
    LinearLayout mLlRight;
    @Bind(R.id.ll_left)
    LinearLayout mLlLeft;
    @Bind(R.id.ll_title_type)
    LinearLayout mLlTitleType;
    @Bind(R.id.lv_title_type)
    RecyclerView mLvTitleType;
    @Bind(R.id.iv_title_arrow)
    ImageView mIvTitleArrow;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.ll_search)
    LinearLayout mLlSearch;
    @Bind(R.id.ev_clear)
    EditClearView mEvClear;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.receivables_tab_viewpager)
    TopTabView receivablesTabViewpager;
    private GetCooperatorsListPresenter mGetCooperatorsListPresenter;
    private HookStrAdapter mHookStrAdapter;
    private OpenInvoiceFragment mOpenInvoiceFragment;
    private CancelInvoiceFragment mCancelInvoiceFragment;
    private List<ValueLabelStrBean> mCooperationList = new ArrayList<>();
    //选择的请求参数
    private ValueLabelStrBean mSelectCooperation = new ValueLabelStrBean();
    /*请求参数*/
    private Map<Integer, String> mQueryMap = new HashMap<>();
    private Map<Integer, ValueLabelStrBean> mSelectCooperationMap = new HashMap<>();

    @Override
    public void initData() {
        // Seeds one entry per tab index, 0 for issued and 1 for voided records, each with an empty
        // query and an All choice.
        mQueryMap.put(0, "");
        mQueryMap.put(1, "");
        mSelectCooperationMap.put(0, new ValueLabelStrBean(null, "全部"));
        mSelectCooperationMap.put(1, new ValueLabelStrBean(null, "全部"));

        mOpenInvoiceFragment = new OpenInvoiceFragment();
        mCancelInvoiceFragment = new CancelInvoiceFragment();

        // The fragment passes itself as the presenter's view, and getContext() is taken at this
        // point.
        mGetCooperatorsListPresenter = new GetCooperatorsListPresenter(getContext(), this);

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Skips the request when initData has not yet created the presenter.
        if (mGetCooperatorsListPresenter != null) {
            // Fetches the cooperator list again on every resume, so an earlier selection is
            // re-checked against fresh data in setCooperators.
            mGetCooperatorsListPresenter.getCooperatorsList();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.ticket_fragment;
    }

    @Override
    public void initView() {
        // Title order must match fragment order: index 0 is issued and index 1 is voided. That
        // index is what type stores and what the tab-specific branches test.
        List<String> titles = new ArrayList<>();
        titles.add("开票记录");
        titles.add("作废记录");
        List<Fragment> items = new ArrayList<>();
        items.add(mOpenInvoiceFragment);
        items.add(mCancelInvoiceFragment);
        receivablesTabViewpager.addItemsView(titles, items);
        mEvClear.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
    }

    @Override
    public void initOnClickListener() {
        // mLlTitle is not wired here; setCooperators attaches or removes its listener depending on
        // how many cooperators exist.
        mLlRight.setOnClickListener(this);
        mLlTitleType.setOnClickListener(this);
        receivablesTabViewpager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the visible tab so that later dropdown selections and showListPopView
                // reach the right child.
                type = position;
                if (type == 0) {
                    // Brings the newly shown child up to date with the current search text and
                    // cooperator value, which is null for All.
                    mOpenInvoiceFragment.setQueryStrAndCooperationId(mEvClear.getEditView().getText().toString(), mSelectCooperation.getValue());
                } else {
                    mCancelInvoiceFragment.setQueryStrAndCooperationId(mEvClear.getEditView().getText().toString(), mSelectCooperation.getValue());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mEvClear.showClearImg(true);
        mEvClear.getEditView().setHint("请输入客户方(付款方)名称");
        mEvClear.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the text to both children, not just the visible one, so both tabs are
                // filtered by the same text.
                if (s != null) {
                    mOpenInvoiceFragment.setQueryStr(s.toString());
                    mCancelInvoiceFragment.setQueryStr(s.toString());
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both title views toggle the cooperator dropdown, with a height taken from dimension
            // y150. showListPopView expands the dropdown when mLlTitleType is GONE and collapses
            // it otherwise.
            case R.id.ll_title:
            case R.id.ll_title_type://合作方选择
                showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));
                break;
            case R.id.ll_right:
                // The toggle only happens when BtnUtils.isFastClick() returns true.
                if (BtnUtils.isFastClick()) {
                    // Opens the search bar when it is GONE and closes it otherwise.
                    showSearch(mLlSearch.getVisibility() == View.GONE);
                }
                break;
        }
    }

    /**
     * On show, the bar becomes visible at once while the title, left area and search icon hide,
     * and the bar fades in over 100 ms. On hide, the title parts come back at once and the bar
     * fades out, becoming GONE only when the fade ends.
     */
    public void showSearch(boolean isShow) {
        AlphaAnimation animation;
        if (isShow) {
            mLlSearch.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.VISIBLE);
            mIvSearch.setVisibility(View.GONE);
            mLlTitle.setVisibility(View.GONE);
            mLlLeft.setVisibility(View.GONE);
            animation = AnimationUtil.getAlphaAnimation(0f, 1f, 100L);
        } else {
            mLlTitle.setVisibility(View.VISIBLE);
            mLlLeft.setVisibility(View.VISIBLE);
            mIvSearch.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            animation = AnimationUtil.getAlphaAnimation(1f, 0f, 100L, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The fill-after state must be cleared before hiding, or the faded-out frame
                    // would stay applied when the bar is next shown.
                    mLlSearch.clearAnimation();
                    mLlSearch.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Keeps the final alpha after the animation ends; without it a shown bar would jump back
        // to its pre-animation look.
        animation.setFillAfter(true);
        mLlSearch.startAnimation(animation);
    }

    @Override
    public void setCooperators(List<ValueLabelStrBean> list) {
        // More than one cooperator turns on the dropdown. Exactly one is used directly with no
        // dropdown, and a null or empty list means no cooperator filter.
        if (list != null && list.size() > 1) {
            mOpenInvoiceFragment.setShowCoopCustomer(true);
            mCancelInvoiceFragment.setShowCoopCustomer(true);
            mLlTitle.setOnClickListener(this);
            mCooperationList = list;
            mTvTitle.setText("全部");
            mTvTitle.setTextColor(getResources().getColor(R.color.text_333));
            mIvTitleArrow.setVisibility(View.VISIBLE);
            // Inserts the All entry, with a null value, at index 0 of the caller's list, so three
            // cooperators give four rows. The fallback below relies on list.get(0) being this
            // entry.
            list.add(0, new ValueLabelStrBean(null, "全部"));
            mHookStrAdapter = new HookStrAdapter(getContext(), list);

            mLvTitleType.setLayoutManager(new LinearLayoutManager(getContext()));
            mLvTitleType.setAdapter(mHookStrAdapter);

            if (mHookStrAdapter != null) {
                mHookStrAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
                    @Override
                    public void onItemClick(View v, ValueLabelStrBean obj) {
                        // A null value shows "全部" in the default color; a real cooperator shows
                        // its label in the highlight color.
                        if (obj.getValue() == null) {
                            mTvTitle.setText("全部");
                            mTvTitle.setTextColor(getResources().getColor(R.color.text_333));
                        } else {
                            mTvTitle.setText(obj.getLabel());
                            mTvTitle.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                        }
                        mSelectCooperation = obj;
                        // Calls initList() before marking the tapped bean as selected, then
                        // redraws the rows.
                        mHookStrAdapter.initList();
                        obj.setSelect(true);
                        mHookStrAdapter.notifyDataSetChanged();
                        // The dropdown is open whenever a row can be tapped, so this call
                        // collapses it.
                        showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));

                        // The child of the visible tab gets the two-argument call with true, and
                        // the other child gets the one-argument call.
                        if(type == 0){
                            mOpenInvoiceFragment.setCooperationId(mSelectCooperation.getValue(), true);
                            mCancelInvoiceFragment.setCooperationId(mSelectCooperation.getValue());
                        }else{
                            mOpenInvoiceFragment.setCooperationId(mSelectCooperation.getValue());
                            mCancelInvoiceFragment.setCooperationId(mSelectCooperation.getValue(), true);
                        }
                    }
                });

                // Checks whether the earlier choice is still offered, matching by value, with null
                // matching the All entry. For rows [null, "A", "B"], a choice of "A" is kept,
                // while a choice of "C" falls back to All.
                boolean isHas = false;
                for (ValueLabelStrBean bean : list) {
                    if ((bean.getValue() == null && mSelectCooperation.getValue() == null)
                            || (bean.getValue() != null && bean.getValue().equals(mSelectCooperation.getValue()))) {
                        isHas = true;
                        break;
                    }
                }
                if (isHas) {

                    mOpenInvoiceFragment.setCooperationId(mSelectCooperation.getValue());
                    mCancelInvoiceFragment.setCooperationId(mSelectCooperation.getValue());

                    // Marks the kept choice in the newly built adapter.
                    mHookStrAdapter.initList(mSelectCooperation);

                    if (mSelectCooperation.getValue() == null) {
                        mTvTitle.setText("全部");
                        mTvTitle.setTextColor(getResources().getColor(R.color.text_333));
                    } else {
                        mTvTitle.setText(mSelectCooperation.getLabel());
                        mTvTitle.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    }
                } else {
                    // list.get(0) is the All entry inserted above, so both children receive a null
                    // cooperator value.
                    mSelectCooperation = list.get(0);
                    mHookStrAdapter.initList(mSelectCooperation);
                    mOpenInvoiceFragment.setCooperationId(null);
                    mCancelInvoiceFragment.setCooperationId(null);

                    mTvTitle.setText("全部");
                    mTvTitle.setTextColor(getResources().getColor(R.color.text_333));
                }
            }
        } else {
            // With a single cooperator, that cooperator is applied silently: the arrow hides, the
            // title becomes "发票记录" and tapping the title does nothing.
            if (list != null && list.size() == 1) {
                mCooperationList = list;
                mSelectCooperation = list.get(0);
                mLlTitle.setOnClickListener(null);
                mOpenInvoiceFragment.setCooperationId(mSelectCooperation.getValue());
                mCancelInvoiceFragment.setCooperationId(mSelectCooperation.getValue());
                mIvTitleArrow.setVisibility(View.GONE);
                mTvTitle.setText("发票记录");

            } else if (list == null || list.size() == 0) {
                //没有
                mSelectCooperation = new ValueLabelStrBean();
                // With no cooperators, the choice resets to an empty bean and both children get
                // null.
                mIvTitleArrow.setVisibility(View.GONE);
                mTvTitle.setText("发票记录");
                mLlTitle.setOnClickListener(null);
                mOpenInvoiceFragment.setCooperationId(null);
                mCancelInvoiceFragment.setCooperationId(null);

            }
            // setShowCoopCustomer is false for one or no cooperator; only the multi-cooperator
            // branch sets it to true.
            mOpenInvoiceFragment.setShowCoopCustomer(false);
            mCancelInvoiceFragment.setShowCoopCustomer(false);

        }


    }

    // 变化高度
    void showListPopView(final View vis, final View list, final int height) {
        // Expands when vis is GONE and height is non-zero. It makes vis visible, calls hidePopList
        // on the visible tab's child, and animates the list's height from 0 to height. Otherwise
        // it collapses from height to 0 and hides vis on the last frame.
        if (vis.getVisibility() == View.GONE && height != 0) {//展开动画
            vis.setVisibility(View.VISIBLE);
            if (type == 0) {
                mOpenInvoiceFragment.hidePopList();
            } else {
                mCancelInvoiceFragment.hidePopList();
            }


            // A height of 1 takes a separate path through the overload with a null listener.
            if (height != 1) {//动画
                ValueAnimator viewAnimator = AnimationUtil.
                        heightLinearLayoutAnimation(list, 0f, height);
                viewAnimator.start();
            } else { //瞬间
                AnimationUtil.heightLinearLayoutAnimation(list, 0f, height, null).start();
            }

        } else {//收回动画
            ValueAnimator viewAnimator =
                    AnimationUtil.heightLinearLayoutAnimation(list, height, 0,
                            new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {

                                    float currentValue = (Float) animation.getAnimatedValue();
                                    // When height is 1, the listener leaves the layout height
                                    // alone and only handles hiding at the end.
                                    if (height != 1) {
                                        ViewGroup.LayoutParams layoutParams =
                                                list.getLayoutParams();
                                        layoutParams.height = (int) currentValue;
                                        list.setLayoutParams(layoutParams);
                                    }
                                    // The final animated value equals the end value 0, so the
                                    // container hides only after the list has finished shrinking.
                                    if (currentValue == 0f) {
                                        vis.setVisibility(View.GONE);
                                    }
                                }
                            });
            viewAnimator.start();
        }
    }

    /**
     * Index of the visible tab, set only in onPageSelected; it starts at 0, the issued-records
     * tab, which is first in the pager.
     */
    private int type;


}
