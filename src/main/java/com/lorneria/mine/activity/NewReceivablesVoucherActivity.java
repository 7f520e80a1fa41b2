/*
 * Provides one form screen that creates, edits, views or deletes a settlement list or receipt
 * voucher, and mSource decides which of those roles and labels apply. initView sets the labels and
 * buttons, and initData loads an existing record through the presenter, which calls back into
 * setData. Picker screens return enterprise and contract choices as EventVoucherMsg events, and
 * the date comes from a lazily built picker. On save, verifyData copies the form into mBean and
 * the attachments are uploaded first. Only after the upload succeeds is the record either sent to
 * the presenter or handed back to the caller as an EventContractNewMsg.
 */
package com.lorneria.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.bean.FileBean;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.DateUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.MulImgUtil;
import com.lorneria.common.widget.money.InputMoneyView;
import com.lorneria.home.activity.EntpListActivity;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.manage.bean.ContractListBean;
import com.lorneria.manage.bean.VoucherBean;
import com.lorneria.manage.event.EventContractNewMsg;
import com.lorneria.manage.view.UploadImagesView;
import com.lorneria.mine.contract.NewReceivablesVoucherContract;
import com.lorneria.mine.event.EventVoucherMsg;
import com.lorneria.mine.presenter.NewReceivablesVoucherPresenter;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;
import com.widget.item.MulItemConstraintLayout;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.DatePicker;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewReceivablesVoucherActivity extends MVPBaseActivity<NewReceivablesVoucherContract.NewReceivablesVoucherView, NewReceivablesVoucherPresenter>
        implements NewReceivablesVoucherContract.NewReceivablesVoucherView {
    /**
     * Selects the screen's role and must be one of the four SOURCE_ constants below. It is read by
     * initView, so it must be set before initView runs; any other value leaves the defaults from
     * the layout.
     */
    public int mSource;
    public static final int SOURCE_NEW_CONTRACT = 101;//来自新增合同结算清单
    public static final int SOURCE_RECEIVABLES_VOUCHER = 102;//来自应收账款
    public static final int SOURCE_SETTLEMENT_LIST = 103;//来自结算清单（票据结算）
    public static final int SOURCE_FROM_APPLY_TICKET = 104;//来自签发票据
    private DatePicker mDPicker;
    /**
     * Holds the date string that is stored on save, which can differ from the text shown. In the
     * year-month mode the row shows only year and month, but this field holds the first day of
     * that month.
     */
    private String mSelectDate = "";
    /**
     * An empty id means a new record. A non-empty id makes initData load the record and makes the
     * function button delete it on the server.
     */
    protected String mVoucherId;
    /**
     * Null while a new record is being created; save creates it on demand, and verifyData and the
     * upload callbacks fill it in.
     */
    protected VoucherBean mBean;
    /**
     * Position of the edited entry in the caller's list; -1 makes handleContractVoucher post an
     * add instead of an edit.
     */
    protected int mPos;
    /**
     * mContractId and mEntpId are applied to the bean only in the SOURCE_FROM_APPLY_TICKET save
     * path.
     */
    protected String mContractId;
    protected String mEntpId;
    @BindView(R.id.mullayout_entry_company)
    protected MulItemConstraintLayout mMulEntryComp;
    @BindView(R.id.mullayout_contract)
    protected MulItemConstraintLayout mMulContract;
    @BindView(R.id.mullayout_client)
    protected MulItemConstraintLayout mMulClient;
    @BindView(R.id.input_money)
    protected InputMoneyView mInputMoney;
    @BindView(R.id.view_voucher)
    protected UploadImagesView mImgVoucher;
    @BindView(R.id.continue_save)
    protected Button mBtnFunc;//继续保存/删除
    @BindView(R.id.mullayout_time)
    protected MulItemConstraintLayout mMulTime;

    @Override
    public int initLayoutView() {
        return R.layout.activity_new_receivables_voucher;
    }

    @Override
    public void initView() {
        // initStyle runs last so that it colours the asterisks in the label texts that initTitle
        // and initSource have just set.
        initTitle();
        initSource();
        initStyle();
    }

    private void initTitle() {
        if (mSource == SOURCE_NEW_CONTRACT || mSource == SOURCE_FROM_APPLY_TICKET) {
            if (mBean == null) {
                setMidTitle("新增结算清单");
            } else {
                setMidTitle("编辑结算清单");
            }
            mImgVoucher.setTitle("*上传结算清单");
        } else if (mSource == SOURCE_SETTLEMENT_LIST) {
            setMidTitle(TextUtils.isEmpty(mVoucherId) ? "新增结算清单" : "结算清单详情");
            mImgVoucher.setTitle("*上传结算清单");
            mInputMoney.setTitle("*结算金额");
            mInputMoney.setHint("请输入结算金额");
            mMulTime.getTvLeft().setText("*结算时间");
            ((TextView) mMulTime.getMainWidget()).setHint("请选择结算时间");
        } else if (mSource == SOURCE_RECEIVABLES_VOUCHER) {
            setMidTitle(TextUtils.isEmpty(mVoucherId) ? "新增收款凭证" : "收款凭证详情");
            mInputMoney.setTitle("*实际收款金额");
            mInputMoney.setHint("请输入实际收款金额");
            mMulTime.getTvLeft().setText("*实际收款时间");
            ((TextView) mMulTime.getMainWidget()).setHint("请选择实际收款时间");
            // A receipt voucher accepts a single attachment; the other sources keep the limit of
            // the upload view.
            mImgVoucher.setImgMax(1);
        }

    }

    private void initStyle() {
        String asterisk = "*";
        // Colours the leading "*" of each required-field label; the money view sets its own title
        // and is not styled here.
        TextStyleUtil.setTextColor(mMulEntryComp.getTvLeft(), asterisk, R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulContract.getTvLeft(), asterisk, R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulClient.getTvLeft(), asterisk, R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulTime.getTvLeft(), asterisk, R.color.color_asterisk);
    }

    /**
     * Sets which rows and which function button each source shows. The button text "删除" set here
     * is checked again in onClick, so changing these texts changes what the button does.
     */
    private void initSource() {
        String asterisk = "*";
        if (mSource == SOURCE_NEW_CONTRACT) {//新增合同
            mMulEntryComp.setVisibility(View.GONE);
            mMulContract.setVisibility(View.GONE);
            mInputMoney.setTitle(asterisk + "结算金额");
            mInputMoney.setHint("请输入结算金额");
            mMulTime.getTvLeft().setText("*结算时间");
            ((TextView) mMulTime.getMainWidget()).setHint("请选择结算时间");
            // Editing a settlement list inside a new contract: the bean came from the caller, so
            // the form is filled here instead of by initData. The button then removes the entry
            // from the caller's list.
            if (mBean != null)//编辑结算清单
            {
                mBtnFunc.setVisibility(View.VISIBLE);
                mBtnFunc.setText("删除");
                mInputMoney.setText(StringUtil.numberFormat(mBean.getVoucherBillAmt()));
                mSelectDate = mBean.getVoucherBillDate();
                // Settlement dates are shown as year-month only, while mSelectDate keeps the full
                // stored date for saving.
                mMulTime.setText(DateUtils.formatDate(mBean.getVoucherBillDate(), "yyyy-MM"));
                mImgVoucher.setFileBeans(mBean.getFiles());
            } else {
                mBtnFunc.setVisibility(View.GONE);
            }
        } else if (mSource == SOURCE_FROM_APPLY_TICKET) {//签发票据
            mMulEntryComp.setVisibility(View.GONE);
            mMulContract.setVisibility(View.GONE);
            mInputMoney.setTitle("*结算金额");
            mInputMoney.setHint("请输入结算金额");
            mMulTime.getTvLeft().setText("*结算时间");
            ((TextView) mMulTime.getMainWidget()).setHint("请选择结算时间");
            mBtnFunc.setVisibility(View.GONE);
        } else if (mSource == SOURCE_SETTLEMENT_LIST) {//来自票据结算
            mBtnFunc.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mVoucherId)) {//来自详情
                mBtnFunc.setText("删除");
                mBtnFunc.setVisibility(View.VISIBLE);
            }
        } else if (mSource == SOURCE_RECEIVABLES_VOUCHER) {
            // Without a voucher id the button keeps its layout text and acts as "save and
            // continue"; with an id it turns into delete.
            mBtnFunc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mVoucherId)) {//来自详情
                mBtnFunc.setText("删除");
                mBtnFunc.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        // The new-contract and apply-ticket sources never load from the server; their data comes
        // from mBean or from the user.
        if (TextUtils.isEmpty(mVoucherId))
            return;
        if (mSource == SOURCE_RECEIVABLES_VOUCHER) {
            mPresenter.getVoucherData(mVoucherId);
        } else if (mSource == SOURCE_SETTLEMENT_LIST) {
            mPresenter.getVoucherBillData(mVoucherId);
        }
    }

    /**
     * Presenter callback with the loaded record. Null resets every field and tag, because
     * verifyData reads the ids from the tags.
     */
    @Override
    public void setData(VoucherBean bean) {
        if (bean == null) {
            mBean = null;
            mImgVoucher.clearImgs();
            mMulEntryComp.setText("");
            mMulEntryComp.setTag(null);
            mMulContract.setText("");
            mMulContract.setTag(null);
            mMulClient.setText("");
            mMulClient.setTag(null);
            mMulClient.setVisibility(View.GONE);
            mInputMoney.setText("");
            mMulTime.setText("");
        } else {
            mBean = bean;
            mImgVoucher.setFileBeans(bean.getFiles());
            mMulEntryComp.setText(bean.getEntpName());
            mMulEntryComp.setTag(bean.getEntpId());
            mMulContract.setText(bean.getContract().getContractName());
            mMulContract.setTag(bean.getContract().getContractId());
            mMulClient.setText(bean.getClientName());
            mMulClient.setTag(bean.getClientId());
            mMulClient.setVisibility(View.VISIBLE);
            // A receipt voucher carries voucherAmt and voucherDate, while a settlement list
            // carries the Bill fields. Each falls back to the Bill value when the voucher value is
            // missing.
            mInputMoney.setText(StringUtil.numberFormat(bean.getVoucherAmt() == null ? bean.getVoucherBillAmt() : bean.getVoucherAmt()));
            mSelectDate = TextUtils.isEmpty(bean.getVoucherDate()) ? bean.getVoucherBillDate() : bean.getVoucherDate();
            // When the bill date is used, the row shows year-month but mSelectDate keeps the full
            // date, which matches the year-month picker mode.
            mMulTime.setText(TextUtils.isEmpty(bean.getVoucherDate()) ? DateUtils.formatDate(bean.getVoucherBillDate(), "yyyy-MM") : bean.getVoucherDate());
            // The null check comes before the comparison so that a missing auth is not unboxed.
            // Only auth 2 unlocks editing of attachments, amount, contract and time and shows the
            // bottom buttons; any other value makes the record read-only.
            if (mBean.getAuth() != null && mBean.getAuth() == 2) {
                findViewById(R.id.bottom_view).setVisibility(View.VISIBLE);
                mImgVoucher.enableModify(true);
                mInputMoney.enableModify(true);
                mMulContract.setEnabled(true);
                mMulContract.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_arrow_right), null);
                mMulTime.setEnabled(true);
                mMulTime.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_arrow_right), null);
            } else {
                findViewById(R.id.bottom_view).setVisibility(View.GONE);
                mImgVoucher.enableModify(false);
                mInputMoney.enableModify(false);
                mMulContract.setEnabled(false);
                mMulContract.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                mMulTime.setEnabled(false);
                mMulTime.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            // The enterprise of a loaded record is never changeable, whatever its auth is.
            mMulEntryComp.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            mMulEntryComp.setEnabled(false);
        }
    }

    @Override
    public void handleContractVoucher(VoucherBean bean, boolean isDelete) {
        EventContractNewMsg msg = new EventContractNewMsg();
        if (isDelete) {
            msg.setType(EventContractNewMsg.TYPE_DELETE_VOUCHER);
            msg.setPos(mPos);
        } else {
            if (mPos == -1)
                msg.setType(EventContractNewMsg.TYPE_ADD_VOUCHER);
            else {
                msg.setType(EventContractNewMsg.TYPE_EDIT_VOUCHER);
                msg.setPos(mPos);
            }
        }
        msg.setVoucherBean(bean);
        EventBus.getDefault().post(msg);
        finish();
    }

    @Override
    protected void errorReload() {
        super.errorReload();
        // Retrying after a load error simply repeats the source-specific fetch.
        initData();
    }

    @OnClick({R.id.save, R.id.continue_save, R.id.mullayout_entry_company, R.id.mullayout_contract, R.id.mullayout_time})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                save(false);
                break;
            case R.id.continue_save:
                // The checks run in priority order. A stored id means deleting on the server after
                // confirmation. Otherwise a "删除" label, which only the new-contract edit case
                // sets, means a local removal. Otherwise the button saves and keeps the form open.
                if (!TextUtils.isEmpty(mVoucherId))//删除
                {
                    delVoucher(mVoucherId);
                    return;
                }
                if (TextUtils.equals("删除", mBtnFunc.getText().toString())) {
                    handleContractVoucher(mBean, true);
                    return;
                }
                if (mSource == SOURCE_RECEIVABLES_VOUCHER || mSource == SOURCE_NEW_CONTRACT) {//继续保存
                    save(true);
                }
                break;
            case R.id.mullayout_entry_company:
                if (BtnUtils.isEffectiveClick()) {
                    // The current tag is passed as mSelectId so the list can mark the current
                    // choice. The choice itself comes back through onReceiveMessage.
                    ActivityUtils.jumpActivityWith("/app/entp/list")
                            .withInt("mSource", EntpListActivity.SOURCE_VOUCHER)
                            .withString("mSelectId", mMulEntryComp.getTag() != null ? mMulEntryComp.getTag() + "" : "")
                            .navigation();
                }
                break;
            case R.id.mullayout_contract:
                // Contracts are listed per enterprise, so an enterprise must be chosen first.
                if (mMulEntryComp.getTag() == null) {
                    ToastUtils.show("请先选择入驻企业");
                    return;
                }
                if (BtnUtils.isEffectiveClick()) {
                    ActivityUtils.jumpActivityWith("/app/contract/list")
                            .withString("mEntpId", mMulEntryComp.getTag() + "")
                            .withString("mSelectId", mMulContract.getTag() != null ? mMulContract.getTag() + "" : "")
                            .withBoolean("isFrame", mSource == SOURCE_SETTLEMENT_LIST)
                            .navigation();
                }
                break;
            case R.id.mullayout_time:
                showDateDialog();
                break;
        }

    }

    /**
     * Asks for confirmation, then calls the bill or voucher delete on the presenter according to
     * mSource. Both dialog actions return true.
     */
    private void delVoucher(final String voucherId) {
        DialogUtil.show(this, "确定删除该" + (mSource == SOURCE_SETTLEMENT_LIST ? "结算清单" : "收款凭证") + "吗？", new CommonDialog.DialogActionCallback() {
            @Override
            public boolean doPositiveAction() {
                if (mSource == SOURCE_SETTLEMENT_LIST)
                    mPresenter.delVoucherBill(voucherId);
                else
                    mPresenter.delVoucher(voucherId);
                return true;
            }

            @Override
            public boolean doNegativeAction() {
                return true;
            }
        });
    }

    /**
     * Validates first, then always uploads the attachments before using the bean, because the file
     * ids come from the upload result. isContinue is passed on only in the last branch; the
     * new-contract and apply-ticket paths ignore it.
     */
    private void save(final boolean isContinue) {
        if (mBean == null)
            mBean = new VoucherBean();
        if (!verifyData(mBean))
            return;
        // Saves nothing to the server: the uploaded bean goes back to the contract screen through
        // handleContractVoucher.
        if (mSource == SOURCE_NEW_CONTRACT) {//新增合同的结算清单
            showDialog("图片上传中");
            mImgVoucher.doPostImages(new UploadImagesView.IPostImageResult() {
                @Override
                public void onSuccess(List<FileBean> selectFilebeans, List<String> selectDatas) {
                    hideDialog();
                    mBean.setFileIds(selectDatas);
                    mBean.setFiles(selectFilebeans);
                    handleContractVoucher(mBean, false);
                }

                @Override
                public void onFail(String filePath) {
                    hideDialog();
                    ToastUtils.show(filePath);
                }
            });

        } else if (mSource == SOURCE_FROM_APPLY_TICKET) {//签发票据
            showDialog("图片上传中");
            mImgVoucher.doPostImages(new UploadImagesView.IPostImageResult() {
                @Override
                public void onSuccess(List<FileBean> selectFilebeans, List<String> selectDatas) {
                    hideDialog();
                    mBean.setFileIds(selectDatas);
                    mBean.setFiles(selectFilebeans);
                    // The enterprise and contract rows are hidden in this mode, so the ids that
                    // verifyData took from their tags are replaced by the mEntpId and mContractId
                    // fields.
                    mBean.setContractId(mContractId);
                    mBean.setEntpId(mEntpId);
                    mPresenter.saveVoucherBillData(mBean, false, true);
                }

                @Override
                public void onFail(String filePath) {
                    hideDialog();
                    ToastUtils.show(filePath);
                }
            });

        } else {
            // In this path only the failure callback hides the dialog here; on success the bean
            // goes on to the presenter while the dialog stays up.
            showDialog();
            mImgVoucher.doPostImages(new UploadImagesView.IPostImageResult() {
                @Override
                public void onSuccess(List<FileBean> selectFilebeans, List<String> selectDatas) {
                    mBean.setFiles(selectFilebeans);
                    mBean.setFileIds(selectDatas);
                    // Receipt vouchers and settlement lists use separate presenter save calls,
                    // matching the separate amount and date fields.
                    if (mSource == SOURCE_RECEIVABLES_VOUCHER)
                        mPresenter.saveVoucherData(mBean, isContinue, true);
                    else
                        mPresenter.saveVoucherBillData(mBean, isContinue, true);
                }

                @Override
                public void onFail(String filePath) {
                    hideDialog();
                    ToastUtils.show(filePath);
                }
            });


        }
    }

    /**
     * Fails on the first missing or invalid field, shows a toast for it, and writes each accepted
     * value into the bean. save passes mBean, so the writes to bean and to mBean here land on the
     * same object. Hidden rows are skipped, which is how the new-contract and apply-ticket sources
     * avoid the enterprise and contract checks.
     */
    private boolean verifyData(VoucherBean bean) {
        if (mImgVoucher.getSelectDatas() == null || mImgVoucher.getSelectDatas().size() == 0) {
            ToastUtils.show("请上传" + (mSource == SOURCE_RECEIVABLES_VOUCHER ? "收款凭证" : "结算清单") + "附件");
            return false;
        }
        bean.setFileIds(mImgVoucher.getSelectDatas());
        bean.setFiles(mImgVoucher.getFileBeans());
        //客户信息要从新增合同列表返回时传过来

        if (mMulEntryComp.getVisibility() == View.VISIBLE && mMulEntryComp.getTag() == null) {
            ToastUtils.show("请选择入驻公司");
            return false;
        }
        // The tag is joined with "" to turn the stored id into a String whatever its type.
        mBean.setEntpId(mMulEntryComp.getTag() + "");
        if (mMulContract.getVisibility() == View.VISIBLE && mMulContract.getTag() == null) {
            ToastUtils.show("请选择合同");
            return false;
        }
        mBean.setContractId(mMulContract.getTag() + "");
        mBean.setClientId(mMulClient.getTag() + "");
        if (mInputMoney.getVisibility() == View.VISIBLE)
            try {
                String moneyStr = mInputMoney.getText();
                if (TextUtils.isEmpty(moneyStr)) {
                    ToastUtils.show("请输入" + (mSource == SOURCE_RECEIVABLES_VOUCHER ? "收款" : "结算") + "金额");
                    return false;
                }
                // A value that is not a number throws here and reaches the catch below. For
                // example "12.50" parses to 12.5 and is stored as BigDecimal.valueOf(12.5).
                double money = Double.valueOf(moneyStr);
                // Only exact zero is rejected here.
                if (money == 0) {
                    ToastUtils.show("请输入大于0的数");
                    return false;
                }
                if (mSource == SOURCE_RECEIVABLES_VOUCHER)
                    bean.setVoucherAmt(BigDecimal.valueOf(money));
                else
                    bean.setVoucherBillAmt(BigDecimal.valueOf(money));
            } catch (Exception e) {
                ToastUtils.show("请输入正确的" + (mSource == SOURCE_RECEIVABLES_VOUCHER ? "收款" : "结算") + "金额");
                return false;
            }
        if (mMulTime.getVisibility() == View.VISIBLE) {
            // The check uses the shown text, but the value stored is mSelectDate, which setData or
            // the picker keep in step with that text.
            if (TextUtils.isEmpty(mMulTime.getMainWidgetText())) {
                ToastUtils.show("请选择" + (mSource == SOURCE_RECEIVABLES_VOUCHER ? "收款" : "结算") + "时间");
                return false;
            }
            if (mSource == SOURCE_RECEIVABLES_VOUCHER)
                bean.setVoucherDate(mSelectDate);
            else
                bean.setVoucherBillDate(mSelectDate);
        }
        return true;
    }

    private void showDateDialog() {
        // The picker is built once and reused, so its mode follows mSource as it was on the first
        // open. It starts at the current day or month; Calendar.MONTH counts from 0, hence the +1.
        if (mDPicker == null) {
            Calendar calendar = Calendar.getInstance();
            if (mSource == SOURCE_RECEIVABLES_VOUCHER)
                mDPicker = PickerUtils.getYMDPicker(getContext(), (year, month, date) -> {
                    // In receipt mode the stored value and the shown text are the same
                    // year-month-day string.
                    mSelectDate = year + "-" + month + "-" + date;
                    mMulTime.setText(mSelectDate);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
            else {
                mDPicker = PickerUtils.getYearMonthEndPicker(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                mDPicker.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (year, month) -> {
                    String date = year + "-" + month;
                    mMulTime.setText(date);
                    // In settlement mode the row shows year-month, but the stored date is pinned
                    // to day "01" of that month.
                    mSelectDate = year + "-" + month + "-" + "01";
                });
            }
        }
        mDPicker.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful image-picker result is handled; its "select_result" paths become the
        // upload view's selection.
        if (requestCode == MulImgUtil.REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                mImgVoucher.setDefaultPaths(data.getStringArrayListExtra("select_result"));
            }
        }
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventVoucherMsg msg) {
        if (msg.getType() == EventVoucherMsg.TYPE_CHOOSE_ENTP) {//选择企业
            EntpCoopBean.EntpBean entpBean = msg.getEntpBean();
            if (entpBean != null) {
                // Both sides are compared as strings so that ids of different types still match.
                // The contract and client are cleared only when the enterprise really changes,
                // because they belong to the previous enterprise.
                if (!TextUtils.equals(String.valueOf(mMulEntryComp.getTag()), String.valueOf(entpBean.getEntpId()))) {
                    mMulContract.setText("");
                    mMulContract.setTag(null);
                    mMulClient.setText("");
                    mMulClient.setTag(null);
                    mMulClient.setVisibility(View.GONE);
                }
                mMulEntryComp.setText(entpBean.getEntpName());
                mMulEntryComp.setTag(entpBean.getEntpId());
            }
        } else if (msg.getType() == EventVoucherMsg.TYPE_CHOOSE_CONTRACT) {//选择合同
            ContractListBean bean = msg.getContractBean();
            if (bean != null) {
                mMulContract.setText(bean.getContractName());
                mMulContract.setTag(bean.getContractId());
                // The client always follows the chosen contract, so its row is filled and shown
                // along with it.
                mMulClient.setText(bean.getClientInfo().getClientName());
                mMulClient.setTag(bean.getClientInfo().getId());
                mMulClient.setVisibility(View.VISIBLE);
            }
        }
    }

}
