/*
 * Builds and manages the basic-information section of a contract form: status, own enterprise,
 * customer company, amount, signing date and contract term. On construction it fills the
 * enterprise name from HomeFragment.mEntpBean and builds the status picker from a list cached
 * through SPUtils. setBaseData refreshes that list and narrows the choices by the contract's
 * current status. setData fills the fields from a ContractBean and enables or disables them by its
 * edit range, and verifyData copies the visible fields back into a bean. Choosing a customer opens
 * the customer list route, and the chosen customer comes back as an EventContractNewMsg handled in
 * onEvent on the main thread.
 */
package com.lorneria.manage.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.base.BaseActivity;
import com.base.base.BaseLinearLayout;
import com.base.utils.ActivityUtils;
import com.base.utils.SPUtils;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.ContractStatusEnum;
import com.lorneria.common.enums.ContractTypeEnum;
import com.lorneria.common.widget.ChooseTimeIntervalView;
import com.lorneria.common.widget.money.InputMoneyView;
import com.lorneria.home.fragment.HomeFragment;
import com.lorneria.manage.activity.NewContractActivity;
import com.lorneria.manage.bean.ContractBean;
import com.lorneria.manage.event.EventContractNewMsg;
import com.widget.item.MulItemConstraintLayout;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.DatePicker;
import com.widget.picker.picker.SinglePicker;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractDetailInfoView extends BaseLinearLayout {

    @BindView(R.id.contract_state)
    protected MulItemConstraintLayout mMulState;
    @BindView(R.id.contract_entry_com_name)
    protected MulItemConstraintLayout mMulComEntry;
    @BindView(R.id.contract_cust_com_name)
    protected MulItemConstraintLayout mMulComCust;
    @BindView(R.id.contract_price)
    protected InputMoneyView mInputMoneyView;
    @BindView(R.id.contract_date)
    protected MulItemConstraintLayout mMulDate;
    @BindView(R.id.contract_date_limit)
    protected ChooseTimeIntervalView mMulDateLimit;
    /**
     * Status picker, still null until a non-empty status list is known; initPickerChooseData sets
     * it back to null for any current status other than STATUS_0 and STATUS_1, after which clicks
     * on the status row do nothing.
     */
    private SinglePicker<ValueLabelBean<Integer>> mPicker;
    /**
     * Signing-date picker, created on the first date click and reused afterwards, opening on the
     * current day.
     */
    private DatePicker mDPicker;

    public ContractDetailInfoView(Context context) {
        super(context);
        // init reads the bound views at once, so they must already be set when the super
        // constructor returns; the same holds for the other two constructors.
        init();
    }

    public ContractDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContractDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initStyle();
        // Passing null makes initPicker build the picker only from the cached status list, since
        // no fresh list exists yet.
        initPicker(null);
        if (HomeFragment.mEntpBean != null) {
            mMulComEntry.setText(HomeFragment.mEntpBean.getEntpName());
        }
        // The customer name is kept to one line with an ellipsis at the end, so a long company
        // name cannot wrap the row.
        TextView mainWidget = (TextView) mMulComCust.getMainWidget();
        mainWidget.setSingleLine();
        mainWidget.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Colours the "*" in the left label of each of the four required rows, marking them as
     * mandatory.
     */
    private void initStyle() {
        TextStyleUtil.setTextColor(mMulState.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulComEntry.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulComCust.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulDate.getTvLeft(), "*", R.color.color_asterisk);
    }

    /**
     * A non-null list is cached under "UstaxContractStatusEnum" so that later instances can build
     * the picker before fresh data arrives; a null list is replaced by that cached copy when one
     * exists.
     */
    private void initPicker(List<ValueLabelBean<Integer>> data) {
        if (data != null) {
            SPUtils.putObject("UstaxContractStatusEnum", data);
        } else {
            Type type = new TypeToken<ArrayList<ValueLabelBean<Integer>>>() {
            }.getType();
            List<ValueLabelBean<Integer>> states = (List<ValueLabelBean<Integer>>) SPUtils.getObject("UstaxContractStatusEnum", type);
            if (states != null) {
                data = states;
            }
        }
        // A missing or empty list leaves the picker as it was, which on the first call means it
        // stays null.
        if (data != null && data.size() > 0) {
            // The picker and its listener are created once; later calls only swap the items, so
            // the listener stays attached.
            if (mPicker == null) {
                mPicker = PickerUtils.initSinglePicker((Activity) getContext(), "请选择合同状态", data);
                mPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean<Integer>>() {
                    @Override
                    public void onItemPicked(int index, ValueLabelBean item) {
                        // The label is shown and the Integer value is kept as the row's tag, which
                        // verifyData casts back into the status bean.
                        mMulState.setText(item.getLabel());
                        mMulState.setTag(item.getValue());
                    }
                });
            } else {
                mPicker.setItems(data);
            }
        }
    }


    /**
     * The NORAML type shows the amount and hides the term; every other type shows the term and
     * clears and hides the amount, so switching back to NORAML starts with an empty amount.
     */
    public void setType(int type) {
        if (type == ContractTypeEnum.NORAML.getKey()) {
            mMulDateLimit.setVisibility(View.GONE);
            mInputMoneyView.setVisibility(View.VISIBLE);
        } else {
            mMulDateLimit.setVisibility(View.VISIBLE);
            mInputMoneyView.setText("");
            mInputMoneyView.setVisibility(View.GONE);
        }
    }

    /**
     * verifyData requires a status only while this row is visible, so the status is mandatory only
     * in edit mode.
     */
    public void setIsEdit(boolean isEdit) {
        if (isEdit) {
            mMulState.setVisibility(View.VISIBLE);
        } else {
            mMulState.setVisibility(View.GONE);
        }
    }

    public void setBaseData(List<ValueLabelBean<Integer>> data, ContractBean bean) {//合同状态数据回调
        // Because && binds tighter than ||, this goes ahead when a picker already exists (for
        // example built from the cache) or the fresh list is non-empty. The host's error screen is
        // shown only when both fail, and then the context must be a BaseActivity.
        if (mPicker != null || data != null && data.size() > 0) {
            initPicker(data);
            if (bean != null) {
                initPickerChooseData(bean);
            }
        } else {
            //错误回调页面
            ((BaseActivity) getContext()).showError();
        }
    }

    /**
     * Narrows the picker's items to the statuses allowed from the contract's current one, then
     * preselects the current status.
     */
    private void initPickerChooseData(ContractBean bean) {
        if (mPicker == null) return;
        List<ValueLabelBean<Integer>> cooperationList = mPicker.getItems();
        if (bean == null || bean.getContractStatus() == null) {
            return;
        }
        //根据当前状态过滤可选状态，其余状态不可选择
        if (bean.getContractStatus().getValue().equals(ContractStatusEnum.STATUS_0.getKey())) {
            // The loop runs backwards so that removing an item does not shift the indices still to
            // be checked.
            for (int i = cooperationList.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(cooperationList.get(i).getLabel(), ContractStatusEnum.STATUS_1.getValue())
                        || TextUtils.equals(cooperationList.get(i).getLabel(), ContractStatusEnum.STATUS_3.getValue())) {
                    cooperationList.remove(i);
                }
            }
        } else if (bean.getContractStatus().getValue().equals(ContractStatusEnum.STATUS_1.getKey())) {
            for (int i = cooperationList.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(cooperationList.get(i).getLabel(), ContractStatusEnum.STATUS_0.getValue())
                        || TextUtils.equals(cooperationList.get(i).getLabel(), ContractStatusEnum.STATUS_3.getValue())) {
                    cooperationList.remove(i);
                }
            }
        } else {
            // Any other current status drops the picker entirely, which leaves the status fixed.
            mPicker = null;
        }
        if (mPicker == null) return;
        mPicker.setItems(cooperationList);//过滤需要显示的状态
        if (bean != null && bean.getContractStatus() != null && cooperationList != null) {
            ValueLabelBean<Integer> cooperation = bean.getContractStatus();
            mPicker.setSelectedItem(cooperation);
        }
    }

    /**
     * bean must be non-null; each field is overwritten only when the bean carries a value for it,
     * so empty values keep what the row already shows.
     */
    public void setData(ContractBean bean) {//合同数据回显

        if (bean.getContractStatus() != null && !TextUtils.isEmpty(bean.getContractStatus().getLabel())) {
            mMulState.setText(bean.getContractStatus().getLabel());
            // The value is kept as the row's tag, so verifyData returns the same status unless the
            // user picks another.
            mMulState.setTag(bean.getContractStatus().getValue());
            initPickerChooseData(bean);
        }
        if (!TextUtils.isEmpty(bean.getEnterpriseName())) {
            mMulComEntry.setText(bean.getEnterpriseName());
        }
        if (bean.getClientInfo() != null) {
            mMulComCust.setText(bean.getClientInfo().getClientName());
            mMulComCust.setTag(bean.getClientInfo().getId());
        }
        if (bean.getContractAmt() != null) {
            // The amount is formatted with StringUtil.numberFormat before it is shown.
            mInputMoneyView.setText(bean.getContractAmt() == null ? "" : StringUtil.numberFormat(bean.getContractAmt()));
        }
        if (!TextUtils.isEmpty(bean.getSignDate())) {
            mMulDate.setText(bean.getSignDate());
        }
        if (!TextUtils.isEmpty(bean.getTermCooperationStart())) {
            mMulDateLimit.setStartTime(bean.getTermCooperationStart());
        }
        if (!TextUtils.isEmpty(bean.getTermCooperationEnd())) {
            mMulDateLimit.setEndTime(bean.getTermCooperationEnd());
        }
        //根据可编辑范围控制各项能否修改
        if (bean.getEditRange() != null && bean.getEditRange().getValue() == 2) {
            mMulState.setEnabled(true);
            mMulComCust.setEnabled(false);
            mInputMoneyView.enableModify(false);
            mMulDate.setEnabled(false);
            mMulDateLimit.setEnabled(false);
        } else if (bean.getEditRange() != null && bean.getEditRange().getValue() == 3) {
            mMulState.setEnabled(true);
            mMulComCust.setEnabled(true);
            mInputMoneyView.enableModify(true);
            mMulDate.setEnabled(true);
            mMulDateLimit.setEnabled(true);
        } else if (bean.getEditRange() != null && bean.getEditRange().getValue() == 4) {
            mMulState.setEnabled(true);
            mMulComCust.setEnabled(false);
            mInputMoneyView.enableModify(true);
            mMulDate.setEnabled(true);
            mMulDateLimit.setEnabled(true);
        } else {
            mMulState.setEnabled(false);
            mMulComCust.setEnabled(false);
            mInputMoneyView.enableModify(false);
            mMulDate.setEnabled(false);
            mMulDateLimit.setEnabled(false);
        }
    }

    /**
     * Checks the status (if visible), customer, amount (if visible), signing date and term (if
     * visible), in that order. The first missing value shows a toast and returns false, and any
     * fields already copied stay in the bean. With a null argument the values go into a local bean
     * and only the boolean reaches the caller.
     */
    public boolean verifyData(ContractBean bean) {
        if (bean == null) bean = new ContractBean();
        if (mMulState.getVisibility() == View.VISIBLE) {//只有有状态的 数据
            String stateName = mMulState.getMainWidgetText();
            if (mMulState.getTag() == null) {
                ToastUtils.show("请选择合同状态");
                return false;
            } else {
                ValueLabelBean<Integer> stateBean = new ValueLabelBean<>();
                // The tag holds the Integer set by the picker or by setData.
                stateBean.setValue((Integer) mMulState.getTag());
                stateBean.setLabel(stateName);
                bean.setContractStatus(stateBean);//合同状态
            }
        }
        if (TextUtils.isEmpty(mMulComCust.getMainWidgetText())) {
            ToastUtils.show("请选择客户方公司");
            return false;
        } else {
            // The customer id tag is set by onEvent or setData; if the name is present but no tag
            // was set, the client id becomes null.
            bean.setClientId((String) mMulComCust.getTag());//收款客户ID
        }
        if (mInputMoneyView.getVisibility() == View.VISIBLE) {//常规型
            String priceStr = mInputMoneyView.getText();
            if (TextUtils.isEmpty(priceStr)) {
                ToastUtils.show("请输入合同金额");
                return false;
            } else {
                // The amount text is parsed straight into a BigDecimal, so it must be a plain
                // decimal string or the constructor throws NumberFormatException.
                bean.setContractAmt(new BigDecimal(priceStr));//收款合同金额
            }
        }
        String date = mMulDate.getMainWidgetText();
        if (TextUtils.isEmpty(date)) {
            ToastUtils.show("请选择合同签订日期");
            return false;
        } else {
            bean.setSignDate(date);//合同签订日期
        }
        if (mMulDateLimit.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mMulDateLimit.getStartTime()) || TextUtils.isEmpty(mMulDateLimit.getEndTime())) {
                ToastUtils.show("请完整选择合同期限");
                return false;
            } else {
                bean.setTermCooperationStart(mMulDateLimit.getStartTime());//合作开始时间(合同期限)
                bean.setTermCooperationEnd(mMulDateLimit.getEndTime());//合作结束时间(合同期限)
            }
        }
        return true;
    }

    @OnClick({R.id.contract_state, R.id.contract_cust_com_name, R.id.contract_date})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.contract_state:
                // The picker can be null when no status list was ever loaded or the current status
                // forbids changes.
                if (mPicker == null) return;
                mPicker.show();
                break;
            case R.id.contract_date:
                showDateDialog();
                break;
            case R.id.contract_cust_com_name:
                goChooseCustomer();
                break;
        }
    }

    private void goChooseCustomer() {
        String mCooperationId = "";
        String mEntpId = "";
        // The cooperation and enterprise ids are read only when the host is NewContractActivity;
        // otherwise they go out as empty strings.
        if (getContext() instanceof NewContractActivity) {//进入路由是通过本activity 才取值 否则不管
            mCooperationId = ((NewContractActivity) getContext()).mCooperationId;
            mEntpId = ((NewContractActivity) getContext()).mEntpId;
        }
        String mSelectCustId = "";
        if (mMulComCust.getTag() != null) {
            // The current customer id, if one is set, goes to the list screen as mSelectCustId.
            // The chosen customer comes back through onEvent, not as a return value.
            mSelectCustId = "" + mMulComCust.getTag();
        }
        ActivityUtils.jumpActivityWith("/app/manage/customer/list")
                .withString("mCooperationId", mCooperationId)
                .withString("mEntpId", mEntpId)
                .withString("mSelectCustId", mSelectCustId)
                .navigation();
    }

    private void showDateDialog() {
        if (mDPicker == null) {
            Calendar calendar = Calendar.getInstance();
            mDPicker = PickerUtils.getYMDPicker(getContext(), new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // The picked parts are joined with hyphens as year-month-day.
                    String data = year + "-" + month + "-" + day;
                    mMulDate.setText(data);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        mDPicker.show();
    }

    /**
     * Gives the host direct access to the amount view.
     */
    public InputMoneyView getMulPrice() {
        return mInputMoneyView;
    }

    @Override
    public boolean hasEventBus() {
        // Opts this view into event-bus delivery, which the customer result in onEvent relies on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventContractNewMsg msg) {
        // Only customer-choice messages that carry a bean are handled; every other message type is
        // ignored here.
        if (msg.getType() == EventContractNewMsg.TYPE_CHOOSE_CUSTOMER && msg.getBean() != null) {//选择客户回调页面
            mMulComCust.setText(msg.getBean().getClientName());//选择的客户名称
            mMulComCust.setTag(msg.getBean().getId());//选择客户id
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_contract_detail_info;
    }
}
