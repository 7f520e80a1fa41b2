/*
 * "Mine" tab. initView builds a four-item shortcut grid and six entry rows, and taps route mostly
 * through ARouter paths. On every resume it redraws the user block from the IndexUserHome cached
 * in App by HomeFragment, and asks the presenter for the unread count. setBadgeNumber writes that
 * count onto the message shortcut and forwards it to the host activity. The contract row reads
 * HomeFragment's current company through IndexFragmentActivity.
 */
package com.lorneria.resicoentp.index.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.App;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.MenuIconBeanAdapter;
import com.lorneria.resicoentp.base.bean.MenuIconBean;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.index.activity.AboutOurActivity;
import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;
import com.lorneria.resicoentp.index.bean.IndexUserHome;
import com.lorneria.resicoentp.index.presenter.FragmentMinePresenterImp;
import com.lorneria.resicoentp.index.view.FragmentMineView;
import com.lorneria.resicoentp.myview.EntryMineNewView;
import com.lorneria.resicoentp.myview.RoundedImageView;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.ImageLoaders;
import com.lorneria.resicoentp.utils.SPUtil;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容:我的
 * 用户信息、常用功能（消息中心带未读角标）和管理入口
 */
public class MineFragment extends NewBaseFragment implements FragmentMineView, View.OnClickListener {
    /**
     * Assigned by findViewById in initView, so they are null before it runs.
     */
    LinearLayout mLlUserInfo;
    RoundedImageView mIvUserIcon;
    TextView mTvUserName;
    TextView mTvUserPhone;
    RecyclerView mRvTopMenu;
    EntryMineNewView mEvCompany;
    EntryMineNewView mEvCustomer;
    EntryMineNewView mEvContract;
    EntryMineNewView mEvReceivables;
    EntryMineNewView mEvAddress;
    EntryMineNewView mEvAbout;

    private FragmentMinePresenterImp mPresenter;
    private MenuIconBeanAdapter mMenuAdapter;
    /**
     * 消息中心，角标为未读消息数
     */
    private MenuIconBean mMsgMenu;
    private List<MenuIconBean> mMenuList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // 没有生成的ViewBinder，控件在这里查找
        mLlUserInfo = (LinearLayout) view.findViewById(R.id.ll_user_info);
        mIvUserIcon = (RoundedImageView) view.findViewById(R.id.iv_user_icon);
        mTvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        mTvUserPhone = (TextView) view.findViewById(R.id.tv_user_phone);
        mRvTopMenu = (RecyclerView) view.findViewById(R.id.rv_top_menu);
        mEvCompany = (EntryMineNewView) view.findViewById(R.id.ev_company);
        mEvCustomer = (EntryMineNewView) view.findViewById(R.id.ev_customer);
        mEvContract = (EntryMineNewView) view.findViewById(R.id.ev_contract);
        mEvReceivables = (EntryMineNewView) view.findViewById(R.id.ev_receivables);
        mEvAddress = (EntryMineNewView) view.findViewById(R.id.ev_address);
        mEvAbout = (EntryMineNewView) view.findViewById(R.id.ev_about);
        mPresenter = new FragmentMinePresenterImp(getActivity(), this);
        // The order of these additions matters, because onItemClick routes by each item's index in
        // mMenuList.
        mMsgMenu = new MenuIconBean("消息中心", R.mipmap.icon_mine_msg);
        mMenuList.add(mMsgMenu);
        mMenuList.add(new MenuIconBean("我的奖励", R.mipmap.icon_mine_reward));
        mMenuList.add(new MenuIconBean("新手教程", R.mipmap.icon_mine_video));
        mMenuList.add(new MenuIconBean("服务流程", R.mipmap.icon_mine_procedure));
        mMenuAdapter = new MenuIconBeanAdapter(getActivity(), mMenuList);
        // Four columns, so the four shortcuts fill a single row.
        mRvTopMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvTopMenu.setAdapter(mMenuAdapter);

