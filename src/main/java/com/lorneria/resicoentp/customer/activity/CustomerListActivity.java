/*
 * Shows a searchable, paged list of customers for one cooperation and returns the tapped customer
 * to the caller. Every list request goes through CustomerListPresenter with the shared mQueryMap,
 * which holds the cooperationId and the latest search text, so loading, resuming, typing and
 * paging all use the same filters. Results come back through setDataList, which fills the recycler
 * and marks a customer passed in as already selected.
 */
package com.lorneria.resicoentp.customer.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.customer.adapter.CustomerInformationBeanAdapter;
import com.lorneria.resicoentp.customer.bean.CustomerInformationBean;
import com.lorneria.resicoentp.customer.presenter.CustomerListPresenter;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/com/lorneria/entp/customer/list")
public class CustomerListActivity extends BaseActivity implements RecyclerDataView{

    @Autowired
    public String mCooperationId;

    @Autowired
    public String mCompanyId;

    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;

    @Bind(R.id.clear_search)
    EditClearView mClearSearch;

    private CustomerListPresenter mCustomerListPresenter;

    private CustomerInformationBeanAdapter mCustomerInformationBeanAdapter;

    /**
     * Request filters reused by every list call, seeded with cooperationId in initData and updated
     * with query on each text change.
     */
    private Map<String,Object> mQueryMap = new HashMap<>();

    //带过来已经选中的客户
    private CustomerInformationBean mSelectCustomer;

    @Override
    public int getContentViewId() {
        return R.layout.activity_customer_list;
    }

    @Override
    public void initData() {
        // Takes mCooperationId as it stands at this point, so if it is still null, null goes into
        // the map.
        mQueryMap.put("cooperationId",mCooperationId);
        mSelectCustomer = (CustomerInformationBean) getIntent().getSerializableExtra("mSelectCustomer");
        // The adapter starts empty and must exist before initView attaches it and before
        // setDataList reads its list.
        mCustomerInformationBeanAdapter = new CustomerInformationBeanAdapter(this,new ArrayList<>());
        mCustomerListPresenter = new CustomerListPresenter(this,this);

    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("选择客户");
        setColorTitleBar(R.color.white,true);
        setRightIco(R.mipmap.icon_right_top_add);
        setRightListener(this);
        mClearSearch.getEditView().setHint("请输入客户方(付款方)名称");
        mClearSearch.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        mClearSearch.showClearImg(true);
        mMySmartRefreshRecycler.initRv(mCustomerInformationBeanAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with 20 rows each time the activity resumes, so the list is fresh after
        // returning from the add or edit screen; this needs the presenter created in initData.
        mCustomerListPresenter.getDataList(mQueryMap,1,20);
    }

    @Override
    public void initOnClickListener() {
        mClearSearch.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null or empty text becomes an empty query; when StringUtil.isEmoji returns true
                // for the text, query stays null and null is stored.
                String query = null;
                if(s == null || s.toString().equals("")){
                    query = "";
                }else if(!StringUtil.isEmoji(s.toString())){
                    query = s.toString();
                }
                mQueryMap.put("query",query);
                // Each text change restarts from page 1, size 20, with the new query.
                mCustomerListPresenter.getDataList(mQueryMap,1,20);
            }
        });

        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int page, int size) {
                // Paging reuses mQueryMap, so loading more keeps the current search text and
                // cooperationId.
                mCustomerListPresenter.getDataList(mQueryMap,page,size);
            }
        });

        mCustomerInformationBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<CustomerInformationBean>() {
            @Override
            public void onItemClick(View view, CustomerInformationBean data) {
//                返回选中的客户
                Intent intent = new Intent();
                // Hands the tapped customer back under the same extra key this screen reads its
                // preselection from, with result code 1001, then closes.
                intent.putExtra("mSelectCustomer",data);
                setResult(1001,intent);
                finish();
            }
        });

        // Opens the edit route for the tapped row's customerId within the same cooperation.
        mCustomerInformationBeanAdapter.setItemEditClickListener(new BaseRvAdapter.OnItemClickListener<CustomerInformationBean>() {
            @Override
            public void onItemClick(View view, CustomerInformationBean data) {
//                编辑跳转客户方
                ARouter.getInstance().build("/com/lorneria/entp/customer/edit")
                        .withString("mCooperationId",mCooperationId)
                        .withString("mCustomerId",data.getCustomerId())
                        .navigation();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The add screen opens only when BtnUtils.isFastClick() returns true.
            case R.id.title_right:
                //点击添加客户方
                if (BtnUtils.isFastClick()){
                    ARouter.getInstance().build("/com/lorneria/entp/customer/add")
                            .withString("mCooperationId",mCooperationId).navigation();
                }
                break;
        }
    }

    @Override
    public <T> void setDataList(int page, List<T> list) {
        mMySmartRefreshRecycler.setDataList(page,list,mCustomerInformationBeanAdapter);
        if(mSelectCustomer != null){
            //判断已选客户在list里
            List<CustomerInformationBean> list1 = mCustomerInformationBeanAdapter.getList();
            // Scans the adapter's whole list after the update and marks only the first row whose
            // customerId equals the preselected one; with ids A, B, C and B preselected, only B is
            // set.
            for (CustomerInformationBean c:list1){
                if(c.getCustomerId().equals(mSelectCustomer.getCustomerId())){
                    c.setSelect(true);
                    break;
                }
            }
            // Redraws rows after marking, and is skipped when nothing was preselected.
            mCustomerInformationBeanAdapter.notifyDataSetChanged();
        }
    }
}
