/*
 * Shows the user's settled companies as swipeable cards, followed by one blank card for creating a
 * company. On first visibility it asks the presenter for the user home data and for the company
 * list. The presenter answers through the view callbacks: setUserHome stores the home data
 * app-wide, and setCompanyList rebuilds the pager adapter. A result for request code 1001, or a
 * call to refreshCompany, reloads the list the same way.
 */
package com.lorneria.resicoentp.index.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lorneria.resicoentp.App;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.index.adapter.CompanyCardAdapter;
import com.lorneria.resicoentp.index.bean.IndexCompanyDataBean;
import com.lorneria.resicoentp.index.bean.IndexUserHome;
import com.lorneria.resicoentp.index.presenter.IndexHomeFragmentPresenter;
import com.lorneria.resicoentp.index.view.IndexHomeFragmentView;
import com.lorneria.resicoentp.index.view.RefreshCompanyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页公司卡片（试验页）：每家入驻公司一张卡片，最后一张为新建公司；
 * 卡片上的申请、删除、新建由CompanyCardAdapter处理，完成后刷新
 */
public class TestFragment1 extends NewBaseFragment implements IndexHomeFragmentView, RefreshCompanyView {
    ViewPager mViewPager;

    private IndexHomeFragmentPresenter mPresenter;
    private CompanyCardAdapter mCompanyCardAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_test1;
    }

    @Override
    public void initView() {
        // 没有生成的ViewBinder，控件在这里查找
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mPresenter = new IndexHomeFragmentPresenter(getActivity(), this);
        // Keeps up to three cards on each side of the current one alive, so neighbouring cards are
        // not rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mPresenter.getUserHome();
        mPresenter.getCooperationEntpList(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 triggers a reload; results for any other code are ignored here.
        if (requestCode == 1001) {
            refreshCompany();
        }
    }

    @Override
    public void refreshCompany() {
        mPresenter.getCooperationEntpList(null);
    }

    @Override
    public void setUserHome(IndexUserHome indexUserHome) {
        // A null response leaves the home data stored earlier in place.
        if (indexUserHome != null) {
            App.setmIndexUserHome(indexUserHome);
        }
    }

    @Override
    public void setCompanyList(List<CompanyBean> companyBeanList) {
        // Copies into a new list so the blank card can be appended without changing the
        // presenter's list; a null list yields just the one blank card.
        List<CompanyBean> cards = new ArrayList<>();
        if (companyBeanList != null) {
            cards.addAll(companyBeanList);
        }
        // 没有名称的公司显示为新建公司卡片
        cards.add(new CompanyBean());
        // A fresh adapter is built on every load, so the pager starts again from its first card.
        mCompanyCardAdapter = new CompanyCardAdapter(this, cards);
        mViewPager.setAdapter(mCompanyCardAdapter);
    }

    @Override
    public void setIndexCompanyDataBean(IndexCompanyDataBean indexCompanyDataBean) {
        // 卡片页只显示公司状态，不显示开票数据
    }

    @Override
    public <T> void setDataList(int dataType, List<T> dataList) {
        // 卡片页不显示开票记录
    }
}
