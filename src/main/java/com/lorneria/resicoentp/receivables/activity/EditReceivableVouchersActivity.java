/*
 * Shows an existing receivable voucher for editing. initData asks the presenter for the voucher's
 * details by the routed id, and setReceivableDetails fills the form, seeds the selection fields
 * and, when auth is 1, makes the form read-only. Cooperation customer, enterprise and contract are
 * chosen in routed pickers. Their results come back through onActivityResult under request codes
 * 1001 to 1003, and changing a higher choice clears the ones below it. Submitting runs check,
 * which either reuses the voucher's existing file ids or first uploads a newly picked image and
 * resumes in setImageInfo. Both paths end in editReceivablesVouchers, which posts the form as
 * JSON.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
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
import com.lorneria.resicoentp.base.bean.file.FileIdBean;
import com.lorneria.resicoentp.base.presenter.PostImagePresenter;
import com.lorneria.resicoentp.base.view.PostImagOneView;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;
import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;
import com.lorneria.resicoentp.receivables.presenter.EditReceivablesVouchersPresenter;
import com.lorneria.resicoentp.receivables.view.ReceivableDetailsView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.PickerUtils;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Other screens open this activity through ARouter with this path, supplying mReceivablesVoucherId
 * and mCooperationListSize as extras.
 */
@Route(path = "/com/lorneria/entp/receivables/vouchers/edit")
public class EditReceivableVouchersActivity extends BaseActivity implements PostImagOneView, ReceivableDetailsView {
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
    LinearLayout mLlDelete;
    @Bind(R.id.tv_cancel_btn)
    TextView mTvDelete;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * The delete confirmation dialog is created in initData and recreated on click if null;
     * onClick's R.id.tv_txt_yes case cancels it and deletes the voucher.
     */
    private Dialog mDeleteDialog;

    /**
     * This is the EditText inside mEvVouchersMoney, taken in initData through showEditView.
     * initOnClickListener dereferences it, so it relies on initData having run first.
     */
    private EditText mEtVouchersMoney;
    private DateTimePicker mVouchersTimePicker;
    /**
     * The selected cooperation customer as a value/label pair. It is read from an intent extra in
     * initData and replaced by setReceivableDetails and by picker result 1001. The enterprise and
     * contract pickers refuse to open while it is null.
     */
    public ValueLabelStrBean mSelectCooperation;
    /**
     * The selected enterprise and contract are rebuilt from the loaded details and cleared when a
     * higher choice changes; check and editReceivablesVouchers read both.
     */
    private ValueLabelStrBean mSelectCooperationEntp;
    private ContractBean mSelectContractBean;

    private PostImagePresenter mPostImagePresenter;
    private EditReceivablesVouchersPresenter mEditReceivablesVouchersPresenter;
    /**
     * The loaded voucher details stay null until setReceivableDetails runs, and check returns at
     * once while they are null.
     */
    private ReceivablesNoticeBean mReceivablesNoticeBean;

    /**
     * Used both to load the details and to delete the voucher.
     */
    @Autowired
    public String mReceivablesVoucherId;
    /**
     * A value of 1 or 2 hides the cooperation row in initView, while 0 (also the result of an
     * absent extra) or anything above 2 shows it.
     */
    @Autowired
    public int mCooperationListSize;

    @Override
    public int getContentViewId() {
        // The add-voucher layout is reused; initView changes the title, the delete button text and
        // the hints to suit editing.
        return R.layout.activity_add_receivable_vouchers;
    }


