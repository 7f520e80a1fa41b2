/*
 * Builds and submits a new contract. Setup runs in three steps: initData creates the presenters,
 * the three date pickers and the name and amount edit fields; initView styles the entries;
 * initOnClickListener wires clicks, the amount watcher and the picker callbacks, relying on
 * objects that initData created. The category list arrives later through setContractsCategory, and
 * the chosen category switches the form between an amount field (the default CGHT) and a service
 * period plus settlement list (KJHT). Customer, settlement and attachment choices come back
 * through onActivityResult. Submitting validates the form, uploads local images through
 * PostImagePresenter, and setImageInfo then posts a JSON body through ContractAddPresenter.
 */
package com.lorneria.resicoentp.contract.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.bean.file.FileIdBean;
import com.lorneria.resicoentp.base.presenter.PostImagePresenter;
import com.lorneria.resicoentp.base.view.PostImagMoreView;
import com.lorneria.resicoentp.contract.ContractConfig;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.contract.presenter.ContractAddPresenter;
import com.lorneria.resicoentp.contract.view.ContractAddView;
import com.lorneria.resicoentp.customer.bean.CustomerInformationBean;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;
import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BitmapUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.PickerUtils;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TimeUtils;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 新增合同
 */

@Route(path = "/com/lorneria/entp/contract/add")
public class AddContractActivity extends BaseActivity implements ContractAddView, PostImagMoreView {

    /**
     * Filled from intent extras by the generated injector. mCompanyId and mCooperationId are
     * forwarded to the customer and settlement screens, and mCompanyId is sent as enterpriseId.
     */
    @Autowired
    public String mCompanyName, mCompanyId, mCooperationId;

    @Bind(R.id.ev_contract_name)
    EntryNewView mEvContractName; //合同名称
    @Bind(R.id.ev_contract_category)
    EntryNewView mEvContractCategory;  //合同类别
    @Bind(R.id.ev_contract_file)
    EntryNewView mEvContractFile; //合同附件
    @Bind(R.id.image_show_view)
    ImageShowView mImageShowView; //合同附件
    @Bind(R.id.ev_contract_service)
    EntryNewView mEvContractService; //签约服务
    @Bind(R.id.ev_contract_client)
    EntryNewView mEvContractClient; //客户方（付款方）
    @Bind(R.id.ev_contract_type)
    EntryNewView mEvContractType;  // 暂时隐藏 服务模块,
    @Bind(R.id.ev_contract_money)
    EntryNewView mEvContractMoney; //合同金额
    @Bind(R.id.ev_contract_order_time)
    EntryNewView mEvContractOrderTime; //合同签订日期
    /**
     * Holds the start and end date texts and is shown only while the selected category is KJHT.
     */
    @Bind(R.id.fl_contract_times)
    FrameLayout mFlContractTimes; //服务期限时间
    @Bind(R.id.ev_contract_settlement)
    EntryNewView mEvContractSettlement;  //结算清单
    @Bind(R.id.tv_money_capitalization)
    TextView mTvMoneyCapitalization; //大写金额
    @Bind(R.id.ll_money_capitalization)
    LinearLayout mLlMoneyCapitalization;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmit; //确认提交

    @Bind(R.id.tv_contract_start_time)
    TextView mTvContractStartTime; //服务期限 开始时间
    @Bind(R.id.tv_contract_end_time)
    TextView mTvContractEndTime; //服务期限 结束时间
    @Bind(R.id.ll_settlement_list)
    LinearLayout mLlSettlementList;
    @Bind(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Edit fields taken from their entries in initData; they are null until then, so the watcher
     * and addContract need initData to have run.
     */
    private EditText mEtContractName, mEtContractMoney;
    /**
     * Starts as CGHT in initData and is replaced by the category picker. Its value decides which
     * fields addContract checks and which ones setImageInfo sends.
     */
    private ValueLabelBean mSelectContractsCategory;
    /**
     * Null until request 1001 returns a customer. It is passed back to the customer list so that
     * screen receives the current choice.
     */
    private CustomerInformationBean mSelectCustomer;
    /**
     * Stays null until setContractsCategory runs, so tapping the category entry before the list
     * arrives does nothing.
     */
    private SinglePicker<ValueLabelBean> mContractsCategoryPicker;

    private ContractAddPresenter mContractAddPresenter;
    private PostImagePresenter mPostImagePresenter;

    private DateTimePicker mOrderTimePicker;
    /**
     * Created without a default date, unlike mOrderTimePicker.
     */
    private DateTimePicker mContractStartTimePicker, mContractEndTimePicker;

    /**
     * Replaced from mImageShowView after every activity result that is not 1001 or 1002. Thumbnail
     * entries containing "file:/" are local images still to upload; the id list holds attachments
     * already uploaded.
     */
    private List<String> mFileIdStringList = new ArrayList<>();
    private List<String> contractThumbUrlList = new ArrayList<>(), contractUrlList = new ArrayList<>();

    /**
     * Settlement entries for a KJHT contract, matched by getOnlySign when an edited entry comes
     * back.
     */
    private List<ReceivablesNoticeBean> mReceivablesNoticeBeanList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_contract;
    }

