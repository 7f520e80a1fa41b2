/*
 * Edits one existing customer record and can delete it. initData asks the presenter for the
 * tax-type list and the record, and the answers come back through setTaxType and initCustomerInfo.
 * Those callbacks fill mSelectTaxType, mSelectCustomer and mCustomerInformationBean, the state
 * that validation and saving later read. On submit, checkInfo validates the form and then either
 * calls setImageInfo(null) at once or passes the chosen file to postImageInfo. setImageInfo builds
 * the JSON body and hands it to editAddCustomer. The customer name is chosen on a separate screen
 * under request code 1001, and each new choice is checked with the server through checkCustomer.
 */
package com.lorneria.resicoentp.customer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.lorneria.resicoentp.customer.bean.CustomerInformationBean;
import com.lorneria.resicoentp.customer.presenter.CustomerEditPresenter;
import com.lorneria.resicoentp.customer.view.CustomerEditView;
import com.lorneria.resicoentp.dialog.CentreDialog;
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
 * Callers reach this screen by this route path and supply the two extras that the injector copies
 * into the autowired fields.
 */
@Route(path = "/com/lorneria/entp/customer/edit")
public class EditCustomerActivity extends BaseActivity implements CustomerEditView {

    /**
     * Used only once, in initData, to load the record being edited.
     */
    @Autowired
    public String mCustomerId;
    /**
     * Sent with every save and every name check. It is null if the caller did not supply it.
     */
    @Autowired
    public String mCooperationId;

    /**
     * Built in initData, and rebuilt on a delete tap if it is ever null.
     */
    private Dialog mDeleteDialog;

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
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmit;
    @Bind(R.id.ll_cancel)
    LinearLayout mLlDelete;


    /**
     * Value holds the customer name and label holds the taxpayer id; initCustomerInfo and the 1001
     * result both fill it in that order. checkInfo requires it to be non-null before setImageInfo
     * reads it.
     */
    private ValueLabelStrBean mSelectCustomer;
    /**
     * Holds an integer code. A code of 1002 shows the attachment view and its tips row.
     */
    private ValueLabelBean mSelectTaxType;
    /**
     * Set from showEditView in initData. initView calls setHint on these fields, so initData must
     * run before initView.
     */
    private EditText mEtCustomerTaxNumber, mEtCustomerPhone,mEtCustomerAddress, mEtCustomerBankName, mEtCustomerBankNumber;

    private CustomerEditPresenter mCustomerEditPresenter;
    /**
     * Stays null until setTaxType runs, so tapping the tax-type row before the list arrives does
     * nothing.
     */
    private SinglePicker<ValueLabelBean> mTaxTypeSinglePicker;

    /**
     * The loaded record. It supplies customerId for delete and save, plus the stored attachment to
     * keep when no new file is uploaded.
     */
    private CustomerInformationBean mCustomerInformationBean;


