/*
 * Collects the reason, and where needed the invoice number/code pairs and contact details, for
 * cancelling or red-flushing an invoice, then checks them and submits one ReqApplyNullifyBean
 * through the presenter. initView reads mData's invoice type tag to pick electronic or paper mode.
 * It then asks the presenter for the matching input views and adds them to the container in order.
 * applyCancel later walks that same mViews list and relies on its order and view types to read the
 * values back. On success a TYPE_SUCCESS EventApplyCancelMsg is posted and the screen closes.
 */
package com.lorneria.ticket.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.VerificationUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.enums.InvoiceCancelReasonTypeEnum;
import com.lorneria.common.enums.UstaxTicketTypeEnum;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.InvoiceNullifyListBean;
import com.lorneria.ticket.bean.ReqApplyNullifyBean;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.contract.InputCancelReasonContract;
import com.lorneria.ticket.event.EventApplyCancelMsg;
import com.lorneria.ticket.presenter.InputCancelReasonPresenter;
import com.lorneria.ticket.widget.TicketNullifyInputView;
import com.lorneria.ticket.widget.TicketNullifyReasonView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写作废原因
 */
public class InputCancelReasonActivity extends MVPBaseActivity<InputCancelReasonContract.InputCancelReasonView, InputCancelReasonPresenter>
        implements InputCancelReasonContract.InputCancelReasonView {

    @BindView(R.id.ll_container)
    protected LinearLayout mLlContainer;
    //发票类型
    private Boolean isElectric = null;
    //关键字
    private String mKeyWords;
    //数据
    protected InvoiceDtlBean mData;
    /**
     * When non-null, the screen works from this checked list: no invoice numbers are asked for,
     * and the count and amount come from its entries' flush amounts.
     */
    protected List<InvoiceNullifyListBean> mListTicketData;
    /**
     * Used only when mListTicketData is null; its entries supply the count, the summed total
     * amount and the content ids.
     */
    protected List<TicketInfosBean> mTicketData;
    /**
     * Holds the input views in container order; applyCancel reads the form values back by position
     * and type from this list.
     */
    private List<View> mViews;

    @Override
    public int initLayoutView() {
        return R.layout.activity_input_cancel_reason;
    }

    @Override
    public void initView() {
        // Each step of mData's type tag is null-checked. A null anywhere leaves isElectric null
        // and adds no views, then shows an error page with a "关闭" action.
        if (mData != null && mData.getInvoiceApplyInfo() != null && mData.getInvoiceApplyInfo().getInvoiceTypeTag() != null) {
            // Only the ELECTRIC key selects electronic mode; every other tag value is handled as
            // paper.
            if (mData.getInvoiceApplyInfo().getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.ELECTRIC.getKey())) {
                isElectric = true;
                mKeyWords = "冲红";
                setMidTitle("填写" + mKeyWords + "信息");
                //电票
                if (mListTicketData != null) {
                    // In checked-list mode both invoice types use the same presenter call, and
                    // isElectric tells them apart.
                    mViews = mPresenter.getCheckListView(isElectric, mData);
                } else {
                    mViews = mPresenter.getElectricView(mTicketData, mData);
                }
                for (View view : mViews) {
                    mLlContainer.addView(view);
                }
            } else {
                isElectric = false;
                mKeyWords = "作废/冲红";
                setMidTitle("发票" + mKeyWords + "原因");
                //纸票
                if (mListTicketData != null) {
                    mViews = mPresenter.getCheckListView(isElectric, mData);
                } else {
                    mViews = mPresenter.getPaperView2(mTicketData, mKeyWords);
                }
                for (View view : mViews) {
                    mLlContainer.addView(view);
                }
            }
        } else {
            isElectric = null;
            setMidTitle("发票作废");
            showError("未知发票类型", "关闭");
        }
    }

    @Override
    public void initData() {
        mPresenter.getCancelReason();
    }

    @Override
    public void setCancelReason() {
    }

    @Override
    protected void errorReload() {
        // After the base class's reload handling, the screen is closed instead of reloading.
        super.errorReload();
        finish();
    }


    @Override
    public void applySuccess() {
        EventBus.getDefault().post(new EventApplyCancelMsg(EventApplyCancelMsg.TYPE_SUCCESS));
        finish();
    }


    @OnClick({R.id.btn_bot_left, R.id.btn_bot_right})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bot_left:
                //取消
                finish();
                break;
            case R.id.btn_bot_right:
                //确定申请
                applyCancel();
                break;
        }
        // This runs after either button, so the keyboard also closes when a submit attempt is
        // stopped by validation.
        KeyBoardUtils.closeKeyboard(mLlContainer, this);
    }

    private void applyCancel() {
        // The request is built in stages: the count, amounts and ids come from whichever data list
        // applies, then mode-specific values are read from mViews, and the contact and reason
        // checks run last. Any failed check shows a toast and returns before the presenter is
        // called.
        ReqApplyNullifyBean bean = new ReqApplyNullifyBean();
        bean.setInvoiceId(mData.getInvoiceId());
        bean.setInvoiceCancelId(null);
        if (mListTicketData != null) {
            bean.setCancelCount(mListTicketData.size());
            bean.setCheckList(mListTicketData);
            BigDecimal bigDecimal = new BigDecimal(0);
            for (InvoiceNullifyListBean listBean : mListTicketData) {
                // A null flush amount counts as zero, so 100.00, null and 20.50 sum to 120.50,
                // which is used as both the cancel amount and the flush amount.
                bigDecimal = bigDecimal.add(listBean.getFlushAmt() == null ? new BigDecimal(0) : listBean.getFlushAmt());
            }
            bean.setCancelAmt(bigDecimal);
            bean.setFlushAmt(bigDecimal);
        } else {
            bean.setCancelCount(mTicketData.size());
            BigDecimal bigDecimal = new BigDecimal(0);
            List<String> ids = new ArrayList<>();
            for (TicketInfosBean infosBean : mTicketData) {
                // Each content's total amount is summed the same way, with null as zero, and its
                // id is added to the content id list in list order.
                bigDecimal = bigDecimal.add(infosBean.getTotalAmt() == null ? new BigDecimal(0) : infosBean.getTotalAmt());
                ids.add(infosBean.getId());
            }
            bean.setCancelAmt(bigDecimal);
            bean.setInvoiceContentIds(ids);
            bean.setFlushAmt(bigDecimal);
        }
        // The type check comes after the totals are set but before any view is read, so an unknown
        // type stops the submission here.
        if (isElectric == null) {
            ToastUtils.show("未知票据类型");
            return;
        } else if (isElectric) {
            //电票
            if (mListTicketData != null) {
                //选中列表 直接提交 不走号码 税号证验证
                //邮箱电话
                for (int i = 0; i < mViews.size(); i++) {
                    // In checked-list mode every TicketNullifyInputView is read as email (first
                    // item) and phone (second item); if there are several, the last one wins.
                    if (mViews.get(i) instanceof TicketNullifyInputView) {
                        TicketNullifyInputView view = (TicketNullifyInputView) mViews.get(i);
                        bean.setEmail(view.getMulItem1().getMainWidgetText());
                        bean.setPhone(view.getMulItem2().getMainWidgetText());
                    } else if (mViews.get(i) instanceof TicketNullifyReasonView) {
                        //原因
                        TicketNullifyReasonView view = (TicketNullifyReasonView) mViews.get(i);
                        bean.setCancelReasonType(view.getChooseKey());
                        bean.setCancelReason(view.getInputContent());
                    }
                }
            } else {
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < mViews.size(); i++) {
                    // Manual electronic mode treats the last two views as contact input and
                    // reason. With five views, only indexes 3 and 4 pass i > 2, and indexes 0 to 2
                    // are checked as number/code rows.
                    if (i > mViews.size() - 3) {
                        //邮箱电话
                        if (mViews.get(i) instanceof TicketNullifyInputView) {
                            TicketNullifyInputView view = (TicketNullifyInputView) mViews.get(i);
                            bean.setEmail(view.getMulItem1().getMainWidgetText());
                            bean.setPhone(view.getMulItem2().getMainWidgetText());
                        } else if (mViews.get(i) instanceof TicketNullifyReasonView) {
                            //原因
                            TicketNullifyReasonView view = (TicketNullifyReasonView) mViews.get(i);
                            bean.setCancelReasonType(view.getChooseKey());
                            bean.setCancelReason(view.getInputContent());
                        }
                    } else {
                        //发票码
                        if (mViews.get(i) instanceof TicketNullifyInputView) {
                            TicketNullifyInputView view = (TicketNullifyInputView) mViews.get(i);
                            // Each row needs both a number and a code; the first empty field
                            // aborts the submission with a toast naming it.
                            if (TextUtils.isEmpty(view.getMulItem1().getMainWidgetText())) {
                                ToastUtils.show("请输入" + mKeyWords + "发票号码");
                                return;
                            } else if (TextUtils.isEmpty(view.getMulItem2().getMainWidgetText())) {
                                ToastUtils.show("请输入" + mKeyWords + "发票代码");
                                return;
                            } else {
                                // Both parts are upper-cased and joined as "NUMBER/CODE", for
                                // example "ab12" and "9x" become "AB12/9X", so rows that differ
                                // only in letter case count as duplicates.
                                strings.add(view.getMulItem1().getMainWidgetText().toUpperCase() + "/" + view.getMulItem2().getMainWidgetText().toUpperCase());
                            }
                        }
                    }
                }
                bean.setInvoiceCancelNumbers(strings);
                if (duplicateCheck(bean)) {
                    return;
                }
            }

            // At least one contact is required, and each contact that is filled in must also pass
            // its format check, email before phone.
            if (TextUtils.isEmpty(bean.getEmail()) && TextUtils.isEmpty(bean.getPhone())) {
                ToastUtils.show("请输入电子邮箱或电话号码");
                return;
            } else if (!TextUtils.isEmpty(bean.getEmail()) && !VerificationUtil.matcherEmail(bean.getEmail())) {
                ToastUtils.show("请输入正确的电子邮箱");
                return;
            } else if (!TextUtils.isEmpty(bean.getPhone()) && !VerificationUtil.matcherPhoneNum(bean.getPhone())) {
                ToastUtils.show("请输入正确的手机号码");
                return;
            }
        } else {
            //纸票
            if (mListTicketData != null) {
                //选中列表 直接提交 不走号码 税号证验证
                for (int i = 0; i < mViews.size(); i++) {
                    if (mViews.get(i) instanceof TicketNullifyReasonView) {
                        //原因
                        TicketNullifyReasonView view = (TicketNullifyReasonView) mViews.get(i);
                        bean.setCancelReasonType(view.getChooseKey());
                        bean.setCancelReason(view.getInputContent());
                    }
                }
            } else {
                //手动输入
                bean.setEmail(null);
                bean.setPhone(null);
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < mViews.size(); i++) {
                    // Here only the last view is treated as the reason: with four views, only
                    // index 3 passes i > 2, and indexes 0 to 2 are checked as number/code rows.
                    if (i > mViews.size() - 2) {
                        if (mViews.get(i) instanceof TicketNullifyReasonView) {
                            //原因
                            TicketNullifyReasonView view = (TicketNullifyReasonView) mViews.get(i);
                            bean.setCancelReasonType(view.getChooseKey());
                            bean.setCancelReason(view.getInputContent());
                        }
                    } else {
                        //发票码
                        if (mViews.get(i) instanceof TicketNullifyInputView) {
                            TicketNullifyInputView view = (TicketNullifyInputView) mViews.get(i);
                            if (TextUtils.isEmpty(view.getMulItem1().getMainWidgetText())) {
                                ToastUtils.show("请输入" + mKeyWords + "发票号码");
                                return;
                            } else if (TextUtils.isEmpty(view.getMulItem2().getMainWidgetText())) {
                                ToastUtils.show("请输入" + mKeyWords + "发票代码");
                                return;
                            } else {
                                strings.add(view.getMulItem1().getMainWidgetText().toUpperCase() + "/" + view.getMulItem2().getMainWidgetText().toUpperCase());
                            }
                        }
                    }
                }
                bean.setInvoiceCancelNumbers(strings);
                if (duplicateCheck(bean)) {
                    return;
                }
            }
        }
        // Every mode needs a reason type, and the OTHERS type also needs free text.
        if (bean.getCancelReasonType() == null) {
            ToastUtils.show("请选择" + mKeyWords + "原因");
            return;
        } else if (bean.getCancelReasonType() == InvoiceCancelReasonTypeEnum.OTHERS.getKey()
                && TextUtils.isEmpty(bean.getCancelReason())) {
            ToastUtils.show("请输入" + mKeyWords + "原因");
            return;
        }
        // The outcome comes back through the view callbacks; applySuccess posts the success event
        // and finishes the screen.
        mPresenter.applyCancel(bean);
    }

    /**
     * 重复提交检查
     */
    private boolean duplicateCheck(ReqApplyNullifyBean bean) {
        // Compares every pair i < j of joined number/code strings and stops at the first equal
        // pair with a toast. For example, ["A/1","B/2","A/1"] stops at i=0, j=2. A null list, or
        // one with zero or one entry, passes.
        if (bean != null && bean.getInvoiceCancelNumbers() != null && bean.getInvoiceCancelNumbers().size() > 1) {
            for (int i = 0; i < bean.getInvoiceCancelNumbers().size() - 1; i++) {
                for (int j = i + 1; j < bean.getInvoiceCancelNumbers().size(); j++) {
                    if (TextUtils.equals(bean.getInvoiceCancelNumbers().get(i), bean.getInvoiceCancelNumbers().get(j))) {
                        ToastUtils.show("单张发票不得重复提交" + mKeyWords + "申请");
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