    @Override
    public void initData() {
        mPostImagePresenter = new PostImagePresenter(this, this);
        mContractAddPresenter = new ContractAddPresenter(this, this);
        // The answer comes back asynchronously through setContractsCategory, which builds the
        // category picker.
        mContractAddPresenter.getContractsCategory();

        //默认为当前时间
        final Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added: in March it returns 2, and 3 is passed to
        // the picker.
        mOrderTimePicker = PickerUtils.onYearMonthDayPicker(this, calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE));
        mContractStartTimePicker = PickerUtils.onYearMonthDayPicker(this);
        mContractEndTimePicker = PickerUtils.onYearMonthDayPicker(this);

        mImageShowView.setImageMore(true);
        mImageShowView.setTitle("上传合同附件");
        mEtContractName = mEvContractName.showEditView();
        mEtContractName.setMaxLines(1);
        mEtContractName.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtContractMoney = mEvContractMoney.showEditView();
        // Decimal input still allows a lone ".", which the watcher rewrites.
        mEtContractMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Making CGHT the default means the amount, not the settlement list, is required unless
        // the user picks KJHT.
        mSelectContractsCategory = new ValueLabelBean(ContractConfig.CGHT, "常规合同");
        mEvContractCategory.setHint(mSelectContractsCategory.getLabel());
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("新增合同");
        setColorTitleBar(R.color.white, true);
        mEvContractFile.getHintTV().setText(" ");
        mEvContractType.setHint("服务型");
        mEvContractType.setVisibility(View.GONE);//隐藏服务型

        mEvContractCategory.setArrows(R.mipmap.icon_arrow_right);
        mEvContractClient.setArrows(R.mipmap.icon_arrow_right);
        mEvContractOrderTime.setArrows(R.mipmap.icon_arrow_right);
        mEvContractSettlement.setArrows(R.mipmap.icon_arrow_right);
        mEvContractSettlement.setHint("去添加").setTextColor(getResources().getColor(R.color.btn_backgroup_down));
        mEvContractFile.goneLine();

