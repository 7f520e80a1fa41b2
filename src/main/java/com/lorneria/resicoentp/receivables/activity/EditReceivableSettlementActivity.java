/*
 * Loads an existing receivable settlement record by voucher id, shows it in a form, and lets the
 * user change the cooperation customer, settled company, contract, amount, month and attachments,
 * or delete the record. initData asks the presenter for details, and setReceivableDetails fills
 * the selections, the form and the attachment lists. The picker screens return through
 * onActivityResult under request codes 1001 to 1003, and any other code goes to the image view.
 * Submitting runs check. check uploads local images through PostImagePresenter, or goes straight
 * on with the existing ids. setImageInfo then merges the ids, and editReceivablesSettlement posts
 * them as JSON.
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

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.OnKeyboardListener;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.presenter.PostImagePresenter;
import com.lorneria.resicoentp.base.view.PostImagMoreView;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;
import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;
import com.lorneria.resicoentp.receivables.presenter.EditReceivablesVouchersPresenter;
import com.lorneria.resicoentp.receivables.view.ReceivableDetailsView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BitmapUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.PickerUtils;
import com.lorneria.resicoentp.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>
 * 编辑应收账款结算清单
 */
@Route(path = "/com/lorneria/entp/receivables/settlement/edit")
public class EditReceivableSettlementActivity extends BaseActivity implements PostImagMoreView,
        ReceivableDetailsView {

    @Bind(R.id.ev_settlement_file)
    EntryNewView mEvSettlementFile;
    @Bind(R.id.ev_settlement_cooperation)
    EntryNewView mEvSettlementCooperation;
    @Bind(R.id.ev_settlement_entp)
    EntryNewView mEvSettlementEntp;
    @Bind(R.id.ev_settlement_contract)
    EntryNewView mEvSettlementContract;
    @Bind(R.id.ev_customer_entp)
    EntryNewView mEvCustomerEntp;
    @Bind(R.id.ev_settlement_money)
    EntryNewView mEvSettlementMoney;
    @Bind(R.id.ev_settlement_time)
    EntryNewView mEvSettlementTime;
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
     * Built in initData with this activity as its listener argument; onClick rebuilds it if it is
     * null.
     */
    private Dialog mDeleteDialog;

    /**
     * The editable text inside mEvSettlementMoney. Its text is the amount that check validates and
     * that is sent on submit.
     */
    private EditText mEtSettlementMoney;
    private DatePicker mSettlementTimePicker;
    /**
     * Current selections. setReceivableDetails sets them, the pickers replace them, and
     * onActivityResult clears the later ones when an earlier one changes.
     */
    private ContractBean mSelectContractBean;
    public ValueLabelStrBean mSelectCooperation;
    private ValueLabelStrBean mSelectCooperationEntp;
    /**
     * These three lists are replaced, not appended to, each time they are re-read from
     * mImageShowView.
     */
    private List<String> mFileIdStringList = new ArrayList<>();//文件的id集合
    private List<String> mSettlementThumbUrlList = new ArrayList<>();//文件的缩略图集合
    private List<String> mSettlementUrlList = new ArrayList<>();//文件的路径集合

    private PostImagePresenter mPostImagePresenter;
    private ReceivablesNoticeBean mReceivablesNoticeBean;
    private EditReceivablesVouchersPresenter mEditReceivablesVouchersPresenter;

    /**
     * Read from the launch intent. A value of 1 or 2 hides the cooperation row, while 0 (including
     * when the extra is absent) or 3 and above shows it.
     */
    @Autowired
    public int mCooperationListSize;//合作客户个数
    @Autowired
    public String mReceivablesVoucherId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_receivable_settlement;
    }

    @Override
    public void initData() {

        mDeleteDialog = CentreDialog.createCentreDialogDialog1(this, "确定删除该结算清单吗？", this);

        mEditReceivablesVouchersPresenter = new EditReceivablesVouchersPresenter(this, this);
        // Asks for the record; the result comes back through setReceivableDetails, which
        // overwrites the selections and lists set up here.
        mEditReceivablesVouchersPresenter.getReceivableDetails(mReceivablesVoucherId);

        mPostImagePresenter = new PostImagePresenter(this, this);

        // Picks up an optional cooperation from the intent, so the list screen can mark it even
        // before the details arrive.
        mSelectCooperation = (ValueLabelStrBean) getIntent().getSerializableExtra("mSelectCooperation");

        // Must run before initOnClickListener, which attaches a watcher to this field.
        mEtSettlementMoney = mEvSettlementMoney.showEditView();
        // Numeric with a decimal point. A lone "." can still be typed, and the text watcher
        // handles that case.
        mEtSettlementMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A year-month picker; the chosen value is stored in the time row's hint.
        mSettlementTimePicker = PickerUtils.onYearMonthPicker(this);
    }

    @Override
    public void initView() {

        setLeftBack();
        setCenterTxt("结算清单详情");
        setColorTitleBar(R.color.white, true);

        mEvSettlementFile.goneLine();
        mEvSettlementTime.goneLine();
        mEvSettlementFile.setHint(" ");
        mEvSettlementCooperation.getHintTV().setHint("请选择合作客户");
        mEvSettlementEntp.getHintTV().setHint("请选择入驻公司");
        mEvSettlementContract.getHintTV().setHint("请选择合同");
        // For example, a size of 2 hides the row and attaches no click listener to it, so the
        // cooperation from the intent or the details is kept. A size of 0 or 5 shows the row with
        // an arrow and makes it open the picker.
        if (mCooperationListSize > 0 && mCooperationListSize <= 2) {//合作客户只有一个或两个时，隐藏合作客户选项
            mEvSettlementCooperation.setVisibility(View.GONE);

        } else {
            mEvSettlementCooperation.setArrows(R.mipmap.icon_arrow_right);
            mEvSettlementCooperation.setOnClickListener(this);
            mEvSettlementCooperation.setVisibility(View.VISIBLE);
        }
        mEvSettlementEntp.setArrows(R.mipmap.icon_arrow_right);
        mEvSettlementContract.setArrows(R.mipmap.icon_arrow_right);
        mEvSettlementTime.setArrows(R.mipmap.icon_arrow_right);
        mImageShowView.setTextHint("点击上传结算清单");
        mImageShowView.setTitle("上传结算清单");
        mImageShowView.setImageMore(true);
    }

    @Override
    public void initOnClickListener() {
        mEvSettlementTime.setOnClickListener(this);
        mEvSettlementEntp.setOnClickListener(this);
        mEvSettlementContract.setOnClickListener(this);
        mLlSubmitBtn.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
        // The bottom buttons are hidden while the keyboard is up and shown again when it closes,
        // unless the settlement is read-only.
        setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isKeyboardShowing, int keyboardHeight) {
                if (isKeyboardShowing) {
                    mLlBottom.setVisibility(View.GONE);
                } else if (mReceivablesNoticeBean == null || mReceivablesNoticeBean.getAuth() != 1) {
                    mLlBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtSettlementMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Turns a lone "." into "0.". The setText call fires this watcher again with "0.",
                // which does not match here, so it does not loop; setSelection puts the cursor
                // back at the end.
                if (editable.toString().equals(".")) {
                    mEtSettlementMoney.setText("0.");
                    mEtSettlementMoney.setSelection(mEtSettlementMoney.getText().length());
                }
                if (editable.length() > 0) {
                    mEvSettlementMoney.goneLine();
                    mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                    // If parsing fails, the user gets a toast and money stays 0, so the uppercase
                    // line shows zero. For example, "12.5" parses to 12.5 and is passed to
                    // digitUppercase.
                    double money = 0;
                    try {
                        money = Double.valueOf(editable.toString());
                    } catch (Exception e) {
                        ToastUtil.show(EditReceivableSettlementActivity.this, "请输入合法的金额", false);
                    }
                    mTvMoneyCapitalization.setText(StringUtil.digitUppercase(money));
                } else {
                    // An empty field restores the underline and hides the uppercase row, and
                    // resets its text to the zero amount.
                    mEvSettlementMoney.visibleLine();
                    mLlMoneyCapitalization.setVisibility(View.GONE);
                    mTvMoneyCapitalization.setText(StringUtil.digitUppercase(0.0));
                }
            }
        });

        mSettlementTimePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The hint doubles as the stored value: check requires it to be non-empty, and
                // editReceivablesSettlement sends it as settleDate.
                mEvSettlementTime.setHint(year + "-" + month);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each action runs only when BtnUtils.isFastClick() returns true.
        switch (view.getId()) {
            case R.id.ev_settlement_cooperation: //选择合作客户
                if (BtnUtils.isFastClick()) {
                    // Passes the current cooperation so the list can show it as selected. The
                    // result returns under 1001.
                    ARouter.getInstance().build("/com/lorneria/entp/cooperation/list/select")
                            .withSerializable("mSelectCooperation", mSelectCooperation)
                            .navigation(this, 1001);
                }
                break;
            case R.id.ev_settlement_entp://选择入驻公司
                if (BtnUtils.isFastClick()) {
                    // The company list is filtered by the cooperation id, so a cooperation must be
                    // chosen first.
                    if (mSelectCooperation != null) {
                        ARouter.getInstance().build("/com/lorneria/entp/entp/list/select")
                                .withString("mSelectCooperationId", mSelectCooperation.getValue())
                                .withSerializable("mSelectCooperationEntp", mSelectCooperationEntp)
                                .navigation(this, 1002);
                    } else {
                        ToastUtil.show(this, "请先选择合作客户", false);
                    }
                }
                break;
            case R.id.ev_settlement_contract://选择合同
                if (BtnUtils.isFastClick()) {
                    if (mSelectCooperation != null) {
                        if (mSelectCooperationEntp != null) {
                            // Needs both a cooperation and a company; the contract list is opened
                            // with type 2 and filtered by the company id. The result returns under
                            // 1003.
                            ARouter.getInstance().build("/com/lorneria/entp/contract/list/select")
                                    .withInt("mContractListType", 2)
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
                break;
            case R.id.ev_settlement_time:
                if (BtnUtils.isFastClick()) {
                    mSettlementTimePicker.show();
                }
                break;
            case R.id.ll_submit_btn:
                if (BtnUtils.isFastClick()) {
                    check();
                }
                break;
            case R.id.ll_cancel:
                if (BtnUtils.isFastClick()) {
                    // Guards against the dialog being absent, for example if onClick fires before
                    // initData has built it.
                    if (mDeleteDialog == null) {
                        mDeleteDialog = CentreDialog.createCentreDialogDialog1(this, "确定删除该结算清单吗？", this);
                    }
                    mDeleteDialog.show();
                }
                break;
            case R.id.tv_txt_yes:
                if (BtnUtils.isFastClick()) {
                    // The dialog is closed before the delete request is sent.
                    mDeleteDialog.cancel();
                    mEditReceivablesVouchersPresenter.deleteReceivablesVouchers(mReceivablesVoucherId);
                }
                break;
        }
    }

    /**
     * Validates the form in a fixed order: attachments, cooperation, company, contract, amount,
     * then month. The first gap shows a toast and returns without sending anything. Once
     * everything is present, it either uploads local images or submits with the existing file ids.
     */
    private void check() {

        String money = mEtSettlementMoney.getText().toString();
        //结算清单附件
        if ((mSettlementThumbUrlList != null && mSettlementThumbUrlList.size() != 0) ||
                (mFileIdStringList != null && mFileIdStringList.size() != 0)) {
            if (mEvSettlementCooperation.getHint() == null || mEvSettlementCooperation.getHint().equals("")) {
                ToastUtil.show(this, "请选择合作客户", false);
                return;
            }
            if (mEvSettlementEntp.getHint() == null || mEvSettlementEntp.getHint().equals("")) {
                ToastUtil.show(this, "请选择入驻公司", false);
                return;
            }
            // A contract counts as chosen only when the bean and its id exist. The bean comes from
            // either the details or the contract picker.
            if (mSelectContractBean == null || mSelectContractBean.getContractId() == null || mEvSettlementContract.getHint() == null) {
                ToastUtil.show(this, "请选择合同", false);
                return;
            }
            //结算金额
            if (money == null || money.equals("")) {
                ToastUtil.show(this, "请输入结算金额", false);
                return;
            }
            //结算日期
            if (mEvSettlementTime.getHint() == null || mEvSettlementTime.getHint().equals("")) {
                ToastUtil.show(this, "请选择结算时间", false);
                return;
            }

            // Entries containing "file:/" are local picks. Every "file:/" occurrence is removed
            // from the path, the image is compressed, and the compressed file goes into the upload
            // list; other entries are already on the server.
            List<File> list = new ArrayList<>();
            for (int i = 0; i < mSettlementThumbUrlList.size(); i++) {
                //本地文件需压缩后上传
                if (mSettlementThumbUrlList.get(i).indexOf("file:/") != -1) {
                    list.add(new File(BitmapUtil.compressImage(mSettlementThumbUrlList.get(i).replace("file:/", ""))));
                }
            }
            if (list.size() > 0) {
                // The count argument is capped at 3; for example, 5 local files pass 3 and 2 files
                // pass 2. Uploaded ids come back through setImageInfo.
                mPostImagePresenter.setUpImgFileList((ArrayList<File>) list, list.size() <= 3 ? list.size() : 3, new HashMap(), "2011");
            } else {//没有本地文件时，直接用已有文件id提交
                if (mFileIdStringList.size() > 0) {
                    // An empty list means setImageInfo submits only the ids already held.
                    setImageInfo(new ArrayList<String>());
                }
            }
        } else {
            ToastUtil.show(this, "请上传结算清单附件", false);
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ValueLabelStrBean cooperation;
        switch (requestCode) {
            case 1001://请选择合作客户
                if (data != null) {
                    cooperation = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperation");
                    // Selections are compared by value. If the previous value is "A" and the
                    // returned one is "B", the company, contract and customer are cleared; the
                    // same value keeps them. With no previous cooperation, nothing is cleared.
                    if (mSelectCooperation != null && !mSelectCooperation.getValue().equals(cooperation.getValue())) {//合作客户改变时，入驻公司以及合同都置空

                        mSelectCooperationEntp = null;
                        mEvSettlementEntp.setHint(null);

                        mSelectContractBean = null;
                        mEvSettlementContract.setHint(null);
                        mEvCustomerEntp.setHint(null);
                    }
                    mSelectCooperation = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperation");
                    mEvSettlementCooperation.setHint(mSelectCooperation.getLabel());
                }
                break;
            case 1002://请选择入驻公司
                if (data != null) {
                    cooperation = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperationEntp");
                    // A change of company clears the contract and customer, because contracts are
                    // listed per company.
                    if (mSelectCooperationEntp != null && !mSelectCooperationEntp.getValue().equals(cooperation.getValue())) {//入驻公司改变时，合同置空

                        mSelectContractBean = null;
                        mEvSettlementContract.setHint(null);
                        mEvCustomerEntp.setHint(null);
                        mEvSettlementEntp.setHint(null);
                    }
                    mSelectCooperationEntp = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperationEntp");
                    mEvSettlementEntp.setHint(mSelectCooperationEntp.getLabel());
                }
                break;
            case 1003://请选择合同
                if (data != null) {
                    // A contract also supplies the customer name, and the customer row is shown
                    // once one is chosen.
                    mSelectContractBean = (ContractBean) data.getSerializableExtra("mSelectContractBean");
                    mEvSettlementContract.setHint(mSelectContractBean.getContractName());
                    mEvCustomerEntp.setHint(mSelectContractBean.getCustomerName());
                    mEvCustomerEntp.setVisibility(View.VISIBLE);
                }
                break;

            default://上传文件
                // Every other request code is treated as an attachment result. The lists are then
                // re-read so check and setImageInfo see the image view's current state.
                mImageShowView.onActivityResult(requestCode, resultCode, data, "结算清单附件");
                mFileIdStringList = mImageShowView.getmFileIdStringList();//文件id集合
                mSettlementThumbUrlList = mImageShowView.getContractThumbUrlList();//文件的缩略图集合
                mSettlementUrlList = mImageShowView.getContractUrlList();//文件路径的集合
                break;
        }
    }

    @Override
    public void setImageInfo(List<String> list) {//图片上传返回的文件id集合
        if (list == null) {
            return;
        }
        List<String> allFileIds = new ArrayList<>();//文件id集合
        allFileIds.addAll(mFileIdStringList);
        allFileIds.addAll(list);
        editReceivablesSettlement(allFileIds);
    }

    /**
     * Needs mReceivablesNoticeBean, mSelectContractBean and mSelectCooperationEntp to be non-null.
     * In practice that means the details must have arrived first. Only the company id is sent, not
     * the cooperation id.
     */
    private void editReceivablesSettlement(List<String> fileIds) {
        String money = mEtSettlementMoney.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("voucherId", mReceivablesNoticeBean.getVoucherId());
        map.put("contractId", mSelectContractBean.getContractId());
        map.put("enterpriseId", mSelectCooperationEntp.getValue());
        map.put("fileIds", fileIds);
        // fileType comes from the loaded record, and type is always 1.
        map.put("fileType", mReceivablesNoticeBean.getFileType());
        map.put("money", money);
        map.put("settleDate", mEvSettlementTime.getHint());
        map.put("type", 1);

        // fastjson serialises the map into the body, which is sent as application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(map));
        mEditReceivablesVouchersPresenter.editReceivablesVouchers(requestBody);
    }

    @Override
    public void setReceivableDetails(ReceivablesNoticeBean bean) {
        mReceivablesNoticeBean = bean;
        mSelectContractBean = new ContractBean();
        mSelectContractBean.setContractId(bean.getContractId());
        mSelectContractBean.setContractName(bean.getContractName());
        mSelectCooperation = new ValueLabelStrBean(bean.getCooperationId(), bean.getCooperationName());
        mSelectCooperationEntp = new ValueLabelStrBean(bean.getEnterpriseId(), bean.getEnterpriseName());
        mEvSettlementCooperation.setHint(mSelectCooperation.getLabel());
        mEvSettlementEntp.setHint(mSelectCooperationEntp.getLabel());
        mEtSettlementMoney.setText(bean.getMoney().toString());
        mEvSettlementTime.setHint(bean.getSettleDate());
        mEvSettlementContract.setHint(mSelectContractBean.getContractName());
        mImageShowView.initData(bean.getFileIds(), bean.getFileType(), "结算清单附件");
        mFileIdStringList = mImageShowView.getmFileIdStringList();//文件id集合
        mSettlementThumbUrlList = mImageShowView.getContractThumbUrlList();//文件的缩略图集合
        mSettlementUrlList = mImageShowView.getContractUrlList();//文件路径的集合
        mSelectContractBean.setCustomerName(bean.getCustomerName());
        mEvCustomerEntp.setHint(mSelectContractBean.getCustomerName());
        mEvCustomerEntp.setVisibility(View.VISIBLE);

        //auth为1时只能查看，不能编辑
        if (bean.getAuth() == 1) {
            mEvSettlementContract.goneArrows();
            mEvSettlementCooperation.goneArrows();
            mEvSettlementEntp.goneArrows();
            mEvSettlementTime.goneArrows();

            mEvSettlementContract.setClickable(false);
            mEvSettlementCooperation.setClickable(false);
            mEvSettlementEntp.setClickable(false);
            mEvSettlementTime.setClickable(false);

            mEtSettlementMoney.setVisibility(View.GONE);
            mEvSettlementMoney.setHint(StringUtil.moneyToString(bean.getMoney().toString()));

            mImageShowView.onlyShow();

            mLlBottom.setVisibility(View.GONE);

        }
    }
}
