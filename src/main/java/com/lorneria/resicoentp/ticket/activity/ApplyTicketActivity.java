/*
 * Screen for applying for an invoice. It collects an invoice type from a picker that a presenter
 * fills, then a goods list, a contract and a receiving address from other routed screens, and
 * posts the result as JSON. Clicks open those screens with request codes 1001, 1002 and 1004, and
 * onActivityResult stores what comes back in the activity's fields and updates the matching views.
 * applyTicket then checks those fields in a fixed order and builds the request body from them. The
 * edit texts that the presenter callback fills and applyTicket reads are created in initView, so
 * initView has to run before setInvoiceInitData and before any submit.
 */
package com.lorneria.resicoentp.ticket.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.ticket.adapter.TicketInfoGoodsListBeanAdapter;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.ticket.bean.ContenRemarkBean;
import com.lorneria.resicoentp.ticket.presenter.ApplyTicketPresenter;
import com.lorneria.resicoentp.ticket.view.ApplyTicketView;
import com.lorneria.resicoentp.ticket_record.bean.DCSProcessInvoiceBaseDto;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.PickerUtils;
import com.lorneria.resicoentp.utils.SPUtil;
import com.lorneria.resicoentp.utils.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 申请开票
 */
@Route(path = "/com/lorneria/entp/ticket/apply")
public class ApplyTicketActivity extends BaseActivity implements ApplyTicketView {
    // 选择发票类型
    @Bind(R.id.ev_ticket_type)
    EntryNewView mEvTicketType;
    // 收款人/开票员/复核人/意见栏
    @Bind(R.id.ev_ticket_payee)
    EntryNewView mEvTicketPayee;
    /**
     * Not bound by ButterKnife. It is the edit box that initView takes from mEvTicketPayee, and it
     * stays null until then.
     */
    EditText mEtTicketPayee;
    @Bind(R.id.ev_ticket_reviewer)
    EntryNewView mEvTicketReviewer;
    /**
     * The editable part of mEvTicketReviewer, taken in initView the same way.
     */
    EditText mEtTicketReviewer;
    @Bind(R.id.ev_ticket_drawer)
    EntryNewView mEvTicketDrawer;
    /**
     * The editable part of mEvTicketDrawer, taken in initView the same way.
     */
    EditText mEtTicketDrawer;
    /**
     * Free text sent as specialNeeds, but only when it is not empty.
     */
    @Bind(R.id.et_ticket_specialNeeds)
    EditText mEtTicketSpecialNeeds;
    /**
     * Bound to ll_select, though no code in this class reads it.
     */
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    @Bind(R.id.rv_goods)
    RecyclerView mRvGoods;
    // 发票商品
    @Bind(R.id.ll_un_select_ticket)
    LinearLayout mLlUnSelectTicket;
    /**
     * Tapping it opens the goods screen with request code 1002 and no existing list.
     */
    @Bind(R.id.ll_select_ticket)
    LinearLayout mLlSelectTicket;
    /**
     * Made visible once a goods result arrives and mLlUnSelectTicket is hidden.
     */
    @Bind(R.id.ll_select_ticket_data)
    LinearLayout mLlSelectTicketData;
    /**
     * Tapping it toggles mRlSelectTicketData and rotates mIvTicketData to match.
     */
    @Bind(R.id.ll_show_ticket_data)
    LinearLayout mLlShowTicketData;
    /**
     * The collapsible area around the goods list. It is collapsed again each time a new goods
     * result comes back.
     */
    @Bind(R.id.rl_select_ticket_data)
    RelativeLayout mRlSelectTicketData;
    /**
     * The arrow icon. It sits at -90 degrees while the list is collapsed and at 0 while it is
     * expanded.
     */
    @Bind(R.id.iv_ticket_data)
    ImageView mIvTicketData;
    /**
     * Shows the goods total computed in onActivityResult.
     */
    @Bind(R.id.tv_ticket_count_money)
    TextView mTvTicketCountMoney;
    /**
     * Despite its name, this TextView sits at ll_update_ticket. Tapping it reopens the goods
     * screen with the current list.
     */
    @Bind(R.id.ll_update_ticket)
    TextView mLlUpdateContract;
    //选择合同
    @Bind(R.id.ll_select_contract)
    LinearLayout mLlSelectContract;
    /**
     * Shown until a contract result arrives, then hidden.
     */
    @Bind(R.id.ll_un_select_contract)
    LinearLayout mLlUnSelectContract;
    /**
     * Shown once a contract result arrives. Tapping it opens the details of mSelectContract.
     */
    @Bind(R.id.ll_select_contract_data)
    LinearLayout mLlSelectContractData;
    @Bind(R.id.tv_contract_name)
    TextView mTvContractName;
    @Bind(R.id.tv_customer_name)
    TextView mTvCustomerName;
    /**
     * Shows the contract's rest invoice money, formatted with StringUtil.
     */
    @Bind(R.id.tv_contract_usmoney)
    TextView mTvContractUsmoney;
    /**
     * Reopens the contract list with request code 1001 and passes in the contract already chosen.
     */
    @Bind(R.id.ll_update_contract)
    TextView mTvUpdateContract;
    //选择收件地址
    @Bind(R.id.ll_select_address)
    LinearLayout mLlSelectAddress;
    @Bind(R.id.ll_un_select_address)
    LinearLayout mLlUnSelectAddress;
    /**
     * Despite its name, this is the panel that becomes visible after an address result comes back.
     */
    @Bind(R.id.ll_select_address_data)
    LinearLayout mLlUnSelectAddressData;
    @Bind(R.id.tv_address_name)
    TextView mTvAddressName;
    @Bind(R.id.tv_address_phone)
    TextView mTvAddressPhone;
    @Bind(R.id.tv_address_details)
    TextView mTvAddressDetails;
    /**
     * Reopens the address list with request code 1004 and passes in the current address.
     */
    @Bind(R.id.ll_update_address)
    TextView mTvUpdateAddress;
    // 页面跳转传入的参数
    @Autowired
    public String mCompanyId;
    /**
     * Filled from the Intent. It is shown in mTvCompanyName and passed to the contract list.
     * mCompanyId goes to the presenter and to every routed screen.
     */
    @Autowired
    public String mCompanyName;
    /**
     * Only displayed in mTvCompanyTaxType. It is not used when choosing the invoice type.
     */
    @Autowired
    public String mCompanyTaxType;
    /**
     * Passed to the contract list and the address list so they can be scoped to this cooperation.
     */
    @Autowired
    public String mCooperationId;