        // Shows the company name from the intent; it is null when that extra was absent.
        mEvContractService.setHint(mCompanyName);//原本是那家企业就默认哪家签约服务
    }

    @Override
    public void initOnClickListener() {
        mLlSubmit.setOnClickListener(this);
        mEvContractCategory.setOnClickListener(this);
        mEvContractClient.setOnClickListener(this);
        mEvContractSettlement.setOnClickListener(this);
        mTvContractStartTime.setOnClickListener(this);
        mTvContractEndTime.setOnClickListener(this);

        // Keeps the uppercase-amount row in step with the amount text on every change.
        mEtContractMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A lone "." becomes "0." with the cursor moved to the end. That setText runs this
                // watcher again with "0.", which parses as 0.
                if (s.toString().equals(".")) {
                    mEtContractMoney.setText("0.");
                    mEtContractMoney.setSelection(mEtContractMoney.getText().length());
                }

                if (s.length() > 0) {
                    mEvContractMoney.goneLine();
                    mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                    // Stays 0 when parsing fails, so text that cannot be parsed shows a toast and
                    // the uppercase line shows the value for zero.
                    double number = 0.00;
                    try {
                        number = Double.valueOf(s.toString());
                    } catch (Exception e) {
                        ToastUtil.show(AddContractActivity.this, "请输入合法的金额", false);
                    }
                    mTvMoneyCapitalization.setText(StringUtil.digitUppercase(number));
                } else {
                    mEvContractMoney.visibleLine();
                    mLlMoneyCapitalization.setVisibility(View.GONE);
                    mTvMoneyCapitalization.setText(StringUtil.digitUppercase(0.00));
                }
            }
        });

        //合同签订时间
        mEvContractOrderTime.setOnClickListener(this);
        mOrderTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The "year-month-day" hint is what addContract and setImageInfo later read as the
                // signing date.
                mEvContractOrderTime.setHint(year + "-" + month + "-" + day);
            }
        });

        //服务期限开始时间
        mContractStartTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                if (mTvContractEndTime.getText().toString() != null && !mTvContractEndTime.getText().toString().equals("")) {
                    if (mTvContractEndTime.getText().toString() != null && !mTvContractEndTime.getText().toString().equals("")) {
                        // The picked date is compared with an existing end date whenever the
                        // end field already holds text. If checkTimeByStatus returns true, the old
                        // start text stays.
                        if (TimeUtils.checkTimeByStatus((year + "-" + month + "-" + day), mTvContractEndTime.getText().toString())) {
                            ToastUtil.show(AddContractActivity.this, "结束时间不能早于开始时间", false);
                        } else {
                            mTvContractStartTime.setText(year + "-" + month + "-" + day);
                        }
                    } else {
                        mTvContractStartTime.setText(year + "-" + month + "-" + day);
                    }
                } else {
                    // With no end date yet, any start date is accepted; the end picker enforces
                    // the order afterwards.
                    mTvContractStartTime.setText(year + "-" + month + "-" + day);
                }
            }
        });

        //服务期限结束时间
        mContractEndTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                // When a start date exists, checkTimeByStatus(start, picked) returning true
                // rejects the pick and keeps the old end text; with no start date, any end date is
                // taken.
                if (mTvContractStartTime.getText().toString() != null && !mTvContractStartTime.getText().toString().equals("")) {
                    if (TimeUtils.checkTimeByStatus(mTvContractStartTime.getText().toString(), (year + "-" + month + "-" + day))) {
                        ToastUtil.show(AddContractActivity.this, "结束时间不能早于开始时间", false);
                    } else {
                        mTvContractEndTime.setText(year + "-" + month + "-" + day);
                    }
                } else {
                    mTvContractEndTime.setText(year + "-" + month + "-" + day);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every branch acts only when BtnUtils.isFastClick() returns true.
        switch (view.getId()) {
            case R.id.ev_contract_category: //合同类别
                if (BtnUtils.isFastClick() && mContractsCategoryPicker != null) {
                    mContractsCategoryPicker.show();
                }
                break;
            case R.id.ev_contract_client:
                if (BtnUtils.isFastClick()) {
                    // Request code 1001 routes the reply to the customer branch of
                    // onActivityResult.
                    ARouter.getInstance().build("/com/lorneria/entp/customer/list")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .withSerializable("mSelectCustomer", mSelectCustomer)
                            .navigation(this, 1001);
                }
                break;

            case R.id.ev_contract_order_time:
                if (BtnUtils.isFastClick()) {
                    mOrderTimePicker.show();
                }
                break;
            case R.id.ev_contract_settlement:
                if (BtnUtils.isFastClick()) {
                    // No mSettlement extra is sent here, so the reply carries a new entry whose
                    // onlySign matches nothing and gets appended.
                    ARouter.getInstance().build("/com/lorneria/entp/contract/settlement/add")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .navigation(this, 1002);
                }
                break;

            case R.id.ll_submit_btn:
                if (BtnUtils.isFastClick()) {
                    addContract();
                }
                break;

            case R.id.tv_contract_end_time: //服务期限 结束时间

                if (BtnUtils.isFastClick()) {
                    mContractEndTimePicker.show();
                }
                break;

            case R.id.tv_contract_start_time: //服务期限 开始时间

                if (BtnUtils.isFastClick()) {
                    mContractStartTimePicker.show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // For 1001 and 1002 only data is checked, not resultCode, so any reply carrying an intent
        // is applied.
        switch (requestCode) {

            //选择客户标识
            case 1001:
                if (data != null) {
                    // The reply is expected to carry mSelectCustomer; the entry's hint becomes
                    // that customer's name.
                    mSelectCustomer = (CustomerInformationBean) data.getSerializableExtra("mSelectCustomer");
                    mEvContractClient.setHint(mSelectCustomer.getCustomerName());
                }
                break;

            //选择结算清单标识
            case 1002:
                if (data != null) {
                    ReceivablesNoticeBean settlement = (ReceivablesNoticeBean) data.getSerializableExtra("mSettlement");
                    boolean removeSettlement = false;
                    boolean addSettlement = true;
                    // Merges by onlySign. A match replaces the stored entry and blocks the append,
                    // and a match flagged isDelete is removed next. For example, with [A, B] and a
                    // returned B' sharing B's sign and marked deleted, index 1 becomes B' and then
                    // B' is removed, leaving [A].
                    for (int i = 0; i < mReceivablesNoticeBeanList.size(); i++) {
                        if (mReceivablesNoticeBeanList.get(i).getOnlySign().equals(settlement.getOnlySign())) {
                            mReceivablesNoticeBeanList.set(i, settlement);
                            if (settlement.isDelete()) {
                                removeSettlement = true;
                            }
                            addSettlement = false;
                        }
                    }

                    if (removeSettlement) {
                        // remove(settlement) finds the very object stored by set above.
                        mReceivablesNoticeBeanList.remove(settlement);
                    }

                    // Reached when no stored entry shares the sign, such as a settlement created
                    // from the "去添加" entry.
                    if (addSettlement) {
                        mReceivablesNoticeBeanList.add(settlement);
                    }

                    // Totals and rows are rebuilt after every merge, so the list and screen always
                    // match.
                    countMoney(mReceivablesNoticeBeanList);
                    addView(mReceivablesNoticeBeanList, true);
                }
                break;
            default:
                // Any other request code, such as an attachment pick, goes to mImageShowView, and
                // the three attachment lists are re-read from it afterwards.
                mImageShowView.onActivityResult(requestCode, resultCode, data, "真实合同附件");
                mFileIdStringList = mImageShowView.getmFileIdStringList();
                contractThumbUrlList = mImageShowView.getContractThumbUrlList();
                contractUrlList = mImageShowView.getContractUrlList();
                break;
        }
    }

    /**
     * Checks run in a fixed order: name, category, attachments, customer, signing date, then
     * fields that depend on the category. The first failure shows a toast and returns without
     * uploading anything.
     */
    private void addContract() {

        String contractName = mEtContractName.getText().toString();
        // Category, client and signing date are read from entry hint texts, which the pickers and
        // result handlers write.
        String category = mEvContractCategory.getHint();
        String client = mEvContractClient.getHint();
        String money = mEtContractMoney.getText().toString();
        String orderTime = mEvContractOrderTime.getHint();


        if (contractName == null || "".equals(contractName)) {
            ToastUtil.show(this, "请输入合同名称", false);
            return;
        }

        if (category == null || "".equals(category)) {
            ToastUtil.show(this, "请选择合同类别", false);
            return;
        }

        // At least one attachment thumbnail is required, whether it is local or already uploaded.
        if (contractThumbUrlList == null || contractThumbUrlList.size() == 0) {
            ToastUtil.show(this, "请上传合同附件", false);
            return;
        }

        if (client == null || "".equals(client)) {
            ToastUtil.show(this, "请选择客户方（付款方）", false);
            return;
        }

        if (orderTime == null || "".equals(orderTime)) {
            ToastUtil.show(this, "请选择合同签订日期", false);
            return;
        }

        // A true result from checkTimeByStatus rejects the signing date, with the message that it
        // must be today or earlier.
        if (TimeUtils.checkTimeByStatus(orderTime)) {
            ToastUtil.show(this, "合同签订日期只能是今天或今天之前的时间", false);
            return;
        }

        //判断结算合同
        if (mSelectContractsCategory.getValue() == ContractConfig.KJHT) {
            if (mTvContractStartTime.getText() == null || "".equals(mTvContractStartTime.getText().toString())) {
                ToastUtil.show(this, "请选择合同期限起始时间", false);
                return;
            }

            if (mTvContractEndTime.getText() == null || "".equals(mTvContractEndTime.getText().toString())) {
                ToastUtil.show(this, "请选择合同期限截止时间", false);
                return;
            }

            if (mReceivablesNoticeBeanList == null || mReceivablesNoticeBeanList.size() == 0) { //结算清单
                ToastUtil.show(this, "请添加结算清单", false);
                return;
            }
        } else {
            //常规合同
            if (money == null || "".equals(money)) {
                ToastUtil.show(this, "请输入合同金额", false);
                return;
            }
        }

        // Only thumbnails containing "file:/" are collected; the prefix is stripped and each image
        // is compressed before upload.
        List<File> mFileList = new ArrayList<>();
        for (int i = 0; i < contractThumbUrlList.size(); i++) {
            if (contractThumbUrlList.get(i).indexOf("file:/") != -1) {
                mFileList.add(new File(BitmapUtil.compressImage(contractThumbUrlList.get(i).replace("file:/", ""))));
            }
        }
        if (mFileList.size() > 0) {
            // The second argument is the file count capped at 3: five files pass 3, two files pass
            // 2.
            mPostImagePresenter.setUpImgFileList((ArrayList<File>) mFileList, mFileList.size() <= 3 ? mFileList.size() : 3, new HashMap<>(), "2010");
        } else {
            // When nothing is local, this goes straight to setImageInfo with the stored ids, and
            // only if ids exist. With no ids, nothing is submitted and no message shows.
            if (mFileIdStringList.size() > 0) { //已经上传了
                setImageInfo(mFileIdStringList);
            }
        }
    }

    /**
     * Builds the picker from the fetched list. Each pick stores the item, shows its label and
     * swaps the visible field group.
     */
    @Override
    public void setContractsCategory(List<ValueLabelBean> contractsCategoryList) {
        mContractsCategoryPicker = PickerUtils.initSinglePicker(this, contractsCategoryList);
        mContractsCategoryPicker.setTitleText("请选择合同类别");
        mContractsCategoryPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean>() {
            @Override
            public void onItemPicked(int position, ValueLabelBean item) {

                mSelectContractsCategory = item;
                mEvContractCategory.setHint(item.getLabel());

                // Picking KJHT clears the amount text, which through the watcher also hides the
                // uppercase row. Switching back leaves any dates and settlements in place, but
                // setImageInfo sends them only for KJHT.
                if (mSelectContractsCategory.getValue() == ContractConfig.KJHT) {
                    mFlContractTimes.setVisibility(View.VISIBLE);
                    mEvContractSettlement.setVisibility(View.VISIBLE);
                    mEvContractMoney.setVisibility(View.GONE);
                    mEtContractMoney.setText("");
                } else {
                    mEvContractMoney.setVisibility(View.VISIBLE);
                    mFlContractTimes.setVisibility(View.GONE);
                    mEvContractSettlement.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * @param receivablesNoticeBeanList 回款清单
     */
    private void countMoney(List<ReceivablesNoticeBean> receivablesNoticeBeanList) {

        // Adds getMoney of each entry from zero, so an empty list totals 0. For any total, the
        // entry is reset to the "去添加" hint and color.
        BigDecimal money = new BigDecimal(0);
        for (ReceivablesNoticeBean receivablesNoticeBean : receivablesNoticeBeanList) {
            money = money.add(receivablesNoticeBean.getMoney());
        }

        if (money.compareTo(BigDecimal.ZERO) == 0) {
            mEvContractSettlement.setHint("去添加").setTextColor(getResources().getColor(R.color.btn_backgroup_down));
        } else {
            mEvContractSettlement.setHint("去添加").setTextColor(getResources().getColor(R.color.btn_backgroup_down));
        }
    }

    /**
     * 上传图片回调
     */
    @Override
    public void setImageInfo(List<String> imgIdLists) {

        // A null id list ends the flow here, so no contract request is sent.
        if (imgIdLists == null) {
            return;
        }

        String contractName = mEtContractName.getText().toString();
        String contractMoney = mEtContractMoney.getText().toString();
        String orderDate = mEvContractOrderTime.getHint();

        // contractMoney is the raw amount text; for KJHT it is "" because picking KJHT cleared it.
        // fileType is always 1.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("contractName", contractName);
        mMap.put("category", mSelectContractsCategory.getValue());
        mMap.put("fileIds", imgIdLists);
        mMap.put("contractOrderDate", orderDate);
        mMap.put("contractMoney", contractMoney);
        // Reaching this line needs a customer picked through request 1001, because mSelectCustomer
        // is dereferenced.
        mMap.put("customerId", mSelectCustomer.getCustomerId());
        mMap.put("enterpriseId", mCompanyId);
        mMap.put("fileType", 1);

        //结算合同添加
        if (mSelectContractsCategory.getValue() == ContractConfig.KJHT) {
            mMap.put("vouchers", changeReceivablesList(mReceivablesNoticeBeanList));
            mMap.put("contractStartDate", mTvContractStartTime.getText());
            mMap.put("contractEndDate", mTvContractEndTime.getText());
        }

        String json = JSON.toJSONString(mMap);
        // fastjson serializes the map and the body is sent with the application/json media type.
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json"), json);
        mContractAddPresenter.addContract(mBody);
    }

    /**
     * Converts each settlement into a map that mirrors its getters, in list order. type is always
     * 1, and file beans are reduced to their ids.
     */
    private List<Map<String, Object>> changeReceivablesList(List<ReceivablesNoticeBean> receivablesNoticeBeanList) {

        List<Map<String, Object>> mReceivablesList = new ArrayList<>();
        Map<String, Object> mMap;

        for (ReceivablesNoticeBean receivablesNoticeBean : receivablesNoticeBeanList) {
            mMap = new HashMap<>();
            mMap.put("auth", receivablesNoticeBean.getAuth());
            mMap.put("contractStatus", receivablesNoticeBean.getContractStatus());
            mMap.put("fileIds", changeFileIdList(receivablesNoticeBean.getFileIds()));
            mMap.put("fileType", receivablesNoticeBean.getFileType());
            mMap.put("money", receivablesNoticeBean.getMoney());
            mMap.put("type", 1);
            mMap.put("onlySign", receivablesNoticeBean.getOnlySign());
            mMap.put("settleDate", receivablesNoticeBean.getSettleDate());
            mReceivablesList.add(mMap);
        }
        return mReceivablesList;
    }

    /**
     * Keeps only each FileIdBean's id, in the same order.
     */
    private List<String> changeFileIdList(List<FileIdBean> fileIds) {
        List<String> mFileIdList = new ArrayList<>();
        for (FileIdBean fileIdBean : fileIds) {
            mFileIdList.add(fileIdBean.getFileId());
        }
        return mFileIdList;
    }

    /**
     * Rebuilds every row from scratch each call. The container hides when the list is empty, and
     * rows are numbered from 1.
     */
    private void addView(final List<ReceivablesNoticeBean> receivablesNoticeBeanList, boolean autoScroll) {

        if (receivablesNoticeBeanList.size() == 0) {
            mLlSettlementList.setVisibility(View.GONE);
        } else {
            mLlSettlementList.setVisibility(View.VISIBLE);
        }

        mLlSettlementList.removeAllViews();

        for (int i = 0; i < receivablesNoticeBeanList.size(); i++) {

            View itemSettlement = View.inflate(this, R.layout.item_settlement, null);
            TextView tvSettlementNum = (TextView) itemSettlement.findViewById(R.id.tv_settlement_num);
            TextView tvSettlementMoney = (TextView) itemSettlement.findViewById(R.id.tv_settlement_money);
            ImageView ivClose = (ImageView) itemSettlement.findViewById(R.id.iv_close);

            tvSettlementNum.setText((i + 1) + "");
            tvSettlementMoney.setText(StringUtil.moneyToString(receivablesNoticeBeanList.get(i).getMoney()));
            // All rows are rebuilt after each removal, so every captured index matches the current
            // list position.
            final int finalI = i;
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list passed in is mReceivablesNoticeBeanList, so a removal changes the
                    // same list that is later submitted.
                    receivablesNoticeBeanList.remove(finalI);
                    countMoney(receivablesNoticeBeanList);
                    addView(receivablesNoticeBeanList, false);
                }
            });

            tvSettlementMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reopens the settlement screen with this entry under 1002, so the edited copy
                    // comes back and replaces it by onlySign.
                    ARouter.getInstance().build("/com/lorneria/entp/contract/settlement/add")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .withSerializable("mSettlement", (Serializable) receivablesNoticeBeanList.get(finalI))
                            .navigation(AddContractActivity.this, 1002);
                }
            });

            mLlSettlementList.addView(itemSettlement);
        }
    }


    /**
     * Scrolls scroll so that the bottom of inner is in view, deferred by posting to the current
     * thread's looper. The offset is inner's measured height minus scroll's height, floored at 0:
     * 1800 and 1200 give 600, while 800 and 1200 give -400, which becomes 0.
     */
    public static void scrollToBottom(final View scroll, final View inner) {
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }

                scroll.scrollTo(0, offset);
            }
        });
    }

    /**
     * Callback required by ContractAddView and left empty here.
     */
    @Override
    public void initContract(ContractBean contractBean) {

    }

    /**
     * Also required by ContractAddView; status lists are not used on this screen.
     */
    @Override
    public void setContractsStatus(List<ValueLabelBean> contractsStatusList) {

    }
}
