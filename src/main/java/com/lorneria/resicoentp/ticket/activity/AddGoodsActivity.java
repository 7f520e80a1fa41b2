/*
 * Lets the user add or edit invoice line items (goods) and returns them to the caller as a list
 * under result code 2. initView reads the launch extras and wires text watchers so that amount ×
 * price feeds the money row through checkPiceAndAmont; the tax-rate picker is built only after
 * getRatio's network call succeeds. Saving goes through saveContenGoods, which validates, may
 * offer to split a large first invoice into parts of 100000.00 (answered by the dialog buttons in
 * onClick and splitTicket), and then either finishes with the list or resets the form for another
 * entry. The other-information panel's visibility is persisted across launches via SPUtil.
 */
package com.lorneria.resicoentp.ticket.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.TicketApi;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.myview.EntryAddGoodsView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;
import com.lorneria.resicoentp.ticket.bean.ContenSearchGoodsBean;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.PickerUtils;
import com.lorneria.resicoentp.utils.SPUtil;
import com.lorneria.resicoentp.utils.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * 添加(编辑)商品.
 */

public class AddGoodsActivity extends BaseActivity {

    @Bind(R.id.ev_goods_tick_num)
    EntryAddGoodsView evGoodsTickNum;
    @Bind(R.id.ev_goods_name)
    EntryAddGoodsView evGoodsName;
    @Bind(R.id.ev_goods_node_name)
    EntryAddGoodsView evGoodsNodeName;
    @Bind(R.id.ev_goods_model)
    EntryAddGoodsView evGoodsModel;
    @Bind(R.id.ev_goods_unit)
    EntryAddGoodsView evGoodsUnit;
    @Bind(R.id.ev_goods_amount)
    EntryAddGoodsView evGoodsAmount;
    @Bind(R.id.ev_goods_price)
    EntryAddGoodsView evGoodsPrice;
    @Bind(R.id.ev_goods_money)
    EntryAddGoodsView evGoodsMoney;
    @Bind(R.id.ev_goods_taxRate)
    EntryAddGoodsView evGoodsTaxRate;
    @Bind(R.id.tv_add_goods)
    TextView tvAddGoods;
    @Bind(R.id.ll_add_goods)
    LinearLayout llAddGoods;

    @Bind(R.id.ll_other)
    LinearLayout mLlOther;//其他信息
    @Bind(R.id.iv_other)
    ImageView mIvOther;//旋转箭头
    @Bind(R.id.ll_other_show)
    LinearLayout mLlOtherShow;//其他信息选填内容

    @Bind(R.id.tv_add_goods_continue)
    TextView tvAddGoodsContinue;//保存并继续添加
    @Bind(R.id.tv_add_goods_ok)
    TextView tvAddGoodsOk;//保存

    /**
     * Filled from the "mCompanyId" intent extra by ARouter injection and forwarded to the goods
     * search screen.
     */
    @Autowired
    public String mCompanyId;
    /**
     * Edit boxes inside the entry views, obtained in initView through showEditView; null until
     * then.
     */
    EditText etGoodName;
    EditText etModel;
    EditText etUnit;
    EditText etAmount;
    EditText etPrice;
    EditText etMoney;

    /**
     * Position of this invoice shown in the header: the "num" extra plus one, e.g. num 0 gives the
     * first invoice.
     */
    private int tickNum;
    private boolean priceIsHave; //是否有单价
    private boolean amountIsHave;  //是否有数量
    /**
     * Count of items already on the invoice; at 7 or more only the single save button is offered,
     * and save-and-continue increments it.
     */
    private int tickSize; //发票商品条数
    /**
     * True when an existing item arrived in the "contenGoodsBean" extra; the split offer in
     * saveContenGoods checks it together with tickSize.
     */
    private boolean isSplitTicket; //是否为拆票商品
    private BigDecimal money;