    private boolean mCustomerEditViewFocus;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_customer;
    }

    @Override
    public void initData() {
        // The presenter reports its results back through this activity's CustomerEditView methods.
        mCustomerEditPresenter = new CustomerEditPresenter(this, this);
        mEtCustomerTaxNumber = mEvCustomerTaxNumber.showEditView();
        mEtCustomerPhone = mEvCustomerPhone.showEditView();
        mEtCustomerAddress = mEvCustomerAddress.showEditView();
        mEtCustomerBankName = mEvCustomerBankName.showEditView();
        mEtCustomerBankNumber = mEvCustomerBankNumber.showEditView();
        // The two requests are independent, so setTaxType and initCustomerInfo may arrive in
        // either order.
        mCustomerEditPresenter.getTaxType();
        mCustomerEditPresenter.getCustomerInfo(mCustomerId);
        // The dialog receives this activity as its click listener, which is how the tv_txt_yes
        // case in onClick is reached.
        mDeleteDialog = CentreDialog.createCentreDialogDialog1(this, "确定删除该客户吗？",this);
    }

    @Override
    public void initView() {
        setColorTitleBar(R.color.white, true);
        setLeftBack();
        setCenterTxt("编辑客户");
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
        // The name row has no edit text. The chosen name is displayed as its hint, and it changes
        // only by picking from the list screen.
        mEvCustomerName.getHintTV().setHint("请输入客户名称");
        mEtCustomerTaxNumber.setHint("请输入纳税人识别号");
        mEtCustomerPhone.setHint("请输入客户电话");
        mEtCustomerAddress.setHint("请输入客户地址");
        mEtCustomerBankName.setHint("请输入客户开户行");
        mEtCustomerBankNumber.setHint("请输入开户行账号");
        // The arrows mark the two rows that open a chooser instead of taking typed input.
        mEvCustomerName.setArrows(R.mipmap.icon_arrow_right);
        mEvCustomerTaxType.setArrows(R.mipmap.icon_arrow_right);
    }

    @Override
    public void initOnClickListener() {
        mEvCustomerTaxType.setOnClickListener(this);
        mLlSubmit.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
        mEvCustomerName.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ev_customer_name:
                // Every branch acts only when BtnUtils.isFastClick() returns true.
                if (BtnUtils.isFastClick()){
                    // Passes the current selection to the list screen. The result returns under
                    // request code 1001 and is handled in onActivityResult.
                    ARouter.getInstance()
                            .build("/com/lorneria/entp/customer/name/list")
                            .withSerializable("mCustomerName",mSelectCustomer)
                            .navigation(EditCustomerActivity.this,1001);
                }
                break;
            // No bound view has this id, so it arrives only from the delete dialog. It reads
            // mCustomerInformationBean, so the record must already be loaded.
            case R.id.tv_txt_yes:
                if (BtnUtils.isFastClick()){
                    mDeleteDialog.cancel();
                    mCustomerEditPresenter.deleteCustomer(mCustomerInformationBean.getCustomerId());
                }
                break;
            case R.id.ev_customer_tax_type:
                if (BtnUtils.isFastClick() && mTaxTypeSinglePicker != null){
                    mTaxTypeSinglePicker.show();
                }
                break;
            case R.id.ll_cancel:
                if (BtnUtils.isFastClick()){
                    if (mDeleteDialog==null){
                        mDeleteDialog = CentreDialog.createCentreDialogDialog1(this, "确定删除该客户吗？",this);
                    }
                    mDeleteDialog.show();
                }

                break;
            case R.id.ll_submit_btn:
                if (BtnUtils.isFastClick()){
                    checkInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: name present, name format, tax number, tax type. The first
     * failure shows a toast and returns without saving.
     */
    void checkInfo() {
        String taxNumber = mEtCustomerTaxNumber.getText().toString();

        if (mSelectCustomer == null || "".equals(mSelectCustomer.getValue())) {
            ToastUtil.show(this, "请输入客户名称", false);
            return;
        }

        if (!StringUtil.isCompanyName(mSelectCustomer.getValue())) {
            ToastUtil.show(this, "客户名称只能包含纯中文(允许中文括号)或纯字母", false);
            return;
        }


        // toString never returns null, so only the empty case can fail here.
        if (taxNumber == null || "".equals(taxNumber)) {
            ToastUtil.show(this, "请输入纳税人识别号", false);
            return;
        }

        if (mSelectTaxType == null || mSelectTaxType.getValue() == null) {
            ToastUtil.show(this, "请选择纳税人类型", false);
            return;
        }

        // With no new file, the save is sent at once with no new upload. With a file, only the
        // upload (code "1052") is requested here, and setImageInfo is not called on this path.
        if (mImageShowView.getmImgFile() == null) {
            setImageInfo(null);
        } else {
            mCustomerEditPresenter.postImageInfo(mImageShowView.getmImgFile(), "1052");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent leaves the current name untouched. Otherwise the picked entry replaces
        // both the name and the tax number, and the name is sent for a server check.
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            mSelectCustomer = (ValueLabelStrBean) data.getSerializableExtra("mCustomerName");
            mEvCustomerName.setHint(mSelectCustomer.getValue());
            mEtCustomerTaxNumber.setText(mSelectCustomer.getLabel());
            checkCustomer(mSelectCustomer);
        }

        // Every result, including 1001, is also handed to mImageShowView along with the title it
        // should use.
        mImageShowView.onActivityResult(requestCode, resultCode, data, "纳税人资质附件");
    }


    @Override
    public void setTaxType(List<ValueLabelBean> valueLabelBeanList) {
        mTaxTypeSinglePicker = new SinglePicker<ValueLabelBean>(this, valueLabelBeanList);
        // PickerUtils returns the configured picker, which replaces the one just built.
        mTaxTypeSinglePicker = PickerUtils.initSinglePicker(this, mTaxTypeSinglePicker);
        mTaxTypeSinglePicker.setTitleText("选择纳税人类型");
        mTaxTypeSinglePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean>() {
            @Override
            public void onItemPicked(int index, ValueLabelBean item) {
                // Picking code 1002 shows the attachment view and tips. Any other code clears the
                // view's image data with initViewData and then hides both, so a file picked
                // earlier is not uploaded.
                mSelectTaxType = item;
                mEvCustomerTaxType.setHint(item.getLabel());
                if (item.getValue().equals(1002)) {
                    mImageShowView.setVisibility(View.VISIBLE);
                    mLlCustomerTypeTips.setVisibility(View.VISIBLE);
                } else {
                    mImageShowView.initViewData();
                    mImageShowView.setVisibility(View.GONE);
                    mLlCustomerTypeTips.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setImageInfo(BusinessLicenseBean businessLicenseBean) {
        // Reads the form and builds the save request. Attachment fields are chosen in this order:
        // a newly uploaded file first; otherwise, for code 1002, the stored attachUrl and fileId
        // when both are non-null; otherwise none. Example: code 1002, no new file, and a record
        // with both fields set sends the stored pair unchanged.
        String customerName = mSelectCustomer.getValue();
        String taxNumber = mEtCustomerTaxNumber.getText().toString();
        String customerPhone = mEtCustomerPhone.getText().toString();
        String customerAddress = mEtCustomerAddress.getText().toString();
        String customerBankName = mEtCustomerBankName.getText().toString();
        String customerBankNumber = mEtCustomerBankNumber.getText().toString();

        Map<String, Object> params = new HashMap<>();
        if (businessLicenseBean != null) {
            params.put("attachUrl", businessLicenseBean.getHttpUrl());
            params.put("fileId", businessLicenseBean.getFileId());
        } else if (mSelectTaxType.getValue().equals(1002)) {
            // no new upload: keep the attachment already stored for this customer
            if (mCustomerInformationBean != null) {
                if (mCustomerInformationBean.getAttachUrl() != null && mCustomerInformationBean.getFileId()!=null){
                    params.put("attachUrl", mCustomerInformationBean.getAttachUrl());
                    params.put("fileId", mCustomerInformationBean.getFileId());
                }
            }
        }

        // Empty optional fields are sent as empty strings, not omitted.
        params.put("account", customerBankNumber);
        params.put("address", customerAddress);
        params.put("bank", customerBankName);
        params.put("cooperationId", mCooperationId);
        params.put("customerName", customerName);
        params.put("mobile", customerPhone);
        params.put("taxpayerId", taxNumber);
        params.put("taxpayerType", mSelectTaxType.getValue());

        // The customerId key appears only once the record has loaded.
        if (mCustomerInformationBean != null) {
            params.put("customerId", mCustomerInformationBean.getCustomerId());
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));
        mCustomerEditPresenter.editAddCustomer(body);
    }

    @Override
    public void initCustomerInfo(CustomerInformationBean customerInformationBean) {
        // An auth value of 1 hides the delete button; any other value shows it.
        if (customerInformationBean.getAuth()==1){
            mLlDelete.setVisibility(View.GONE);
        }else {
            mLlDelete.setVisibility(View.VISIBLE);
        }

        // Rebuilding the selection from the record lets checkInfo pass without the user choosing
        // the name again.
        mSelectCustomer = new ValueLabelStrBean(customerInformationBean.getCustomerName(),customerInformationBean.getTaxpayerId());


        mCustomerInformationBean = customerInformationBean;
        mEvCustomerName.setHint(customerInformationBean.getCustomerName());
        mEtCustomerTaxNumber.setText(customerInformationBean.getTaxpayerId());
        mEtCustomerPhone.setText(customerInformationBean.getMobile());
        mEtCustomerAddress.setText(customerInformationBean.getAddress());
        mEtCustomerBankName.setText(customerInformationBean.getBank());
        mEtCustomerBankNumber.setText(customerInformationBean.getAccount());
        // The code is converted with Integer.valueOf so the same equals(1002) test used by the
        // picker applies here.
        mSelectTaxType = new ValueLabelBean(Integer.valueOf(customerInformationBean.getTaxpayerType()), customerInformationBean.getTaxpayerTypeName());
        // Unlike the picker listener, the hiding branch here leaves the image view's data in
        // place.
        if (mSelectTaxType.getValue().equals(1002)) {
            mImageShowView.setVisibility(View.VISIBLE);
            mLlCustomerTypeTips.setVisibility(View.VISIBLE);
        } else {
            mImageShowView.setVisibility(View.GONE);
            mLlCustomerTypeTips.setVisibility(View.GONE);
        }

        // The stored attachment is displayed only when both the thumbnail and the URL are present.
        if (customerInformationBean.getThumb() != null && customerInformationBean.getAttachUrl() != null) {
            mImageShowView.initData(customerInformationBean.getThumb(),
                    customerInformationBean.getAttachUrl(),
                    1,
                    "纳税人资质");
        }
        mEvCustomerTaxType.setHint(mSelectTaxType.getLabel());
    }


    /**
     * The second argument is always null here. Only the cooperation id and the chosen name are
     * sent for the check.
     */
    void checkCustomer(ValueLabelStrBean customerName) {
        mCustomerEditPresenter.checkCustomerName(mCooperationId,null,customerName.getValue());
    }

}