        mEvCompany.setInfo("我的公司");
        mEvCustomer.setInfo("客户管理");
        mEvContract.setInfo("合同管理");
        mEvReceivables.setInfo("回款管理");
        mEvAddress.setInfo("收件地址");
        mEvAbout.setInfo("关于我们");
        // 入口行只显示标题和箭头
        for (EntryMineNewView entry : new EntryMineNewView[]{mEvCompany, mEvCustomer, mEvContract, mEvReceivables, mEvAddress, mEvAbout}) {
            entry.getHintTV().setHint("");
        }
    }

    @Override
    public void initOnClickListener() {
        mLlUserInfo.setOnClickListener(this);
        mEvCompany.setOnClickListener(this);
        mEvCustomer.setOnClickListener(this);
        mEvContract.setOnClickListener(this);
        mEvReceivables.setOnClickListener(this);
        mEvAddress.setOnClickListener(this);
        mEvAbout.setOnClickListener(this);
        mMenuAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<MenuIconBean>() {
            @Override
            public void onItemClick(View view, MenuIconBean data) {
                // Each shortcut tap is dropped unless BtnUtils.isFastClick() returns true.
                if (!BtnUtils.isFastClick()) {
                    return;
                }
                // Matches the tapped item to its position. An item not in the list gives -1 and
                // falls to default.
                switch (mMenuList.indexOf(data)) {
                    case 0:
                        navigation("/com/lorneria/entp/msg/list");
                        break;
                    case 1:
                        navigation("/com/lorneria/entp/tax_manage/list");
                        break;
                    case 2:
                        navigation("/com/lorneria/entp/video/list");
                        break;
                    case 3:
                        navigation("/com/lorneria/entp/procedure");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Runs on every resume, so data that HomeFragment reloaded since the last visit is shown.
        showUser();
        mPresenter.getBadgeNumber();
    }

    /**
     * 首页加载的用户信息；没有时显示登录手机号
     */
    private void showUser() {
        IndexUserHome userHome = App.getmIndexUserHome();
        // The stored login phone under the key "phone", or an empty string.
        String phone = SPUtil.getData(getActivity(), "phone", "");
        String name = userHome == null ? null : userHome.getName();
        mTvUserName.setText(TextUtils.isEmpty(name) ? "个人资料" : name);
        // The cached mobile is used when it is non-empty; otherwise the stored phone is shown.
        mTvUserPhone.setText(StringUtil.nullToEmptyStr(userHome != null && !TextUtils.isEmpty(userHome.getMobile()) ? userHome.getMobile() : phone));
        if (userHome != null && !TextUtils.isEmpty(userHome.getHeadImg())) {
            ImageLoaders.display(getActivity(), mIvUserIcon, userHome.getHeadImg(), R.mipmap.icon_heard_img);
        } else {
            // Resets to the default image so an earlier avatar does not stay when no URL is
            // available.
            mIvUserIcon.setImageResource(R.mipmap.icon_heard_img);
        }
    }

    @Override
    public void onClick(View v) {
        // One guard covers every entry row and the user block.
        if (!BtnUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_user_info:
                navigation("/com/lorneria/entp/user/info");
                break;
            case R.id.ev_company:
                navigation("/com/lorneria/entp/company/manage");
                break;
            case R.id.ev_customer:
                navigation("/com/lorneria/entp/customer/list");
                break;
            case R.id.ev_contract:
                // 新增合同要签约服务企业：带上首页选中的公司，如合同列表的其他入口
                CompanyBean company = ((IndexFragmentActivity) getActivity()).getHomeFragment().getSelectCompany();
                // When no company is shown, a new empty CompanyBean supplies the extras instead of
                // a null reference.
                company = company == null ? new CompanyBean() : company;
                ARouter.getInstance().build("/com/lorneria/entp/contract/list")
                        .withString("mCompanyId", company.getCompanyId())
                        .withString("mCooperationId", company.getCooperationId())
                        .withString("mCompanyName", company.getCompanyName())
                        .navigation(getActivity());
                break;
            case R.id.ev_receivables:
                navigation("/com/lorneria/entp/receivables/manage");
                break;
            case R.id.ev_address:
                navigation("/com/lorneria/entp/address/list");
                break;
            case R.id.ev_about:
                // Opened with an explicit Intent rather than through an ARouter path.
                startActivity(new Intent(getActivity(), AboutOurActivity.class));
                break;
            default:
                break;
        }
    }

    private void navigation(String path) {
        ARouter.getInstance().build(path).navigation(getActivity());
    }

    @Override
    public void setBadgeNumber(int number) {
        // Stores the count on the message shortcut, then redraws the whole grid.
        mMsgMenu.setCount(number);
        mMenuAdapter.notifyDataSetChanged();
        // Passes the count on only when the host is IndexFragmentActivity.
        if (getActivity() instanceof IndexFragmentActivity) {
            ((IndexFragmentActivity) getActivity()).setMsgNum(number);
        }
    }
}
