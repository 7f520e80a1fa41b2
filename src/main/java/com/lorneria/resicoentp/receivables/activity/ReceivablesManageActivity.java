/*
 * Shows receivables as two tabs, payment vouchers and settlement lists, each a fragment inside a
 * TopTabView, and filters both by cooperating client. initData builds the fragments and
 * GetCooperatorsListPresenter. initView hands the fragments to the tab view and posts the client
 * request, and each page change records the current tab in type. setCooperators, the
 * GetCooperatorsView callback, either builds a drop-down of clients under the title or fixes the
 * filter to the only client, then pushes the chosen id and the list size into both fragments. The
 * add button opens the add page for the current tab with that same selection.
 */
package com.lorneria.resicoentp.receivables.activity;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.HookStrAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.presenter.GetCooperatorsListPresenter;
import com.lorneria.resicoentp.base.view.GetCooperatorsView;
import com.lorneria.resicoentp.myview.TopTabView;
import com.lorneria.resicoentp.receivables.fragment.ReceivablesSettlementFragment;
import com.lorneria.resicoentp.receivables.fragment.ReceivablesVoucherFragment;
import com.lorneria.resicoentp.utils.AnimationUtil;
import com.lorneria.resicoentp.utils.BtnUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款管理：收款凭证、结算清单两个列表。合作客户多于一个时，标题可下拉选择合作客户，
 * 两个列表都按所选合作客户筛选；右上角按当前列表新增收款凭证或结算清单。
 */
@Route(path = "/com/lorneria/entp/receivables/manage")
public class ReceivablesManageActivity extends BaseActivity implements GetCooperatorsView {

    @Bind(R.id.receivables_tab_viewpager)
    TopTabView mReceivablesTabViewpager;
    @Bind(R.id.ll_title_type)
    LinearLayout mLlTitleType;
    /**
     * Row list of the client drop-down. showListPopView animates this view's height, while its
     * parent mLlTitleType is the part that is made visible or gone.
     */
    @Bind(R.id.lv_title_type)
    RecyclerView mLvTitleType;

    /**
     * Both fragments are built once in initData and kept here so page changes and setCooperators
     * can call them directly. They must exist before initView passes them to the tab view.
     */
    private ReceivablesVoucherFragment mReceivablesVoucherFragment;
    private ReceivablesSettlementFragment mReceivablesSettlementFragment;
    private GetCooperatorsListPresenter mGetCooperatorsListPresenter;
    /**
     * Created only when more than one client arrives. Until then it stays null, and only the row
     * click listener built with it uses it.
     */
    private HookStrAdapter mHookStrAdapter;