    @Bind(R.id.tv_company_name)
    TextView mTvCompanyName;
    @Bind(R.id.tv_company_taxtype)
    TextView mTvCompanyTaxType;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmitBtn;

    /**
     * 提交至服务端合同
     */
    private ContractBean mSelectContract;
    /**
     * 提交至服务端收货地址
     */
    private ReceivingAddressBean mSelectReceivingAddress;
    /**
     * 添加发票的具体信息（开票项目）
     */
    private List<ContenGoodsListBean> mSelectContenGoodsListBeanList = new ArrayList<>();
    /**
     * 申请开票的Presenter
     */
    private ApplyTicketPresenter mApplyTicketPresenter;
    /**
     * 点击发票的商品列表的RecyclerView的Adapter
     */
    private TicketInfoGoodsListBeanAdapter mTicketInfoGoodsListBeanAdapter;
    /**
     * 提交至服务端选择的发票类型
     */
    private ValueLabelBean mSelectTaxType;
    /**
     * 选择发票类型的Picker
     */
    private SinglePicker<ValueLabelBean> mTaxTypeListSinglePicker;
    /**
     * 添加发票商品信息的总额
     */
    private BigDecimal mGoodsCountMoney = new BigDecimal(0.0);

    /**
     * 该Dialog用来提示先添加一般纳税人资质/客户详细信息
     */
    private Dialog mCustomerInfoDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_ticket;
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("申请开票");
        setColorTitleBar(R.color.white, true);
        // 下面初始化“发票类型”---------------
        // 设置添加“发票类型”右边箭头图标
        mEvTicketType.setArrows(R.mipmap.icon_arrow_right);
        // 隐藏下方线条
        mEvTicketType.goneLine();
        // 下面初始化“展示商品信息”图片---------------
        rotateImageView(mIvTicketData, 0, -90);
        // 下面初始化“收款人/复核人/开票员”---------------
        mEtTicketPayee = mEvTicketPayee.showEditView();
        // These three edit boxes are what setInvoiceInitData fills and applyTicket reads. Each is
        // created by showEditView on its entry view, so nothing may touch them before this point.
        mEtTicketReviewer = mEvTicketReviewer.showEditView();
        mEtTicketDrawer = mEvTicketDrawer.showEditView();
    }

    /**
     * 初始化点击事件
     */
    @Override
    public void initOnClickListener() {
        // Every listener is this activity, so all taps arrive in onClick and are told apart by
        // view id.
        mLlSelectAddress.setOnClickListener(this);
        mTvUpdateAddress.setOnClickListener(this);
        mTvUpdateContract.setOnClickListener(this);
        mLlSelectContract.setOnClickListener(this);
        mLlSelectTicket.setOnClickListener(this);
        mLlUpdateContract.setOnClickListener(this);
        mEvTicketType.setOnClickListener(this);
        mLlSubmitBtn.setOnClickListener(this);
        mLlShowTicketData.setOnClickListener(this);
        mLlSelectContractData.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The presenter takes both a context and this view. Its results come back through
        // setInvoicetypeList and setInvoiceInitData.
        mApplyTicketPresenter = new ApplyTicketPresenter(ApplyTicketActivity.this, this);
        // 获取发票类型信息
        mApplyTicketPresenter.getInvoicetype();
        // 填充“收款人/复核人/开票员”信息
        mApplyTicketPresenter.getInvoiceInitdata(mCompanyId);
        // 下面是初始化开票“商品列表”---------------
        // 设置列表样式
        mRvGoods.setLayoutManager(new LinearLayoutManager(ApplyTicketActivity.this));
        // The adapter is built around the initial empty list. Each goods result replaces the field
        // and then refills the adapter with clearList and addList, instead of handing it the new
        // reference.
        mTicketInfoGoodsListBeanAdapter = new TicketInfoGoodsListBeanAdapter(ApplyTicketActivity.this, mSelectContenGoodsListBeanList);
        mTicketInfoGoodsListBeanAdapter.setmIsShowRemark(true);
        mRvGoods.setAdapter(mTicketInfoGoodsListBeanAdapter);
        // 设置企业名称和纳税人类型
        mTvCompanyName.setText(mCompanyName);
        // The dialog created next gets this activity as its click listener, which is how the
        // tv_txt_yes case in onClick is reached.
        mTvCompanyTaxType.setText(mCompanyTaxType);
        // 初始化弹窗
        mCustomerInfoDialog = CentreDialog.createCentreDialogDialog1(ApplyTicketActivity.this, "去添加", "请先添加一般纳税人资质/客户详细信息", this);
    }

    /**
     * 当点击事件触发的时候
     *
     * @param v 当前点击组件的引用
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached from the dialog that applyTicket shows only after it has checked that
            // mSelectContract is set. The customer edit screen opens with request code 1005, and
            // its result can mark the contract as ready for the special invoice.
            case R.id.tv_txt_yes:
                ARouter.getInstance().build("/com/lorneria/entp/customer/edit")
                        .withString("mCustomerId", mSelectContract.getCustomerId())
                        .withString("mCooperationId", mSelectContract.getCooperationId()).
                        navigation(ApplyTicketActivity.this, 1005);
                // 取消
                mCustomerInfoDialog.cancel();
                break;
            // The picker stays null until setInvoicetypeList receives a list, so taps before then
            // do nothing.
            case R.id.ev_ticket_type:
                // 选择发票类型
                if (BtnUtils.isFastClick() && mTaxTypeListSinglePicker != null) {
                    // Picking an item runs the listener set in setInvoicetypeList, which records
                    // the type and shows its label as the hint.
                    mTaxTypeListSinglePicker.show();
                }
                break;
            // Opens the goods screen with no list. Case 1002 of onActivityResult takes the list it
            // returns.
            case R.id.ll_select_ticket:
                // 去添加开票商品信息
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance()
                            .build("/com/lorneria/entp/ticket/add/info")
                            .withString("mCompanyId", mCompanyId)
                            .navigation(ApplyTicketActivity.this, 1002);
                }
                break;
            // Opens the contract list with request code 1001. Case 1001 stores the contract it
            // returns.
            case R.id.ll_select_contract:
                // 去添加合同信息参数
                // mCooperationId  合作企业id
                // mCompanyId      企业id
                // mCompanyName    企业名称
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance()
                            .build("/com/lorneria/entp/contract/list")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .withString("mCompanyName", mCompanyName)
                            .navigation(ApplyTicketActivity.this, 1001);
                }
                break;
            // This panel is only made visible in case 1001, after mSelectContract has been
            // assigned, so the contract id is read from that result.
            case R.id.ll_select_contract_data:
                // 查看合同详细信息
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance()
                            .build("/com/lorneria/entp/contract/details")
                            .withString("mContractId", mSelectContract.getContractId())
                            .navigation(ApplyTicketActivity.this);
                }
                break;
            // Sends the current list so the goods screen can edit it. The cast relies on the list
            // being Serializable, which holds for the initial ArrayList and for lists that came
            // back through an Intent.
            case R.id.ll_update_ticket:
                // 修改开票商品信息
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance()
                            .build("/com/lorneria/entp/ticket/add/info")
                            .withString("mCompanyId", mCompanyId)
                            .withSerializable("mSelectContenGoodsListBeanList", (Serializable) mSelectContenGoodsListBeanList)
                            .navigation(ApplyTicketActivity.this, 1002);
                }
                break;
            // Same screen and request code as ll_select_contract, plus the current contract so the
            // list can start from it.
            case R.id.ll_update_contract:
                // 修改添加合同
                // mCooperationId  合作企业id
                // mCompanyId      企业id
                // mCompanyName    企业名称
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance()
                            .build("/com/lorneria/entp/contract/list")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .withString("mCompanyName", mCompanyName)
                            .withSerializable("mSelectContract", mSelectContract)
                            .navigation(ApplyTicketActivity.this, 1001);
                }
                break;
            // 查看申请开票项目的隐藏/显示
            case R.id.ll_show_ticket_data:
                // The arrow turns from -90 to 0 when the list opens and back when it closes. This
                // matches the -90 that initView sets for the collapsed state.
                if (mRlSelectTicketData.getVisibility() == View.GONE) {
                    mRlSelectTicketData.setVisibility(View.VISIBLE);
                    rotateImageView(mIvTicketData, -90, 0);
                } else {
                    rotateImageView(mIvTicketData, 0, -90);
                    mRlSelectTicketData.setVisibility(View.GONE);
                }
                break;
            // Result handled in case 1004, which replaces mSelectReceivingAddress.
            case R.id.ll_update_address:
                // 修改收货地址
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance()
                            .build("/com/lorneria/entp/address/list")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .withSerializable("mSelectReceivingAddress", mSelectReceivingAddress)
                            .navigation(ApplyTicketActivity.this, 1004);
                }
                break;
            // First pick of an address. It uses the same route and request code as
            // ll_update_address but passes no current address.
            case R.id.ll_select_address:
                // 选择收货地址
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/address/list")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .navigation(ApplyTicketActivity.this, 1004);
                }
                break;
            // All validation and the request itself happen in applyTicket.
            case R.id.ll_submit_btn:
                // 提交服务端数据
                if (BtnUtils.isFastClick()) {
                    applyTicket();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开票申请点击
     */
    private void applyTicket() {
        // 判断发票类型
        if (mSelectTaxType == null || mEvTicketType.getHint() == null
                || mEvTicketType.getHint().equals("")) {
            // Checks run in this order and the first failure ends the submit: invoice type, goods
            // list, contract, special-invoice readiness, address, then emoji in the text fields. A
            // type counts as chosen only if the picker listener has set both the field and the
            // hint.
            ToastUtil.show(ApplyTicketActivity.this, "请选择发票类型", false);
            return;
        }
        // 判断开票项目数据
        if (mSelectContenGoodsListBeanList == null || mSelectContenGoodsListBeanList.size() == 0) {
            ToastUtil.show(ApplyTicketActivity.this, "请选择添加发票信息", false);
            return;
        }
        // 判断合同信息
        if (mSelectContract == null) {
            ToastUtil.show(ApplyTicketActivity.this, "请选择合同", false);
            return;
        }
        // 若是专票查看是否已经填写详细信息
        if (mSelectContract != null && mSelectTaxType.getValue().equals(2)
                && mSelectContract.getSpecialInvoiceStatus() == 0) {
            // When the picked type's value equals Integer 2 and the contract's
            // specialInvoiceStatus is 0, the customer dialog is shown instead of posting. After
            // case 1005 sets the status to 1, the next submit passes this check.
            mCustomerInfoDialog.show();
            return;
        }
        // 判断是否地址信息
        if (mSelectReceivingAddress == null) {
            ToastUtil.show(ApplyTicketActivity.this, "请选择收件地址", false);
            return;
        }
        // 下面是正常点击情况----------
        // 获取收款人/复核人/开票人的信息
        String payee = mEtTicketPayee.getText().toString();
        String reviewer = mEtTicketReviewer.getText().toString();
        String drawer = mEtTicketDrawer.getText().toString();
        String specialNeeds = mEtTicketSpecialNeeds.getText().toString();
        // 检查是否存在Emoji字符
        if (checkEmoji(payee)
                || checkEmoji(reviewer)
                || checkEmoji(drawer)
                || checkEmoji(specialNeeds)) {
            // The || chain stops at the first field that contains an emoji, so exactly one toast
            // appears and nothing is sent.
            return;
        }
        List<ContenGoodsBean> contentList = new ArrayList<>();
        List<ContenRemarkBean> remarks = new ArrayList<>();
        if (mSelectContenGoodsListBeanList != null) {
            // 删除数组中为空的数据
            for (int i = 0; i < mSelectContenGoodsListBeanList.size(); i++) {
                // Groups whose content list is null or empty are removed from the list itself. The
                // i-- makes the element that shifts into slot i get checked too. For example,
                // [empty, B] removes index 0, steps i back to -1, and then checks B at 0.
                if (mSelectContenGoodsListBeanList.get(i).getContentList() == null
                        || mSelectContenGoodsListBeanList.get(i).getContentList().size() == 0) {
                    mSelectContenGoodsListBeanList.remove(i);
                    i--;
                }
            }
            // 对数据进行遍历处理判断
            for (int i = 0; i < mSelectContenGoodsListBeanList.size(); i++) {
                // After the removal, every group left has items. Each item is stamped with its
                // group's 1-based position, and a remark with the same pageNum ties the group's
                // remark to it. Groups G1 with 2 items and G2 with 1 item give contentList
                // pageNums 1, 1, 2 and remarks with pageNums 1 and 2.
                if (mSelectContenGoodsListBeanList.get(i).getContentList() != null) {
                    for (int j = 0; j < mSelectContenGoodsListBeanList.get(i).getContentList().size(); j++) {
                        mSelectContenGoodsListBeanList.get(i).getContentList().get(j).setPageNum(i + 1);
                        contentList.add(mSelectContenGoodsListBeanList.get(i).getContentList().get(j));
                    }
                    // 保存备注信息和行数之间联系
                    ContenRemarkBean contenRemarkBean = new ContenRemarkBean();
                    contenRemarkBean.setPageNum(i + 1);
                    contenRemarkBean.setRemark(mSelectContenGoodsListBeanList.get(i).getRemark());
                    remarks.add(contenRemarkBean);
                }
            }
        }
        // invoiceMoney is mGoodsCountMoney, the total computed when the goods result arrived, not
        // a sum taken over the filtered list here.
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", mSelectReceivingAddress.getAddressId());
        map.put("contentList", contentList);
        map.put("remarks", remarks);
        map.put("contractId", mSelectContract.getContractId());
        map.put("enterpriseId", mCompanyId);
        map.put("invoiceMoney", mGoodsCountMoney);
        map.put("invoiceType", mSelectTaxType.getValue());
        // Optional fields are left out of the map when empty, so the server sees them as absent
        // rather than blank.
        if (payee != null && !"".equals(payee)) {
            map.put("payee", payee);
        }
        if (reviewer != null && !"".equals(reviewer)) {
            map.put("reviewer", reviewer);
        }
        if (drawer != null && !"".equals(drawer)) {
            map.put("drawer", drawer);
        }
        if (specialNeeds != null && !"".equals(specialNeeds)) {
            map.put("specialNeeds", specialNeeds);
        }
        // fastjson turns the map, including the nested bean lists, into the JSON string that
        // becomes the request body.
        MediaType MediaTypeJson = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(MediaTypeJson, JSON.toJSONString(map));
        mApplyTicketPresenter.applyTicket(body);
    }

    /**
     * 判断是否为表情符
     *
     * @param content 需要验证的字符串
     * @return true 需要判断的内容存在Emoji
     * false 不存在Emoji
     */
    private boolean checkEmoji(String content) {
        // Returns StringUtil.isEmoji unchanged. The toast is a side effect, so each call that
        // returns true also warns the user.
        boolean isEmoji = StringUtil.isEmoji(content);
        if (isEmoji) {
            ToastUtil.show(ApplyTicketActivity.this, "输入字符类型不符合规范", false);
        }
        return isEmoji;
    }

    /**
     * @param requestCode 正在执行的请求码
     * @param resultCode  结果值
     * @param data        需要传递的参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any non-null Intent returned for a known request code is
        // taken as a result.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 客户信息编辑页面回调
            case 1005:
                // This case only ever raises the status to 1 when the flag is true. It never
                // clears it.
                if (data != null) {
                    if (data.getBooleanExtra("isSpecialInvoiceStatus", false)) {
                        mSelectContract.setSpecialInvoiceStatus(1);
                    }
                }
                break;
            // 选择合同
            case 1001:
                if (data != null) {
                    // Replaces the contract and swaps the empty placeholder for the filled panel.
                    // The panel's texts are rewritten from the new bean.
                    mSelectContract = (ContractBean) data.getSerializableExtra("mSelectContract");
                    mLlUnSelectContract.setVisibility(View.GONE);
                    mLlSelectContractData.setVisibility(View.VISIBLE);
                    // 显示最新数据
                    mTvContractName.setText(mSelectContract.getContractName());
                    mTvCustomerName.setText(mSelectContract.getCustomerName());
                    mTvContractUsmoney.setText(StringUtil.nullToStr(StringUtil.moneyToString(mSelectContract.getRestInvoiceMoney())));
                }
                break;
            case 1002:
                // 添加商品信息
                if (data != null) {
                    // The list from the Intent replaces the field, which is the list applyTicket
                    // later filters and flattens.
                    mSelectContenGoodsListBeanList = (List<ContenGoodsListBean>) data.getSerializableExtra("mSelectContenGoodsListBeanList");
                    mTicketInfoGoodsListBeanAdapter.clearList();
                    mTicketInfoGoodsListBeanAdapter.addList(mSelectContenGoodsListBeanList);
                    mTicketInfoGoodsListBeanAdapter.notifyDataSetChanged();
                    // 隐藏去 添加发票信息 图标---------------
                    mLlUnSelectTicket.setVisibility(View.GONE);
                    // 展示已添加发票信息图标---------------
                    mLlSelectTicketData.setVisibility(View.VISIBLE);
                    // 收起商品列表---------------
                    if (mRlSelectTicketData.getVisibility() == View.VISIBLE)
                        rotateImageView(mIvTicketData, 0, -90);
                    // The arrow is turned back only when the list was open, so it is not rotated
                    // from 0 while it already sits at -90.
                    mRlSelectTicketData.setVisibility(View.GONE);
                    // 计算总金额---------------
                    BigDecimal decimal = new BigDecimal("0.00");
                    // Sums each group's money starting from 0.00. For example, groups of 100.50
                    // and 20.00 give 120.50, which is both displayed and later sent as
                    // invoiceMoney.
                    for (ContenGoodsListBean bean : mSelectContenGoodsListBeanList) {
                        decimal = decimal.add(bean.getMoney());
                    }
                    mGoodsCountMoney = decimal;
                    mTvTicketCountMoney.setText(StringUtil.moneyToString(decimal));

                }
                break;
            // 添加收货地址
            case 1004:
                if (data != null) {
                    // Stores the returned address, whose addressId applyTicket sends, and shows
                    // its recipient, phone and address.
                    mSelectReceivingAddress = (ReceivingAddressBean) data.getSerializableExtra("mSelectReceivingAddress");
                    mLlUnSelectAddress.setVisibility(View.GONE);
                    mLlUnSelectAddressData.setVisibility(View.VISIBLE);
                    // 显示最新数据
                    mTvAddressName.setText(mSelectReceivingAddress.getRecipient());
                    mTvAddressPhone.setText(mSelectReceivingAddress.getMobile());
                    mTvAddressDetails.setText(mSelectReceivingAddress.getAddress());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发票类型
     *
     * @param list
     */
    @Override
    public void setInvoicetypeList(List<ValueLabelBean> list) {
        // A null list leaves the picker null, and the ev_ticket_type tap then stays inert.
        if (list == null) {
            return;
        }
        mTaxTypeListSinglePicker = PickerUtils.initSinglePicker(ApplyTicketActivity.this, list);
        mTaxTypeListSinglePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean>() {
            @Override
            public void onItemPicked(int index, ValueLabelBean item) {
                // Both values are set together, and applyTicket requires both the field and a
                // non-empty hint before it accepts a type.
                mEvTicketType.setHint(item.getLabel());
                mSelectTaxType = item;
            }
        });
    }

    /**
     * @param dcsProcessInvoiceBaseDto 数据结构
     */
    @Override
    public void setInvoiceInitData(DCSProcessInvoiceBaseDto dcsProcessInvoiceBaseDto) {
        // Writes into the edit boxes created in initView, so this callback must arrive after
        // initView has run.
        mEtTicketDrawer.setText(dcsProcessInvoiceBaseDto.getDrawer());
        mEtTicketPayee.setText(dcsProcessInvoiceBaseDto.getPayee());
        mEtTicketReviewer.setText(dcsProcessInvoiceBaseDto.getReviewer());
    }

    /**
     * 通过旋转动画旋转组件
     *
     * @param imageView   组件
     * @param fromDegrees 开始角度
     * @param toDegrees   结束角度
     */
    public void rotateImageView(ImageView imageView, float fromDegrees, float toDegrees) {
        // Rotates around the view's centre, since both pivots are half of its own size, and the
        // short 50 ms run acts almost as a snap. setFillAfter keeps the end angle shown, because
        // the animation itself does not change the view's rotation property.
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);//设置动画执行结束时暂停在结束状态
        animation.setDuration(50); // 设置旋转时间
        animation.setRepeatCount(0); // 设置重复旋转次数
        animation.setInterpolator(new LinearInterpolator()); // 设置匀速旋转
        imageView.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        // Stores View.GONE under the key mLlOtherShowVisibility through SPUtil before the base
        // class finishes destruction.
        SPUtil.saveData(ApplyTicketActivity.this, "mLlOtherShowVisibility", View.GONE);
        super.onDestroy();
    }
}