    @Override
    public void initData() {
        mDeleteDialog = CentreDialog.createCentreDialogDialog1(this, "确定删除该收款凭证吗？", this);
        mEditReceivablesVouchersPresenter = new EditReceivablesVouchersPresenter(this, this);
        // The response is expected back in setReceivableDetails, which this activity implements;
        // the form fields are only seeded there.
        mEditReceivablesVouchersPresenter.getReceivableDetails(mReceivablesVoucherId);

        mPostImagePresenter = new PostImagePresenter(this, this);

        // The extra may be absent, leaving null; setReceivableDetails later overwrites this with
        // the loaded cooperation.
        mSelectCooperation = (ValueLabelStrBean) getIntent().getSerializableExtra("mSelectCooperation");
        mEtVouchersMoney = mEvVouchersMoney.showEditView();
        // The number class with the decimal flag accepts digits and a point but no sign; the
        // watcher still handles a lone "." and text that fails to parse.
        mEtVouchersMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        Calendar calendar = Calendar.getInstance();  //取当前日期。
        int year = calendar.get(Calendar.YEAR);
        // Calendar months run from 0 to 11, so 1 is added for the picker; in March, MONTH is 2 and
        // the picker receives 3.
        int month = calendar.get(Calendar.MONTH) + 1; //月是从0开始算的
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker starts at today, and setReceivableDetails moves it to the voucher's pay date
        // once the details arrive.
        mVouchersTimePicker = PickerUtils.onYearMonthDayPicker(this, year, month, day);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("收款凭证详情");
        setColorTitleBar(R.color.white, true);

        mTvDelete.setText("删除");
        mEvVouchersFile.goneLine();
        mEvVouchersTime.goneLine();
        mEvVouchersFile.setHint(" ");
        mEvVouchersCooperation.getHintTV().setHint("请选择合作客户");
        mEvVouchersEntp.getHintTV().setHint("请选择入驻公司");
        mEvVouchersContract.getHintTV().setHint("请选择合同");
        // With a size of 2 the row is hidden; with 0 or 3 it shows an arrow and takes clicks. A
        // hidden row still gets its hint from setReceivableDetails, which check requires.
        if (mCooperationListSize > 0 && mCooperationListSize <= 2) {
            mEvVouchersCooperation.setVisibility(View.GONE);
        } else {
            mEvVouchersCooperation.setArrows(R.mipmap.icon_arrow_right);
            mEvVouchersCooperation.setOnClickListener(this);
            mEvVouchersCooperation.setVisibility(View.VISIBLE);
        }
        mEvVouchersEntp.setArrows(R.mipmap.icon_arrow_right);
        mEvVouchersContract.setArrows(R.mipmap.icon_arrow_right);
        mEvVouchersTime.setArrows(R.mipmap.icon_arrow_right);
    }

