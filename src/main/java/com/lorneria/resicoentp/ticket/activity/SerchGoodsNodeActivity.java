/*
 * Screen that lists the product categories the server returns for a search key and lets the user
 * pick one. initView sets up the title, the list adapter and the tap handler, then requests the
 * categories. The network callback fills mNodeBeanList, marks the node whose code matches mBroadId
 * as selected, and shows either the list or an empty or error panel. Tapping a node returns it to
 * the caller as the extra "GoodsNodeBean" with result code 2 and closes the screen.
 */
package com.lorneria.resicoentp.ticket.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.TicketApi;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket.adapter.GoodsNodeBeanAdapter;
import com.lorneria.resicoentp.ticket.bean.GoodsNodeBean;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/com/lorneria/entp/goods/node")
public class SerchGoodsNodeActivity extends BaseActivity {


    @Bind(R.id.rv_search_goods_node)
    RecyclerView rvSearchGoodsNode;
    @Bind(R.id.base_layout_empty)
    LinearLayout mBaseLayoutEmpty;
    @Bind(R.id.tv_base_tv)
    TextView mTvBaseTv;
    private GoodsNodeBeanAdapter goodsNodeBeanAdapter;

    /**
     * These three fields hold same-named Intent string extras and are null when an extra is
     * absent. mCompanyId and mSearchKey become request parameters, and mBroadId marks the
     * preselected node.
     */
    @Autowired
    public String mCompanyId;
    @Autowired
    public String mSearchKey;
    @Autowired
    public String mBroadId;
    private RetrofitManager mRetrofitAPIManager;
    /**
     * Starts empty and is handed to the adapter in initView. After a successful load it is
     * replaced by the server's list, so later taps reset selection on the loaded tree.
     */
    private List<GoodsNodeBean> mNodeBeanList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_serch_goods_node;
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("请选择商品大类");
        setColorTitleBar(R.color.white, true);
        // The adapter and listener are attached before getSearchGoods runs at the end of initView,
        // because the success callback clears and refills this adapter. mSearchKey must already
        // hold the injected extra at that point.
        goodsNodeBeanAdapter = new GoodsNodeBeanAdapter(this, mNodeBeanList);
        rvSearchGoodsNode.setLayoutManager(new LinearLayoutManager(this));
        rvSearchGoodsNode.setAdapter(goodsNodeBeanAdapter);
        goodsNodeBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<GoodsNodeBean>() {
            @Override
            public void onItemClick(View view, GoodsNodeBean goodsNodeBean) {
                // The old flag is read before initSelect clears every node. Tapping the node that
                // was already selected therefore returns it with selsect false, and tapping any
                // other node returns it with selsect true.
                boolean selsect = goodsNodeBean.isSelsect();
                initSelect(mNodeBeanList);
                goodsNodeBean.setSelsect(!selsect);
                goodsNodeBeanAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("GoodsNodeBean", goodsNodeBean);
                setResult(2, intent);
                finish();
            }
        });
        //根据关键词获取大类
        getSearchGoods(mSearchKey);


    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Depth-first walk that sets each node's flag to whether its code equals mBroadId, visiting
     * children only when the child list is non-empty. With mBroadId "A2", a root "A" whose
     * children are "A1" and "A2" ends with only "A2" selected. A null mBroadId selects nothing,
     * since equals(null) is false. Every node's code must be non-null because equals is called on
     * it.
     */
    public void select(List<GoodsNodeBean> mNodeBeanList, String mBroadId) {
        for (int i = 0; i < mNodeBeanList.size(); i++) {
            if (mNodeBeanList.get(i).getCode().equals(mBroadId)) {
                mNodeBeanList.get(i).setSelsect(true);
            } else {
                mNodeBeanList.get(i).setSelsect(false);
            }
            if (mNodeBeanList.get(i).getChilds() != null && mNodeBeanList.get(i).getChilds().size() > 0) {
                select(mNodeBeanList.get(i).getChilds(), mBroadId);
            }
        }
    }

    /**
     * Clears the flag on every node at every depth with the same recursion as select, so after the
     * tap only the node set afterwards stays selected.
     */
    public void initSelect(List<GoodsNodeBean> mNodeBeanList) {
        for (int i = 0; i < mNodeBeanList.size(); i++) {
            mNodeBeanList.get(i).setSelsect(false);
            if (mNodeBeanList.get(i).getChilds() != null && mNodeBeanList.get(i).getChilds().size() > 0) {
                initSelect(mNodeBeanList.get(i).getChilds());
            }
        }
    }

    /**
     * Builds the API from the shared RetrofitManager and sends the company id, the constant 1 and
     * the search name. The result arrives in exactly one of the two callbacks below.
     */
    public void getSearchGoods(String name) {
        //根据商品名获取商品大类
        mRetrofitAPIManager = RetrofitManager.getInstance();
        mRetrofitAPIManager.initRetrofit(this);
        TicketApi api = mRetrofitAPIManager.create(TicketApi.class);
        Call<ObjectBean<List<GoodsNodeBean>>> call = api.getContenGoodsNodeList(mCompanyId, 1, name);
        CommonNetUtils.getInstance().callNet(call, this, new IMyNetCallBack<List<GoodsNodeBean>>() {
            @Override
            public void back(List<GoodsNodeBean> goodsNodeBeans, int code, String msg) {
                // A null or empty list hides the list and shows the empty panel with the text "no
                // product categories".
                if (goodsNodeBeans == null || goodsNodeBeans.size() == 0) {
                    mBaseLayoutEmpty.setVisibility(View.VISIBLE);
                    rvSearchGoodsNode.setVisibility(View.GONE);
                    mTvBaseTv.setText("暂无商品大类");
                } else {
                    mBaseLayoutEmpty.setVisibility(View.GONE);
                    rvSearchGoodsNode.setVisibility(View.VISIBLE);
                    // The adapter is cleared, the field is pointed at the new list, and selection
                    // is applied before addList, so the preselected node is already marked when
                    // the rows are drawn.
                    goodsNodeBeanAdapter.clearList();
                    mNodeBeanList = (goodsNodeBeans);
                    select(mNodeBeanList, mBroadId);
                    goodsNodeBeanAdapter.addList(mNodeBeanList);
                    goodsNodeBeanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void backErro(String erro, int code) {
                // On failure the same empty panel shows a load-failed message, and the error text
                // also appears as a toast.
                mBaseLayoutEmpty.setVisibility(View.VISIBLE);
                rvSearchGoodsNode.setVisibility(View.GONE);
                mTvBaseTv.setText("数据加载失败");
                ToastUtil.show(SerchGoodsNodeActivity.this, erro, false);
            }
        });

    }
}
