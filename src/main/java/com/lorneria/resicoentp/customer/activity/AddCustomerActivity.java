/*
 * Screen for creating a customer under the cooperation id it was routed with. The customer name
 * comes back from a name list screen, and the presenter checks it on return. The taxpayer type
 * comes from a picker that is built when the presenter delivers the type list. On submit,
 * checkInfo validates the inputs in order, then either submits at once or hands an attached file
 * to the presenter for upload. setImageInfo builds the JSON body from the fields and the optional
 * upload result and passes it to the presenter to post.
 */
package com.lorneria.resicoentp.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.bean.file.BusinessLicenseBean;
import com.lorneria.resicoentp.customer.presenter.CustomerAddPresenter;
import com.lorneria.resicoentp.customer.view.CustomerAddView;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.PickerUtils;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 新增客户页
 */
@Route(path = "/com/lorneria/entp/customer/add")
public class AddCustomerActivity extends BaseActivity implements CustomerAddView {

    @Bind(R.id.ev_customer_name)
    EntryNewView mEvCustomerName;
    @Bind(R.id.ev_customer_tax_number)
    EntryNewView mEvCustomerTaxNumber;
    @Bind(R.id.ev_customer_tax_type)
    EntryNewView mEvCustomerTaxType;
    @Bind(R.id.ev_customer_phone)
    EntryNewView mEvCustomerPhone;
    @Bind(R.id.ev_customer_address)
    EntryNewView mEvCustomerAddress;
    @Bind(R.id.ev_customer_bank_name)
    EntryNewView mEvCustomerBankName;
    @Bind(R.id.ev_customer_bank_number)
    EntryNewView mEvCustomerBankNumber;
    @Bind(R.id.image_show_view)
    ImageShowView mImageShowView;
    @Bind(R.id.ll_customer_type_tips)
    LinearLayout mLlCustomerTypeTips;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Customer picked on the name list screen: its value is the name, and its label is copied into
     * the tax number field. Null until a pick returns.
     */
    private ValueLabelStrBean mSelectCustomer;
    /**
     * Taxpayer type chosen in the picker; stays null until a pick, and while null it blocks
     * submission.
     */
    private ValueLabelBean mSelectTaxType;
    /**
     * Created only when setTaxType runs, so taps on the type row do nothing before the type list
     * arrives.
     */
    private SinglePicker<ValueLabelBean> mTaxTypeSinglePicker;
    private CustomerAddPresenter mCustomerAddPresenter;

    private boolean mCustomerEditViewFocus;
    /****
     * ARouter
     *****/
    @Autowired
    public String mCooperationId;

    /***
     * editText
     */
    private EditText mEtCustomerTaxNumber;
    private EditText mEtCustomerPhone;
    private EditText mEtCustomerAddress;
    private EditText mEtCustomerBankName;
    private EditText mEtCustomerBankNumber;
    @Override
    public void initData() {
        // initView sets hints on the EditText fields assigned in this method, so it depends on
        // initData running first.
        mCustomerAddPresenter = new CustomerAddPresenter(this, this);
        /** editText */
        mEtCustomerTaxNumber = mEvCustomerTaxNumber.showEditView();
        mEtCustomerPhone = mEvCustomerPhone.showEditView();
        mEtCustomerAddress = mEvCustomerAddress.showEditView();
        mEtCustomerBankName = mEvCustomerBankName.showEditView();
        mEtCustomerBankNumber = mEvCustomerBankNumber.showEditView();
        //获取纳税人类型
        mCustomerAddPresenter.getTaxType();
    }

    @Override
    public void initView() {
        setColorTitleBar(R.color.white, true);
        setLeftBack();
        setCenterTxt("新增客户");
        mEvCustomerName.setInfo("客户名称");
        mEvCustomerTaxNumber.setInfo("纳税人识别号");
        mEvCustomerTaxType.setInfo("纳税人类型");
        mEvCustomerName.isMust(true);
        mEvCustomerTaxNumber.isMust(true);
        mEvCustomerTaxType.isMust(true);
        mEvCustomerPhone.setInfo("客户电话");
        mEvCustomerAddress.setInfo("客户地址");
        mEvCustomerBankName.setInfo("客户开户行");
        mEvCustomerBankNumber.setInfo("开户行账号");
        mEvCustomerName.getHintTV().setHint("请输入客户名称");
        mEtCustomerTaxNumber.setHint("请输入纳税人识别号");
        mEtCustomerPhone.setHint("请输入客户电话");
        mEtCustomerAddress.setHint("请输入客户地址");
        mEtCustomerBankName.setHint("请输入客户开户行");
        mEtCustomerBankNumber.setHint("请输入开户行账号");
        // Only the name and type rows get arrows, since both are chosen through another screen or
        // a picker; the name row has no edit view.
        mEvCustomerName.setArrows(R.mipmap.icon_arrow_right);
        mEvCustomerTaxType.setArrows(R.mipmap.icon_arrow_right);
        // The attachment view and its tips stay hidden until the picker selects the type whose
        // value is 1002.
        mImageShowView.setVisibility(View.GONE);
        mLlCustomerTypeTips.setVisibility(View.GONE);
    }