    /**
     * 合作客户列表（多于一个时含第0行"全部"），其大小传给新增和编辑页面
     */
    private List<ValueLabelStrBean> mCooperationList = new ArrayList<>();
    /**
     * 当前筛选的合作客户，value为null表示全部
     */
    private ValueLabelStrBean mSelectCooperation = new ValueLabelStrBean(null, "全部");
    /**
     * 当前tab：0 收款凭证，1 结算清单
     */
    private int type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_receivables_manage;
    }

    /**
     * Runs before initView, which needs the fragments already built. The presenter gets this
     * activity for both of its constructor arguments.
     */
    @Override
    public void initData() {
        mReceivablesVoucherFragment = new ReceivablesVoucherFragment();
        mReceivablesSettlementFragment = new ReceivablesSettlementFragment();
        mGetCooperatorsListPresenter = new GetCooperatorsListPresenter(this, this);
    }

    /**
     * The order of titles and fragments fixes tab 0 as vouchers and tab 1 as settlement lists,
     * which type, onClick and setCooperators rely on.
     */
    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("回款管理");
        setRightIco(R.mipmap.icon_right_top_add);
        setColorTitleBar(R.color.white, true);

        List<String> titles = new ArrayList<>();
        titles.add("收款凭证");
        titles.add("结算清单");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mReceivablesVoucherFragment);
        fragments.add(mReceivablesSettlementFragment);
        // A limit equal to the fragment count, 2, keeps both pages attached while the other tab is
        // shown, so setCooperationId can reach either fragment at any time.
        mReceivablesTabViewpager.getViewPager().setOffscreenPageLimit(fragments.size());
        mReceivablesTabViewpager.addItemsView(titles, fragments);

        // 合作客户返回后会改两个列表的视图，故等标签页布局（列表视图建好）后再取
        mReceivablesTabViewpager.post(new Runnable() {
            @Override
            public void run() {
                mGetCooperatorsListPresenter.getCooperatorsList();
            }
        });
    }

    @Override
    public void initOnClickListener() {
        // Registers this activity for the title-bar add button and the drop-down container. The
        // title text itself gets this listener only in setCooperators, when there is more than one
        // client.
        setRightListener(this);
        mLlTitleType.setOnClickListener(this);
        mReceivablesTabViewpager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // type decides which add page onClick opens and which fragment setCooperators
                // refreshes at once.
                type = position;
                // 切换列表时收起两个列表的入驻公司筛选
                mReceivablesVoucherFragment.unShowPopList();
                mReceivablesSettlementFragment.unShowPopList();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right://新增
                // Navigation runs only when BtnUtils.isFastClick() returns true; otherwise the tap
                // does nothing.
                if (BtnUtils.isFastClick()) {
                    // 选"全部"时不带合作客户，由新增页面自行选择
                    if (type == 0) {
                        ARouter.getInstance().build("/com/lorneria/entp/receivables/vouchers/add")
                                .withInt("mCooperationListSize", mCooperationList.size())
                                .withSerializable("mSelectCooperation", mSelectCooperation.getValue() == null ? null : mSelectCooperation)
                                .navigation(this);
                    } else {
                        ARouter.getInstance().build("/com/lorneria/entp/receivables/settlement/add")
                                .withInt("mCooperationListSize", mCooperationList.size())
                                .withSerializable("mSelectCooperation", mSelectCooperation.getValue() == null ? null : mSelectCooperation)
                                .navigation(this);
                    }
                }
                break;
            // Both ids toggle the drop-down. showListPopView opens it when the container is gone
            // and closes it otherwise, so a tap on the open container itself also closes it.
            case R.id.title_center_layout:
            case R.id.ll_title_type:
                showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));
                break;
        }
    }

    /**
     * With null or an empty list neither branch runs: the filter stays at "all", no drop-down
     * appears, and both fragments are told the size 0.
     */
    @Override
    public void setCooperators(List<ValueLabelStrBean> cooperators) {
        if (cooperators != null && cooperators.size() > 1) {
            // 多个合作客户：标题可下拉，第0行"全部"
            cooperators.add(0, new ValueLabelStrBean(null, "全部"));
            mCooperationList = cooperators;
            ImageView titleCenterRimg = (ImageView) findViewById(R.id.title_center_rimg);
            titleCenterRimg.setImageResource(R.mipmap.arrow_gary_down);
            titleCenterRimg.setVisibility(View.VISIBLE);
            // Only here does the title gain its arrow and this activity as click listener. With
            // one client or none, the title never toggles the list.
            findViewById(R.id.title_center_layout).setOnClickListener(this);
            mHookStrAdapter = new HookStrAdapter(this, cooperators);
            mLvTitleType.setLayoutManager(new LinearLayoutManager(this));
            mLvTitleType.setAdapter(mHookStrAdapter);
            mHookStrAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
                @Override
                public void onItemClick(View view, ValueLabelStrBean bean) {
                    TextView titleCenterTxt = (TextView) findViewById(R.id.title_center_txt);
                    // The "all" row is the one with a null value. It restores the plain title and
                    // colour, while any other row shows its label in the highlight colour.
                    if (bean.getValue() == null) {
                        titleCenterTxt.setText("回款管理");
                        titleCenterTxt.setTextColor(getResources().getColor(R.color.text_333));
                    } else {
                        titleCenterTxt.setText(bean.getLabel());
                        titleCenterTxt.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    }
                    mSelectCooperation = bean;
                    // The tapped bean is flagged after mHookStrAdapter.initList() and before
                    // notifyDataSetChanged, so the redraw shows the new selection.
                    mHookStrAdapter.initList();
                    bean.setSelect(true);
                    mHookStrAdapter.notifyDataSetChanged();
                    // The list is open while a row is tapped, so this call takes the closing
                    // branch.
                    showListPopView(mLlTitleType, mLvTitleType, (int) getResources().getDimension(R.dimen.y150));
                    // 当前列表立即刷新，另一个列表在显示时刷新
                    mReceivablesVoucherFragment.setCooperationId(bean.getValue(), type == 0);
                    mReceivablesSettlementFragment.setCooperationId(bean.getValue(), type == 1);
                }
            });
        } else if (cooperators != null && cooperators.size() == 1) {
            // 只有一个合作客户：固定按它筛选
            mCooperationList = cooperators;
            // A single client keeps its own non-null value, so the add button passes it on, and
            // the title keeps no arrow.
            mSelectCooperation = cooperators.get(0);
            mReceivablesVoucherFragment.setCooperationId(mSelectCooperation.getValue(), type == 0);
            mReceivablesSettlementFragment.setCooperationId(mSelectCooperation.getValue(), type == 1);
        }
        // Runs for every input, including null. The size is 0 for the initial empty list, 1 for a
        // single client, and the client count plus one otherwise.
        mReceivablesVoucherFragment.setCooperationSize(mCooperationList.size());
        mReceivablesSettlementFragment.setCooperationSize(mCooperationList.size());
    }

    /**
     * 展开或收起合作客户列表
     */
    void showListPopView(final View showView, final View view, final int toHeight) {
        // Opens only when the container is GONE and toHeight is non-zero, growing view from 0 to
        // toHeight. Any other state, including an INVISIBLE container or a zero height, takes the
        // closing branch.
        if (showView.getVisibility() == View.GONE && toHeight != 0) {
            showView.setVisibility(View.VISIBLE);
            AnimationUtil.heightLinearLayoutAnimation(view, 0, toHeight).start();
        } else {
            // Closing animates from toHeight down to 0. The listener writes each value into view's
            // layout height and hides the container once the value equals 0, the animation's end
            // value.
            ValueAnimator valueAnimator = AnimationUtil.heightLinearLayoutAnimation(view, toHeight, 0, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (float) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = (int) f;
                    view.setLayoutParams(params);
                    if (f == 0) {
                        showView.setVisibility(View.GONE);
                    }
                }
            });
            valueAnimator.start();
        }
    }
}
