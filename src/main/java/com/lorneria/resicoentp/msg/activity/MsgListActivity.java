/*
 * Lists messages of content type 2 in a pull-to-refresh recycler. initData creates the presenter
 * and adapter and routes refresh and load-more requests to MsgPresenter.getDataList at 20 items
 * per page. The presenter answers through setDataList, which hands the page to the recycler.
 * onResume reloads page 1, and tapping an item routes to a web detail screen with its id, type and
 * view url.
 */
package com.lorneria.resicoentp.msg.activity;

import android.view.View;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.msg.adapter.MsgBeanAdapter;
import com.lorneria.resicoentp.msg.bean.MsgBean;
import com.lorneria.resicoentp.msg.presenter.MsgPresenter;
import com.lorneria.resicoentp.msg.view.MsgView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/com/lorneria/entp/msg/list")
public class MsgListActivity extends BaseActivity implements MsgView {
    private MsgPresenter mMsgPresenter;
    private MsgBeanAdapter mMsgBeanAdapter;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;
    private HashMap<String, Object> mQueryMap = new HashMap<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void initData() {
        // Every request sends this same map, so contentType 2 applies to refreshes and load-more
        // alike.
        mQueryMap.put("contentType", 2);
        mMsgPresenter = new MsgPresenter(this, this);
        mMsgBeanAdapter = new MsgBeanAdapter(this, new ArrayList<MsgBean>());
        mMySmartRefreshRecycler.initRv(mMsgBeanAdapter);
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshlayout, int mpage, int refreshorload) {
                // mpage comes from the recycler, which keeps the page count; page size is fixed at
                // 20.
                mMsgPresenter.getDataList(mQueryMap, mpage, 20);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initView() {
        setColorTitleBar(R.color.white, true);
        setLeftBack();
        setCenterTxt("消息中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, such as on return from a detail screen; this needs
        // mMsgPresenter from initData to exist before the first resume.
        mMsgPresenter.getDataList(mQueryMap, 1, 20);
    }

    @Override
    public void initOnClickListener() {
        mMsgBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<MsgBean>() {
            @Override
            public void onItemClick(View view, MsgBean msgBean) {
                // These extra names match the keys MsgDateilsActivity reads in initView.
                ARouter.getInstance().build("/com/lorneria/entp/msg/web/Info")
                        .withString("msgId", msgBean.getContentId())
                        .withInt("msgType", msgBean.getContentType())
                        .withString("url", msgBean.getViewUrl())
                        .navigation();
            }
        });
    }

    @Override
    public <T> void setDataList(int mcurpage, List<T> list) {
        // The bound field is null after unbind, so a late presenter response is dropped instead of
        // touching a released view.
        if (mMySmartRefreshRecycler != null) {
            mMySmartRefreshRecycler.setDataList(mcurpage, list, mMsgBeanAdapter);
        }
    }
}
