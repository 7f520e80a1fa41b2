/*
 * Shows one contract for viewing or editing and sends the changed contract back as a JSON update.
 * initData starts three independent loads (the contract, the category list and the status list)
 * and builds the date pickers. initContract then fills the form and uses the contract's auth value
 * to decide which rows are editable, which open pickers or other screens, and whether delete and
 * submit are offered. Picks and results from other screens are kept in fields such as
 * mSelectContractsCategory, mSelectCustomer and the file lists mirrored from mImageShowView.
 * Submitting validates the form, uploads new local attachments, and then setImageInfo merges new
 * and kept file ids into the request.
 */
package com.lorneria.resicoentp.contract.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.lorneria.resicoentp.base.presenter.PostImagePresenter;
import com.lorneria.resicoentp.base.view.PostImagMoreView;
import com.lorneria.resicoentp.contract.ContractConfig;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.contract.presenter.ContractAddPresenter;
import com.lorneria.resicoentp.contract.presenter.ContractPresenter;
import com.lorneria.resicoentp.contract.view.ContractAddView;
import com.lorneria.resicoentp.contract.view.ContractDateilsView;
import com.lorneria.resicoentp.customer.bean.CustomerInformationBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registered with ARouter under this path. It implements three view interfaces so that the
 * presenters created in initData, which receive this activity as their view, can hand their
 * results back through the overrides below.
 */