    private BigDecimal restMoney; //剩余金额
    private int ticketTypeCode; //开票类型
    private SinglePicker<ValueLabelBean> taxRatePicker; //税率选择弹框
    private List<ValueLabelBean> taxRateList; //税率list
    /**
     * Defaults to 1 so a price with no amount yields money equal to the price; reset to 1 whenever
     * the amount box is emptied.
     */
    private BigDecimal amount = new BigDecimal(1);
    private BigDecimal price = BigDecimal.ZERO;
    /**
     * Tracks whether the amount box has focus so checkPiceAndAmont can skip its missing-price
     * toast while an amount is being typed.
     */
    private boolean amountHasFocus;

    private RetrofitManager retrofitAPIManager;//网络请求工具

    private Dialog splitDialog;

    /**
     * Holds the catalog and category for the current item; saveContenGoods copies its code,
     * service and category fields into contenGoodsBean.
     */
    private ContenSearchGoodsBean contenSearchGoodsBean = new ContenSearchGoodsBean();
    private ContenGoodsBean contenGoodsBean = new ContenGoodsBean();
    private ValueLabelBean taxRateBean = new ValueLabelBean();
    /**
     * Items collected for the caller; saved items are inserted at the front and the whole list is
     * returned under result code 2.
     */
    private List<ContenGoodsBean> contenGoodsBeanList = new ArrayList<>();
    /**
     * Existing items passed in by the caller; only its size is used, to set tickSize.
     */
    private List<ContenGoodsBean> contenGoodsBeans = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_goods;
    }

    @Override
    public void initData() {
        // Local list of rates; the picker itself is built from the list returned by getRatio, and
        // picking a rate replaces this field with that list.
        taxRateList = new ArrayList<>();
        taxRateList.add(new ValueLabelBean(1, "1%"));
        taxRateList.add(new ValueLabelBean(3, "3%"));
        taxRateList.add(new ValueLabelBean(5, "5%"));
        taxRateList.add(new ValueLabelBean(6, "6%"));
        taxRateList.add(new ValueLabelBean(9, "9%"));
        taxRateList.add(new ValueLabelBean(10, "10%"));
        taxRateList.add(new ValueLabelBean(13, "13%"));
        taxRateList.add(new ValueLabelBean(16, "16%"));

        retrofitAPIManager = RetrofitManager.getInstance();
        retrofitAPIManager.initRetrofit(this);

        getRatio();

        // Restores the panel as it was left in onDestroy; no stored value, as on a first launch,
        // or GONE keeps it collapsed with the arrow at 0 degrees.
        Integer visibility = SPUtil.getData(this, "mLlOtherShowVisibility", null);
        if(visibility != null && !visibility.equals(View.GONE)){
            rotateImageView(mIvOther, 0, 90);
            mLlOtherShow.setVisibility(View.VISIBLE);
        }else{
            mLlOtherShow.setVisibility(View.GONE);
            rotateImageView(mIvOther, 90, 0);
        }

    }

    @Override
    public void initView() {
        setLeftListener(this);
        setCenterTxt("新增发票信息");
        setColorTitleBar(R.color.white, true);
        evGoodsName.setLayoutWarpHight();
        evGoodsName.setInfo("商品名称");
        evGoodsNodeName.setInfo("商品大类");
        evGoodsModel.setInfo("规格型号");
        evGoodsUnit.setInfo("计量单位");
        evGoodsAmount.setInfo("数量");
        evGoodsPrice.setInfo("单价");
        evGoodsMoney.setInfo("开票(含税)金额");
        evGoodsTaxRate.setInfo("税率");
        etGoodName = evGoodsName.showEditView();
        etModel = evGoodsModel.showEditView();
        etUnit = evGoodsUnit.showEditView();
        etAmount = evGoodsAmount.showEditView();
        etPrice = evGoodsPrice.showEditView();
        etMoney = evGoodsMoney.showEditView();
        evGoodsTickNum.setArrows(null);
        evGoodsModel.setArrows(null);
        evGoodsUnit.setArrows(null);
        evGoodsAmount.setArrows(null);
        evGoodsPrice.setArrows(null);
        evGoodsMoney.setArrows(null);
        evGoodsNodeName.setArrows(R.mipmap.icon_arrow_right);
        evGoodsTaxRate.setArrows(R.mipmap.icon_arrow_right);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        tickNum = getIntent().getIntExtra("num", 0) + 1;
        // The caller must supply this list; tickSize is read from it straight away.
        contenGoodsBeans = (List<ContenGoodsBean>) getIntent().getSerializableExtra("contenGoodsBeanNum");
        tickSize = contenGoodsBeans.size();

        // Local variable that shadows the field; it only selects edit mode and prefills the form,
        // while saves go into the field's own bean.
        ContenGoodsBean contenGoodsBean = (ContenGoodsBean) getIntent().getSerializableExtra("contenGoodsBean");
        if (contenGoodsBean == null) {
            isSplitTicket = false;
        } else {
            isSplitTicket = true;
            setCenterTxt("编辑发票信息");
        }
        String fromType = getIntent().getStringExtra("fromType");
        restMoney = (BigDecimal) getIntent().getSerializableExtra("restMoney");
        ticketTypeCode = getIntent().getIntExtra("ticketType", 0);//开票类型

        evGoodsNodeName.setVisibility(View.VISIBLE);
        etModel.setImeOptions(EditorInfo.IME_ACTION_NEXT);   //键盘为next
        etUnit.setImeOptions(EditorInfo.IME_ACTION_NEXT);   //键盘为next

        // Opened from the item list: prefill from the passed item and offer only the single save
        // button. Otherwise the two-button row is shown unless the invoice already holds 7 items.
        if (fromType != null && fromType.equals("list")) {
            initGoodsView(contenGoodsBean);
            llAddGoods.setVisibility(View.GONE);
            tvAddGoods.setVisibility(View.VISIBLE);
        } else {
            if (tickSize >= 7) {
                llAddGoods.setVisibility(View.GONE);
                tvAddGoods.setVisibility(View.VISIBLE);
            } else {
                llAddGoods.setVisibility(View.VISIBLE);
                tvAddGoods.setVisibility(View.GONE);
            }
        }

        evGoodsTickNum.setHint(" ");
        // The invoice position is converted by StringUtil.toChinese before it is placed in the
        // header text.
        evGoodsTickNum.setInfo("第" + StringUtil.toChinese(String.valueOf(tickNum)) + "张发票")
                .setTextColor(getResources().getColor(R.color.text_333));
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box means no amount: amount falls back to 1 so money becomes the price
                // alone.
                if(s == null || s.equals("") || s.length() == 0){
                    amountIsHave = false;
                    amount = new BigDecimal("1");
                }else{
                    amountIsHave = true;
                    // A lone "." is rewritten as "0." and the cursor moved to the end; that
                    // setText runs this watcher again with "0.", which parses to zero.
                    if(s.toString().equals(".")){
                        etAmount.setText("0.");
                        etAmount.setSelection(etAmount.getText().length());
                        amount = new BigDecimal("0" + s.toString());
                    }else {
                        amount = new BigDecimal(s.toString());
                    }
                }
                // Every edit recomputes the money display from the current price and amount.
                checkPiceAndAmont(amountIsHave, priceIsHave);
            }
        });

        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                amountHasFocus = hasFocus;
                if(!hasFocus){
                    if(!priceIsHave && price.compareTo(new BigDecimal("0.00")) == 0){
                        if(!amountIsHave){
                        }
                    }
                }
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty price box sets price to 0.00, so money computed from it stays zero
                // until a price is entered.
                if(s == null || s.equals("") || s.length() == 0){
                    priceIsHave = false;
                    price = new BigDecimal("0.00");
                }else{
                    priceIsHave = true;
                    if(s.toString().equals(".")){
                        etPrice.setText("0.");
                        etPrice.setSelection(etPrice.getText().length());
                        price = new BigDecimal("0" + s.toString());
                    }else {
                        price = new BigDecimal(s.toString());
                    }
                }
                checkPiceAndAmont(amountIsHave, priceIsHave);
            }
        });
        // Each click registered here is dispatched by view id in onClick.
        evGoodsTaxRate.setOnClickListener(this);   //选择税率
        tvAddGoods.setOnClickListener(this);
        tvAddGoodsContinue.setOnClickListener(this);
        tvAddGoodsOk.setOnClickListener(this);
        evGoodsNodeName.setOnClickListener(this);
        mLlOther.setOnClickListener(this);
    }

    /**
     * Prefills the form from an existing item and mirrors its catalog and category into
     * contenSearchGoodsBean so a later save keeps them. The setText calls fire the amount and
     * price watchers; the stored money is applied after them so it replaces whatever they
     * computed.
     */
    void initGoodsView(ContenGoodsBean beanGoods) {
        evGoodsNodeName.setHint(beanGoods.getBroadName());
        etGoodName.setText(beanGoods.getCatalogName());
        contenGoodsBean.setCatalogName(beanGoods.getCatalogName());

        contenSearchGoodsBean.setCode(beanGoods.getCatalogId());
        contenSearchGoodsBean.setService(beanGoods.getService());
        contenSearchGoodsBean.setName(beanGoods.getCatalogName());
        contenSearchGoodsBean.setBroadName(beanGoods.getBroadName());
        contenSearchGoodsBean.setBroadId(beanGoods.getBroadId());
        contenSearchGoodsBean.setCatalogAllName(beanGoods.getCatalogAllName());
        // A null or zero amount leaves the amount box empty and amount at its default of 1.
        if (beanGoods.getAmount() == null || beanGoods.getAmount().compareTo(BigDecimal.ZERO) == 0) {

        } else {
            etAmount.setText("" + beanGoods.getAmount());
            amount = beanGoods.getAmount();
            amountIsHave = true;
        }
        etModel.setText(beanGoods.getModel() == null ? "" : "" + beanGoods.getModel());
        etUnit.setText(beanGoods.getUnit() == null ? "" : "" + beanGoods.getUnit());
        etPrice.setText(beanGoods.getPrice() == null ? "" : "" + beanGoods.getPrice());
        priceIsHave = beanGoods.getPrice() == null ? false : true;
        setTaxRateBean(new ValueLabelBean(beanGoods.getTaxRate(), beanGoods.getTaxRate() + "%"));

            if(beanGoods.getPrice() != null && !beanGoods.getPrice().equals("")){
                price = beanGoods.getPrice();
            }

        // With a price present the stored money is shown as the computed hint and the edit box
        // hidden; otherwise it goes into the edit box for direct editing.
        if (etPrice.getText().toString() != null && !("").equals(etPrice.getText().toString())) {
            evGoodsMoney.setHint(beanGoods.getMoney() + "");
            etMoney.setVisibility(View.GONE);
        } else {
            etMoney.setText(beanGoods.getMoney() + "");
            evGoodsMoney.setHint("");
        }
        evGoodsTaxRate.setHint(beanGoods.getTaxRate() + "%");

        // Expands the other-information panel when any optional field (amount, model, unit or
        // price) carries data.
        if((beanGoods.getAmount() != null && beanGoods.getAmount().compareTo(BigDecimal.ZERO) != 0)|| (beanGoods.getModel() != null && !"".equals(beanGoods.getModel())) || (beanGoods.getUnit() != null && !"".equals(beanGoods.getUnit())) || beanGoods.getPrice() != null){
            rotateImageView(mIvOther, 0, 90);
            mLlOtherShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Derives money as price × amount and chooses how the money row shows it. The parameters
     * shadow the fields of the same name, and callers pass those fields. Example: amount 3 and
     * price 12.5 give the hint 37.50 with the edit box hidden.
     */
    void checkPiceAndAmont(boolean amountIsHave, boolean priceIsHave) {
        money = price.multiply(amount);
        // US symbols keep the decimal separator a dot whatever the device locale, since
        // saveContenGoods parses the hint back with Double.valueOf.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        if (amountIsHave) {//数量有
            if (priceIsHave) {//有单价
                etMoney.setVisibility(View.GONE);
                evGoodsMoney.setHint(df.format(money));
            } else {//没有单价

                // Amount without price: price is zero here, so the hint becomes 0.00 and any typed
                // money is cleared.
                if (!amountHasFocus) {
                    ToastUtil.show(this, "请输入单价", false);
                }

                etMoney.setVisibility(View.GONE);
                evGoodsMoney.setHint(df.format(money));
                etMoney.setText("");
            }
        } else {
            // Price only: amount is 1, so a price of 8 gives the hint 8.00.
            if (priceIsHave) {
                etMoney.setVisibility(View.GONE);
                evGoodsMoney.setHint(df.format(money));
                etMoney.setText("");
            } else {
                // Neither value: the money edit box is shown for direct entry and the hint cleared
                // and hidden.
                etMoney.setVisibility(View.VISIBLE);
                evGoodsMoney.setHint("");
                evGoodsMoney.getHintTV().setVisibility(View.GONE);
                etMoney.setText("".trim());
            }
        }
    }

    /**
     * 税率数据选择
     *
     * @param list
     */
    public void initDrawerStringList(final List<ValueLabelBean> list) {
        // Built from the rates fetched by getRatio; until then taxRatePicker stays null and
        // tapping the tax-rate row does nothing.
        taxRatePicker = PickerUtils.initSinglePicker(this, list);
        taxRatePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean>() {
            @Override
            public void onItemPicked(int index, ValueLabelBean item) {
                taxRateList = list;
                // The row's hint doubles as the rate-chosen flag that saveContenGoods checks.
                evGoodsTaxRate.setHint(item.getLabel());
                setTaxRateBean(item);
            }
        });
    }

    public ValueLabelBean getTaxRateBean() {
        return taxRateBean;
    }

    public void setTaxRateBean(ValueLabelBean taxRateBean) {
        this.taxRateBean = taxRateBean;
    }

    /**
     * Copies the form into contenGoodsBean, validates it, then either returns the collected list
     * (isRetrunList true) or resets the form for another item. Fields are written into the bean
     * before validation, so a failed check leaves them there and the next attempt overwrites them.
     */
    void saveContenGoods(boolean isRetrunList) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String model = etModel.getText().toString();
        String unit = etUnit.getText().toString();
        String amount = etAmount.getText().toString();
        String price = etPrice.getText().toString();
        // Price is normalised to two decimals, e.g. "12.5" becomes "12.50".
        if (price != null && !price.equals("")){
            price = df.format(Double.valueOf(etPrice.getText().toString()));
        }
        String money = "";
        // A computed hint takes precedence; the typed money is used only when the hint is empty.
        if (evGoodsMoney.getHint() != null && !evGoodsMoney.getHint().equals("")) {
            money = df.format(Double.valueOf(evGoodsMoney.getHint()));
        } else {
            money = etMoney.getText().toString();
            if( money != null && !money.equals("")){
                money = df.format(Double.valueOf(etMoney.getText().toString()));
            }
        }
        String taxRate = "";
        if (getTaxRateBean() != null) {
            taxRate = getTaxRateBean().getLabel();
        }

        // An empty amount box leaves the bean's amount untouched.
        if(amount != null && !amount.equals("")){
            contenGoodsBean.setAmount(new BigDecimal(amount));
        }
        contenGoodsBean.setCatalogId(contenSearchGoodsBean.getCode());
        contenGoodsBean.setModel(model);
        contenGoodsBean.setService(contenSearchGoodsBean.getService());
        contenGoodsBean.setBroadId(contenSearchGoodsBean.getBroadId());
        contenGoodsBean.setBroadName(contenSearchGoodsBean.getBroadName());
        contenGoodsBean.setCatalogName(etGoodName.getText().toString());
        // For ticket type 2 the full name comes from the search result as it is; otherwise, when a
        // service is set, it is built as "*service*name", e.g. service A and name B give "*A*B".
        if (ticketTypeCode == 2) {
            contenGoodsBean.setCatalogAllName(contenSearchGoodsBean.getCatalogAllName());
        } else {
            if (contenSearchGoodsBean.getService() == null) {
                contenGoodsBean.setCatalogAllName(contenSearchGoodsBean.getCatalogAllName());
            } else {
                contenGoodsBean.setCatalogAllName("*" + contenSearchGoodsBean.getService() + "*" + contenSearchGoodsBean.getName());
            }
        }
        contenGoodsBean.setMoney(money != null && !money.equals("") ? new BigDecimal(money) : null);
        contenGoodsBean.setPrice(price != null && !price.equals("") ? new BigDecimal(price) : null);
        contenGoodsBean.setUnit(unit);
        if (getTaxRateBean().getValue() != null) {
            contenGoodsBean.setTaxRate(getTaxRateBean().getValue());
        }
        if (TextUtils.isEmpty(contenGoodsBean.getCatalogName())) {
            ToastUtil.show(this, "请输入商品", false);
            return;
        }
        // Checks run in order: goods name, then non-zero money, then a chosen tax rate; each
        // failure shows a toast and returns without saving.
        if (contenGoodsBean.getMoney() == null || contenGoodsBean.getMoney().equals("") || contenGoodsBean.getMoney().compareTo(BigDecimal.ZERO) == 0) {
            ToastUtil.show(this, "请输入开票(含税)金额", false);
            return;
        } else {
            if (evGoodsTaxRate.getHint() == null || evGoodsTaxRate.getHint().equals("")) {
                ToastUtil.show(this, "请选择税率", false);
                return;
            } else if (tickNum == 1 && contenGoodsBean.getMoney().compareTo(new BigDecimal("100000.00")) == 1 && contenGoodsBean.getMoney().compareTo(new BigDecimal("20000000.00")) != 1 && (amount == null || amount.equals("")) && (price == null || price.equals("")) && ((!isSplitTicket && tickSize < 1) || (isSplitTicket && tickSize == 1))) {  //当金额大于10万不超过2000万并且是第一张发票时给予拆票提示
                // The number of parts is the quotient rounded up: 250000.00 gives quotient 2 and
                // remainder 50000.00, so 3 invoices are offered.
                Integer integer = contenGoodsBean.getMoney().divideAndRemainder(new BigDecimal("100000.00"))[0].intValue();
                if (contenGoodsBean.getMoney().divideAndRemainder(new BigDecimal("100000.00"))[1].compareTo(BigDecimal.ZERO) != 0) {
                    integer = integer + 1;
                }
                splitDialog = CentreDialog.createCentreDialogDialog1(this, "开票总金额为" + contenGoodsBean.getMoney() + "元，可以拆分为" + integer + "张发票，需要拆分吗", this, this);
                splitDialog.show();
                // Nothing is added here; the dialog's yes and no buttons in onClick decide what is
                // returned.
                return;
            } else if (contenGoodsBean.getMoney().compareTo(new BigDecimal("20000000.00")) == 1) {  //超过2000万
                // Inserted at the front, so the newest item comes first in the returned list.
                contenGoodsBeanList.add(0, contenGoodsBean);
            } else {
                contenGoodsBeanList.add(0, contenGoodsBean);
            }
            if (isRetrunList) {
                Intent intent = new Intent();
                intent.putExtra("contenGoodsBeanList", (Serializable) contenGoodsBeanList);
                setResult(2, intent);
                this.finish();
            } else {
                ToastUtil.show(this, "保存成功，请继续添加", true);
                // Fresh bean objects are created so the item already in the list is not changed by
                // later edits.
                contenGoodsBean = new ContenGoodsBean();
                contenSearchGoodsBean = new ContenSearchGoodsBean();
                taxRateBean = new ValueLabelBean();
                etGoodName.setText(null);
                evGoodsNodeName.setHint(null);
                evGoodsTaxRate.setHint(null);
                etModel.setText("");
                etUnit.setText("");
                etAmount.setText("");
                etPrice.setText("");
                evGoodsMoney.setHint("");
                // tickSize now counts the new item, so saving the seventh item switches to the
                // single save button.
                tickSize++;
                if (tickSize >= 7) {
                    llAddGoods.setVisibility(View.GONE);
                    tvAddGoods.setVisibility(View.VISIBLE);
                } else {
                    llAddGoods.setVisibility(View.VISIBLE);
                    tvAddGoods.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Replaces the list with parts of 100000.00 each plus one remainder part, copying each listed
     * field of the item except money; service is not copied. Example: 250000.00 yields two parts
     * of 100000.00 and one of 50000.00, while 300000.00 yields three parts and no remainder.
     */
    void splitTicket() {
        contenGoodsBeanList.clear();
        Integer integer = contenGoodsBean.getMoney().divideAndRemainder(new BigDecimal("100000.00"))[0].intValue();
        for (int i = 0; i < integer; i++) {
            ContenGoodsBean contenGoodsBean1 = new ContenGoodsBean();
            contenGoodsBean1.setPageNum(contenGoodsBean.getPageNum());
            contenGoodsBean1.setAmount(contenGoodsBean.getAmount());
            contenGoodsBean1.setCatalogId(contenGoodsBean.getCatalogId());
            contenGoodsBean1.setCatalogAllName(contenGoodsBean.getCatalogAllName());
            contenGoodsBean1.setCatalogName(contenGoodsBean.getCatalogName());
            contenGoodsBean1.setInvoiceId(contenGoodsBean.getInvoiceId());
            contenGoodsBean1.setModel(contenGoodsBean.getModel());
            contenGoodsBean1.setPrice(contenGoodsBean.getPrice());
            contenGoodsBean1.setTaxRate(contenGoodsBean.getTaxRate());
            contenGoodsBean1.setUnit(contenGoodsBean.getUnit());
            contenGoodsBean1.setBroadId(contenGoodsBean.getBroadId());
            contenGoodsBean1.setBroadName(contenGoodsBean.getBroadName());
            contenGoodsBean1.setMoney(new BigDecimal("100000.00"));
            contenGoodsBeanList.add(contenGoodsBean1);
        }
        if (contenGoodsBean.getMoney().divideAndRemainder(new BigDecimal("100000.00"))[1].compareTo(BigDecimal.ZERO) != 0) {
            ContenGoodsBean contenGoodsBean0 = new ContenGoodsBean();
            contenGoodsBean0.setPageNum(contenGoodsBean.getPageNum());
            contenGoodsBean0.setAmount(contenGoodsBean.getAmount());
            contenGoodsBean0.setCatalogId(contenGoodsBean.getCatalogId());
            contenGoodsBean0.setCatalogAllName(contenGoodsBean.getCatalogAllName());
            contenGoodsBean0.setCatalogName(contenGoodsBean.getCatalogName());
            contenGoodsBean0.setInvoiceId(contenGoodsBean.getInvoiceId());
            contenGoodsBean0.setModel(contenGoodsBean.getModel());
            contenGoodsBean0.setPrice(contenGoodsBean.getPrice());
            contenGoodsBean0.setTaxRate(contenGoodsBean.getTaxRate());
            contenGoodsBean0.setUnit(contenGoodsBean.getUnit());
            contenGoodsBean0.setBroadId(contenGoodsBean.getBroadId());
            contenGoodsBean0.setBroadName(contenGoodsBean.getBroadName());
            contenGoodsBean0.setMoney(contenGoodsBean.getMoney().divideAndRemainder(new BigDecimal("100000.00"))[1]);
            contenGoodsBeanList.add(contenGoodsBean0);
        }
    }

    /**
     * Activity 回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 for request 99, the search screen, is handled; the returned name
        // becomes both the category shown and the one saved. data must then be non-null.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            switch (requestCode) {
                case 99:
                    String name = data.getStringExtra("name");
                    evGoodsNodeName.setHint(name);
                    contenSearchGoodsBean.setBroadName(name);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Back: the collected list is returned only when non-empty; otherwise no result is set
            // before finishing.
            case R.id.ll_title_left:
                Intent intent = new Intent();
                if (this.contenGoodsBeanList != null && this.contenGoodsBeanList.size() != 0) {
                    intent.putExtra("contenGoodsBeanList", (Serializable) this.contenGoodsBeanList);
                    setResult(2, intent);
                }
                this.finish();
                break;
            case R.id.tv_add_goods:
                saveContenGoods(true);
                break;
            case R.id.tv_add_goods_continue:
                saveContenGoods(false);
                break;
            case R.id.tv_add_goods_ok:
                saveContenGoods(true);
                break;
            case R.id.ev_goods_taxRate:
                // Opens the picker only when BtnUtils.isFastClick() returns true and getRatio has
                // already built it.
                if (BtnUtils.isFastClick()){
                    if (taxRatePicker != null){
                        taxRatePicker.show();
                    }
                }
                break;
            case R.id.ev_goods_name:
            // Starts the search screen for a result under request code 99, passing the current
            // category name when one is set and the company id.
            case R.id.ev_goods_node_name:
                Intent intent0 = new Intent();
                intent0.setClass(this, AddGoodsSearchActivity.class);
                if (contenSearchGoodsBean.getBroadName() != null) {
                    intent0.putExtra("name", contenSearchGoodsBean.getBroadName());
                }
                intent0.putExtra("mCompanyId", mCompanyId);
                startActivityForResult(intent0, 99);
                break;
            // Toggles the optional panel; the arrow turns to 90 degrees when expanded and back to
            // 0 when collapsed.
            case R.id.ll_other://其他信息
                if(mLlOtherShow.getVisibility() == View.GONE){
                    rotateImageView(mIvOther, 0, 90);
                    mLlOtherShow.setVisibility(View.VISIBLE);
                }else{
                    mLlOtherShow.setVisibility(View.GONE);
                    rotateImageView(mIvOther, 90, 0);
                }
                break;
            // Buttons of the split dialog created in saveContenGoods, which registers this
            // activity as their listener. Yes replaces the list with the split parts and marks the
            // result with type "split".
            case R.id.tv_txt_yes:
                splitDialog.cancel();
                splitTicket();
                Intent intentSplite = new Intent();
                intentSplite.putExtra("contenGoodsBeanList", (Serializable) this.contenGoodsBeanList);
                intentSplite.putExtra("type", "split");
                setResult(2, intentSplite);
                this.finish();
                break;
            // No: the unsplit item is appended and returned as it is.
            case R.id.tv_txt_no:
                contenGoodsBeanList.add(contenGoodsBean);
                Intent intent2 = new Intent();
                intent2.putExtra("contenGoodsBeanList", (Serializable) contenGoodsBeanList);
                setResult(2, intent2);
                this.finish();
                splitDialog.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * 获取税率
     */
    void getRatio() {
        // Fetches the tax rates from the server; success builds the picker, and failure shows the
        // error text as a toast.
        Call<ObjectBean<List<ValueLabelBean>>> status = retrofitAPIManager.create(TicketApi.class).getRatio();
        CommonNetUtils.getInstance().callNet(status, this, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> data, int pageNum, String totNum) {
                initDrawerStringList(data);
            }

            @Override
            public void backErro(String error, int pageNum) {
                ToastUtil.show(AddGoodsActivity.this, error, false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stores the panel visibility that initData reads back on the next launch.
        SPUtil.saveData(this, "mLlOtherShowVisibility", mLlOtherShow.getVisibility());
        super.onDestroy();
    }

    /**
     * 旋转箭头
     * @param imageView
     * @param fromDegrees
     * @param toDegrees
     */
    public void rotateImageView(ImageView imageView, float fromDegrees, float toDegrees){
        // Rotates about the view's centre over 50 ms with no repeat; fillAfter keeps the end angle
        // so the arrow stays where the animation stops.
        Animation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(50);
        rotate.setRepeatCount(0);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }

}
