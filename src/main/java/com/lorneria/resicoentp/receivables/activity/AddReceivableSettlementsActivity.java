/*
 * Screen for adding a receivable settlement list: the user picks a client, an enterprise under it
 * and a contract, enters an amount and a year-month, and attaches images. initData creates both
 * presenters, the money EditText and the picker, and initOnClickListener uses the last two, so it
 * must run after initData. Row clicks open ARouter selection screens with request codes 1001 to
 * 1003. onActivityResult stores each pick and clears the picks that depend on it, and forwards any
 * other request code to ImageShowView. Submitting runs check, which validates the form and then
 * either uploads local images through PostImagePresenter or calls setImageInfo directly with
 * existing file ids. setImageInfo builds the JSON body for AddReceivablesVouchersPresenter.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;
import com.lorneria.resicoentp.receivables.presenter.AddReceivablesVouchersPresenter;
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
 * Implements PostImagMoreView so that PostImagePresenter can return uploaded file ids through
 * setImageInfo.
 */
@Route(path = "/com/lorneria/entp/receivables/settlement/add")
public class AddReceivableSettlementsActivity extends BaseActivity implements PostImagMoreView {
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
    ImageShowView mImageShowView;//上传影像资料
    @Bind(R.id.tv_money_capitalization)
    TextView mTvMoneyCapitalization; //数值转换大写
    @Bind(R.id.ll_cancel)
    LinearLayout mLlCancel;//取消
    @Bind(R.id.ll_money_capitalization)
    LinearLayout mLlMoneyCapitalization;//大写LinearLayout
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmitBtn;//提交按钮
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom; //底部LinearLayout


    /**
     * The EditText inside mEvSettlementMoney. Its text is the settlement amount, read both in
     * check and in setImageInfo.
     */
    private EditText mEtSettlementMoney;

    /**
     * Picks only a year and month. The result is kept as the hint text of mEvSettlementTime, and
     * later validated and sent as settleDate.
     */
    private DatePicker mSettlementTimePicker; //结算时间选择控件
    private PostImagePresenter mPostImagePresenter;
    private AddReceivablesVouchersPresenter mAddReceivablesVouchersPresenter;

    /**
     * Only ever compared with the contract list route. A match hides the three selection rows and
     * switches both validation and request ids to the injected values.
     */
    @Autowired
    public String mPageFrom = "";

    /**
     * 合作客户及入驻公司的选择
     */
    @Autowired
    public int mCooperationListSize;//合作客户列表的大小
    /**
     * Not autowired: initData reads it from a Serializable extra, and a 1001 result replaces it.
     * It is also passed to the presenter on submit.
     */
    public ValueLabelStrBean mSelectCooperation;//选择的合作客户
    /**
     * Set only by a 1002 result; its value becomes enterpriseId on submit.
     */
    private ValueLabelStrBean mSelectCooperationEntp;//选择的合作客户下面的某个入驻公司
    /**
     * Set only by a 1003 result. check requires its contract id, and setImageInfo sends it.
     */
    private ContractBean mSelectContractBean;//选择的合同
    /**
     * "/com/lorneria/entp/contract/list"
     * 合同列表过来,可能需要从上上个页面,接受合作客户,入驻公司的id.最终请求需要.
     */
    @Autowired
    public String mSelectContractId;//选择的合同id
    /**
     * These injected ids are only read in setImageInfo on the contract list route; on other routes
     * the ids come from the picked beans.
     */
    @Autowired
    public String mSelectCooperationId;//选择的合作客户id
    @Autowired
    public String mSelectCooperationEntpId;//选择的合作客户下面的某个入驻公司id

    /**
     * Ids of images already uploaded. Refreshed from ImageShowView on every forwarded result, and
     * sent as-is when no new local image needs uploading.
     */
    private List<String> mFileIdStringList = new ArrayList<>(); //上传影像资料的ID

    /**
     * Thumbnail entries containing "file:/" are local images still to upload. An empty list blocks
     * submission.
     */
    private List<String> mSettlementThumbUrlList = new ArrayList<>();//缩率图的集合
    private List<String> mSettlementUrlList = new ArrayList<>();//原图的集合


    @Override
    public int getContentViewId() {
        return R.layout.activity_add_receivable_settlement;
    }

