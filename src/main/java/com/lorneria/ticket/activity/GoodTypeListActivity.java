/*
 * Shows a fixed goods category list built locally rather than loaded by the presenter: five
 * top-level types, where types 1 and 3 each hold three child types. The adapter receives the list
 * at construction along with a blank header 10dp high. Refresh and load-more are both disabled,
 * and the refresh callback and setData do nothing, so the list stays as built.
 */
package com.lorneria.ticket.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.ticket.adapter.GoodTypeListAdapter;
import com.lorneria.ticket.bean.GoodTypeBean;
import com.lorneria.ticket.contract.GoodTypeListContract;
import com.lorneria.ticket.presenter.GoodTypeListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.layout.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodTypeListActivity extends MVPBaseActivity<GoodTypeListContract.GoodTypeListView
        , GoodTypeListPresenter> implements GoodTypeListContract.GoodTypeListView {

    @BindView(R.id.refreshRecyclerView)
    protected RefreshRecyclerView mRefreshRecycler;

    @Override
    public int initLayoutView() {
        return R.layout.activity_good_type_list;
    }
    @Override
    public void initView() {
        setMidTitle("请选择商品大类");
        //设置adapter
        initList();
    }

    private void initList() {
        GoodTypeListAdapter adapter = new GoodTypeListAdapter(mRefreshRecycler.getRecyclerView(), getTestDatas());
        mRefreshRecycler.initWidget(adapter, new RefreshRecyclerView.onRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int pageNo, int pageSize) {

            }
        });
        //弄一个头部
        View header = new View(this);
        // The header spans the full width with a height taken from the x_10dp dimension, giving a
        // blank gap above the first item.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp));
        header.setLayoutParams(params);
        adapter.setHeader(header);
        mRefreshRecycler.setEnableLoadMore(false);
        mRefreshRecycler.setEnableRefresh(false);
    }

    private List<GoodTypeBean> getTestDatas() {
        List<GoodTypeBean> datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            GoodTypeBean goodTypeBean = new GoodTypeBean();
            // Type ids are the loop index 0 to 4, and child ids reuse 0 to 2, so child ids repeat
            // across both parents and overlap parent ids.
            goodTypeBean.setTypeId(i);
            goodTypeBean.setTypeName("商品类型" + i);
            // Only types 1 and 3 get children; the other types never have setChilds called.
            if (i == 1 || i == 3) {
                //子类型
                List<GoodTypeBean> childs = new ArrayList<>();
                for (int j = 0; j < 3; j++) {
                    GoodTypeBean childGoodTypeBean = new GoodTypeBean();
                    childGoodTypeBean.setTypeId(j);
                    childGoodTypeBean.setTypeName("商品子类型" + j);
                    childs.add(childGoodTypeBean);
                }
                goodTypeBean.setChilds(childs);
            }
            datas.add(goodTypeBean);
        }
        return datas;
    }

    @Override
    public void setData() {

    }
}
