/*
 * Hosts four bottom tabs (首页, 公司, 发票记录, 我的) and swaps one fragment per tab into the R.id.frame
 * container. initView first takes back any fragments the FragmentManager already holds, then
 * builds the TabIndicator; tab clicks and showTab both go through showFragment, which creates each
 * tab's fragment once and keeps it. initData asks the presenter for home data and a version check
 * and loads a cached list into IndexHandle. EventBus messages can start a version check or a
 * logout.
 */
package com.lorneria.home.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.base.base.BaseFragment;
import com.base.common.Constant;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.SPUtils;
import com.base.utils.toast.ToastUtils;
import com.event.EventIndexMsg;
import com.google.gson.reflect.TypeToken;
import com.net.util.HttpUtil;
import com.lorneria.R;
import com.lorneria.Test.ShortcutsUtils;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.contract.IndexContract;
import com.lorneria.home.fragment.CompanyFragment;
import com.lorneria.home.fragment.HomeFragment;
import com.lorneria.home.fragment.MineFragment;
import com.lorneria.home.fragment.TicketFragment;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.home.presenter.IndexPresenter;
import com.widget.TabIndicator.TabDb;
import com.widget.TabIndicator.TabIndicator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexActivity extends MVPBaseActivity<IndexContract.IndexView, IndexPresenter> implements IndexContract.IndexView {

    @BindView(R.id.ti_home_tool)
    protected TabIndicator mTabIndicator;

    /**
     * Fragment now displayed. showTabReload maps it back to a tab index by reference, so it must
     * be one of the four tab fields below.
     */
    private BaseFragment mCurFragment;
    /**
     * Each tab fragment stays null until its tab is first shown or it is found among restored
     * fragments.
     */
    private HomeFragment mHome;
    private CompanyFragment mCompany;
    private TicketFragment mTicket;
    private MineFragment mMine;

    @Override
    public int initLayoutView() {
        return R.layout.activity_index_home;
    }

    @Override
    public void initView() {
        ActivityUtils.setFullScreen(this, true);
        hideActionBar();
        initIndicatorOnCreate();
        ActivityUtils.closeAllExceptTop();
        if (Constant.isDebug()) {
        }
    }

    @Override
    public void setData() {
    }

    /**
     * 打开开票申请
     */
    private void openApplyTicket() {
        ShortcutsUtils.openApplyTicket(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new Intent reloads data only in tab fragments that already exist; tabs never opened
        // are skipped.
        super.onNewIntent(intent);
        if (mHome != null) {
            mHome.initData();
        }
        if (mCompany != null) {
            mCompany.initData();
        }
        if (mTicket != null) {
            mTicket.initData();
        }
        if (mMine != null) {
            mMine.initData();
        }
    }

    private void initIndicatorOnCreate() {
        // After a restore the FragmentManager may already hold tab fragments; storing them in the
        // fields lets showFragment reuse them instead of creating new instances.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment fragment = null;
        if (fragments != null && fragments.size() > 0) {
            for (Fragment iFragment : fragments) {
                if (iFragment instanceof HomeFragment) {
                    mHome = (HomeFragment) iFragment;
                } else if (iFragment instanceof CompanyFragment) {
                    mCompany = (CompanyFragment) iFragment;
                } else if (iFragment instanceof TicketFragment) {
                    mTicket = (TicketFragment) iFragment;
                } else if (iFragment instanceof MineFragment) {
                    mMine = (MineFragment) iFragment;
                }
                // 判断当前显示的是哪个fragment
                if (!iFragment.isHidden()) {
                    fragment = iFragment;
                }
            }
        }
        // initIndicator runs while mCurFragment is still null, so tab 0 is shown first; a restored
        // visible fragment then takes over. Example: with CompanyFragment visible, tab 0 shows,
        // mCurFragment becomes mCompany, and showTabReload selects tab 1.
        initIndicator();
        if (null != fragment) {
            mCurFragment = (BaseFragment) fragment;
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mCurFragment, R.id.frame);
            showTabReload();
        }
    }

    /**
     * 初始化底部选项卡
     */
    private void initIndicator() {
        String[] title = {"首页", "公司", "发票记录", "我的"};
        int[] normalIcons = {R.mipmap.icon_index_tab1, R.mipmap.icon_index_tab2, R.mipmap.icon_index_tab3, R.mipmap.icon_index_tab4};
        int[] selectIcons = {R.mipmap.icon_index_tab1_hover, R.mipmap.icon_index_tab2_hover, R.mipmap.icon_index_tab3_hover, R.mipmap.icon_index_tab4_hover};

        mTabIndicator.setTabDb(new TabDb(title, normalIcons, selectIcons));
        mTabIndicator.setOnIndicateListener(new TabIndicator.OnIndicateListener() {
            @Override
            public void onIndicate(int position) {
                showFragment(position);
            }
        });

        showTabReload();
    }

    /**
     * Index 3 and any value outside 0..2 fall to the default branch and show MineFragment.
     */
    private void showFragment(int position) {
        switch (position) {
            case 0:
                if (mHome == null) {
                    mHome = new HomeFragment();
                }
                mCurFragment = mHome;
                break;
            case 1:
                if (mCompany == null) {
                    mCompany = new CompanyFragment();
                }
                mCurFragment = mCompany;
                break;
            case 2:
                if (mTicket == null) {
                    mTicket = new TicketFragment();
                }
                mCurFragment = mTicket;
                break;
            default:
                if (mMine == null) {
                    mMine = new MineFragment();
                }
                mCurFragment = mMine;
                break;
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mCurFragment, R.id.frame);
    }

    /**
     * A null current fragment maps to tab 0, and anything other than the first three fragments
     * maps to tab 3.
     */
    private void showTabReload() {
        if (mCurFragment == null) {
            showTab(0);
        } else {
            if (mCurFragment == mHome) {
                showTab(0);
            } else if (mCurFragment == mCompany) {
                showTab(1);
            } else if (mCurFragment == mTicket) {
                showTab(2);
            } else {
                showTab(3);
            }
        }
    }

    /**
     * 选中某个TAB
     *
     * @param index
     */
    public void showTab(int index) {
        mTabIndicator.setIndicator(index);
        showFragment(index);
    }

    @Override
    public void initData() {
        mPresenter.getHomeBaseData();
        checkVersion();
        // Reads the list cached under this SPUtils key as List<EntpCoopBean> through the Gson
        // TypeToken. It is stored in a static IndexHandle field, so it is shared beyond this
        // activity instance.
        IndexHandle.mEntpCoopDatas = (List<EntpCoopBean>) SPUtils.getObject("SpAppConfig_index_coop_entp_data", new TypeToken<List<EntpCoopBean>>() {
        }.getType());
    }

    /**
     * 检查APP版本
     */
    private void checkVersion() {
        mPresenter.checkVersion();
    }

    @Override
    public void checkVersionFinish() {
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    public BaseFragment getCurFragment() {
        return mCurFragment;
    }

    /**
     * Runs on the main thread. Only the check-version and logout types act; any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventIndexMsg msg) {
        if (msg.getType() == EventIndexMsg.TYPE_CHECK_VERSION) {
            checkVersion();
        } else if (msg.getType() == EventIndexMsg.TYPE_LOGOUT) {
            //退出登录
            HttpUtil.goLogin();
        }
    }

    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long time;

    @Override
    public void onBackPressed() {
        // Example: toast at t; a press at t+1500 (within 2000 ms) closes everything, while a press
        // at t+2500 shows the toast again and restarts the window. A gap of exactly 2000 also
        // exits.
        if ((System.currentTimeMillis() - time) > 2000) {
            ToastUtils.show("再按一次返回键退出！");
            time = System.currentTimeMillis();
        } else {
            ToastUtils.cancelAll();
            ActivityUtils.closeAll();
        }
    }
}
