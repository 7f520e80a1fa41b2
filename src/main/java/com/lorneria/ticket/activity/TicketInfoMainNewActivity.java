/*
 * Activity screen for adding or editing one line item of the invoice at index mPos. initView
 * labels the form and, in edit mode, fills it from mEditData. Focus listeners attach number
 * watchers that keep amount, unit price and quantity consistent through the calculate methods,
 * with each EditText's tag marking whether its watcher is attached. The presenter supplies the tax
 * rate and preferential policy lists to setBaseData and setBaseDisData. saveData validates the
 * form and computes the tax in verifyData, posts an EventTicketChildMsg on EventBus, and then
 * either finishes or resets the form; onEvent receives button and category updates.
 */
package com.lorneria.ticket.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.base.BaseActivity;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.base.utils.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.bean.ValueLabelStrBean;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.common.widget.money.InputNumberTextWatcher;
import com.lorneria.ticket.adapter.TicketInfosChildAdapter;
import com.lorneria.ticket.bean.GoodTypeMoreLevelBean;
import com.lorneria.ticket.bean.TicketInfoChildBean;
import com.lorneria.ticket.contract.TicketInfoNewContract;
import com.lorneria.ticket.event.EventNewTicketBtnMsg;
import com.lorneria.ticket.event.EventTicketChildMsg;
import com.lorneria.ticket.presenter.TicketInfoNewPresenter;
import com.widget.item.MulItemConstraintLayout;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.SinglePicker;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票详情页面（新-主）
 */
