/*
 * Shows a paged, pull-to-refresh list of companies that can be narrowed by a name typed in the
 * search box and by a customer picked from a dropdown popup under the title. Each page load sends
 * the page index, page size, the name query and the picked customer id to the presenter. The
 * customer id is read from the title view's tag. Results come back through setData. Cooperation
 * data arrives through setCoopData and is stored in the shared IndexHandle.mEntpCoopDatas list,
 * which the popup reads. Before the first refresh, a PageBean saved in preferences is shown. The
 * search key, a popup pick and an EventBus refresh message each start a new load through
 * autoRefresh.
 */
package com.lorneria.home.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.fragment.MVPBaseFragment;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.base.utils.keyboard.KeyBoardUtils;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.common.widget.pop.PopupWin;
import com.lorneria.common.widget.pop.SelectPopAdapter;
import com.lorneria.company.activity.NewCompanyActivity;
import com.lorneria.company.adapter.CompanyAdapter;
import com.lorneria.company.bean.CompanyBean;
import com.lorneria.company.enums.CompanyStatusEnum;
import com.lorneria.company.handle.CompHandle;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.contract.FrgCompanyContract;
import com.lorneria.home.event.EventIndexCompMsg;
import com.lorneria.home.handle.HomeHandle;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.home.presenter.FrgCompanyPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.EditText.EditTextClear;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @decs: 公司列表
 */
public class CompanyFragment extends MVPBaseFragment<FrgCompanyContract.FrgCompanyView,FrgCompanyPresenter> implements FrgCompanyContract.FrgCompanyView{

    @BindView(R.id.tv_title)
    protected ArrowItemLayout mTvTitle;

    @BindView(R.id.top_search_etc)
    protected EditTextClear mEtcSeacrh;

    @BindView(R.id.refresh)
    protected RefreshRecyclerView mRefresh;

    /**
     * Created in initRecycler. initOnClickListener uses it with no null check, so initView must
     * run before it.
     */
    private CompanyAdapter mAdapter;
    /**
     * Set only when page 1 is requested, so load-more pages reuse the query of the rows already
     * shown. initData also checks it: it restores saved rows only while it is empty.
     */
    private String mQuery;//查询名字
    /**
     * Built the first time showPop runs with at least two entries. Later taps reuse it and only
     * refresh its list.
     */
    private PopupWin mTopPop;//顶部弹窗

    @Override
    public int initLayoutView() {
        return R.layout.fragment_company;
    }

    @Override
    public void initView() {
        //初始化列表
        initRecycler();
    }

