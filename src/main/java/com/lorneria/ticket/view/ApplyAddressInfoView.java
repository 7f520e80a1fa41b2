/*
 * Lets the user choose where an invoice is sent: a paper postal address, shown in an embedded
 * AddressInfoView or as an add prompt when none is set, or an electronic email/mobile pair. The
 * two modes exclude each other, and the visibility of mLlElectric is the only record of which one
 * is active. onClick toggles it, and verifyData reads it to fill the request bean. Choosing or
 * editing an address jumps to routed screens carrying mCooperationId and mEntpId, which come from
 * setBaseData or from the InvoiceDtlBean passed to setData.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.VerificationUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.enums.ParkInvoiceTypeEnum;
import com.lorneria.manage.bean.AddressBean;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.lorneria.ticket.enums.TicketNodeEnum;
import com.widget.item.MulItemConstraintLayout;

public class ApplyAddressInfoView extends LinearLayout implements IBSTATitleInterface, View.OnClickListener {
    private LinearLayout mLlPaperAdd;
    private AddressInfoView mAilPaperShow;
    private LinearLayout mLlElectric;
    private FrameLayout mFlChange;
    private TextView mTvChange;
    private MulItemConstraintLayout mMiclEmail;
    private MulItemConstraintLayout mMiclMobile;

    private String mCooperationId;
    private String mEntpId;

    public ApplyAddressInfoView(Context context) {
        super(context);
        init();
    }

    public ApplyAddressInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ApplyAddressInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_apply_address_info, this, true);
        setOrientation(VERTICAL);
        mLlPaperAdd = findViewById(R.id.ll_paper_address_add);
        mAilPaperShow = findViewById(R.id.aiv_address_info);
        mLlElectric = findViewById(R.id.ll_electric_address);
        mFlChange = findViewById(R.id.fl_change);
        mTvChange = findViewById(R.id.tv_change);
        mMiclEmail = findViewById(R.id.micl_e_email);
        mMiclMobile = findViewById(R.id.micl_e_mobile);
        // Colours each "*" in the two section labels pink.
        TextStyleUtil.setTextColor(findViewById(R.id.tv_address), "*", R.color.pink);
        TextStyleUtil.setTextColor(findViewById(R.id.tv_e_address), "*", R.color.pink);
        initListener();
        // Starts in paper mode; with no address stored yet, this shows the add prompt rather than
        // the card.
        showPaper();
    }

    private void initListener() {
        mFlChange.setOnClickListener(this);
        findViewById(R.id.tv_address_main_new).setOnClickListener(this);
        // Replaces the card's edit click so it opens the address list for selection;
        // setData(InvoiceDtlBean) may replace it again.
        mAilPaperShow.setModifyClickListener(v -> choosePaperAddress());
    }

    public void setBaseData(String cooperationId, String entpId) {
        mCooperationId = cooperationId;
        mEntpId = entpId;
    }

    public void showPaper() {
        showPaper(false);
    }

    /**
     * isJump is not read; every call ends in showPaper(null), which keeps the address already on
     * the card.
     */
    public void showPaper(boolean isJump) {
        showPaper(null);
    }

    /**
     * With null, shows the add prompt or the card depending on whether the card already holds an
     * address. With a bean, shows the card and stores the bean. In both cases electronic mode is
     * hidden and the toggle label offers a switch to electronic.
     */
    private void showPaper(AddressBean mAddressBean) {
        if (mAddressBean == null) {
            if (mAilPaperShow.getData() == null) {
                mLlPaperAdd.setVisibility(VISIBLE);
                mAilPaperShow.setVisibility(GONE);
            } else {
                mLlPaperAdd.setVisibility(GONE);
                mAilPaperShow.setVisibility(VISIBLE);
            }
        } else {
            mLlPaperAdd.setVisibility(GONE);
            mAilPaperShow.setVisibility(VISIBLE);
            mAilPaperShow.setData(mAddressBean);
        }
        mLlElectric.setVisibility(GONE);
        mTvChange.setText("电子发票地址");
    }

    public void showElectric() {
        mLlElectric.setVisibility(VISIBLE);
        mLlPaperAdd.setVisibility(GONE);
        mAilPaperShow.setVisibility(GONE);
        mTvChange.setText("纸质发票地址");
        // The toggle is shown here; setData(InvoiceDtlBean) hides it again when editing is locked.
        mFlChange.setVisibility(VISIBLE);
    }

    /**
     * With isCur true, the address is always shown and stored, switching to paper mode. With isCur
     * false while electronic mode is active, the address is stored without leaving electronic
     * mode, so switching back later shows it.
     */
    public void setData(AddressBean mAddressBean, boolean isCur) {
        if (isCur) {
            showPaper(mAddressBean);
        } else {
            if (mLlElectric.getVisibility() == VISIBLE) {
                mAilPaperShow.setData(mAddressBean);
            } else {
                showPaper(mAddressBean);
            }
        }
    }

    /**
     * Fields are filled whether or not isDefaultShow switches to electronic mode.
     */
    public void setData(String email, String mobile, boolean isDefaultShow) {
        if (isDefaultShow) {
            showElectric();
        }
        mMiclEmail.setText(email);
        mMiclMobile.setText(mobile);
    }

    public ApplyAddressInfoView setData(InvoiceDtlBean data) {
        // A null flag infers the mode: no receive info means electronic, otherwise paper. Flag 1
        // is paper and 2 is electronic, the same values verifyData writes. Any other value leaves
        // the current mode unchanged.
        if (data.getInvoiceAddressFlag() == null) {
            if (data.getInvoiceReceiveInfo() == null) {
                //电子
                setData(data.getInvoiceApplyInfo().getEmail(), data.getInvoiceApplyInfo().getTel(), true);
                mFlChange.setVisibility(VISIBLE);
            } else {
                //纸质
                setData(data.getInvoiceReceiveInfo(), true);
                // The computed boolean goes to showPaper(boolean), which does not read it; the
                // effect is only to reapply paper-mode visibility.
                showPaper(data.getInvoiceApplyInfo().getInvoiceType().getValue().equals(ParkInvoiceTypeEnum.TYPE_1.getKey()));
            }
        } else if (data.getInvoiceAddressFlag() == 1) {
            //纸质
            setData(data.getInvoiceReceiveInfo(), true);
            showPaper(data.getInvoiceApplyInfo().getInvoiceType().getValue().equals(ParkInvoiceTypeEnum.TYPE_1.getKey()));
        } else if (data.getInvoiceAddressFlag() == 2) {
            //电子
            setData(data.getInvoiceApplyInfo().getEmail(), data.getInvoiceApplyInfo().getTel(), true);
            mFlChange.setVisibility(VISIBLE);
        }
        // Restyles the embedded card's title for this detail screen: new label text, padding, a
        // left image and zero padding.
        mAilPaperShow.getTitleWidget().getTvLeft().setText("客户地址信息");
        mAilPaperShow.getTitleWidget().getTvLeft().setCompoundDrawablePadding(ResourcesUtil.dip2px(15));
        mAilPaperShow.getTitleWidget().setLeftImg(R.drawable.shp_bg_maincolor_w4h14);
        mAilPaperShow.getTitleWidget().setPadding(0, 0, 0, 0);
        // Overwrites any ids from setBaseData with the invoice's own, and later jumps use these.
        mCooperationId = data.getInvoiceApplyInfo().getCustomerId();
        mEntpId = data.getInvoiceApplyInfo().getEntpId();
        // Only at the info-update node can the address be edited; the listener opens the new/edit
        // screen with the card's current address. At any other node, the right label is blanked,
        // the mode toggle is hidden and email and mobile are disabled.
        if (data.getInvoiceInfo().getNode().getValue().equals(TicketNodeEnum.INVOICE_INFO_UPDATE.getValue())) {
            mAilPaperShow.getTitleWidget().getTvRight().setText("新增/修改");
            // mCooperationId and the card's data are read when the click happens, not when the
            // listener is set.
            mAilPaperShow.setModifyClickListener(v ->
                    ActivityUtils.jumpActivityWith("/app/ticket/address/new")
                            .withString("mCooperationId", mCooperationId)
                            .withObject("mData", mAilPaperShow.getData())
                            .navigation());
        } else {
            mAilPaperShow.getTitleWidget().getTvRight().setText("");
            mFlChange.setVisibility(GONE);
            mMiclEmail.setEnabled(false);
            mMiclMobile.setEnabled(false);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_main_new:
                choosePaperAddress();
                break;
            case R.id.fl_change:
                // The toggle flips modes based on whether the electronic section is currently
                // visible.
                if (mLlElectric.getVisibility() == VISIBLE) {
                    showPaper(true);
                } else {
                    showElectric();
                }
                break;
        }
    }

    private void choosePaperAddress() {
        ActivityUtils.jumpActivityWith("/app/ticket/address/list")
                .withString("mCooperationId", mCooperationId)
                .withString("mEntpId", mEntpId)
                .withString("mSelectId", mAilPaperShow.getData() == null ? "" : mAilPaperShow.getData().getId())
                .navigation();
    }

    /**
     * Electronic mode writes email and tel into the bean before checking them, so the bean is
     * changed even when this returns false. At least one of the two is required, and each
     * non-empty one must pass its matcher. For example, an empty email with tel "abc" skips the
     * email check and fails the phone check. Paper mode requires a stored address. On success the
     * flag is set to 2 or 1 to match the mode.
     */
    public boolean verifyData(ReqApplyTicketBean bean) {
        if (mLlElectric.getVisibility() == VISIBLE) {
            bean.setEmail(mMiclEmail.getMainWidgetText());
            bean.setTel(mMiclMobile.getMainWidgetText());
            if (TextUtils.isEmpty(bean.getEmail()) && TextUtils.isEmpty(bean.getTel())) {
                ToastUtils.show("请输入电子邮箱或电话号码");
                return false;
            } else if (!TextUtils.isEmpty(bean.getEmail()) && !VerificationUtil.matcherEmail(bean.getEmail())) {
                ToastUtils.show("请输入正确的电子邮箱");
                return false;
            } else if (!TextUtils.isEmpty(bean.getTel()) && !VerificationUtil.matcherPhoneNum(bean.getTel())) {
                ToastUtils.show("请输入正确的手机号码");
                return false;
            }
            bean.setInvoiceAddressFlag(2);
        } else {
            if (mAilPaperShow.getData() == null) {
                ToastUtils.show("请添加收件地址信息");
                return false;
            }
            bean.setReceiveAddress(mAilPaperShow.getData());
            bean.setInvoiceAddressFlag(1);
        }
        return true;
    }

    @Override
    public String getTitle() {
        // Fixed title, not read from any widget.
        return "客户地址";
    }
}
