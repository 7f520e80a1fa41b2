/*
 * Lists companies in five status tabs inside a pager, with a header dropdown that filters every
 * tab by cooperator. onCreate binds the views, creates the five fragments, asks the presenter for
 * cooperators and then builds the tabs. The presenter answers through setCooperators, which builds
 * the dropdown and pushes the selected cooperator's value to all fragments. Two fields are shared
 * state for both entry points: mSelectCooperation is the current filter and type is the visible
 * tab index. A page change passes the filter to the newly shown fragment. A dropdown pick passes
 * it to all five, with the extra true argument only for the visible tab. showListPopView opens and
 * closes the dropdown by animating its height.
 */
package com.lorneria.resicoentp.company.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.HookStrAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.presenter.GetCooperatorsListPresenter;
import com.lorneria.resicoentp.base.view.GetCooperatorsView;
import com.lorneria.resicoentp.company.fragment.CompanyCancelFragment;
import com.lorneria.resicoentp.company.fragment.CompanyIngFragment;
import com.lorneria.resicoentp.company.fragment.CompanyOverFragment;
import com.lorneria.resicoentp.company.fragment.CompanyPassFragment;
import com.lorneria.resicoentp.company.fragment.CompanyWaitFragment;
import com.lorneria.resicoentp.myview.TopTabView;
import com.lorneria.resicoentp.utils.AnimationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/com/lorneria/entp/company/manage")
public class CompanyManageActivity extends FragmentActivity implements View.OnClickListener, GetCooperatorsView {

    @Bind(R.id.ll_back)
    LinearLayout mLlBack;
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
     * Holds the list last given to setCooperators when it had one or more entries. When there were
     * several, this is the same list object, so it also contains the inserted 全部 entry at index 0.
     */
    private List<ValueLabelStrBean> mCooperationList;
    /**
     * Starts as an empty bean so that getValue can be read and pushed to the fragments before any
     * cooperator has been chosen.
     */
    private ValueLabelStrBean mSelectCooperation = new ValueLabelStrBean();
    /**
     * Default label for each tab, keyed by tab index 0–4 and filled in initData. Tab 4 defaults to
     * 已注销 and the others default to 全部.
     */
    private Map<Integer, ValueLabelStrBean> mSelectCooperationMap = new HashMap<>();

    /**
     * Index of the visible page. It stays 0 until onPageSelected first fires, and it decides which
     * fragment receives the two-argument setCooperationId call after a dropdown pick.
     */
    private int type;// 当前tab
    /**
     * Created only when more than one cooperator arrives, and null otherwise.
     */
    private HookStrAdapter mHookStrAdapter;
    private GetCooperatorsListPresenter mGetCooperatorsListPresenter;

    /**
     * All five fragments are created in initData, before initView adds them to the pager and
     * before setCooperators calls them.
     */
    private CompanyWaitFragment mCompanyWaitFragment;
    private CompanyIngFragment mCompanyIngFragment;
    private CompanyOverFragment mCompanyOverFragment;
    private CompanyPassFragment mCompanyPassFragment;
    private CompanyCancelFragment mCompanyCancelFragment;

    private ImmersionBar immersionBar;

    /**
     * initData must run before initView, because initView puts the fragment fields into the pager
     * and would otherwise pass nulls. ButterKnife.bind comes first so the view fields are set
     * before any code touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        setContentView(R.layout.activity_company_manage);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public void initData() {
        // Keys 0–3 map to the first four tabs and key 4 to the 已注销 tab, matching the order of
        // titles in initView.
        mSelectCooperationMap.put(0, new ValueLabelStrBean(null, "全部"));
        mSelectCooperationMap.put(1, new ValueLabelStrBean(null, "全部"));
        mSelectCooperationMap.put(2, new ValueLabelStrBean(null, "全部"));
        mSelectCooperationMap.put(3, new ValueLabelStrBean(null, "全部"));
        mSelectCooperationMap.put(4, new ValueLabelStrBean(null, "已注销"));

        mCompanyWaitFragment = new CompanyWaitFragment();
        mCompanyIngFragment = new CompanyIngFragment();
        mCompanyOverFragment = new CompanyOverFragment();
        mCompanyPassFragment = new CompanyPassFragment();
        mCompanyCancelFragment = new CompanyCancelFragment();

        // The activity is passed twice, once as context and once as the GetCooperatorsView that
        // receives the result in setCooperators.
        mGetCooperatorsListPresenter = new GetCooperatorsListPresenter(this, this);
        mGetCooperatorsListPresenter.getCooperatorsList();
    }

    /**
     * Titles and fragments are added in the same order, so tab i shows fragment i. This is the
     * same index that onPageSelected and the dropdown switch use. For example, position 2 is 已成立
     * and mCompanyOverFragment.
     */
    public void initView() {
        List<String> titles = new ArrayList<>();
        titles.add("未成立");
        titles.add("成立中");
        titles.add("已成立");
        titles.add("不通过");
        titles.add("已注销");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mCompanyWaitFragment);
        fragments.add(mCompanyIngFragment);
        fragments.add(mCompanyOverFragment);
        fragments.add(mCompanyPassFragment);
        fragments.add(mCompanyCancelFragment);

        // The limit equals the page count (5), so the pager keeps every page alive and no fragment
        // is destroyed while the user swipes between tabs.
        mCompanyTabViewpager.getViewPager().setOffscreenPageLimit(fragments.size());
        mCompanyTabViewpager.addItemsView(titles, fragments);
        setColorTitleBar(R.color.white, true);