    @Override
    public void initData() {
        // Both presenters exist before any click can reach check or setImageInfo.
        mAddReceivablesVouchersPresenter = new AddReceivablesVouchersPresenter(this);
        mPostImagePresenter = new PostImagePresenter(this, this);


        // getSerializableExtra returns null when the launcher passed no such extra, so
        // mSelectCooperation may start out null.
        mSelectCooperation = (ValueLabelStrBean) getIntent().getSerializableExtra("mSelectCooperation");

        // The input type allows digits and a decimal point but no sign, which keeps most entries
        // parseable by Double.valueOf in the text watcher.
        mEtSettlementMoney = mEvSettlementMoney.showEditView();
        mEtSettlementMoney.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);

        //自定义年月控件
        mSettlementTimePicker = PickerUtils.onYearMonthPicker(this);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("新增结算清单");
        mLlCancel.setVisibility(View.GONE);
        setColorTitleBar(R.color.white, true);
        mEvSettlementFile.goneLine();
        mEvSettlementTime.goneLine();


        mEvSettlementFile.setHint(" ");

        mEvSettlementCooperation.getHintTV().setHint("请选择合作客户");
        mEvSettlementEntp.getHintTV().setHint("请选择入驻公司");
        mEvSettlementContract.getHintTV().setHint("请选择合同");
        // A list size of 1 or 2 hides the client row and only sets its label. For 0 or more than
        // 2, a preset client with a value is shown without a click listener; with no preset
        // client, the row gets an arrow and a listener so the user can choose. For example, size 5
        // with no preset makes the row clickable.
        if (mCooperationListSize > 0 && mCooperationListSize <= 2) {
            mEvSettlementCooperation.setVisibility(View.GONE);
            mEvSettlementCooperation.setHint(mSelectCooperation.getLabel());
        } else {
            if (mSelectCooperation != null && mSelectCooperation.getValue() != null) {
                mEvSettlementCooperation.setHint(mSelectCooperation.getLabel());
                mEvSettlementCooperation.setVisibility(View.VISIBLE);
            } else {
                mEvSettlementCooperation.setArrows(R.mipmap.icon_arrow_right);
                //跳入合作客户选择页面
                mEvSettlementCooperation.setOnClickListener(this);
                mEvSettlementCooperation.setVisibility(View.VISIBLE);
            }
        }

        /**
         * "/com/lorneria/entp/contract/list"
         * 隐藏3项
         */
        if ("/com/lorneria/entp/contract/list".equals(mPageFrom)) {
            mEvSettlementCooperation.setVisibility(View.GONE);
            mEvSettlementEntp.setVisibility(View.GONE);
            mEvSettlementContract.setVisibility(View.GONE);

        }

        mEvSettlementEntp.setArrows(R.mipmap.icon_arrow_right);
        mEvSettlementContract.setArrows(R.mipmap.icon_arrow_right);
        mEvSettlementTime.setArrows(R.mipmap.icon_arrow_right);