public class TicketInfoMainNewActivity extends MVPBaseActivity<TicketInfoNewContract.TicketInfoNewView, TicketInfoNewPresenter> implements TicketInfoNewContract.TicketInfoNewView {
    @BindView(R.id.good_name2)
    protected MulItemConstraintLayout mGoodName;
    @BindView(R.id.good_type)
    protected MulItemConstraintLayout mGoodType;
    @BindView(R.id.ticket_money)
    protected MulItemConstraintLayout mTicketMoney;
    @BindView(R.id.tax_rate)
    protected MulItemConstraintLayout mTaxRate;
    @BindView(R.id.good_model)
    protected MulItemConstraintLayout mGoodModel;
    @BindView(R.id.good_unit)
    protected MulItemConstraintLayout mGoodUnit;
    @BindView(R.id.good_count)//商品数量
    protected MulItemConstraintLayout mGoodCount;
    @BindView(R.id.good_price_unit)//商品单价
    protected MulItemConstraintLayout mGoodPriceUnit;
    @BindView(R.id.ticket_info_title)
    protected MulItemConstraintLayout mMulTitle;
    @BindView(R.id.title_not_required)
    protected ArrowItemLayout mItemNotRequired;
    @BindView(R.id.tax_discount)
    protected MulItemConstraintLayout mTaxDisCount;
    /**
     * Chooses the "含税" or "不含税" label texts in initView and the tax formula in verifyData; it
     * stays true when no extra overrides it.
     */
    public boolean isContainTax = true;
    /**
     * Tax rate picker, built once by initPicker from the first non-empty list; while it is null,
     * clicks on the tax rate row do nothing.
     */
    private SinglePicker<ValueLabelBean<Integer>> mPicker;
    /**
     * Preferential policy picker; setBaseDisData replaces it with a new instance each time it
     * runs.
     */
    private SinglePicker<ValueLabelBean<Integer>> mDisPicker;
    /**
     * Index of the invoice this item belongs to: the title shows it one-based (0 becomes 1), and
     * it is sent in the save and delete messages.
     */
    public int mPos;
    /**
     * Index of the item within its invoice, sent only with edit and delete messages.
     */
    public int mPosChild;
    public String mEntpId;
    public double mSplitVersion = 99999.99;
    /**
     * A non-null value means edit mode: the continue button is hidden, a delete menu item is
     * added, saving posts the edit message type, and verifyData can reuse its tax amount.
     */
    public TicketInfoChildBean mEditData;
    /**
     * Each watcher is attached to its EditText only while that EditText's tag is non-null, so the
     * tag also marks a field as entered by hand and not derived.
     */
    private InputNumberTextWatcher mAmountWatcher;
    private InputNumberTextWatcher mPriceWatcher;
    private InputNumberTextWatcher mCountWatcher;
    private EditText mEtTicketMoney;
    private EditText mEtGoodUnit;
    private EditText mEtGoodCount;
    /**
     * When true, initView hides the save-and-continue button in both add and edit mode.
     */
    public boolean isLastOn;
    public boolean isTaxDiscount = false;

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_ticket_info_new;
    }

    @Override
    public void initView() {
        // The format string receives mPos + 1 as text, so the first invoice is shown as 1.
        mMulTitle.getTvLeft().setText(ResourcesUtil.getString(R.string.ticket_info_new_title, mPos + 1 + ""));
        // Toggles the optional-fields section once, so it opens in the state opposite to the arrow
        // item's initial rotate state.
        handleNotRequired();
        isTaxDiscount = true;
        if (isTaxDiscount) {
            mTaxDisCount.setVisibility(View.VISIBLE);
        } else {
            mTaxDisCount.setVisibility(View.GONE);
        }
        mTaxDisCount.setText("无");
        // Defaults the discount to value 0, "无", so verifyData has a preferential flag to send
        // even if the user never opens the discount picker.
        mTaxDisCount.setTag(new ValueLabelBean<>(0, "无"));
        if (isContainTax) {
            mTicketMoney.getTvLeft().setText("*开票金额（含税）");
            mGoodPriceUnit.getTvLeft().setText("单价（含税）");
        } else {
            mTicketMoney.getTvLeft().setText("*开票金额（不含税）");
            mGoodPriceUnit.getTvLeft().setText("单价（不含税）");
        }
        // Runs after the labels above are set, so the asterisk colouring applies to the final
        // label text.
        initStyle();
        // A null edit bean means add mode, where the user can save and continue with another item.
        if (mEditData == null) {
            findViewById(R.id.btn_goon).setVisibility(View.VISIBLE);
            setMidTitle("新增发票信息");
        } else {
            findViewById(R.id.btn_goon).setVisibility(View.GONE);
            setMidTitle("编辑发票信息");
            // The watchers are attached only when a field gains focus, so filling the fields here
            // triggers no recalculation.
            setTicketData(mEditData);
        }
        // Checked last, so it hides the continue button even in add mode.
        if (isLastOn) {
            findViewById(R.id.btn_goon).setVisibility(View.GONE);
        }
    }

    private void setTicketData(TicketInfoChildBean bean) {
        mGoodName.setText(bean.getCatalogName());
        mGoodType.setText(bean.getCatalog());
        mGoodType.setTag(bean.getCatalogCode());
        // Shows the stored label when the numeric rate is null, and otherwise the rate with a
        // percent sign (13 becomes "13%"). The tag holds the Integer rate, which verifyData
        // requires to be non-null.
        mTaxRate.setText(bean.getTaxRate() == null ? bean.getTaxRateVal() : bean.getTaxRate() + "%");
        mTaxRate.setTag(bean.getTaxRate());
        mGoodModel.setText(bean.getModel());
        mGoodUnit.setText(bean.getUnit());
        //单价或数量缺失时，由开票金额推算
        if (bean.getAmount() == null && bean.getPrice() == null) {
            mGoodCount.setText("");
            mGoodPriceUnit.setText("");
        } else if (bean.getAmount() == null) {
            mGoodCount.setText(StringUtil.numberFormatSpecial(bean.getMoney().divide(bean.getPrice(), 6, RoundingMode.HALF_EVEN), 6));
            mGoodPriceUnit.setText("");
        } else if (bean.getPrice() == null) {
            mGoodCount.setText("");
            mGoodPriceUnit.setText(StringUtil.numberFormatSpecial(bean.getMoney().divide(bean.getAmount(), 6, RoundingMode.HALF_EVEN), 6));

        } else {

            // Both quantity and price are present, so each is shown with the 6 decimal places used
            // by the price and count watchers.
            mGoodCount.setText(bean.getAmount() == null ? "" : StringUtil.numberFormatSpecial(bean.getAmount(), 6));
            mGoodPriceUnit.setText(bean.getPrice() == null ? "" : StringUtil.numberFormatSpecial(bean.getPrice(), 6));
        }
        // Money is always shown with 2 decimals, the same as the amount watcher.
        mTicketMoney.setText(StringUtil.numberFormatSpecial(bean.getMoney(), 2));
        // Value 0 restores "无". Value 1 means tax exempt, which forces a 0% rate and locks the
        // rate row, matching the discount picker listener. Any other value leaves the default set
        // in initView.
        if (bean.getPreferentialFlag() != null) {
            if (bean.getPreferentialFlag().getValue().intValue() == 0) {
                mTaxDisCount.setText("无");
                mTaxDisCount.setTag(bean.getPreferentialFlag());
            } else if (bean.getPreferentialFlag().getValue().intValue() == 1) {
                mTaxDisCount.setText("免税");
                mTaxDisCount.setTag(bean.getPreferentialFlag());
                mTaxRate.setText("0%");
                mTaxRate.setTag(0);
                mTaxRate.setEnabled(false);

            }
        }
    }

    /**
     * Colours the leading "*" of the required labels, then prepares the amount, price and count
     * EditTexts. A watcher is built and a focus listener installed only when that EditText has no
     * tag yet.
     */
    private void initStyle() {
        TextStyleUtil.setTextColor(mGoodName.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mGoodType.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mTicketMoney.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mTaxRate.getTvLeft(), "*", R.color.color_asterisk);
        mEtTicketMoney = (EditText) mTicketMoney.getMainWidget();
        if (mEtTicketMoney.getTag() == null) {
            // The constructor argument matches the decimals used when this field is filled by
            // calculation: 2 here and 6 for price and count.
            mAmountWatcher = new InputNumberTextWatcher(2) {
                @Override
                public void onAfterTextChanged(Editable s) {
                    calculateTicketMoneyNew(1);

                }
            };
            // The amount watcher is attached on the first focus and is not removed when focus is
            // lost. Only calculateTotal detaches it, and it is attached again on the next focus.
            mEtTicketMoney.setOnFocusChangeListener(((v, hasFocus) -> {
                if (hasFocus && mEtTicketMoney.getTag() == null) {
                    mEtTicketMoney.addTextChangedListener(mAmountWatcher);
                    mEtTicketMoney.setTag(true);
                }
            }));

        }
        mEtGoodUnit = (EditText) mGoodPriceUnit.getMainWidget();
        if (mEtGoodUnit.getTag() == null) {
            mPriceWatcher = new InputNumberTextWatcher(6) {
                @Override
                public void onAfterTextChanged(Editable s) {
                    calculateTicketMoneyNew(2);

                }
            };
            mEtGoodUnit.setOnFocusChangeListener(((v, hasFocus) -> {
                if (hasFocus) {
                    if (mEtGoodUnit.getTag() == null) {
                        mEtGoodUnit.setTag(true);
                        mEtGoodUnit.addTextChangedListener(mPriceWatcher);
                    }
                } else {
                    // Leaving the price field empty detaches its watcher and clears the tag, so
                    // calculateTicketMoneyNew treats the price as not entered by hand.
                    if (mEtGoodUnit.getTag() != null && TextUtils.isEmpty(mGoodPriceUnit.getMainWidgetText())) {
                        mEtGoodUnit.setTag(null);
                        mEtGoodUnit.removeTextChangedListener(mPriceWatcher);
                    }
                }
            }));
        }
        mEtGoodCount = (EditText) mGoodCount.getMainWidget();
        if (mEtGoodCount.getTag() == null) {
            mCountWatcher = new InputNumberTextWatcher(6) {
                @Override
                public void onAfterTextChanged(Editable s) {
                    calculateTicketMoneyNew(3);
                }
            };
            mEtGoodCount.setOnFocusChangeListener(((v, hasFocus) -> {
                if (hasFocus) {
                    if (mEtGoodCount.getTag() == null) {
                        mEtGoodCount.setTag(true);
                        mEtGoodCount.addTextChangedListener(mCountWatcher);
                    }
                } else {
                    // Same rule for quantity: an empty field on focus loss counts as not entered.
                    if (mEtGoodCount.getTag() != null && TextUtils.isEmpty(mGoodCount.getMainWidgetText())) {
                        mEtGoodCount.setTag(null);
                        mEtGoodCount.removeTextChangedListener(mCountWatcher);
                    }
                }
            }));
        }
    }

    @Override
    public void initData() {
        // Builds the rate picker from the list cached under "TaxRateEnum", so it can be used
        // before the presenter answers. getBaseData then requests fresh lists.
        initPicker(null);
        mPresenter.getBaseData();
    }

    @Override
    public void setData() {

    }

    @Override
    protected void errorReload() {
        // Retrying after the error page runs the whole cache-then-fetch sequence again.
        initData();
    }

    private void calculateTicketMoney() {
        //判断是否录入
        String unitText = mEtGoodUnit.getText().toString().trim();
        String countText = mEtGoodCount.getText().toString().trim();
        if (TextUtils.isEmpty(unitText) && TextUtils.isEmpty(countText)) {
            mEtTicketMoney.setEnabled(true);
        } else {
            mEtTicketMoney.setEnabled(false);
        }
        //数量为空，则置空
        if (TextUtils.isEmpty(countText)) {
            mEtTicketMoney.setText("");
            return;
        }
        //数量不为空，单价为空，则置空
        if (TextUtils.isEmpty(unitText)) {
            mEtTicketMoney.setText("");
            return;
        }
        try {
            double unitPrice = Double.valueOf(unitText);
            double count = Double.valueOf(countText);
            mEtTicketMoney.setText(StringUtil.numberFormatSpecial(new BigDecimal(unitPrice * count), 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //输入金额前的状态：1 单价和数量均手动输入 2 仅单价 3 仅数量 4 均未输入
    private Integer mFlag = null;

    /**
     * type is 1 for an amount edit, 2 for a price edit and 3 for a quantity edit. A typed price
     * derives the quantity when the quantity was not typed (money 100, price 8 gives 12.5), and
     * otherwise recomputes the money. A typed quantity does the same for the price.
     */
    private void calculateTicketMoneyNew(int type) {
        if (type == 2) {//2 手动输入单价
            mFlag = null;
            if (mEtGoodCount.getTag() == null) {
                calculateCount();
            } else {
                calculateTotal();
            }
            return;
        }
        if (type == 3) {//手动输入数量
            mFlag = null;
            if (mEtGoodUnit.getTag() == null) {
                calculatePrice();
            } else {
                calculateTotal();
            }
            return;
        }
        // The first amount edit only takes the snapshot and detaches the price and count watchers.
        // Values written into those fields later then cannot fire type 2 or type 3 and loop back
        // into this method.
        if (mFlag == null) {
            if (mEtGoodUnit.getTag() != null && mEtGoodCount.getTag() != null) {
                mFlag = 1;
            } else if (mEtGoodUnit.getTag() != null) {
                mFlag = 2;
            } else if (mEtGoodCount.getTag() != null) {
                mFlag = 3;
            } else {
                mFlag = 4;
            }
            if (mEtGoodUnit.getTag() != null) {
                mEtGoodUnit.setTag(null);
                mEtGoodUnit.removeTextChangedListener(mPriceWatcher);
            }
            if (mEtGoodCount.getTag() != null) {
                mEtGoodCount.setTag(null);
                mEtGoodCount.removeTextChangedListener(mCountWatcher);
            }
        } else {
            //数量有输入，则改价格
            if ((mFlag == 1 || mFlag == 3 || mFlag == 4) && !TextUtils.isEmpty(mGoodCount.getMainWidgetText())) {
                calculatePrice();
            } else if ((mFlag == 2 || mFlag == 4) && !TextUtils.isEmpty(mGoodPriceUnit.getMainWidgetText())) {
                calculateCount();
            }
        }
    }

    /**
     * Sets money to price times quantity, for example 8 × 12.5 gives 100.00, passing 2 as the
     * scale.
     */
    private void calculateTotal() {
        //停止监听开票金额的输入
        if (mEtTicketMoney.getTag() != null) {
            mEtTicketMoney.setTag(null);
            mEtTicketMoney.removeTextChangedListener(mAmountWatcher);
        }
        //判断是否录入
        String unitText = mEtGoodUnit.getText().toString().trim();
        String countText = mEtGoodCount.getText().toString().trim();
        // If either input is missing the money is cleared. A value that BigDecimal cannot parse,
        // such as ".", is caught and the money is left as it was.
        if (TextUtils.isEmpty(unitText) || TextUtils.isEmpty(countText)) {
            mEtTicketMoney.setText("");
            return;
        }
        try {
            BigDecimal bgNum1 = new BigDecimal(unitText);
            BigDecimal bgNum2 = new BigDecimal(countText);
            BigDecimal bgNum3 = bgNum2.multiply(bgNum1);
            mEtTicketMoney.setText(StringUtil.numberFormatSpecial(bgNum3, 2));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void calculatePrice() {
        // A price that was typed by hand loses its watcher and its text, because from now on it is
        // derived and must not fire type 2 updates.
        if (mEtGoodUnit.getTag() != null) {
            mEtGoodUnit.setTag(null);
            mEtGoodUnit.removeTextChangedListener(mPriceWatcher);
            mEtGoodUnit.setText("");

        }
        //判断是否录入
        String amountText = mEtTicketMoney.getText().toString().trim();
        String countText = mEtGoodCount.getText().toString().trim();
        if (TextUtils.isEmpty(amountText) || TextUtils.isEmpty(countText)) {
            mEtGoodUnit.setText("");
            return;
        }
        try {
            BigDecimal bgNum1 = new BigDecimal(amountText);
            BigDecimal bgNum2 = new BigDecimal(countText);
            // Price is money divided by quantity at 6 places, HALF_EVEN: 100 / 3 gives 33.333333.
            // A zero quantity throws ArithmeticException, which is caught, so the price stays
            // blank.
            BigDecimal bgNum3 = bgNum1.divide(bgNum2, 6, RoundingMode.HALF_EVEN);
            mEtGoodUnit.setText(StringUtil.numberFormatSpecial(bgNum3, 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of calculatePrice: quantity is money divided by price at 6 places, HALF_EVEN. For
     * example, 100 / 8 gives 12.500000, which is then formatted.
     */
    private void calculateCount() {
        if (mEtGoodCount.getTag() != null) {
            mEtGoodCount.setTag(null);
            mEtGoodCount.removeTextChangedListener(mCountWatcher);
            mEtGoodCount.setText("");
        }
        //判断是否录入
        String amountText = mEtTicketMoney.getText().toString().trim();
        String unitText = mEtGoodUnit.getText().toString().trim();
        if (TextUtils.isEmpty(amountText) || TextUtils.isEmpty(unitText)) {
            mEtGoodCount.setText("");
            return;
        }
        try {
            BigDecimal bgNum1 = new BigDecimal(amountText);
            BigDecimal bgNum2 = new BigDecimal(unitText);
            BigDecimal bgNum3 = bgNum1.divide(bgNum2, 6, RoundingMode.HALF_EVEN);
            mEtGoodCount.setText(StringUtil.numberFormatSpecial(bgNum3, 6));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void setBaseData(List<ValueLabelBean<Integer>> data) {
        // The error page is shown only when there is no picker yet and the response is empty. In
        // every other case the data goes to initPicker, which stores it and updates the picker
        // only when the list is non-empty.
        if (mPicker == null && (data == null || data.size() == 0)) {
            ((BaseActivity) getContext()).showError();
        } else {
            initPicker(data);

        }
    }

    @Override
    public void setBaseDisData(List<ValueLabelBean<Integer>> data) {
        mDisPicker = PickerUtils.initSinglePicker((Activity) getContext(), "请选择优税政策", data);

        mDisPicker.setItems(data);
        // Value 1 forces a 0% rate and locks the rate row. Any other value unlocks the row but
        // keeps whatever rate is currently shown.
        mDisPicker.setOnItemPickListener((position, item) -> {
            mTaxDisCount.setText(item.getLabel());
            mTaxDisCount.setTag(item);
            if (item.getValue() == 1) {
                mTaxRate.setText("0%");
                mTaxRate.setTag(0);
                mTaxRate.setEnabled(false);
            } else {
                mTaxRate.setEnabled(true);
            }
        });

    }

    /**
     * 初始化选择器
     */
    private void initPicker(List<ValueLabelBean<Integer>> bean) {
        List<ValueLabelBean<Integer>> cityDatas = new ArrayList<>();
        // A supplied list replaces the cached "TaxRateEnum" entry, and a null list reads that
        // cache back. The picker is created once, and later calls only swap its items.
        if (bean != null) {
            cityDatas = bean;
            SPUtils.putObject("TaxRateEnum", cityDatas);
        } else {
            cityDatas = (List<ValueLabelBean<Integer>>) SPUtils.getObject("TaxRateEnum",
                    new TypeToken<ArrayList<ValueLabelBean<Integer>>>() {
                    }.getType());
        }
        if (cityDatas != null && cityDatas.size() > 0) {
            if (mPicker == null) {
                mPicker = PickerUtils.initSinglePicker((Activity) getContext(), "请选择税率", cityDatas);
                mPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean<Integer>>() {
                    @Override
                    public void onItemPicked(int position, final ValueLabelBean item) {
                        mTaxRate.setText(item.getLabel());
                        // The tag keeps the Integer rate, which verifyData casts to Integer and
                        // uses in the tax calculation.
                        mTaxRate.setTag(item.getValue());
                    }
                });
            } else {
                mPicker.setItems(cityDatas);
            }
        }
    }

    @OnClick({R.id.btn_save, R.id.btn_goon, R.id.good_name, R.id.good_type,
            R.id.tax_rate, R.id.title_not_required, R.id.tax_discount})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.good_name:
                chooseGoodName();
                break;
            case R.id.good_type:
                chooseGoodType();
                break;
            case R.id.tax_rate:
                // Picker rows ignore clicks until their lists have arrived.
                if (mPicker != null) {
                    mPicker.show();

                }
                break;
            case R.id.btn_save://保存退出
                saveData(true);
                break;
            case R.id.btn_goon://保存继续
                saveData(false);
                break;
            case R.id.title_not_required://非必填项
                handleNotRequired();
                break;
            case R.id.tax_discount:
                if (mDisPicker != null) {
                    mDisPicker.show();
                }
                break;
            default:
                break;
        }
    }

    //展示非必填项/隐藏
    private void handleNotRequired() {
        // The rotated state means collapsed: a rotated arrow is reset and the section is shown,
        // and otherwise the arrow is rotated and the section is hidden.
        if (mItemNotRequired.getIsRotateState()) {
            mItemNotRequired.resetRotateState();
            findViewById(R.id.layout_not_required).setVisibility(View.VISIBLE);
        } else {
            mItemNotRequired.setRotateState();
            findViewById(R.id.layout_not_required).setVisibility(View.GONE);
        }
    }

    /**
     * 选择商品/服务
     */
    private void chooseGoodName() {
        ActivityUtils.jumpActivityWith("/app/ticket/good/list")
                .withString("mEntpId", mEntpId)
                .navigation();
    }

    /**
     * 选择分类
     */
    private void chooseGoodType() {
        // Passes the current category text as mSelectId. The chosen category is applied when
        // onEvent receives TYPE_CHOOSE_GOOD_TYPE.
        ActivityUtils.jumpActivityWith("/app/ticket/good/type/more/level")
                .withString("mSelectId", mGoodType.getMainWidgetText())
                .navigation();
    }

    /**
     * 数据装载
     */
    private void saveData(boolean isSave) {
        // Repeated clicks that BtnUtils does not count as effective are dropped before anything is
        // built or posted.
        if (!BtnUtils.isEffectiveClick())
            return;
        EventTicketChildMsg msg = new EventTicketChildMsg();
        msg.setType(EventTicketChildMsg.TYPE_CONTROL_CHILD_TICKET);
        msg.setPosition(mPos);
        // continueAdd is true only for the save-and-continue button.
        msg.setContinueAdd(!isSave);
        //编辑状态
        if (mEditData != null) {
            msg.setType(EventTicketChildMsg.TYPE_CONTROL_CHILD_TICKET_EDIT);
            msg.setPosChild(mPosChild);
        }
        TicketInfoChildBean bean = verifyData();
        //校验数据，是否需要传递到fragment
        if (bean != null) {
            msg.setBean(bean);
            EventBus.getDefault().post(msg);
            //保存直接退出，保存并继续则重置界面数据
            if (isSave) {
                KeyBoardUtils.closeKeyboard(mMulTitle, getContext());
                finish();
            } else {
                resetData();
                mGoodName.requestFocus();
            }
        }
    }

    /**
     * 重置数据
     */
    private void resetData() {
        mGoodName.setText("");
        mGoodType.setText("");
        // An empty catalog code tag means the next item sends "" as its code until a category is
        // picked again.
        mGoodType.setTag("");
        mTicketMoney.setText("");
        mTaxRate.setText("");
        // The rate tag is cleared, so the rate must be picked again. The row is re-enabled in case
        // a tax exemption locked it.
        mTaxRate.setTag(null);
        mTaxRate.setEnabled(true);
        mGoodModel.setText("");
        mGoodUnit.setText("");
        mGoodCount.setText("");
        mGoodPriceUnit.setText("");
        // Only the discount text is cleared, not its tag; verifyData skips the preferential flag
        // while the text is blank.
        mTaxDisCount.setText("");
    }

    /**
     * 校验数据
     */
    private TicketInfoChildBean verifyData() {
        //商品名称
        if (TextUtils.isEmpty(mGoodName.getMainWidgetText())) {
            ToastUtils.show("请输入商品名称");
            return null;
        }
        //商品大类
        if (mGoodType.getTvLeft().getText().toString().startsWith("*")) {
            if (TextUtils.isEmpty(mGoodType.getMainWidgetText())) {
                ToastUtils.show("请选择商品大类");
                return null;
            }
        }
        //开票金额
        if (TextUtils.isEmpty(mTicketMoney.getMainWidgetText())) {
            ToastUtils.show("请输入开票金额或者输入商品单价和数量");
            return null;
        }
        BigDecimal bg = new BigDecimal(mTicketMoney.getMainWidgetText());
        if (bg.compareTo(BigDecimal.ZERO) == 0) {
            ToastUtils.show("请输入大于0的金额");
            return null;
        }
        if (!TextUtils.isEmpty(mGoodCount.getMainWidgetText())) {
            bg = new BigDecimal(mGoodCount.getMainWidgetText());
            if (bg.compareTo(BigDecimal.ZERO) == 0) {
                ToastUtils.show("请输入大于0的数量");
                return null;
            }
        }
        if (!TextUtils.isEmpty(mGoodPriceUnit.getMainWidgetText())) {
            bg = new BigDecimal(mGoodPriceUnit.getMainWidgetText());
            if (bg.compareTo(BigDecimal.ZERO) == 0) {
                ToastUtils.show("请输入大于0的单价");
                return null;
            }
        }
        if (mTaxRate.getTag() == null) {
            ToastUtils.show("请选择税率");
            return null;
        }
        TicketInfoChildBean bean = new TicketInfoChildBean();
        //必填项
        bean.setCatalogName(mGoodName.getMainWidgetText());
        bean.setCatalog(mGoodType.getMainWidgetText());
        // The category tag holds the code chosen in onEvent or loaded from the edit bean.
        bean.setCatalogCode(mGoodType.getTag() == null ? "" : mGoodType.getTag().toString());
        bean.setMoney(new BigDecimal(mTicketMoney.getMainWidgetText()));
        bean.setTaxRate((Integer) mTaxRate.getTag());
        bean.setTaxRateVal(mTaxRate.getMainWidgetText());
        //非必填项
        bean.setModel(mGoodModel.getMainWidgetText());
        bean.setUnit(mGoodUnit.getMainWidgetText());
        bean.setAmount(TextUtils.isEmpty(mGoodCount.getMainWidgetText()) ? null : new BigDecimal(mGoodCount.getMainWidgetText()));
        bean.setPrice(TextUtils.isEmpty(mGoodPriceUnit.getMainWidgetText()) ? null : new BigDecimal(mGoodPriceUnit.getMainWidgetText()));
        if (StringUtil.isNotBlank(mTaxDisCount.getMainWidgetText())) {
            bean.setPreferentialFlag((ValueLabelBean) mTaxDisCount.getTag());
        }
        //编辑数据且金额、税率未修改时，沿用原税额

        if (mEditData != null && mEditData.getTaxAmt() != null && mEditData.getMoney().compareTo(bean.getMoney()) ==
                0 && bean.getTaxRate().equals(mEditData.getTaxRate())) {
            bean.setTaxAmt(mEditData.getTaxAmt());
        } else {
            // The factor is 1 plus the rate divided by 100 (13 becomes 1.13). With tax included,
            // 100 / 1.13 rounds HALF_EVEN to 88.50, giving a tax of 11.50. Without tax, 100 × 1.13
            // − 100 gives 13.00. The tax is only recomputed when the edited money or rate differs;
            // compareTo treats 100 and 100.00 as the same money.
            BigDecimal bgRate = BigDecimal.ONE.add(BigDecimal.valueOf(bean.getTaxRate()).movePointLeft(2));
            //含税时由金额分离出不含税金额计算税额，否则按金额乘税率计算
            if (isContainTax) {
                BigDecimal priceNoTax = bean.getMoney().divide(bgRate, 2, RoundingMode.HALF_EVEN);
                bean.setTaxAmt(bean.getMoney().subtract(priceNoTax));
            } else {
                // Exclusive: tax = money × factor − money, at 2 decimals.
                bean.setTaxAmt(bean.getMoney().multiply(bgRate).subtract(bean.getMoney()).setScale(2, RoundingMode.HALF_EVEN));
            }
        }
        return bean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNewTicketBtnMsg msg) {
        // The continue button is hidden once childSize reaches MAX_SIZE − 1 and shown below that.
        // This can show the button again even when edit mode or isLastOn hid it in initView.
        if (msg.getType() == EventNewTicketBtnMsg.TYPE_CONTROL_BTN) {//变更button
            if (msg.getChildSize() >= TicketInfosChildAdapter.MAX_SIZE - 1) {
                findViewById(R.id.btn_goon).setVisibility(View.GONE);
            } else {
                findViewById(R.id.btn_goon).setVisibility(View.VISIBLE);
            }
        }
        if (msg.getType() == EventNewTicketBtnMsg.TYPE_CHOOSE_GOOD_TYPE) {
            if (msg.getData() != null) {
                // Two payload types are accepted: a label and value pair, or a multi-level
                // category's name and code. In both cases the code goes into the tag that
                // verifyData sends as catalogCode.
                if (msg.getData() instanceof ValueLabelStrBean) {
                    ValueLabelStrBean bean = (ValueLabelStrBean) msg.getData();
                    mGoodType.setText(bean.getLabel());
                    mGoodType.setTag(bean.getValue());
                } else if (msg.getData() instanceof GoodTypeMoreLevelBean) {
                    GoodTypeMoreLevelBean bean = (GoodTypeMoreLevelBean) msg.getData();
                    mGoodType.setText(bean.getName());
                    mGoodType.setTag(bean.getCode());
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only edit mode gets the menu item, shown with a trash icon; selecting it deletes the
        // item.
        if (mEditData != null) {
            getMenuInflater().inflate(R.menu.menu_add_text, menu);
            menu.findItem(R.id.action_add).setIcon(R.mipmap.icon_trash);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the toolbar home button posts the same split check as the back key.
            postEvent();
        } else if (item.getItemId() == R.id.action_add) {
            deleteItem();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        postEvent();
        super.onBackPressed();
    }

    private void postEvent() {
        // Carries only the type, with no position or bean.
        EventTicketChildMsg msg = new EventTicketChildMsg();
        msg.setType(EventTicketChildMsg.TYPE_CHECK_SPLIT);
        EventBus.getDefault().post(msg);
    }

    private void deleteItem() {
        EventTicketChildMsg msg = new EventTicketChildMsg();
        msg.setType(EventTicketChildMsg.TYPE_CONTROL_CHILD_TICKET_DELETE);
        msg.setPosition(mPos);
        msg.setPosChild(mPosChild);
        // Sends the original bean, so the receiver knows which item to remove.
        msg.setBean(mEditData);
        msg.setContinueAdd(false);
        KeyBoardUtils.closeKeyboard(mMulTitle, getContext());
        EventBus.getDefault().post(msg);
        finish();
    }

}
