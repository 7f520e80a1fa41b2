/*
 * Edits one invoice entry, with its number, code and amount, and hands the result back through
 * EventBus rather than a result Intent. The routed fields set the mode: a null mListBean means
 * adding a new entry, and otherwise the inputs are prefilled and mPos identifies the entry being
 * edited. mIsElectric picks the keyword used in the title, labels and hints. Saving checks the
 * three inputs, posts an add or edit message carrying the bean, and closes the screen.
 */
package com.lorneria.ticket.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.keyboard.KeyBoardUtils;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.widget.A2bigA;
import com.lorneria.common.widget.money.InputMoneyTextWatcher;
import com.lorneria.ticket.bean.InvoiceNullifyListBean;
import com.lorneria.ticket.contract.CheckListTicketAddContract;
import com.lorneria.ticket.event.EventApplyCancelMsg;
import com.lorneria.ticket.presenter.CheckListTicketAddPresenter;
import com.widget.item.MulItemConstraintLayout;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class CheckListTicketAddActivity extends MVPBaseActivity<CheckListTicketAddContract.CheckListTicketAddView, CheckListTicketAddPresenter> implements CheckListTicketAddContract.CheckListTicketAddView {

    @BindView(R.id.mul_item_number)
    protected MulItemConstraintLayout mMulItemNumber;
    @BindView(R.id.mul_item_code)
    protected MulItemConstraintLayout mMulItemCode;
    @BindView(R.id.mul_item_amt)
    protected MulItemConstraintLayout mMulItemAmt;
    @Autowired(name = "mListBean")
    protected InvoiceNullifyListBean mListBean;
    @Autowired
    protected int mPos;
    @Autowired
    protected boolean mIsElectric;

    /**
     * Shared wording inserted into the title, the amount label, its hint and the empty-amount
     * prompt; it is set once in initView.
     */
    private String mKeyWords;

    @Override
    public int initLayoutView() {
        return R.layout.activity_check_list_ticket_add;
    }

    @Override
    public void initView() {
        // Electronic invoices use a shorter keyword than the combined one used otherwise.
        if (mIsElectric) {
            mKeyWords = "冲红";
        } else {
            mKeyWords = "作废/冲红";
        }
        String title;
        if (mListBean == null) {
            title = "添加";
        } else {
            title = "编辑";
            mMulItemNumber.setText(mListBean.getNum());
            mMulItemCode.setText(mListBean.getCode());
            // Requires an edited bean to have a non-null flush amount; BigDecimal.toString turns
            // 12.50 into "12.50".
            mMulItemAmt.setText(mListBean.getFlushAmt().toString());
        }
        setMidTitle(title + mKeyWords + "发票");
        mMulItemAmt.getTvLeft().setText(mKeyWords + "金额");
        EditText mainWidget = (EditText) mMulItemAmt.getMainWidget();
        mainWidget.setHint("请输入" + mKeyWords + "金额");
        mainWidget.addTextChangedListener(new InputMoneyTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable editable) {

            }
        });
        ((EditText) mMulItemNumber.getMainWidget()).setTransformationMethod(new A2bigA());
        ((EditText) mMulItemCode.getMainWidget()).setTransformationMethod(new A2bigA());
    }

    @OnClick({R.id.btn_cancel, R.id.btn_save})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_save://保存
                save();
                break;
            default:
                break;
        }
        // The keyboard is closed after either button, and after finish() the call still runs
        // against the same view.
        KeyBoardUtils.closeKeyboard(mMulItemNumber, this);
    }

    private void save() {
        // The checks run in on-screen order and stop at the first empty field, so only one prompt
        // shows at a time.
        if (TextUtils.isEmpty(mMulItemNumber.getMainWidgetText())) {
            ToastUtils.show("请输入发票号码");
            return;
        }
        if (TextUtils.isEmpty(mMulItemCode.getMainWidgetText())) {
            ToastUtils.show("请输入发票代码");
            return;
        }
        if (TextUtils.isEmpty(mMulItemAmt.getMainWidgetText())) {
            ToastUtils.show("请输入" + mKeyWords + "金额");
            return;
        }

        EventApplyCancelMsg msg;
        // Add mode creates a fresh bean here, so mListBean is non-null from this point on.
        if (mListBean == null) {
            msg = new EventApplyCancelMsg(EventApplyCancelMsg.TYPE_LIST_ADD);
            mListBean = new InvoiceNullifyListBean();
        } else {
            msg = new EventApplyCancelMsg(EventApplyCancelMsg.TYPE_LIST_EDIT);
            // Only edit messages carry mPos; add messages leave the position unset.
            msg.setPosition(mPos);
        }

        // new BigDecimal throws NumberFormatException unless the text is a plain decimal such as
        // "100.5", and the checks above only test for emptiness.
        mListBean.setFlushAmt(new BigDecimal(mMulItemAmt.getMainWidgetText()));
        // Code and number are stored upper-cased, so "ab12" becomes "AB12"; a transformation
        // method on an EditText changes only what is shown, not its text.
        mListBean.setCode(mMulItemCode.getMainWidgetText().toUpperCase());
        mListBean.setNum(mMulItemNumber.getMainWidgetText().toUpperCase());
        msg.setListBean(mListBean);
        // Posted before finish() with this same bean instance, so subscribers receive the object
        // itself rather than a copy.
        EventBus.getDefault().post(msg);
        finish();
    }
}