    @Override
    public void initOnClickListener() {
        // Taps on these three views all reach onClick, which tells them apart by id.
        mEvCustomerTaxType.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mEvCustomerName.setOnClickListener(this);
    }
    /** 单独校验客户名称 */
    void checkCustomer(ValueLabelStrBean customerName){
        // The name is checked against the routed cooperation id as soon as it is picked, before
        // any submit; the middle argument is left null.
        mCustomerAddPresenter.checkCustomerName(mCooperationId,null , customerName.getValue());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ev_customer_tax_type:
                // 纳税人类型
                if (BtnUtils.isFastClick() && mTaxTypeSinglePicker != null) {
                    mTaxTypeSinglePicker.show();
                }
                break;
            case R.id.tv_submit:
                // 确定
                if (BtnUtils.isFastClick()) {
                    //检查信息
                    checkInfo();
                }
                break;
            case R.id.ev_customer_name:
                //客户名称选择
                if(BtnUtils.isFastClick()){
                    // Request code 1001 ties the answer to onActivityResult; the current pick is
                    // passed along under mCustomerName.
                    ARouter.getInstance().build("/com/lorneria/entp/customer/name/list")
                            .withSerializable("mCustomerName" , mSelectCustomer)
                            .navigation(this , 1001);
                }
            default:
                break;
        }
    }

    void checkInfo(){
        //客户名称
        String customerTaxNumber = mEtCustomerTaxNumber.getText().toString();
        // The checks run in this order and stop at the first failure, each showing one toast: name
        // picked, name format per StringUtil.isCompanyName, tax number not empty, type chosen.
        if (mSelectCustomer == null || "".equals(mSelectCustomer.getValue())) {
            ToastUtil.show(this,  "请输入客户名称" , false );
        } else if(!StringUtil.isCompanyName(mSelectCustomer.getValue())){
            ToastUtil.show(this, "客户名称只能包含纯中文(允许中文括号)或纯字母" ,false);
        }else if (customerTaxNumber == null || "".equals(customerTaxNumber)) {
            //纳税人识别号
            ToastUtil.show(this, "请输入纳税人识别号", false);
        } else if (mSelectTaxType == null || mSelectTaxType.getValue() == null) {
            //纳税人类型
            ToastUtil.show(this, "请选择纳税人类型", false);
        } else {
            //这里判断是否有照片
            if(mImageShowView.getmImgFile() == null){
                // Without an attached file the customer is submitted at once with no attachment
                // fields; with a file, it goes to the presenter's upload under the code "1052"
                // instead.
                setImageInfo(null);
            }else {
                //有图片就上传图片
                mCustomerAddPresenter.postImageInfo(mImageShowView.getmImgFile() ,"1052");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1001 is the name list's result; a null intent returns early, which also skips
        // the image view's handling below.
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            mSelectCustomer = (ValueLabelStrBean) data.getSerializableExtra("mCustomerName");

            // The name is shown as the row's hint, and the bean's label prefills the editable tax
            // number field.
            mEvCustomerName.setHint(mSelectCustomer.getValue());
            mEtCustomerTaxNumber.setText(mSelectCustomer.getLabel());
            //单独校验客户名称
            checkCustomer(mSelectCustomer);
        }
        // Every other result, and a 1001 result that has data, is passed on to the image view
        // along with a fixed label.
        mImageShowView.onActivityResult(requestCode,resultCode,data,"纳税人资质附件");
    }

    @Override
    public void setTaxType(List<ValueLabelBean> labelBeans) {

        // Each call builds a new picker from the presenter's list and replaces any earlier one;
        // the picker returned by PickerUtils is the one kept.
        mTaxTypeSinglePicker = new SinglePicker<>(this, labelBeans);
        mTaxTypeSinglePicker = PickerUtils.initSinglePicker(this, mTaxTypeSinglePicker);
        mTaxTypeSinglePicker.setTitleText("请选择纳税人类型");
        mTaxTypeSinglePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean>() {
            @Override
            public void onItemPicked(int index, ValueLabelBean item) {
                mSelectTaxType = item;
                mEvCustomerTaxType.setHint(item.getLabel());
                // 1002 is the only type value that shows the attachment view and tips; any other
                // type hides them and calls initViewData on the image view.
                if (item.getValue().equals(1002)) {
                    mImageShowView.setVisibility(View.VISIBLE);
                    mLlCustomerTypeTips.setVisibility(View.VISIBLE);
                } else {
                    mImageShowView.setVisibility(View.GONE);
                    mImageShowView.initViewData();
                    mLlCustomerTypeTips.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * 获取图片信息
     * 之后
     * 在提交客户信息
     */
    @Override
    public void setImageInfo(BusinessLicenseBean businessLicenseBean){
        // Reads mSelectCustomer and mSelectTaxType without null checks; checkInfo reaches this
        // call only after both are set.
        String customerName = mSelectCustomer.getValue();

        String customerTaxNumber = mEtCustomerTaxNumber.getText().toString();

        // Optional fields are sent as typed, so an empty field goes out as an empty string.
        String customerPhone = mEtCustomerPhone.getText().toString();

        String customerAddress = mEtCustomerAddress.getText().toString();

        String customerBankName = mEtCustomerBankName.getText().toString();

        String customerBankNumber = mEtCustomerBankNumber.getText().toString();

        Map<String, Object> map = new HashMap<>();
        // Attachment keys are added only when an upload result is passed in; a direct submit sends
        // neither key.
        if(businessLicenseBean!=null){
            map.put("attachUrl",businessLicenseBean.getHttpUrl());
            map.put("fileId",businessLicenseBean.getFileId());
        }

        map.put("account", customerBankNumber);
        map.put("address", customerAddress);
        map.put("bank", customerBankName);
        map.put("cooperationId", mCooperationId);
        map.put("customerName", customerName);
        map.put("mobile", customerPhone);
        map.put("taxpayerId", customerTaxNumber);
        map.put("taxpayerType", mSelectTaxType.getValue());
        // fastjson turns the map into the JSON request body that the presenter posts.
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(map));
        mCustomerAddPresenter.postAddCustomer(requestBodyJson);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_customer;
    }
}