    private void initRecycler() {
        //设置间隔和样式
        final int margin = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp);
        ListSpacingItemDecoration decoration = new ListSpacingItemDecoration(0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp),0,0);
        decoration.setDividerPadding(margin,margin);
        //设置适配器
        mAdapter = new CompanyAdapter(mRefresh.getRecyclerView(),null);
        // The flag argument is not read here. It is handed to the presenter unchanged, together
        // with the page values.
        mRefresh.initWidget( mAdapter , decoration, new RefreshRecyclerView.onRefreshRecyclerWithFlagListener() {
            @Override
            public void getData(RefreshLayout pRefreshLayout, int pPageIndex, int pPageItem, String flag) {
                // Reads the search box for the first page only, so load-more keeps the query of the
                // rows already shown. The customer tag is read on every page load; before any
                // customer is picked from the popup the tag is null and an empty string is sent.
                if (pPageIndex == 1) mQuery = mEtcSeacrh.getEditViewText();
                mPresenter.getData(pPageIndex,pPageItem,mQuery,mTvTitle.getTag() == null ? "" : mTvTitle.getTag() + "",flag);
            }
        });
        //添加头部间隔
        View view = new View(getContext());
        view.setBackgroundColor(ResourcesUtil.getColor(R.color.background));
        // The spacer's height is the same 10dp margin used to inset the dividers.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin));
        mAdapter.setHeader(view);
    }

    @Override
    public void initOnClickListener() {
        //设置空页面
        mAdapter.setEmpty(HomeHandle.getCompanyEmptyView(getContext(),"暂无任何公司信息","新建公司",v -> ActivityUtils.jumpActivity("/app/company/new")));
        //设置item点击事件
        mAdapter.setOnItemClickListener(( bean, position) -> {
            if (BtnUtils.isEffectiveClick()){
                // Rows with no status do nothing. This return also stops getValue() below from
                // being called on null.
                if (null == bean.getCompanyStatus()) return;
                // Status picks the target page. A draft reopens the new-company page in edit mode
                // with its id and name. TO_ESTABLISH does nothing. Any other status opens the
                // detail page with entpId, or with companyId when entpId is empty.
                if (bean.getCompanyStatus().getValue().equals(CompanyStatusEnum.DRAFT.getStatus())){
                    //草稿的公司需要跳转新建公司页面
                    ARouter.getInstance().build("/app/company/new")
                            .withInt("mSource",NewCompanyActivity.TYPE_EDIT) //从公司草稿跳转
                            .withString("mCompanyId",bean.getCompanyId())
                            .withString("mCompanyName",bean.getCompanyName())
                            .navigation();
                }else if (!bean.getCompanyStatus().getValue().equals(CompanyStatusEnum.TO_ESTABLISH.getStatus())){
                    //公司非代办理状态可跳转详情页
                    ARouter.getInstance().build("/app/company/detail/scroll")
                            .withInt("mType",1)
                            .withString("mCompanyId",!TextUtils.isEmpty(bean.getEntpId()) ? bean.getEntpId() : bean.getCompanyId())
                            .navigation();
                }

            }
        });
        //设置点击搜索按钮后
        mEtcSeacrh.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false for other actions leaves them
                // to the default handling. autoRefresh loads page 1, which reads the box into
                // mQuery.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    KeyBoardUtils.closeKeyboard(mTvTitle,getContext());
                    //查询
                    mRefresh.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Saved rows are restored only when the list is empty and there is no query. This way they
        // never replace rows already shown or appear under a search.
        CompanyAdapter adapter = mAdapter;
        //列表为空且无搜索条件时，读取上次数据
        if (adapter != null && adapter.getDataCount() == 0 && TextUtils.isEmpty(mQuery)) {
            // When nothing is saved under this key the result is null and the list stays empty
            // until the refresh below answers.
            PageBean pageBean = (PageBean) SPUtils.getObject("SpAppConfig_company_fragment_data", new TypeToken<PageBean<CompanyBean>>() {}.getType());
            if (pageBean != null) {
                mAdapter.refreshDatas(pageBean.getRecords());
            }
        }
        // Runs even after a restore, so saved rows are always replaced by fresh data.
        mRefresh.autoRefresh();
    }

    @Override
    public void setData(PageBean<CompanyBean> pageBean, String pFlag) {
        mRefresh.setPageBean(pageBean,pFlag);
    }

    @Override
    public void setCoopData(List<EntpCoopBean> pDatas) {
        //设置弹窗数据
        updatePopData(pDatas);
    }

    @OnClick({R.id.img_add,R.id.tv_title})
    protected void onClick(View view) {
        switch (view.getId()){
            case R.id.img_add: //公司添加
                ActivityUtils.jumpActivity("/app/company/new");
                break;
            // The popup opens with the list currently held in IndexHandle. The fresh list asked
            // for next arrives through setCoopData, and updatePopData refreshes the popup if it is
            // already built.
            case R.id.tv_title: //顶部公司筛选弹窗
                //显示弹窗
                showPop(mTvTitle);
                //更新列表
                mPresenter.getCoopDataWithCallback();
                break;
        }
    }

    //显示筛选弹窗
    private void showPop(final View pView) {
        //数据为空或只有一条时，不显示
        if (IndexHandle.mEntpCoopDatas == null || IndexHandle.mEntpCoopDatas.size() == 0 || IndexHandle.mEntpCoopDatas.size() == 1) return;
        // Before this, the method returns when there are fewer than two entries, so a single
        // customer never gets a popup. The first call builds the popup. Later calls reload the
        // rows from CompHandle.getTitleDatas() and mark the current pick.
        if (mTopPop == null){
            View view = CompHandle.getTitleSelectView(getContext(), new BaseRecyclerAdapter.OnItemClickListener<EntpCoopBean>() {
                @Override
                public void onClick(EntpCoopBean pData, int pPosition) {
                    // A pick stores the customer's name as the title text and its id as the tag.
                    // The refresh then loads page 1 filtered by that id.
                    mTopPop.dismiss();
                    mTvTitle.setText(pData.getCustomerName());
                    mTvTitle.setTag(pData.getCustomerId());
                    mRefresh.autoRefresh();
                }
            });
            mTopPop = new PopupWin(getContext(),view);
        }else {
            //更新数据
            RecyclerView recyclerView = mTopPop.getCustomerView().findViewById(R.id.recyclerview);
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof SelectPopAdapter){
                SelectPopAdapter adapter = (SelectPopAdapter) recyclerView.getAdapter();
                adapter.refreshDatas(CompHandle.getTitleDatas());
                // Before any pick the tag is null, so an empty id is passed.
                adapter.setChooseId(mTvTitle.getTag() != null ? mTvTitle.getTag() + "" : "");
            }
        }
        // Tapping the title toggles the popup: a tap while it is showing closes it.
        if (mTopPop.isShowing()){
            mTopPop.dismiss((ArrowItemLayout) pView);
        }else {
            if (IndexHandle.mEntpCoopDatas == null || IndexHandle.mEntpCoopDatas.size() == 0) return;
            mTopPop.showAsDropDown(pView, (ArrowItemLayout) pView);
        }
    }

    //回调等处更新弹窗数据
    public void updatePopData(List<EntpCoopBean> pDatas){
        //关联数据
        IndexHandle.mEntpCoopDatas = pDatas;
        // With fewer than two entries, the title is reset to the fixed text and setImgResId(0,0)
        // is called on it. The tag is left as it is, so an earlier pick still filters page loads.
        if (pDatas == null || pDatas.size() == 0 || pDatas.size() == 1){
            //无数据隐藏下拉弹窗
            mTvTitle.setText("我的公司");
            mTvTitle.setImgResId(0,0);
        }
        // If the popup has not been built yet, only the shared list and the title change here.
        if (mTopPop != null){
            RecyclerView recyclerView = mTopPop.getCustomerView().findViewById(R.id.recyclerview);
            if (recyclerView != null){
                //更新数据
                SelectPopAdapter adapter = (SelectPopAdapter) recyclerView.getAdapter();
                if (adapter != null){
                    adapter.refreshDatas(CompHandle.getTitleDatas());
                }
            }
        }
    }

    //关闭筛选框
    public void closePop(){
        if (mTopPop != null){
            // Does nothing before the popup has been built at least once.
            mTopPop.dismiss(mTopPop.getPopupItem());
        }
    }

    /**
     * Asks for fresh cooperation data, then at once reapplies the list already held. Until the
     * answer arrives, the title and popup reflect the last known list.
     */
    @Override
    public void onFragmentResume() {
        //更新数据以及弹窗
        mPresenter.getCoopDataWithCallback();
        updatePopData(IndexHandle.mEntpCoopDatas);
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventIndexCompMsg event) {
        // Only TYPE_REFRESH reloads the list. Other event types are ignored.
        if(event.getType()==EventIndexCompMsg.TYPE_REFRESH){//公司列表刷新数据
            mRefresh.autoRefresh();
        }
    }

}