        initOnClickListener();
    }

    public void initOnClickListener() {
        mLlBack.setOnClickListener(this);
        mLlTitleType.setOnClickListener(this);

        // Only onPageSelected does anything. The two empty callbacks exist because the interface
        // requires them.
        mCompanyTabViewpager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the new tab, then gives only that tab's fragment the current filter
                // value, using the one-argument form without the true flag. A position outside 0–4
                // matches no case and only updates type.
                type = position;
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
        // ll_title reaches this method only after setCooperators has attached the listener, which
        // happens when more than one cooperator exists. Both header views toggle the same
        // dropdown, with its height taken from the y150 dimension.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_title_type:
            case R.id.ll_title:
                showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));
                break;
        }
    }

    /**
     * Handles three cases. With more than one cooperator, it inserts a 全部 entry with a null value
     * at the front, shows the arrow, makes the title clickable and builds the dropdown. With
     * exactly one, that cooperator becomes the filter and the arrow is hidden. With null or an
     * empty list, the title reads 我的公司 and the previous selection is kept. For example, three
     * cooperators become a four-row dropdown with 全部 first. In every case, the five fragments then
     * receive the current filter.
     */
    @Override
    public void setCooperators(List<ValueLabelStrBean> cooperators) {
        // 获取数据大小, 有全部选项
        if (cooperators != null && cooperators.size() > 1) {
            mLlTitle.setOnClickListener(this);
            mCooperationList = cooperators;
            mIvTitleArrow.setVisibility(View.VISIBLE);
            // This changes the caller's list in place, so mCooperationList, which is the same
            // object, also gets the extra entry.
            cooperators.add(0, new ValueLabelStrBean(null, "全部"));
            mHookStrAdapter = new HookStrAdapter(this, cooperators);
            mLvTitleType.setLayoutManager(new LinearLayoutManager(this));
            mLvTitleType.setAdapter(mHookStrAdapter);

            if (mHookStrAdapter != null) {
                mHookStrAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
                    @Override
                    public void onItemClick(View view, ValueLabelStrBean bean) {

                        // A null value identifies the inserted 全部 row. It resets the title to 全部
                        // in the normal colour, while a real cooperator shows its label in the
                        // highlight colour.
                        if (bean.getValue() == null) {
                            mTvTitle.setText("全部");
                            mTvTitle.setTextColor(getResources().getColor(R.color.text_333));
                        } else {
                            mTvTitle.setText(bean.getLabel());
                            mTvTitle.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                        }

                        // The clicked bean is marked selected only after initList runs, and the
                        // list is redrawn afterwards. The following showListPopView call closes
                        // the open dropdown, because the container is visible at this point.
                        mSelectCooperation = bean;
                        mHookStrAdapter.initList();
                        bean.setSelect(true);
                        mHookStrAdapter.notifyDataSetChanged();
                        showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));

                        // Every fragment receives the new filter, but only the fragment for the
                        // visible tab gets the true flag. Example: with type 2, only
                        // mCompanyOverFragment is called with true.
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
        } else if (cooperators != null && cooperators.size() == 1) {
            mCooperationList = cooperators;
            mSelectCooperation = cooperators.get(0);
            mIvTitleArrow.setVisibility(View.GONE);
            mTvTitle.setText("我的公司");
        }
        // This is a separate if, not part of the chain above, so it covers both null and empty
        // lists. A one-entry list never reaches it.
        if (cooperators == null || cooperators.size() == 0) {
            mIvTitleArrow.setVisibility(View.GONE);
            mTvTitle.setText("我的公司");
        }

        // These calls run after every branch, including a null list, in which case the fragments
        // receive whatever filter was selected before.
        mCompanyWaitFragment.setCooperationId(mSelectCooperation.getValue());
        mCompanyIngFragment.setCooperationId(mSelectCooperation.getValue());
        mCompanyOverFragment.setCooperationId(mSelectCooperation.getValue());
        mCompanyPassFragment.setCooperationId(mSelectCooperation.getValue());
        mCompanyCancelFragment.setCooperationId(mSelectCooperation.getValue());
    }

    /**
     * 点击伸展
     */
    void showListPopView(final View showView, final View view, final int toHeight) {
        // Opens when the container is gone and a non-zero height is given: it shows the container
        // and grows the list from 0 to toHeight. In every other case it closes, shrinking the list
        // from toHeight to 0. Example: with toHeight 150 and the container gone, one call animates
        // 0→150. The next call takes the else branch, animates 150→0 and hides the container at 0.
        if (showView.getVisibility() == View.GONE && toHeight != 0) {
            showView.setVisibility(View.VISIBLE);
            ValueAnimator valueAnimator;
            if (toHeight != 1) {
                valueAnimator = AnimationUtil.heightLinearLayoutAnimation(view, 0, toHeight);
            } else {
                // A target height of 1 uses the overload that takes a null update listener.
                valueAnimator = AnimationUtil.heightLinearLayoutAnimation(view, 0, toHeight, null);
            }
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = AnimationUtil.heightLinearLayoutAnimation(view, toHeight, 0, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (float) animation.getAnimatedValue();
                    // When toHeight is 1, the closing animation does not resize the view and is
                    // used only to time when the container is hidden.
                    if (toHeight != 1) {
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = (int) f;
                        view.setLayoutParams(params);
                    }
                    // The container is hidden only on the frame whose value is exactly 0, which is
                    // the final frame of the 150→0 animation.
                    if (f == 0) {
                        showView.setVisibility(View.GONE);
                    }
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * The builder is kept in a field so that onDestroy can release it. The keyboard mode combines
     * a hidden soft input with resize adjustment.
     */
    public void setColorTitleBar(int color, boolean isDarkFont) {
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarColor(color)
                .fitsSystemWindows(true)
                .statusBarDarkFont(isDarkFont)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields. The status-bar helper is destroyed only if
        // setColorTitleBar created it.
        ButterKnife.unbind(this);
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
