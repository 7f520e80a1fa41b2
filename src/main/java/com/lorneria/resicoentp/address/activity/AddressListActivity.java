/*
 * Shows a searchable, paged list of receiving addresses for one cooperation and returns the
 * address the user taps to the caller. It also opens the edit and add screens. initData builds the
 * shared query map, adapter and presenter; initView then sets up the title bar, search box and
 * list. onResume, search typing and refresh or load-more all ask the presenter for data with the
 * same query map. The presenter answers through setDataList, which fills the list and marks the
 * address the caller passed in as already chosen.
 */
package com.lorneria.resicoentp.address.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.address.adapter.ReceivingAddressBeanAdapter;
import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.address.presenter.AddressListPresenter;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/com/lorneria/entp/address/list")
public class AddressListActivity extends BaseActivity implements RecyclerDataView {
    @Autowired
    public String mCompanyId;
    @Autowired
    public String mCooperationId;
    @Bind(R.id.clear_search)
    EditClearView mClearSearch;
    @Bind(R.id.ll_clear_search)
    LinearLayout mLlClearSearch;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;

    /**
     * These query parameters go with every load. cooperationId is set once in initData, and
     * "query" is overwritten on each text change, so paging and refresh keep the current search
     * text.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();
    private ReceivingAddressBeanAdapter mReceivingAddressBeanAdapter;
    private AddressListPresenter mAddressListPresenter;

    /**
     * This is the address the caller marked as current, read from the intent extra of the same key
     * that onItemClick returns; it is null when none was passed.
     */
    private ReceivingAddressBean mSelectReceivingAddress;

    /**
     * initView and onResume use the adapter and presenter created here, so this must run before
     * them, and after mCooperationId has been injected.
     */
    @Override
    public void initData() {
        mQueryMap.put("cooperationId", mCooperationId);
        mSelectReceivingAddress = (ReceivingAddressBean) getIntent().getSerializableExtra("mSelectReceivingAddress");
        mReceivingAddressBeanAdapter = new ReceivingAddressBeanAdapter(this, new ArrayList());
        mAddressListPresenter = new AddressListPresenter(this, this);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("选择收件地址");
        setColorTitleBar(R.color.white, true);
        setRightIco(R.mipmap.icon_right_top_add);
        setRightListener(this);

        //搜索框
        mClearSearch.getEditView().setHint("请输入收件人名称");
        mClearSearch.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        mClearSearch.showClearImg(true);
        mLlClearSearch.setVisibility(View.GONE);

        mMySmartRefreshRecycler.initRv(mReceivingAddressBeanAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first page of 20 reloads on every resume, so addresses saved in the add or edit
        // screens appear after returning.
        mAddressListPresenter.getDataList(mQueryMap, 1, 20);
    }

    @Override
    public void initOnClickListener() {
        //输入框文字改变监听
        mClearSearch.getEditView().addTextChangedListener(new TextWatcher() {
            String content_str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the filter with "" and text judged emoji by StringUtil.isEmoji
                // becomes null. Any other text is sent as is: typing "Li" stores query "Li" and
                // reloads page 1.
                if (null == s || s.toString().equals("")) {
                    content_str = "";
                } else {
                    content_str = !StringUtil.isEmoji(s.toString()) ? s.toString() : null;
                }
                mQueryMap.put("query", content_str);
                mAddressListPresenter.getDataList(mQueryMap, 1, 20);
            }
        });
        //刷新上拉
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int page, int pageNum) {
                // Only page comes from the widget; the page size stays 20 regardless of pageNum.
                mAddressListPresenter.getDataList(mQueryMap, page, 20);
            }
        });
        //条目点击事件
        mReceivingAddressBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ReceivingAddressBean>() {
            @Override
            public void onItemClick(View v, ReceivingAddressBean data) {
                Intent intent = new Intent();
                intent.putExtra("mSelectReceivingAddress", data);
                // The chosen bean goes back under the same key initData reads, with result code
                // 1004, so the caller can hand it back later to have it pre-marked.
                setResult(1004, intent);
                finish();
            }
        });
        //编辑事件
        mReceivingAddressBeanAdapter.setEditItemClickListener(new BaseRvAdapter.OnItemClickListener<ReceivingAddressBean>() {
            @Override
            public void onItemClick(View v, ReceivingAddressBean data) {
                ARouter.getInstance().build("/com/lorneria/entp/address/edit")
                        .withString("mCooperationId", mCooperationId)
                        .withString("mAddressId", data.getAddressId())
                        .navigation();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                // The add screen opens only when BtnUtils.isFastClick returns true.
                if (BtnUtils.isFastClick()){
                    ARouter.getInstance().build("/com/lorneria/entp/address/add")
                            .withString("mCooperationId", mCooperationId)
                            .navigation();
                }
                break;
        }
    }

    @Override
    public <T> void setDataList(int page, List<T> dataList) {
        mMySmartRefreshRecycler.setDataList(page, dataList, mReceivingAddressBeanAdapter);
        // Items are matched by address id rather than object identity, and only the first match is
        // marked. notifyDataSetChanged then redraws the list so the mark shows.
        if (null != mSelectReceivingAddress) {
            List<ReceivingAddressBean> list = mReceivingAddressBeanAdapter.getList();
            for (ReceivingAddressBean bean : list) {
                if (bean.getAddressId().equals(mSelectReceivingAddress.getAddressId())) {
                    bean.setSelect(true);
                    break;
                }
            }
            mReceivingAddressBeanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getContentViewId() {
        // This layout must contain clear_search, ll_clear_search and my_smart_refresh_recycler,
        // because the view binder requires all three.
        return R.layout.activity_base_search_and_list;
    }

}