        //上传影像资料显示
        mImageShowView.setTextHint("上传结算清单");
        mImageShowView.setTitle("上传结算清单");
        mImageShowView.setImageMore(true);
    }

    @Override
    public void initOnClickListener() {
        // The client row is not registered here; it only receives a listener in initView's
        // fallback branch.
        mEvSettlementTime.setOnClickListener(this);
        mEvSettlementEntp.setOnClickListener(this);
        mEvSettlementContract.setOnClickListener(this);
        mLlSubmitBtn.setOnClickListener(this);

        //键盘监听
        setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                // Hides the bottom layout while the soft keyboard is shown and restores it when
                // the keyboard closes.
                if (isPopup) {
                    mLlBottom.setVisibility(View.GONE);
                } else {
                    mLlBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        //结算金额输入监听
        mEtSettlementMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." becomes "0.", and the caret moves to the end so typing continues
                // after it. The setText call fires this watcher again with "0.", which parses as
                // 0.0.
                if (s.toString().equals(".")) {
                    mEtSettlementMoney.setText("0.");
                    mEtSettlementMoney.setSelection(mEtSettlementMoney.getText().length());
                }
                // Any non-empty text hides the row's line and shows the uppercase-amount row.
                if (s.length() > 0) {
                    mEvSettlementMoney.goneLine();
                    mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                    //数值转换成大写
                    double moneyNumber = 0;
                    try {
                        moneyNumber = Double.valueOf(s.toString());
                    } catch (Exception e) {
                        ToastUtil.show(AddReceivableSettlementsActivity.this, "请输入合法的金额", false);

                    }
                    mTvMoneyCapitalization.setText(StringUtil.digitUppercase(moneyNumber));
                } else {
                    // Clearing the field restores the line, hides the uppercase row and resets its
                    // text to the value for 0.
                    mEvSettlementMoney.visibleLine();
                    mLlMoneyCapitalization.setVisibility(View.GONE);
                    mTvMoneyCapitalization.setText(StringUtil.digitUppercase(0.00));
                }
            }
        });
        //确定结算时间
        mSettlementTimePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The picked year and month are joined with a hyphen. This hint string is what
                // check tests for emptiness and what is sent as settleDate.
                mEvSettlementTime.setHint(year + "-" + month);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch acts only when BtnUtils.isFastClick() returns true.
        switch (v.getId()) {
            case R.id.ev_settlement_cooperation://合作客户选择
                if (BtnUtils.isFastClick()) {

                    // Request code 1001 routes the picked client back to onActivityResult; the
                    // current selection is passed along to the list.
                    ARouter.getInstance()
                            .build("/com/lorneria/entp/cooperation/list/select")
                            .withSerializable("mSelectCooperation", mSelectCooperation)
                            .navigation(this, 1001);
                }
                break;
            case R.id.ev_settlement_entp://入驻公司选择
                if (BtnUtils.isFastClick()) {
                    // An enterprise can only be picked after a client, whose value is passed as
                    // mSelectCooperationId.
                    if (mSelectCooperation != null) {
                        ARouter.getInstance()
                                .build("/com/lorneria/entp/entp/list/select")
                                .withString("mSelectCooperationId", mSelectCooperation.getValue())
                                .withSerializable("mSelectCooperationEntp", mSelectCooperationEntp)
                                .navigation(this, 1002);
                    } else {
                        ToastUtil.show(this, "请先选择合作客户", false);
                    }
                }
                break;
            case R.id.ev_settlement_contract://合同选择
                if (BtnUtils.isFastClick()) {
                    if (mSelectCooperation != null) {
                        if (mSelectCooperationEntp != null) {
                            // The contract list needs both a client and an enterprise, and is
                            // filtered by the enterprise value; its result returns under request
                            // code 1003.
                            ARouter.getInstance()
                                    .build("/com/lorneria/entp/contract/list/select")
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
            case R.id.ev_settlement_time://结算时间选择
                if (BtnUtils.isFastClick()) {
                    mSettlementTimePicker.show();
                }
                break;
            case R.id.ll_submit_btn://提交按钮
                if (BtnUtils.isFastClick()) {
                    check();
                }
                break;
        }
    }

    /**
     * 校验
     */
    private void check() {
        // The checks run in a fixed order: attachments, then client, enterprise and contract
        // (skipped on the contract list route), then amount and time. The first failure shows a
        // toast and stops.
        String settlementMoney = mEtSettlementMoney.getText().toString();//结算金额

        if (mSettlementThumbUrlList == null || mSettlementThumbUrlList.size() == 0) {
            ToastUtil.show(this, "请上传结算清单附件", false);
        } else {
            //不是从合同列表过来时,才需要校验合作客户、入驻公司和合同.
            if (!"/com/lorneria/entp/contract/list".equals(mPageFrom)) {
                if (mSelectCooperation == null || mSelectCooperation.getValue() == null || mSelectCooperation.getValue().equals("")) {
                    ToastUtil.show(this, "请选择合作客户", false);
                    return;
                }
                // The enterprise check reads the row's hint text rather than
                // mSelectCooperationEntp.
                if (mEvSettlementEntp.getHint() == null || mEvSettlementEntp.getHint().equals("")) {
                    ToastUtil.show(this, "请选择入驻公司", false);
                    return;
                }
                if (mSelectContractBean == null || mSelectContractBean.getContractId() == null || mEvSettlementContract.getHint() == null) {
                    ToastUtil.show(this, "请选择合同", false);
                    return;
                }
            }
            if (settlementMoney == null || settlementMoney.equals("")) {
                ToastUtil.show(this, "请输入结算金额", false);
                return;
            }
            if (mEvSettlementTime.getHint() == null || mEvSettlementTime.getHint().equals("")) {
                ToastUtil.show(this, "请选择结算时间", false);
                return;
            }

            //上传影像资料图片
            List<File> fileList = new ArrayList<>();
            // Only local entries are uploaded. The "file:/" prefix is stripped, BitmapUtil
            // compresses the image, and the returned path is wrapped in a File.
            for (int i = 0; i < mSettlementThumbUrlList.size(); i++) {
                if (mSettlementThumbUrlList.get(i).indexOf("file:/") != -1) {
                    String value = BitmapUtil.compressImage(mSettlementThumbUrlList.get(i).replace("file:/", ""));
                    File file = new File(value);
                    fileList.add(file);
                }
            }
            if (fileList.size() > 0) {
                ArrayList<File> files = (ArrayList<File>) fileList;
                // The count passed on is the smaller of the file count and 3. For example, 5 files
                // give 3, and 2 files give 2.
                int fileCoor = 3;
                if (files.size() <= 3) {
                    fileCoor = files.size();
                }
                mPostImagePresenter.setUpImgFileList(files, fileCoor, new HashMap(), "2011");
            } else {
                // With no new local images but existing file ids, the request goes straight to
                // setImageInfo with the existing file ids.
                if (mFileIdStringList.size() > 0) {
                    setImageInfo(new ArrayList<String>(mFileIdStringList));
                }
            }
        }
    }

    /**
     * resultCode is not checked; any non-null data for 1001 to 1003 is treated as a new pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001://合作客户选择
                if (data != null) {
                    ValueLabelStrBean valueLabelStrBean = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperation");
                    // Picking a different client clears the enterprise, the contract and the
                    // customer name. The first pick, made while mSelectCooperation is null, clears
                    // nothing.
                    if (mSelectCooperation != null && !TextUtils.equals(mSelectCooperation.getValue(), valueLabelStrBean.getValue())) {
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
            case 1002://入驻公司选择
                if (data != null) {
                    ValueLabelStrBean valueLabelStrBean = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperationEntp");
                    // Picking a different enterprise clears the contract and the customer name.
                    // The enterprise hint is cleared here and then set again just below.
                    if (mSelectCooperationEntp != null && !mSelectCooperationEntp.getValue().equals(valueLabelStrBean.getValue())) {
                        mSelectContractBean = null;
                        mEvSettlementEntp.setHint(null);
                        mEvSettlementContract.setHint(null);
                        mEvCustomerEntp.setHint(null);
                    }
                    mSelectCooperationEntp = (ValueLabelStrBean) data.getSerializableExtra("mSelectCooperationEntp");
                    mEvSettlementEntp.setHint(mSelectCooperationEntp.getLabel());
                }
                break;
            case 1003://合同选择
                if (data != null) {
                    mSelectContractBean = (ContractBean) data.getSerializableExtra("mSelectContractBean");
                    // The customer row only becomes visible once a contract has been picked.
                    mEvCustomerEntp.setHint(mSelectContractBean.getCustomerName());
                    mEvCustomerEntp.setVisibility(View.VISIBLE);
                    mEvSettlementContract.setHint(mSelectContractBean.getContractName());
                }
                break;
            // Every other request code goes to ImageShowView. The three lists are then reloaded
            // from it, so they follow its current state.
            default:
                mImageShowView.onActivityResult(requestCode, resultCode, data, "结算清单附件");
                mFileIdStringList = mImageShowView.getmFileIdStringList();
                mSettlementThumbUrlList = mImageShowView.getContractThumbUrlList();
                //原图集合
                mSettlementUrlList = mImageShowView.getContractUrlList();
                break;
        }
    }


    /**
     * PostImagMoreView callback. check() also calls it with the existing file ids when there are
     * no new images. A null list sends nothing.
     */
    @Override
    public void setImageInfo(List<String> imageList) {
        if (imageList == null) {
            return;
        }
        // The ids are copied into a new list that goes into the request map.
        List<String> listUrl = new ArrayList<>();
        listUrl.addAll(imageList);

        String settlementMoney = mEtSettlementMoney.getText().toString();//结算金额

        Map<String, Object> addMap = new HashMap();
        /**
         * "/com/lorneria/entp/contract/list"
         * 合同列表过来时使用传入的id
         */
        if (!"/com/lorneria/entp/contract/list".equals(mPageFrom)) {
            addMap.put("contractId", mSelectContractBean.getContractId());//合同id
            addMap.put("enterpriseId", mSelectCooperationEntp.getValue());//公司id
        } else {
            addMap.put("contractId", mSelectContractId);//合同id
            addMap.put("enterpriseId", mSelectCooperationEntpId);//公司id

        }
        addMap.put("fileIds", listUrl);//影像资料的ID
        addMap.put("fileType", 1);
        addMap.put("money", settlementMoney);//结算金额
        addMap.put("settleDate", mEvSettlementTime.getHint());//结算时间
        addMap.put("type", 1);//行为类型
        // fastjson serializes the map into the JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(addMap));

        // The picked client and the list size are passed along with the body.
        mAddReceivablesVouchersPresenter.addReceivablesVouchers(body, mSelectCooperation, mCooperationListSize);
    }
}