@Route(path = "/com/lorneria/entp/contract/edit")
public class EditContractActivity extends BaseActivity implements ContractAddView, PostImagMoreView, ContractDateilsView {
    @Bind(R.id.ev_contract_name)
    EntryNewView mEvContractName;
    @Bind(R.id.ev_contract_category)
    EntryNewView mEvContractCategory;
    @Bind(R.id.ev_contract_file)
    EntryNewView mEvContractFile;
    @Bind(R.id.image_show_view)
    ImageShowView mImageShowView;//上传合同附件
    @Bind(R.id.ev_contract_service)
    EntryNewView mEvContractService;
    @Bind(R.id.ev_contract_client)
    EntryNewView mEvContractClient;
    @Bind(R.id.ev_contract_type)
    EntryNewView mEvContractType;
    @Bind(R.id.ev_contract_money)
    EntryNewView mEvContractMoney;
    @Bind(R.id.ev_contract_order_time)
    EntryNewView mEvContractOrderTime;
    @Bind(R.id.ev_contract_status)//合同状态
            EntryNewView mEvContractStatus;
    @Bind(R.id.fl_contract_times)
    FrameLayout mFlContractTimes;
    @Bind(R.id.ev_contract_settlement)//结算清单或收款凭证金额
            EntryNewView mEvContractSettlement;
    @Bind(R.id.tv_money_capitalization)
    TextView mTvMoneyCapitalization;//合同金额大写
    @Bind(R.id.ll_money_capitalization)
    LinearLayout mLlMoneyCapitalization;
    @Bind(R.id.ll_cancel)
    LinearLayout mLlCancel;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmit;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.tv_contract_start_time)
    TextView mTvContractStartTime;
    @Bind(R.id.tv_contract_end_time)
    TextView mTvContractEndTime;
    @Bind(R.id.mScrollView)
    ScrollView mScrollView;//ScrollView;

    /**
     * ARouter fills these public fields from the route's extras. This id is passed to
     * getContractInfo on load and to deleteContract on delete.
     */
    @Autowired
    public String mContractId;//关联合同id

    /**
     * Overwritten in initContract with the contract's enterprise id. It is then forwarded to the
     * customer and settlement screens and sent as enterpriseId in the update.
     */
    @Autowired
    public String mCompanyId;//服务方ID

    /**
     * Overwritten in initContract from getCooperationId and forwarded to the customer and
     * settlement screens.
     */
    @Autowired
    public String mCooperationId;//协作关系ID
    /**
     * Built once in initData with this activity as its listener; the tv_txt_yes case in onClick is
     * what actually deletes.
     */
    private Dialog mDeleteDialog;//删除合同提示

    /**
     * Ids of attachments that are already stored, copied from mImageShowView after each image
     * result and again before submitting. setImageInfo appends them after the newly uploaded ids.
     */
    private List<String> mFileIdStringList = new ArrayList<>();

    /**
     * These are thumbnail paths from the image view. Entries containing "file:/" are local files
     * that updateContract compresses and uploads, and an empty list blocks submission.
     */
    private List<String> contractThumbUrlList = new ArrayList<>();
    private List<String> contractUrlList = new ArrayList<>();

    private ContractPresenter mContractPresenter;
    private DateTimePicker mOrderTimePicker;
    private DateTimePicker mContractStartTimePicker;
    private DateTimePicker mContractEndTimePicker;
    private SinglePicker<ValueLabelBean> mContractsCategoryPicker;
    private SinglePicker<ValueLabelBean> mContractsStatusPicker;
    /**
     * The chosen category, set by the category picker or by initContract. updateContract and
     * setImageInfo read it to decide whether term dates or a money value are required and sent.
     */
    private ValueLabelBean mSelectContractsCategory;
    private ValueLabelBean mSelectContractsStatus;
    private PostImagePresenter mPostImagePresenter;
    private ContractAddPresenter mContractAddPresenter;
    /**
     * Settlement entries returned by the settlement screen, kept unique by getOnlySign; countMoney
     * totals them for the settlement row.
     */
    private List<ReceivablesNoticeBean> mReceivablesNoticeBeanList = new ArrayList<>();
    /**
     * initContract sets only the customer id on this bean, and the customer screen can replace it
     * with a full bean. setImageInfo sends its id as customerId.
     */
    private CustomerInformationBean mSelectCustomer;
    private ContractBean mContractBean;
    /**
     * These two are non-null only after initContract ran an auth 2, 3 or 4 branch, which turn the
     * name and money rows into edit boxes. Otherwise name and money are read from the rows' hints.
     */
    private EditText mEtContractName;//合同名称
    private EditText mEtContractMoney;//合同金额

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_contract;
    }

    @Override
    public void initData() {
        // Each presenter gets this activity as its view. The contract, categories and statuses
        // load separately, and initContract checks whether the category picker exists yet.
        mContractPresenter = new ContractPresenter(this, this);
        mContractPresenter.getContractInfo(mContractId);
        mPostImagePresenter = new PostImagePresenter(this, this);
        mContractAddPresenter = new ContractAddPresenter(this, this);
        mContractAddPresenter.getContractsCategory();
        mContractAddPresenter.getContractsStatus();
        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March yields 2, which is raised to 3 here before
        // seeding the order-date picker with today.
        int mMonth = mCalendar.get(Calendar.MONTH) + 1;
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        mOrderTimePicker = PickerUtils.onYearMonthDayPicker(this, mYear, mMonth, mDay);
        // The term pickers are built without a seeded date, unlike the order-date picker.
        mContractStartTimePicker = PickerUtils.onYearMonthDayPicker(this);
        mContractEndTimePicker = PickerUtils.onYearMonthDayPicker(this);
        mImageShowView.setImageMore(true);
        mImageShowView.setTitle("上传合同附件");
        mDeleteDialog = CentreDialog.createCentreDialogDialog1(this, "您确定删除该合同吗？", this);
    }

    @Override
    public void initView() {
        // Sets only fixed titles and hints; the contract's values and which rows are editable come
        // later from initContract.
        setLeftBack();//返回
        setCenterTxt("编辑合同");
        setColorTitleBar(R.color.white, true);
        mEvContractFile.getHintTV().setText(" ");
        mEvContractType.setHint("服务型");
        // The contract-type row is hidden here and is not made visible again anywhere in this
        // class.
        mEvContractType.setVisibility(View.GONE);
        mEvContractSettlement.setHint("结算清单总金额0.00");
        //最后一行删除线
        mEvContractFile.goneLine();
    }

    @Override
    public void initOnClickListener() {
        // Uses the pickers built in initData, so it must run after initData. Submit is wired here
        // for every auth level; the other rows get listeners only in initContract.
        mLlSubmit.setOnClickListener(this);
        mOrderTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The order date lives as the row's hint, and updateContract and setImageInfo read
                // that hint back as contractOrderDate.
                mEvContractOrderTime.setHint(year + "-" + month + "-" + day);
            }
        });
        mContractStartTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // A new start date is rejected with a toast when the end date is already filled and
                // checkTimeByStatus returns true for the new start and the current end. Otherwise
                // it is shown.
                if (mTvContractEndTime.getText().toString() != null && !mTvContractEndTime.getText().toString().equals("")
                        && TimeUtils.checkTimeByStatus(year + "-" + month + "-" + day, mTvContractEndTime.getText().toString())) {
                    ToastUtil.show(EditContractActivity.this, "结束时间不能早于开始时间", false);
                } else {
                    mTvContractStartTime.setText(year + "-" + month + "-" + day);
                }
            }
        });
        mContractEndTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Same check with the arguments in start-then-end order, so a new end date is
                // tested against a filled start date.
                if (mTvContractStartTime.getText().toString() != null && !mTvContractStartTime.getText().toString().equals("")
                        && TimeUtils.checkTimeByStatus(mTvContractStartTime.getText().toString(), year + "-" + month + "-" + day)) {
                    ToastUtil.show(EditContractActivity.this, "结束时间不能早于开始时间", false);
                } else {
                    mTvContractEndTime.setText(year + "-" + month + "-" + day);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every action is gated by BtnUtils.isFastClick() returning true, which guards against
        // repeated taps. Ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.ev_contract_category:
                //合同类别
                if (BtnUtils.isFastClick() && mContractsCategoryPicker != null) {
                    //防重复点击
                    mContractsCategoryPicker.show();
                }
                break;

            case R.id.ev_contract_client:
                //客户方
                if (BtnUtils.isFastClick()) {
                    // Opens the customer list for request code 1001, passing the current selection
                    // along. The chosen bean returns in onActivityResult.
                    ARouter.getInstance().build("/com/lorneria/entp/customer/list")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .withSerializable("mSelectCustomer", mSelectCustomer)
                            .navigation(this, 1001);
                }
                break;

            case R.id.ev_contract_order_time:
                //签订时间
                if (BtnUtils.isFastClick()) {
                    mOrderTimePicker.show();
                }
                break;

            case R.id.ev_contract_settlement:
                //结算清单
                if (BtnUtils.isFastClick()) {
                    // Request code 1002. The returned mSettlement entry is merged into
                    // mReceivablesNoticeBeanList in onActivityResult.
                    ARouter.getInstance().build("/com/lorneria/entp/contract/settlement/add")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .navigation(this, 1002);
                }
                break;

            case R.id.ev_contract_status:
                //合同状态
                if (BtnUtils.isFastClick() && mContractsStatusPicker != null) {
                    //防重复点击
                    mContractsStatusPicker.show();
                }
                break;

            case R.id.ll_cancel:
                //删除
                if (BtnUtils.isFastClick()) {
                    // This is reachable only when ll_cancel has a listener, and initContract sets
                    // one only for auth 4.
                    mDeleteDialog.show();
                }
                break;

            case R.id.ll_submit_btn:
                //提交
                if (BtnUtils.isFastClick()) {
                    updateContract();
                }
                break;

            case R.id.tv_contract_end_time:
                //合同结束时间
                if (BtnUtils.isFastClick()) {
                    mContractEndTimePicker.show();
                }
                break;

            case R.id.tv_contract_start_time:
                //合同开始时间
                if (BtnUtils.isFastClick()) {
                    mContractStartTimePicker.show();
                }
                break;

            case R.id.tv_txt_yes:
                //确定删除
                if (BtnUtils.isFastClick()) {
                    // This is the confirm button of mDeleteDialog. It deletes by the routed
                    // mContractId rather than the loaded bean's id.
                    mContractAddPresenter.deleteContract(mContractId);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1001 and 1002 belong to the screens started in onClick. Any other code is handed
        // to mImageShowView with a label, and its three file lists are then copied back into this
        // activity.
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    // A null intent leaves the previous customer and hint untouched.
                    mSelectCustomer = (CustomerInformationBean) data.getSerializableExtra("mSelectCustomer");
                    mEvContractClient.setHint(mSelectCustomer.getCustomerName());
                }
                break;

            case 1002:
                if (data != null) {
                    ReceivablesNoticeBean receivablesNoticeBean = (ReceivablesNoticeBean) data.getSerializableExtra("mSettlement");
                    boolean flag = true;
                    // Every entry with the same getOnlySign as the returned one is replaced in
                    // place, and the entry is appended only when none matches. For example, list
                    // [A, B] plus a returned B' carrying B's sign gives [A, B'], not [A, B, B'].
                    for (int i = 0; i < mReceivablesNoticeBeanList.size(); i++) {
                        if (mReceivablesNoticeBeanList.get(i).getOnlySign().equals(receivablesNoticeBean.getOnlySign())) {
                            mReceivablesNoticeBeanList.set(i, receivablesNoticeBean);
                            flag = false;
                        }
                    }
                    if (flag) {
                        mReceivablesNoticeBeanList.add(receivablesNoticeBean);
                    }
                    countMoney(mReceivablesNoticeBeanList);
                }
                break;

            default:
                mImageShowView.onActivityResult(requestCode, resultCode, data,"真实合同附件");
                mFileIdStringList = mImageShowView.getmFileIdStringList();
                contractThumbUrlList = mImageShowView.getContractThumbUrlList();
                contractUrlList = mImageShowView.getContractUrlList();
                break;
        }
    }

    private void updateContract() {
        // Reads the form, then validates it in a fixed order, stopping at the first failure with a
        // toast, and finally starts the upload. Name and money come from the edit boxes when auth
        // 2 to 4 created them, else from row hints. Commas are removed from the money hint, so
        // "1,250.00" becomes "1250.00".
        String name, category, client, money, orderTime;
        if (mEtContractName != null) {
            name = mEtContractName.getText().toString();
        } else {
            name = mEvContractName.getHint();
        }
        category = mEvContractCategory.getHint();
        client = mEvContractClient.getHint();
        if (mEtContractName != null) {
            money = mEtContractMoney.getText().toString();
        } else {
            money = mEvContractMoney.getHint().replace(",", "");
        }
        orderTime = mEvContractOrderTime.getHint();
        // Refreshes the file lists from the image view just before checking them, so attachments
        // added or removed since the last result are counted.
        mFileIdStringList = mImageShowView.getmFileIdStringList();
        contractThumbUrlList = mImageShowView.getContractThumbUrlList();
        contractUrlList = mImageShowView.getContractUrlList();
        if (name == null || "".equals(name)) {
            ToastUtil.show(this, "请输入合同名称", false);
            return;
        }
        if (category == null || "".equals(category)) {
            ToastUtil.show(this, "请选择合同类别", false);
            return;
        }
        if (contractThumbUrlList == null || contractThumbUrlList.size() == 0) {
            ToastUtil.show(this, "请上传合同附件", false);
            return;
        }
        if (client == null || "".equals(client)) {
            ToastUtil.show(this, "请选择客户方（付款方）", false);
            return;
        }
        if (orderTime == null || "".equals(orderTime)) {
            ToastUtil.show(this, "请选择合同签订时间", false);
            return;
        }
        // The KJHT category needs both term dates, and its money may be empty. Every other
        // category needs a money value instead.
        if (mSelectContractsCategory.getValue().intValue() == ContractConfig.KJHT) {
            if (mTvContractStartTime.getText() == null || "".equals(mTvContractStartTime.getText().toString())) {
                ToastUtil.show(this, "请选择合同期限起始时间", false);
                return;
            }
            if (mTvContractEndTime.getText() == null || "".equals(mTvContractEndTime.getText().toString())) {
                ToastUtil.show(this, "请选择合同期限截止时间", false);
                return;
            }
        } else {
            if (money == null || "".equals(money)) {
                ToastUtil.show(this, "请输入合同金额", false);
                return;
            }
        }

        //压缩图片
        List<File> fileImgList = new ArrayList<>();
        // Only thumbnails containing "file:/" are local and need uploading. The prefix is stripped
        // to get a path, BitmapUtil compresses that file, and the compressed result is wrapped as
        // a File.
        for (int i = 0; i < contractThumbUrlList.size(); i++) {
            if (contractThumbUrlList.get(i).indexOf("file:/") != -1) {
                fileImgList.add(new File(BitmapUtil.compressImage(contractThumbUrlList.get(i).replace("file:/", ""))));
            }
        }
        if (fileImgList.size() > 0) {
            // The second argument is the file count capped at 3, so five files pass 3 and two pass
            // 2. The empty map and "2010" are passed as they stand.
            mPostImagePresenter.setUpImgFileList((ArrayList<File>) fileImgList, fileImgList.size() <= 3 ? fileImgList.size
                    () : 3, new HashMap<>(), "2010");
        } else if (mFileIdStringList.size() > 0) {
            setImageInfo(new ArrayList<>());
        }
    }

    @Override
    public void setContractsCategory(List<ValueLabelBean> contractsCategory) {
        // Rebuilds the picker from the loaded list. Picking KJHT shows the term dates, hides money
        // and its uppercase line, and shows getNoticeMoney in the settlement row. Any other
        // category does the reverse and shows getReceivedMoney. Both branches read mContractBean,
        // so they rely on initContract having stored the contract before a pick.
        mContractsCategoryPicker = PickerUtils.initSinglePicker(this, contractsCategory);
        mContractsCategoryPicker.setTitleText("请选择合同类别");
        mContractsCategoryPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean>() {
            @Override
            public void onItemPicked(int index, ValueLabelBean item) {
                mSelectContractsCategory = item;
                mEvContractCategory.setHint(item.getLabel());
                if (mSelectContractsCategory.getValue().intValue() == ContractConfig.KJHT) {
                    mFlContractTimes.setVisibility(View.VISIBLE);
                    mEvContractSettlement.setInfo("结算清单金额");
                    mEvContractMoney.setVisibility(View.GONE);
                    mLlMoneyCapitalization.setVisibility(View.GONE);
                    mEvContractSettlement.setHint(StringUtil.moneyToString(mContractBean.getNoticeMoney())).setTextColor
                            (getResources().getColor(R.color.btn_backgroup_down));
                } else {
                    mEvContractMoney.setVisibility(View.VISIBLE);
                    mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                    mFlContractTimes.setVisibility(View.GONE);
                    mEvContractSettlement.setInfo("收款凭证金额");
                    mEvContractSettlement.setHint(StringUtil.moneyToString(mContractBean.getReceivedMoney())).setTextColor
                            (getResources().getColor(R.color.btn_backgroup_down));
                }
            }
        });
    }

    @Override
    public void setContractsStatus(List<ValueLabelBean> contractsStatus) {
        // Values 0 and 3 are removed from the list in place before the picker is built, so they
        // cannot be picked. The iterator is used because removing while walking the list needs
        // iterator.remove.
        Iterator<ValueLabelBean> iterator = contractsStatus.iterator();
        while (iterator.hasNext()) {
            ValueLabelBean valueLabelBean = iterator.next();
            if (valueLabelBean.getValue().equals(0) || valueLabelBean.getValue().equals(3)) {
                iterator.remove();
            }
        }
        mContractsStatusPicker = PickerUtils.initSinglePicker(this, contractsStatus);
        mContractsStatusPicker.setTitleText("请选择合同状态");
        mContractsStatusPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean>() {
            @Override
            public void onItemPicked(int index, ValueLabelBean item) {
                mSelectContractsStatus = item;
                mEvContractStatus.setHint(item.getLabel());
            }
        });
    }

    @Override
    public void initContract(ContractBean bean) {
        // A null contract leaves the form as initView set it, and stores nothing.
        if (bean == null) {
            return;
        }
        mContractBean = bean;
        mCooperationId = mContractBean.getCooperationId();//协作关系ID
        mCompanyId = mContractBean.getEnterpriseId();//服务方ID
        // Category, term dates and customer id are only set when file ids are non-null. Otherwise
        // mSelectContractsCategory and mSelectCustomer keep their earlier values, or are taken
        // from the contract when still unset; updateContract and setImageInfo read both.
        if (bean.getFileIds() != null) {
            mImageShowView.initData(bean.getFileIds(),bean.getFileType(),"合同附件");
            if (mContractBean.getCategory() == ContractConfig.KJHT) {
                mTvContractStartTime.setText(mContractBean.getContractStartDate());
                mTvContractEndTime.setText(mContractBean.getContractEndDate());
                mSelectContractsCategory = new ValueLabelBean(mContractBean.getCategory(), "框架合同");
                mFlContractTimes.setVisibility(View.VISIBLE);
                mEvContractMoney.setVisibility(View.GONE);
                mEvContractCategory.setHint("框架合同");//合同类别
                mEvContractSettlement.setInfo("结算清单金额");
                mEvContractSettlement.setHint(StringUtil.moneyToString(mContractBean.getNoticeMoney())).setTextColor
                        (getResources().getColor(R.color.btn_backgroup_down));
            } else {
                mSelectContractsCategory = new ValueLabelBean(mContractBean.getCategory(), "常规合同");
                mEvContractCategory.setHint("常规合同");//合同类别
                mEvContractSettlement.setInfo("收款凭证金额");
                mEvContractSettlement.setHint(StringUtil.moneyToString(mContractBean.getReceivedMoney())).setTextColor
                        (getResources().getColor(R.color.btn_backgroup_down));
                mFlContractTimes.setVisibility(View.GONE);
                mEvContractMoney.setVisibility(View.VISIBLE);
            }
            // The category list may load before or after the contract. When the picker already
            // exists, its selection is moved to the contract's category.
            if (mContractsCategoryPicker != null) {
                mContractsCategoryPicker.setSelectedItem(mSelectContractsCategory);
            }
            mSelectCustomer = new CustomerInformationBean();
            mSelectCustomer.setCustomerId(mContractBean.getCustomerId());//客户方ID
        }
        // After these two fallbacks both selections are non-null, so updateContract and
        // setImageInfo can read them without null checks.
        if (mSelectContractsCategory == null) {
            mSelectContractsCategory = new ValueLabelBean(mContractBean.getCategory(), mContractBean.getCategoryName());
        }
        if (mSelectCustomer == null) {
            mSelectCustomer = new CustomerInformationBean();
            mSelectCustomer.setCustomerId(mContractBean.getCustomerId());//客户方ID
        }
        // The status row and selection start from the contract; the status picker replaces both
        // when one is chosen.
        mEvContractStatus.setHint(mContractBean.getStatusName());
        mSelectContractsStatus = new ValueLabelBean(mContractBean.getStatus(), mContractBean.getStatusName());
        // The auth value picks the mode. 0 shows everything read-only and hides the bottom bar. 1
        // is read-only except status and hides delete. 2 makes name, money, category, order date,
        // term dates and status editable. 3 also makes the customer clickable, and 4 also wires
        // delete. Any other value fills none of the rows below.
        if (mContractBean.getAuth() == 0) {
            mEvContractName.setHint(mContractBean.getContractName());//合同名称
            mEvContractCategory.setHint(mContractBean.getCategoryName());//合同类别
            mEvContractOrderTime.setHint(mContractBean.getContractOrderDate());
            if (mContractBean.getContractMoney() != null) {
                mEvContractMoney.setHint(StringUtil.moneyToString(mContractBean.getContractMoney()));
                mEvContractMoney.goneLine();
                mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                // StringUtil.digitUppercase receives the money as a double to build the uppercase
                // line.
                double contractMoney = mContractBean.getContractMoney().doubleValue();
                mTvMoneyCapitalization.setText(StringUtil.digitUppercase(contractMoney));
            }
            mImageShowView.onlyShow();
            mEvContractService.setHint(mContractBean.getEnterpriseName());
            mEvContractClient.setHint(mContractBean.getCustomerName());
            mTvContractStartTime.setText(mContractBean.getContractStartDate());
            mTvContractEndTime.setText(mContractBean.getContractEndDate());
            mLlBottom.setVisibility(View.GONE);
        } else if (bean.getAuth() == 1) {
            mEvContractName.setHint(mContractBean.getContractName());
            mEvContractCategory.setHint(mContractBean.getCategoryName());
            mImageShowView.onlyShow();
            mEvContractOrderTime.setHint(mContractBean.getContractOrderDate());
            if (mContractBean.getContractMoney() != null) {
                mEvContractMoney.setHint(StringUtil.moneyToString(mContractBean.getContractMoney()));
                mEvContractMoney.goneLine();
                mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                double contractMoney = mContractBean.getContractMoney().doubleValue();
                mTvMoneyCapitalization.setText(StringUtil.digitUppercase(contractMoney));
            }
            mEvContractService.setHint(mContractBean.getEnterpriseName());
            mEvContractClient.setHint(mContractBean.getCustomerName());
            mTvContractStartTime.setText(mContractBean.getContractStartDate());
            mTvContractEndTime.setText(mContractBean.getContractEndDate());
            mLlCancel.setVisibility(View.GONE);
            mLlSubmit.setOnClickListener(this);
            mEvContractStatus.setOnClickListener(this);
            mEvContractStatus.setArrows(R.mipmap.icon_arrow_right);
        } else if (bean.getAuth() == 2) {
            // showEditView hands back an EditText for the row. Once these fields are non-null,
            // updateContract and setImageInfo read name and money from them instead of from hints.
            mEtContractName = mEvContractName.showEditView();
            mEtContractMoney = mEvContractMoney.showEditView();
            // This gives a number keyboard that allows a decimal point but no sign.
            mEtContractMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtContractName.setText(mContractBean.getContractName());
            mEvContractCategory.setHint(mContractBean.getCategoryName());
            mEvContractOrderTime.setHint(mContractBean.getContractOrderDate());
            if (mContractBean.getContractMoney() != null) {
                // BigDecimal.toString keeps the stored scale, so 1250.50 stays "1250.50", without
                // the grouping used by the moneyToString hint in auth 0 and 1.
                mEtContractMoney.setText(mContractBean.getContractMoney().toString());
                mEvContractMoney.goneLine();
                mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                double contractMoney = mContractBean.getContractMoney().doubleValue();
                mTvMoneyCapitalization.setText(StringUtil.digitUppercase(contractMoney));
            }
            mEvContractService.setHint(mContractBean.getEnterpriseName());
            mEvContractClient.setHint(mContractBean.getCustomerName());
            mTvContractStartTime.setText(mContractBean.getContractStartDate());
            mTvContractEndTime.setText(mContractBean.getContractEndDate());
            mEvContractCategory.setOnClickListener(this);
            mEvContractOrderTime.setOnClickListener(this);
            mTvContractStartTime.setOnClickListener(this);
            mTvContractEndTime.setOnClickListener(this);
            mEvContractCategory.setArrows(R.mipmap.icon_arrow_right);
            mEvContractOrderTime.setArrows(R.mipmap.icon_arrow_right);
            mLlCancel.setVisibility(View.GONE);
            mLlSubmit.setOnClickListener(this);
            mEtContractMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A lone "." is rewritten to "0." and the cursor is moved to the end. That
                    // setText makes this watcher fire again for the new text.
                    if (s.toString().equals(".")) {
                        mEtContractMoney.setText("0.");
                        mEtContractMoney.setSelection(mEtContractMoney.getText().length());
                    }
                    if (s.length() > 0) {
                        mEvContractMoney.goneLine();
                        mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                        double contractMoney = 0.00;
                        // Text the parser rejects, such as "1.2.3", shows a toast and leaves the
                        // amount at 0, so the uppercase line shows zero.
                        try {
                            contractMoney = Double.valueOf(s.toString());
                        } catch (Exception e) {
                            ToastUtil.show(EditContractActivity.this, "请输入合法的金额", false);
                        }
                        mTvMoneyCapitalization.setText(StringUtil.digitUppercase(contractMoney));
                    } else {
                        // Clearing the field restores the row's line and hides the uppercase row.
                        mEvContractMoney.visibleLine();
                        mLlMoneyCapitalization.setVisibility(View.GONE);
                        mTvMoneyCapitalization.setText(StringUtil.digitUppercase(0.00));
                    }
                }
            });
            mEvContractStatus.setOnClickListener(this);
            mEvContractStatus.setArrows(R.mipmap.icon_arrow_right);

        } else if (bean.getAuth() == 3) {
            // Repeats the auth 2 setup and also makes the customer row clickable.
            mEtContractName = mEvContractName.showEditView();
            mEtContractMoney = mEvContractMoney.showEditView();
            mEtContractMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtContractName.setText(mContractBean.getContractName());
            mEvContractCategory.setHint(mContractBean.getCategoryName());
            mEvContractOrderTime.setHint(mContractBean.getContractOrderDate());
            if (mContractBean.getContractMoney() != null) {
                mEtContractMoney.setText(mContractBean.getContractMoney().toString());
                mEvContractMoney.goneLine();
                mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                double contractMoney = mContractBean.getContractMoney().doubleValue();
                mTvMoneyCapitalization.setText(StringUtil.digitUppercase(contractMoney));
            }
            mEvContractService.setHint(mContractBean.getEnterpriseName());
            mEvContractClient.setHint(mContractBean.getCustomerName());
            mTvContractStartTime.setText(mContractBean.getContractStartDate());
            mTvContractEndTime.setText(mContractBean.getContractEndDate());
            mEvContractCategory.setOnClickListener(this);
            mEvContractClient.setOnClickListener(this);
            mEvContractOrderTime.setOnClickListener(this);
            mTvContractStartTime.setOnClickListener(this);
            mTvContractEndTime.setOnClickListener(this);
            mEvContractCategory.setArrows(R.mipmap.icon_arrow_right);
            mEvContractClient.setArrows(R.mipmap.icon_arrow_right);
            mEvContractOrderTime.setArrows(R.mipmap.icon_arrow_right);
            mLlCancel.setVisibility(View.GONE);
            mLlSubmit.setOnClickListener(this);
            mEtContractMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().equals(".")) {
                        mEtContractMoney.setText("0.");
                        mEtContractMoney.setSelection(mEtContractMoney.getText().length());
                    }
                    if (s.length() > 0) {
                        mEvContractMoney.goneLine();
                        mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                        double contractMoney = 0.00;
                        try {
                            contractMoney = Double.valueOf(s.toString());
                        } catch (Exception e) {
                            ToastUtil.show(EditContractActivity.this, "请输入合法的金额", false);
                        }
                        mTvMoneyCapitalization.setText(StringUtil.digitUppercase(contractMoney));
                    } else {
                        mEvContractMoney.visibleLine();
                        mLlMoneyCapitalization.setVisibility(View.GONE);
                        mTvMoneyCapitalization.setText(StringUtil.digitUppercase(0.00));
                    }
                }
            });
            mEvContractStatus.setOnClickListener(this);
            mEvContractStatus.setArrows(R.mipmap.icon_arrow_right);
        } else if (bean.getAuth() == 4) {
            // Same setup as auth 3, and also wires the delete row to onClick.
            mEtContractName = mEvContractName.showEditView();
            mEtContractMoney = mEvContractMoney.showEditView();
            mEtContractMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtContractName.setText(mContractBean.getContractName());
            mEvContractCategory.setHint(mContractBean.getCategoryName());
            mEvContractOrderTime.setHint(mContractBean.getContractOrderDate());
            if (mContractBean.getContractMoney() != null) {
                mEtContractMoney.setText(mContractBean.getContractMoney().toString());
                mEvContractMoney.goneLine();
                mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                double contractMoney = mContractBean.getContractMoney().doubleValue();
                mTvMoneyCapitalization.setText(StringUtil.digitUppercase(contractMoney));
            }
            mEvContractService.setHint(mContractBean.getEnterpriseName());
            mEvContractClient.setHint(mContractBean.getCustomerName());
            mTvContractStartTime.setText(mContractBean.getContractStartDate());
            mTvContractEndTime.setText(mContractBean.getContractEndDate());
            mEvContractCategory.setOnClickListener(this);
            mEvContractClient.setOnClickListener(this);
            mEvContractOrderTime.setOnClickListener(this);
            mTvContractStartTime.setOnClickListener(this);
            mTvContractEndTime.setOnClickListener(this);
            mEvContractCategory.setArrows(R.mipmap.icon_arrow_right);
            mEvContractClient.setArrows(R.mipmap.icon_arrow_right);
            mEvContractOrderTime.setArrows(R.mipmap.icon_arrow_right);
            mEvContractStatus.setOnClickListener(this);
            mEvContractStatus.setArrows(R.mipmap.icon_arrow_right);
            // This is the only place ll_cancel gets a listener, so delete is offered only for auth
            // 4.
            mLlCancel.setOnClickListener(this);
            mLlSubmit.setOnClickListener(this);
            mEtContractMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().equals(".")) {
                        mEtContractMoney.setText("0.");
                        mEtContractMoney.setSelection(mEtContractMoney.getText().length());
                    }
                    if (s.length() > 0) {
                        mEvContractMoney.goneLine();
                        mLlMoneyCapitalization.setVisibility(View.VISIBLE);
                        double contractMoney = 0.00;
                        try {
                            contractMoney = Double.valueOf(s.toString());
                        } catch (Exception e) {
                            ToastUtil.show(EditContractActivity.this, "请输入合法的金额", false);
                        }
                        mTvMoneyCapitalization.setText(StringUtil.digitUppercase(contractMoney));
                    } else {
                        mEvContractMoney.visibleLine();
                        mLlMoneyCapitalization.setVisibility(View.GONE);
                        mTvMoneyCapitalization.setText(StringUtil.digitUppercase(0.00));
                    }
                }
            });
        }
    }

    /**
     * 合计金额
     *
     * @param receivablesNoticeBeanList
     */
    private void countMoney(List<ReceivablesNoticeBean> receivablesNoticeBeanList) {
        // A BigDecimal built from 0.00 is exactly zero, and each entry's getMoney is added to it.
        // For example, 100.00 and 50.50 give 150.50, shown after the fixed label; an empty list
        // shows a zero total.
        BigDecimal money = new BigDecimal(0.00);
        for (ReceivablesNoticeBean bean : receivablesNoticeBeanList) {
            money = money.add(bean.getMoney());
        }
        mEvContractSettlement.setHint("结算清单总金额" + StringUtil.moneyToString(money)).setTextColor(getResources().getColor
                (R.color.btn_backgroup_down));
    }

    @Override
    public void setImageInfo(List<String> fileId) {
        // A null list sends nothing.
        if (fileId == null) {
            return;
        }
        // New ids come first and kept ids follow, so uploaded [x] plus kept [y, z] gives [x, y,
        // z]. The passed list itself is extended.
        fileId.addAll(mFileIdStringList);
        String name, money, orderTime;
        name = mEtContractName != null ? mEtContractName.getText().toString() : mEvContractName.getHint();
        // Same source rule as in updateContract: the edit box when it exists, otherwise the hint
        // with commas removed.
        money = mEtContractName != null ? mEtContractMoney.getText().toString() : mEvContractMoney.getHint().replace(",", "");
        orderTime = mEvContractOrderTime.getHint();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", mContractBean.getContractId());
        map.put("contractName", name);
        map.put("category", mSelectContractsCategory.getValue());
        map.put("fileIds", fileId);
        map.put("contractOrderDate", orderTime);
        map.put("contractMoney", money);
        map.put("customerId", mSelectCustomer.getCustomerId());
        map.put("enterpriseId", mCompanyId);
        map.put("status", mSelectContractsStatus.getValue());
        map.put("fileType", mContractBean.getFileType());
        // Term dates are added only for KJHT. They go in as the TextViews' CharSequence values
        // rather than converted strings.
        if (mSelectContractsCategory.getValue().intValue() == ContractConfig.KJHT) {
            map.put("contractStartDate", mTvContractStartTime.getText());
            map.put("contractEndDate", mTvContractEndTime.getText());
        }
        String json = JSON.toJSONString(map);
        // fastjson turns the map into a JSON object string, which the add presenter sends as an
        // application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        mContractAddPresenter.updateContract(body);
    }

    public static void scrollToBottom(final View scroll, final View inner) {
        // new Handler() binds to the calling thread's Looper, so the scroll runs after work
        // already queued there, such as a pending layout pass.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                // The offset is the inner view's measured height minus the scroll viewport,
                // clamped at zero. Inner 1500 with scroll 1000 gives 500; inner 800 gives -200,
                // which becomes 0, so short content stays at the top.
                int offset = inner.getMeasuredHeight()
                        - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }
                scroll.scrollTo(0, offset);
            }
        });
    }
}