    @Override
    public void initOnClickListener() {
        // The cooperation row's listener is set only in initView's visible branch, so it is not
        // set here.
        mEvVouchersTime.setOnClickListener(this);
        mEvVouchersEntp.setOnClickListener(this);
        mEvVouchersContract.setOnClickListener(this);
        mLlSubmitBtn.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
        setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // The bottom buttons hide while the keyboard is up and return when it closes,
                // except on a read-only voucher (auth 1), where setReceivableDetails has hidden
                // them.
                if (isShow) {
                    mLlBottom.setVisibility(View.GONE);
                } else if (mReceivablesNoticeBean == null || mReceivablesNoticeBean.getAuth() != 1) {
                    mLlBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        //监听金额输入框内容改变
        mEtVouchersMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone point becomes "0." with the cursor at the end; the setText call fires
                // this watcher again with "0.", which parses to 0.
                if (editable.toString().equals(".")) {
                    mEtVouchersMoney.setText("0.");
                    mEtVouchersMoney.setSelection(mEtVouchersMoney.getText().length());
                }
                if (editable.length() > 0) {
                    mEvVouchersMoney.goneLine();
                    mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                    double digit = 0;
                    try {
                        // If parsing fails, digit stays 0, so the capitalized line shows zero
                        // while the toast asks for a valid amount.
                        digit = Double.valueOf(editable.toString());
                    } catch (Exception e) {
                        ToastUtil.show(EditReceivableVouchersActivity.this, "请输入合法的金额", false);
                    }
                    mTvMoneyCapitalization.setText(StringUtil.digitUppercase(digit));
                } else {
                    // Emptying the field restores the underline and hides the capitalized row,
                    // resetting its text to zero.
                    mEvVouchersMoney.visibleLine();
                    mLlMoneyCapitalization.setVisibility(View.GONE);
                    mTvMoneyCapitalization.setText(StringUtil.digitUppercase(0.0));
                }
            }
        });
        mVouchersTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picked date becomes the row's hint as year, month and day joined by hyphens,
                // and check and editReceivablesVouchers read it as payDate; hour and minute are
                // ignored.
                mEvVouchersTime.setHint(year + "-" + month + "-" + day);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every action below runs only when BtnUtils.isFastClick returns true.
        switch (view.getId()) {
            case R.id.ev_vouchers_cooperation:// 合作客户
                if (BtnUtils.isFastClick()) {
                    // Request code 1001 routes the result back to onActivityResult, and the
                    // current selection is sent along.
                    ARouter.getInstance().build("/com/lorneria/entp/cooperation/list/select")
                            .withSerializable("mSelectCooperation", mSelectCooperation)
                            .navigation(this, 1001);
                }
                break;
            // 入驻公司
            case R.id.ev_vouchers_entp:
                if (BtnUtils.isFastClick()) {
                    // The enterprise list is requested with the customer's value, so a customer
                    // must exist first; the return leaves onClick without reaching break.
                    if (mSelectCooperation == null) {
                        ToastUtil.show(this, "请先选择合作客户", false);
                        return;
                    }
                    ARouter.getInstance().build("/com/lorneria/entp/entp/list/select")
                            .withString("mSelectCooperationId", mSelectCooperation.getValue())
                            .withSerializable("mSelectCooperationEntp", mSelectCooperationEntp)
                            .navigation(this, 1002);
                }
                break;
            // 合同
            case R.id.ev_vouchers_contract:
                if (BtnUtils.isFastClick()) {
                    if (mSelectCooperation == null) {
                        ToastUtil.show(this, "请先选择合作客户", false);
                        return;
                    }
                    // Contracts are requested with the enterprise's value, so both higher
                    // selections are required; mContractListType is passed as 1.
                    if (mSelectCooperationEntp == null) {
                        ToastUtil.show(this, "请先选择入驻公司", false);
                        return;
                    }
                    ARouter.getInstance().build("/com/lorneria/entp/contract/list/select")
                            .withInt("mContractListType", 1)
                            .withString("mSelectEnterpriseId", mSelectCooperationEntp.getValue())
                            .withSerializable("mSelectContractBean", mSelectContractBean)
                            .navigation(this, 1003);
                }
                break;
            // 实际收款时间
            case R.id.ev_vouchers_time:
                if (BtnUtils.isFastClick()) {
                    mVouchersTimePicker.show();
                }
                break;
            case R.id.ll_submit_btn:
                if (BtnUtils.isFastClick()) {
                    check();
                }
                break;
            case R.id.ll_cancel:// 删除
                if (BtnUtils.isFastClick()) {
                    if (mDeleteDialog == null) {
                        mDeleteDialog = CentreDialog.createCentreDialogDialog1(this, "确定删除该收款凭证吗？", this);
                    }
                    mDeleteDialog.show();
                }
                break;
            // The confirmation click from the delete dialog cancels the dialog before sending the
            // delete request for mReceivablesVoucherId.
            case R.id.tv_txt_yes:
                if (BtnUtils.isFastClick()) {
                    mDeleteDialog.cancel();
                    mEditReceivablesVouchersPresenter.deleteReceivablesVouchers(mReceivablesVoucherId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates the form, then uploads the new attachment or submits with the existing attachments.
     */
    private void check() {
        // Until the details load, editReceivablesVouchers would dereference a null
        // mReceivablesNoticeBean, so a submit click does nothing.
        if (mReceivablesNoticeBean == null) {
            return;
        }
        String money = mEtVouchersMoney.getText().toString();

        // An attachment counts as present if a new image was picked or the loaded voucher has at
        // least one file id.
        if (mImageShowView.getmImgFile() == null
                && (mReceivablesNoticeBean.getFileIds() == null
                || mReceivablesNoticeBean.getFileIds().size() == 0)) {
            ToastUtil.show(this, "请选择收款凭证附件", false);
        } else if (mEvVouchersCooperation.getHint() == null || mEvVouchersCooperation.getHint().equals("")) {
            ToastUtil.show(this, "请选择合作客户", false);
        } else if (mEvVouchersEntp.getHint() == null || mEvVouchersEntp.getHint().equals("")) {
            ToastUtil.show(this, "请选择入驻公司", false);
        } else if (mSelectContractBean == null
                || mSelectContractBean.getContractId() == null
                || mEvVouchersContract.getHint() == null) {
            ToastUtil.show(this, "请选择合同", false);
        } else if (money == null || money.equals("")) {
            ToastUtil.show(this, "请输入实际收款金额", false);
        } else if (mEvVouchersTime.getHint() == null || mEvVouchersTime.getHint().equals("")) {
            ToastUtil.show(this, "请选择实际收款时间", false);
        } else if (TimeUtils.checkTimeByStatus(mEvVouchersTime.getHint())) {
            ToastUtil.show(this, "实际收款时间只能是今天或今天之前的时间", false);
        } else if (mImageShowView.getmImgFile() == null) {//未重新选择附件时沿用原有附件
            List<String> list = new ArrayList<>();
            for (FileIdBean fileIdBean : mReceivablesNoticeBean.getFileIds()) {
                list.add(fileIdBean.getId());
            }
            editReceivablesVouchers(list);
        } else {
            // A newly picked image is uploaded first, and its file id arrives in setImageInfo,
            // which then submits.
            mPostImagePresenter.postImageInfo(mImageShowView.getmImgFile(), "2011");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1001 to 1003 match the picker routes in onClick; any other code goes to the image
        // view for its own picking results.
        switch (requestCode) {
            //选择合作客户
            case 1001:
                // resultCode is not checked, so any non-null data counts as a selection.
                if (data != null) {
                    ValueLabelStrBean mSelectCooperationNew =
                            (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperation");
                    // Only a change to a different customer clears the enterprise, contract and
                    // contract-customer rows; replacing value A with B clears all three, while
                    // picking A again keeps them.
                    if (mSelectCooperation != null
                            && !mSelectCooperation.getValue().equals(mSelectCooperationNew.getValue())) {
                        mSelectCooperationEntp = null;
                        mEvVouchersEntp.setHint(null);

                        mSelectContractBean = null;
                        mEvVouchersContract.setHint(null);
                        mEvCustomerEntp.setHint(null);
                    }
                    mSelectCooperation = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperation");
                    mEvVouchersCooperation.setHint(mSelectCooperation.getLabel());
                }
                break;
            //选择入驻公司
            case 1002:
                if (data != null) {
                    ValueLabelStrBean mSelectCooperationEntpNew =
                            (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperationEntp");
                    // Switching to a different enterprise clears the contract and its customer;
                    // the enterprise hint cleared here is set again just below from the new pick.
                    if (mSelectCooperationEntp != null
                            && !mSelectCooperationEntp.getValue().equals(mSelectCooperationEntpNew.getValue())) {
                        mSelectContractBean = null;
                        mEvVouchersEntp.setHint(null);
                        mEvVouchersContract.setHint(null);
                        mEvCustomerEntp.setHint(null);
                    }
                    mSelectCooperationEntp = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperationEntp");
                    mEvVouchersEntp.setHint(mSelectCooperationEntp.getLabel());
                }
                break;
            //选择合同
            case 1003:
                if (data != null) {
                    // A picked contract fills both the contract row and its customer row, and
                    // makes the customer row visible.
                    mSelectContractBean = (ContractBean) data.getSerializableExtra("mSelectContractBean");
                    mEvVouchersContract.setHint(mSelectContractBean.getContractName());
                    mEvCustomerEntp.setHint(mSelectContractBean.getCustomerName());
                    mEvCustomerEntp.setVisibility(View.VISIBLE);
                }
                break;
            // 图片选择
            default:
                mImageShowView.onActivityResult(requestCode, resultCode, data, "收款凭证附件");
                break;
        }
    }

    /**
     * The upload callback from PostImagePresenter does nothing on a null bean; otherwise the new
     * image's single file id replaces all earlier attachments in the request.
     */
    @Override
    public void setImageInfo(BusinessLicenseBean bean) {
        if (bean != null) {
            List<String> list = new ArrayList<>();
            list.add(bean.getFileId());
            editReceivablesVouchers(list);
        }
    }

    /**
     * Builds the edit request as a JSON body. It relies on check having passed, so
     * mReceivablesNoticeBean, mSelectContractBean and mSelectCooperationEntp are non-null. Only
     * enterprise and contract ids are sent, not the cooperation id.
     */
    private void editReceivablesVouchers(List<String> list) {
        String money = mEtVouchersMoney.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("voucherId", mReceivablesNoticeBean.getVoucherId());
        params.put("contractId", mSelectContractBean.getContractId());
        params.put("enterpriseId", mSelectCooperationEntp.getValue());
        params.put("fileIds", list);
        params.put("fileType", mReceivablesNoticeBean.getFileType());
        // The amount is sent as the raw text, so "12.50" stays a string. payDate comes from the
        // time row's hint, type is fixed at 2, and fileType is copied from the loaded voucher.
        params.put("money", money);
        params.put("payDate", mEvVouchersTime.getHint());
        params.put("type", 2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));
        mEditReceivablesVouchersPresenter.editReceivablesVouchers(body);
    }

    @Override
    public void setReceivableDetails(ReceivablesNoticeBean response) {
        mReceivablesNoticeBean = response;
        mSelectContractBean = new ContractBean();
        mSelectContractBean.setContractId(response.getContractId());
        mSelectContractBean.setContractName(response.getContractName());
        mSelectCooperation = new ValueLabelStrBean(response.getCooperationId(),response.getCooperationName());
        mSelectCooperationEntp = new ValueLabelStrBean(response.getEnterpriseId(),response.getEnterpriseName());

        mEvVouchersCooperation.setHint(mSelectCooperation.getLabel());
        mEvVouchersEntp.setHint(mSelectCooperationEntp.getLabel());
        // Setting the text fires the amount watcher, which shows the capitalized amount.
        mEtVouchersMoney.setText(response.getMoney().toString());
        mEvVouchersTime.setHint(response.getPayDate());
        mEvVouchersContract.setHint(mSelectContractBean.getContractName());
        // The existing attachments are shown from their file ids, and check reuses these ids while
        // getmImgFile returns null.
        mImageShowView.initData(response.getFileIds(), 1, "收款凭证附件");

        mSelectContractBean.setCustomerName(mReceivablesNoticeBean.getCustomerName());
        mEvCustomerEntp.setHint(mSelectContractBean.getCustomerName());
        mEvCustomerEntp.setVisibility(View.VISIBLE);
        // The pay date is parsed as yyyy-MM-dd and split into year, month (1-based, as in
        // initData) and day to preselect the picker, with hour and minute 0. If parsing fails, the
        // picker stays at today and only the stack trace is printed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(mReceivablesNoticeBean.getPayDate());
            SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
            SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
            SimpleDateFormat formatDay = new SimpleDateFormat("dd");
            mVouchersTimePicker.setSelectedItem(Integer.parseInt(formatYear.format(date)),
                    Integer.parseInt(formatMonth.format(date)),
                    Integer.parseInt(formatDay.format(date)), 0, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When auth is 1 the form is read-only: arrows and clicks are removed, the amount editor
        // is replaced by a formatted hint, the image view only displays, and the bottom bar is
        // hidden. The keyboard listener also checks auth so the bottom bar stays hidden.
        if (mReceivablesNoticeBean.getAuth() == 1) {
            //只读
            mEvVouchersContract.goneArrows();
            mEvVouchersCooperation.goneArrows();
            mEvVouchersEntp.goneArrows();
            mEvVouchersTime.goneArrows();

            mEvVouchersContract.setClickable(false);
            mEvVouchersCooperation.setClickable(false);
            mEvVouchersEntp.setClickable(false);
            mEvVouchersTime.setClickable(false);

            mEtVouchersMoney.setVisibility(View.GONE);
            mEvVouchersMoney.setHint(StringUtil.moneyToString(mReceivablesNoticeBean.getMoney().toString()));

            mImageShowView.onlyShow();
            mLlBottom.setVisibility(View.GONE);
        }
    }

}
