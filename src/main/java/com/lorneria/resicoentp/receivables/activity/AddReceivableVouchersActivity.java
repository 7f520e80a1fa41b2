/*
 * Screen for adding a receivable voucher. The user attaches one image, then picks a cooperation
 * entry, an enterprise under it and a contract of that enterprise in that order, types an amount
 * and picks a pay date. Each picker is a routed screen opened for a result, and onActivityResult
 * stores the chosen bean and clears later choices when an earlier one changes. Submit and cancel
 * both run check, which validates the form and then uploads the image through PostImagePresenter.
 * setImageInfo receives the uploaded file's id, builds a JSON body and hands it to
 * AddReceivablesVouchersPresenter together with the submit-or-cancel flag.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.OnKeyboardListener;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.bean.file.BusinessLicenseBean;
import com.lorneria.resicoentp.base.presenter.PostImagePresenter;
import com.lorneria.resicoentp.base.view.PostImagOneView;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;
import com.lorneria.resicoentp.receivables.presenter.AddReceivablesVouchersPresenter;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.PickerUtils;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/com/lorneria/entp/receivables/vouchers/add")
public class AddReceivableVouchersActivity extends BaseActivity implements PostImagOneView {

    @Bind(R.id.ev_vouchers_file)
    EntryNewView mEvVouchersFile;
    @Bind(R.id.ev_vouchers_cooperation)
    EntryNewView mEvVouchersCooperation;
    @Bind(R.id.ev_vouchers_entp)
    EntryNewView mEvVouchersEntp;
    @Bind(R.id.ev_vouchers_contract)
    EntryNewView mEvVouchersContract;
    @Bind(R.id.ev_customer_entp)
    EntryNewView mEvCustomerEntp;
    @Bind(R.id.ev_vouchers_money)
    EntryNewView mEvVouchersMoney;
    @Bind(R.id.ev_vouchers_time)
    EntryNewView mEvVouchersTime;
    @Bind(R.id.image_show_view)
    ImageShowView mImageShowView;
    @Bind(R.id.tv_money_capitalization)
    TextView mTvMoneyCapitalization;
    @Bind(R.id.ll_money_capitalization)
    LinearLayout mLlMoneyCapitalization;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmitBtn;
    @Bind(R.id.ll_cancel)
    LinearLayout mLlCancelBtn;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    // 合作客户的条目数
    @Autowired
    public int mCooperationListSize;
    /**
     * Selected cooperation entry. It may arrive preset in the launching intent and is replaced by
     * result 1001; its value is the id sent to the enterprise picker.
     */
    public ValueLabelStrBean mSelectCooperation;
    /**
     * Enterprise chosen through result 1002; its value filters the contract picker and is sent as
     * enterpriseId.
     */
    private ValueLabelStrBean mSelectCooperationEntp;
    /**
     * Contract chosen through result 1003; it supplies contractId for the request and the customer
     * name shown beneath it.
     */
    private ContractBean mSelectContractBean;
    private DateTimePicker mVouchersTimePicker;
    private AddReceivablesVouchersPresenter mAddReceivablesVouchersPresenter;
    private PostImagePresenter mPostImagePresenter;
    /**
     * Edit field taken from the money row in initData; its raw text is both validated in check and
     * sent as money.
     */
    private EditText mEtVouchersMoney;
    /**
     * Set to true by submit and false by cancel right before check runs, then passed to the
     * presenter in setImageInfo.
     */
    private boolean mIsFinsh = true;

    @Override
    public void initData() {
        mAddReceivablesVouchersPresenter = new AddReceivablesVouchersPresenter(this);
        mPostImagePresenter = new PostImagePresenter(this, this);

        mSelectCooperation = (ValueLabelStrBean) getIntent().getSerializableExtra("mSelectCooperation");

        // initOnClickListener attaches its text watcher to this field, so the field must be
        // assigned before that method runs.
        mEtVouchersMoney = mEvVouchersMoney.showEditView();
        mEtVouchersMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added: in March it returns 2 and the picker
        // receives 3, opening on today's date.
        mVouchersTimePicker = PickerUtils.onYearMonthDayPicker(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("新增收款凭证");
        setColorTitleBar(R.color.white, true);

        mEvVouchersFile.goneLine();
        mEvVouchersTime.goneLine();
        mEvVouchersFile.setHint(" ");
        mEvVouchersCooperation.getHintTV().setHint("请选择合作客户");
        mEvVouchersEntp.getHintTV().setHint("请选择入驻公司");
        mEvVouchersContract.getHintTV().setHint("请选择合同");

        // A size of 1 or 2 hides the cooperation row and shows the label preset from the intent,
        // so mSelectCooperation must already be set. A size of 0, or 3 and above, keeps the row
        // visible with an arrow. Only in that case does the row get a click listener, and it is
        // registered here.
        if (mCooperationListSize > 0 && mCooperationListSize <= 2) {
            mEvVouchersCooperation.setVisibility(View.GONE);
            mEvVouchersCooperation.setHint(mSelectCooperation.getLabel());
        } else {
            mEvVouchersCooperation.setArrows(R.mipmap.icon_arrow_right);
            mEvVouchersCooperation.setOnClickListener(this);
            mEvVouchersCooperation.setVisibility(View.VISIBLE);
        }
        mEvVouchersEntp.setArrows(R.mipmap.icon_arrow_right);
        mEvVouchersContract.setArrows(R.mipmap.icon_arrow_right);
        mEvVouchersTime.setArrows(R.mipmap.icon_arrow_right);

        mImageShowView.setTextHint("上传收款凭证");
    }

    @Override
    public void initOnClickListener() {
        mEvVouchersTime.setOnClickListener(this);
        mEvVouchersEntp.setOnClickListener(this);
        mEvVouchersContract.setOnClickListener(this);
        mLlSubmitBtn.setOnClickListener(this);
        mLlCancelBtn.setOnClickListener(this);
        // The bottom button bar is hidden while the soft keyboard is up and shown again when it
        // closes.
        setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (isPopup) {
                    mLlBottom.setVisibility(View.GONE);
                } else {
                    mLlBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtVouchersMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals(".")) {
                    mEtVouchersMoney.setText("0.");
                    mEtVouchersMoney.setSelection(mEtVouchersMoney.getText().length());
                    // setText has already run this watcher again with the new text
                    return;
                }
                // Non-empty text shows the amount in words: 12.5 parses to 12.5 and goes to
                // digitUppercase. Text such as 1.2.3 throws, shows a toast and leaves m at 0, so
                // the words row shows the zero amount.
                if (s.length() > 0) {
                    // 输入金额后，去掉横线
                    mEvVouchersMoney.goneLine();
                    mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                    double m = 0;
                    try {
                        m = Double.valueOf(s.toString());
                    } catch (Exception e) {
                        ToastUtil.show(AddReceivableVouchersActivity.this, "请输入合法的金额", false);
                    }
                    mTvMoneyCapitalization.setText(StringUtil.digitUppercase(m));
                } else {
                    // Empty text restores the underline, hides the words row and resets its text
                    // to the zero amount.
                    mEvVouchersMoney.visibleLine();
                    mLlMoneyCapitalization.setVisibility(View.GONE);
                    mTvMoneyCapitalization.setText(StringUtil.digitUppercase(0.00));
                }
            }
        });

        mVouchersTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picked date is kept only as the row's hint in year-month-day form; check and
                // setImageInfo read it back from there as payDate.
                mEvVouchersTime.setHint(year + "-" + month + "-" + day);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch acts only when BtnUtils.isFastClick() returns true. The picker branches pass
        // the current choice and a request code that onActivityResult matches: 1001 for
        // cooperation, 1002 for enterprise and 1003 for contract.
        switch (v.getId()) {
            case R.id.ev_vouchers_cooperation: {
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/cooperation/list/select")
                            .withSerializable("mSelectCooperation", mSelectCooperation)
                            .navigation(this, 1001);
                }
            }
            break;
            case R.id.ev_vouchers_entp: {
                if (BtnUtils.isFastClick()) {
                    // The enterprise list needs the chosen cooperation's id, so until one is
                    // picked a toast is shown instead.
                    if (mSelectCooperation != null) {
                        ARouter.getInstance().build("/com/lorneria/entp/entp/list/select")
                                .withString("mSelectCooperationId", mSelectCooperation.getValue())
                                .withSerializable("mSelectCooperationEntp", mSelectCooperationEntp)
                                .navigation(this, 1002);
                    } else {
                        ToastUtil.show(this, "请先选择合作客户", false);
                    }
                }
            }
            break;
            case R.id.ev_vouchers_contract: {
                if (BtnUtils.isFastClick()) {
                    // The contract picker needs both earlier choices and is filtered by the
                    // enterprise id.
                    if (mSelectCooperation != null) {
                        if (mSelectCooperationEntp != null) {
                            ARouter.getInstance().build("/com/lorneria/entp/contract/list/select")
                                    .withInt("mContractListType", 1)
                                    .withString("mSelectEnterpriseId", mSelectCooperationEntp.getValue())
                                    .withSerializable("mSelectContractBean", mSelectContractBean)
                                    .navigation(this, 1003);
                        } else {
                            ToastUtil.show(this, "请先选择入驻公司", false);
                        }
                    } else {
                        ToastUtil.show(this, "请先选择合作客户", false);
                    }
                }
            }
            break;
            case R.id.ll_submit_btn: {
                if (BtnUtils.isFastClick()) {
                    // Submit and cancel run the same validation and upload; the only difference is
                    // the flag later passed to the presenter.
                    mIsFinsh = true;
                    check();
                }
            }
            break;
            case R.id.ev_vouchers_time: {
                if (BtnUtils.isFastClick()) {
                    mVouchersTimePicker.show();
                }
            }
            break;
            case R.id.ll_cancel: {
                if (BtnUtils.isFastClick()) {
                    mIsFinsh = false;
                    check();
                }
            }
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: attachment,
     * cooperation id, enterprise, contract, amount, date present, then date accepted. Only when
     * all of these pass does it start the image upload. The voucher request itself is sent
     * afterwards from setImageInfo.
     */
    private void check() {
        String vouchersMoney = mEtVouchersMoney.getText().toString();
        if (mImageShowView.getmImgFile() == null) {
            ToastUtil.show(this, "请上传收款凭证附件", false);
            return;
        }
        if (mSelectCooperation == null || mSelectCooperation.getValue() == null || mSelectCooperation.getValue().equals("")) {
            ToastUtil.show(this, "请选择合作客户", false);
            return;
        }
        // The enterprise is checked through the row's hint text, not through
        // mSelectCooperationEntp.
        if (mEvVouchersEntp.getHint() == null || mEvVouchersEntp.getHint().equals("")) {
            ToastUtil.show(this, "请选择入驻公司", false);
            return;
        }
        if (mSelectContractBean == null || mSelectContractBean.getContractId() == null || mEvVouchersContract.getHint() == null) {
            ToastUtil.show(this, "请选择合同", false);
            return;
        }
        // Only emptiness is checked here; whatever text is typed is sent as money unchanged.
        if (vouchersMoney == null || vouchersMoney.equals("")) {
            ToastUtil.show(this, "请输入实际收款金额", false);
            return;
        }
        if (mEvVouchersTime.getHint() == null || mEvVouchersTime.getHint().equals("")) {
            ToastUtil.show(this, "请选择实际收款时间", false);
            return;
        }
        // A true result from checkTimeByStatus for the picked date blocks submission with a toast.
        boolean timeStatus = TimeUtils.checkTimeByStatus(mEvVouchersTime.getHint());
        if (timeStatus) {
            ToastUtil.show(this, "实际收款时间只能是今天或今天之前的时间", false);
            return;
        }

        mPostImagePresenter.postImageInfo(mImageShowView.getmImgFile(), "2011");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For codes 1001 to 1003 a null data intent leaves the form as it was, and resultCode is
        // not consulted.
        switch (requestCode) {
            case 1001: {
                if (data != null) {
                    ValueLabelStrBean item = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperation");
                    // Picking a different cooperation than before clears the enterprise, contract
                    // and customer rows, since they depend on it; TextUtils.equals tolerates null
                    // values. On a first pick mSelectCooperation is null, so nothing is cleared.
                    if (mSelectCooperation != null && !TextUtils.equals(mSelectCooperation.getValue(), item.getValue())) {
                        mSelectCooperationEntp = null;
                        mEvVouchersEntp.setHint(null);
                        mSelectContractBean = null;
                        mEvVouchersContract.setHint(null);
                        mEvCustomerEntp.setHint(null);
                    }
                    mSelectCooperation = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperation");
                    mEvVouchersCooperation.setHint(mSelectCooperation.getLabel());
                }
            }
            break;
            case 1002: {
                if (data != null) {
                    ValueLabelStrBean item = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperationEntp");
                    // A changed enterprise clears the contract and customer rows; the enterprise
                    // hint cleared here is set again a few lines below.
                    if (mSelectCooperationEntp != null && !mSelectCooperationEntp.getValue().equals(item.getValue())) {
                        mSelectContractBean = null;
                        mEvVouchersEntp.setHint(null);
                        mEvVouchersContract.setHint(null);
                        mEvCustomerEntp.setHint(null);
                    }
                    mSelectCooperationEntp = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperationEntp");
                    mEvVouchersEntp.setHint(mSelectCooperationEntp.getLabel());
                }
            }
            break;
            case 1003: {
                if (data != null) {
                    // The chosen contract fills its own row and also the customer row, which
                    // becomes visible at this point.
                    mSelectContractBean = (ContractBean) data.getSerializableExtra("mSelectContractBean");
                    mEvVouchersContract.setHint(mSelectContractBean.getContractName());
                    mEvCustomerEntp.setHint(mSelectContractBean.getCustomerName());
                    mEvCustomerEntp.setVisibility(View.VISIBLE);
                }
            }
            break;
            default: {
                // Any other request code is handed to mImageShowView along with the attachment
                // label, so it can process the image selection.
                mImageShowView.onActivityResult(requestCode, resultCode, data, "收款凭证附件");
            }
        }
    }

    @Override
    public void setImageInfo(BusinessLicenseBean businessLicenseBean) {
        if (businessLicenseBean != null) {
            List<String> mList = new ArrayList<>();
            mList.add(businessLicenseBean.getFileId());
            String money = mEtVouchersMoney.getText().toString();
            Map<String, Object> receivablesVouchersMap = new HashMap<>();
            receivablesVouchersMap.put("contractId", mSelectContractBean.getContractId());
            receivablesVouchersMap.put("enterpriseId", mSelectCooperationEntp.getValue());
            receivablesVouchersMap.put("fileIds", mList);
            receivablesVouchersMap.put("fileType", 1);
            receivablesVouchersMap.put("money", money);
            receivablesVouchersMap.put("payDate", mEvVouchersTime.getHint());
            receivablesVouchersMap.put("type", 2);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(receivablesVouchersMap));
            // Alongside the body the presenter receives the submit-or-cancel flag, the selected
            // cooperation and the list size, for use once the request completes.
            mAddReceivablesVouchersPresenter.addReceivablesVouchers(body, mIsFinsh, mSelectCooperation, mCooperationListSize);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_receivable_vouchers;
    }
}
