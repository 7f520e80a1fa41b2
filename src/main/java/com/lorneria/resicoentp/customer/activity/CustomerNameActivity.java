/*
 * Lets the user type a customer name, shows matching names fetched from the server while typing,
 * and returns either a tapped suggestion or the typed text. initData sets up the empty adapter and
 * the Retrofit manager and, if a name was passed in, prefills the field and searches for it. Each
 * text change calls getCustomerNumberList, whose callback replaces the adapter's rows. Both exit
 * paths return a ValueLabelStrBean under the mCustomerName key with result code 1001.
 */
package com.lorneria.resicoentp.customer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.CustomerApi;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.customer.adapter.CustomerSearchNameBeanAdapter;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 客户名称选择
 */
@Route(path = "/com/lorneria/entp/customer/name/list")
public class CustomerNameActivity extends BaseActivity{

    @Bind(R.id.rv_customer_name)
    RecyclerView mRvCustomerName;

    @Bind(R.id.et_customer_name)
    EditText mEtCustomerName;

    private RetrofitManager mRetrofitManager;

    //已经选中的客户名称
    private ValueLabelStrBean mSelectCustomerName;

    private CustomerSearchNameBeanAdapter mCustomerSearchNameBeanAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_customer_name;
    }

    @Override
    public void initData() {
        // Null when the caller passes no earlier choice; then the field starts empty and no search
        // runs here.
        mSelectCustomerName = (ValueLabelStrBean) getIntent().getSerializableExtra("mCustomerName");
        //初始化搜索用户rv
        mRvCustomerName.setLayoutManager(new LinearLayoutManager(this));
        //先初始化一个空数组，请求成功后放进去
        mCustomerSearchNameBeanAdapter = new CustomerSearchNameBeanAdapter(this,new ArrayList<>());
        mRvCustomerName.setAdapter(mCustomerSearchNameBeanAdapter);
        // The Retrofit manager has to be set up before getCustomerNumberList runs, since that
        // method builds the API from it.
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(this);
        if(mSelectCustomerName != null){
            mEtCustomerName.setText(mSelectCustomerName.getValue());
            getCustomerNumberList(mSelectCustomerName.getValue());
        }
    }

    @Override
    public void initView() {
        setColorTitleBar(R.color.white,true);
        setLeftBack();
        setCenterTxt("客户名称");
        setRightTxt("完成");
        setRightListener(this);
    }

    @Override
    public void initOnClickListener() {
        mEtCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends one request per text change, deletions included; an emptied field sends an
                // empty value.
                getCustomerNumberList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCustomerSearchNameBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
            @Override
            public void onItemClick(View view, ValueLabelStrBean data) {
                Intent intent = new Intent();
                // A tapped suggestion goes back under the same key the caller used to pass the
                // earlier choice.
                intent.putExtra("mCustomerName",data);
                setResult(1001,intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_right:
                if (BtnUtils.isFastClick()) {
                    //点击完成，返回输入框中的客户名称
                    ValueLabelStrBean name = new ValueLabelStrBean(mEtCustomerName.getText().toString(),null);
                    Intent intent = new Intent();
                    intent.putExtra("mCustomerName",name);
                    setResult(1001,intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 获取搜索联想客户名称
     */
    public void getCustomerNumberList(String customerName){
        Map<String,Object> map = new HashMap<>();
        // Typing ab, for example, posts the JSON body {"value":"ab"}.
        map.put("value",customerName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),JSON.toJSONString(map));
        Call<ObjectBean<List<ValueLabelStrBean>>> searchCustomerNumberCall = mRetrofitManager.create(CustomerApi.class)
                .getCustomerNumberList(body);
        CommonNetUtils.getInstance().callNet(searchCustomerNumberCall, this, new IMyNetCallBack<List<ValueLabelStrBean>>() {
            @Override
            public void back(List<ValueLabelStrBean> data, int curPage, String msg) {
                //先清空list再放数据
                mCustomerSearchNameBeanAdapter.clearList();
                mCustomerSearchNameBeanAdapter.setList(data);
                mCustomerSearchNameBeanAdapter.initList(mSelectCustomerName);
                mCustomerSearchNameBeanAdapter.notifyDataSetChanged();
            }

            @Override
            public void backErro(String msg, int code) {
                // On failure the previous suggestions stay on screen and only the message is
                // shown.
                ToastUtil.show(CustomerNameActivity.this,msg,false);
            }
        });
    }
}
