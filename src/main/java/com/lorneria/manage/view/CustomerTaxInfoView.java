/*
 * Edits a customer's name, taxpayer identification number and taxpayer type inside a
 * BaseLinearLayout. The type is chosen from a single picker built from a list passed to
 * setBaseData or, failing that, from a list cached in SPUtils. Picking a type updates the row,
 * notifies the TypeChangeListener and switches whether the identification number is marked as
 * required. Clicking the name row opens a customer search route, and an EventNewCustomerMsg
 * received on the main thread fills in the name and number. setData loads a bean into the rows,
 * and verifyData checks the rows and writes them back, showing a toast and returning false at the
 * first failed rule.
 */
package com.lorneria.manage.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.BaseActivity;
import com.base.base.BaseLinearLayout;
import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.base.utils.TextStyleUtil;
import com.base.utils.VerificationUtil;
import com.base.utils.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.manage.bean.CustomerBean;
import com.lorneria.manage.event.EventNewCustomerMsg;
import com.widget.item.MulItemConstraintLayout;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户名称、纳税人识别号、 纳税人类型
 */
public class CustomerTaxInfoView extends BaseLinearLayout implements View.OnClickListener {

    private MulItemConstraintLayout mCusName;
    private MulItemConstraintLayout mCusTaxpayer;
    private MulItemConstraintLayout mCusTaxpayerTyp;
    /**
     * Key under which initPicker looks up the cached type list, for example
     * "CustomerTaxInfoViewtaxplayerList".
     */
    public static final String SP_TAXPALYER_TYPE = CustomerTaxInfoView.class.getSimpleName() + "taxplayerList";

    /**
     * Stays null until a non-empty type list is available, so onClick, initPickerChooseData and
     * verifyData each check for null first.
     */
    private SinglePicker<ValueLabelBean<Integer>> mPicker;
    private TypeChangeListener mListener;
    /**
     * Passed as an extra to the search route when the name row is clicked, and set through
     * setCoopIdAndClientId, as is mClientId.
     */
    public String mCooperationId;
    public String mClientId;

    public void setTypeChangeListener(TypeChangeListener listener) {
        this.mListener = listener;
    }

    public CustomerTaxInfoView(Context context) {
        super(context);
        init();
    }

    public CustomerTaxInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerTaxInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        // The views are looked up right after the superclass constructor, so the layout from
        // getLayoutId must already be present then; otherwise getMainWidget below would be called
        // on null.
        mCusName = findViewById(R.id.customer_name);
        TextView mTvName = (TextView) mCusName.getMainWidget();
        //设置单行限制名字
        mTvName.setSingleLine();
        mTvName.setEllipsize(TextUtils.TruncateAt.END);
        mCusTaxpayer = findViewById(R.id.customer_Taxpayer_num);
        mCusTaxpayerTyp = findViewById(R.id.customer_Taxpayer_type);
        mCusName.setOnClickListener(this);
        mCusTaxpayerTyp.setOnClickListener(this);
        // Passing null makes the picker come from the cached list, so a picker can exist before
        // setBaseData is ever called.
        initPicker(null);
        initStyle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_customer_tax_info;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    private void initPicker(List<ValueLabelBean<Integer>> list) {
        // A null list falls back to the list cached under SP_TAXPALYER_TYPE, read back through
        // Gson with a TypeToken so that the generic element type is kept.
        if (list == null) {
            // 取缓存
            list = (List<ValueLabelBean<Integer>>) SPUtils.getObject(SP_TAXPALYER_TYPE,
                    new TypeToken<ArrayList<ValueLabelBean<Integer>>>() {
                    }.getType());
        }

        // An empty or missing list leaves mPicker unchanged, so a picker built earlier stays in
        // use. The cast below requires the view to sit in an Activity context.
        if (list != null && list.size() > 0) {
            mPicker = PickerUtils.initSinglePicker((Activity) getContext(),
                    "请选择纳税人类型", list);
            // 监听
            mPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean<Integer>>() {
                @Override
                public void onItemPicked(int i, ValueLabelBean valueLabelBean) {
                    mCusTaxpayerTyp.setText(valueLabelBean.getLabel());

                    if (mListener != null) {
                        mListener.typeChange(valueLabelBean);
                    }
                    // The label "个人" makes the identification number optional, with no asterisk.
                    // Any other label adds the asterisk and has initStyle recolor it, which
                    // matches the rule in verifyData.
                    if (valueLabelBean.getLabel().equals("个人")) {
                        // 个人
                        mCusTaxpayer.setLeftText("纳税人识别号");
                    } else {
                        mCusTaxpayer.setLeftText("*纳税人识别号");
                        initStyle();
                    }
                }
            });
        }
    }

    /**
     * 设置合作id和客户id
     */
    public void setCoopIdAndClientId(String mCooperationId, String mClientId) {
        this.mCooperationId = mCooperationId;
        this.mClientId = mClientId;
    }

    private void initStyle() {
        // Colors the "*" in each row's left label with the asterisk color. It is called again
        // after setLeftText puts an asterisk back on the identification row.
        TextStyleUtil.setTextColor(mCusName.getTvLeft(),
                "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mCusTaxpayer.getTvLeft(),
                "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mCusTaxpayerTyp.getTvLeft(),
                "*", R.color.color_asterisk);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the name row and the type row have this listener, so any id other than the type row
        // is checked against the name row alone.
        if (id != R.id.customer_Taxpayer_type) {
            if (id == R.id.customer_name) {
                // 客户名称
                ARouter.getInstance().build("/app/manage/customer/search")
                        .withString("mCooperationId", mCooperationId)
                        .withString("mClientId", mClientId)
                        .withString("mSelectCustName", mCusName.getMainWidgetText())
                        .navigation();
            }
        } else {
            // 纳税人类型
            if (mPicker == null) {
                // No picker exists until a non-empty type list has been loaded, so a click on the
                // type row does nothing until then.
                return;
            }
            mPicker.show();
        }

    }

    /**
     * bean must be non-null. A blank name or number in the bean leaves the current row text in
     * place. The taxpayer type is applied only when it has a non-empty label, and then the
     * required marker, the row text and the picker selection all follow it.
     */
    public void setData(CustomerBean bean) {
        if (!TextUtils.isEmpty(bean.getClientName())) {
            mCusName.setText(bean.getClientName());
        }
        if (!TextUtils.isEmpty(bean.getIdentificationNumber())) {
            mCusTaxpayer.setText(bean.getIdentificationNumber());
        }
        if (bean.getTaxpayerType() != null && !TextUtils.isEmpty(bean.getTaxpayerType().getLabel())) {
            if (bean.getTaxpayerType().getLabel().equals("个人")) {
                // 个人
                mCusTaxpayer.setLeftText("纳税人识别号");
            } else {
                mCusTaxpayer.setLeftText("*纳税人识别号");
                initStyle();

            }
            mCusTaxpayerTyp.setText(bean.getTaxpayerType().getLabel());
            initPickerChooseData(bean);
        }

    }

    /**
     * Preselects the bean's taxpayer type in the picker. It does nothing when there is no picker
     * or the bean has no type.
     */
    private void initPickerChooseData(CustomerBean bean) {
        // 处理选择器 默认选中
        if (mPicker == null) {
            return;
        }
        List<ValueLabelBean<Integer>> data = mPicker.getItems();
        if ((bean != null || bean.getTaxpayerType() != null) && (data != null || data.size() != 0)) {
            if (bean.getTaxpayerType() != null) {
                mPicker.setSelectedItem(bean.getTaxpayerType());
            }
        }
    }

    /**
     * 设置选择器基础数据
     */
    public void setBaseData(List<ValueLabelBean<Integer>> data, CustomerBean bean) {
        // Rebuilds the picker when data is given. With null data but an existing picker,
        // initPicker(null) rebuilds it from the cache. The host's error state is shown only when
        // both are missing, and the host must then be a BaseActivity.
        if (mPicker != null || data != null) {
            initPicker(data);
            if (bean != null) {
                initPickerChooseData(bean);
            }
        } else {
            ((BaseActivity) getContext()).showError();
        }

    }

    /**
     * The checks run in this order: the name is required; if a type other than "个人" is chosen, the
     * identification number is required and copied into the bean; a type must be chosen; for types
     * other than "个人", the name must pass VerificationUtil.checkCompName. For example, type "个人"
     * with an empty number passes and leaves the bean's identification number untouched.
     */
    public boolean verifyData(CustomerBean bean) {
        String cusName = mCusName.getMainWidgetText();
        if (TextUtils.isEmpty(cusName)) {
            ToastUtils.show("请填写客户名称");
            return false;
        }
        bean.setClientName(cusName);
        cusName = mCusName.getMainWidgetText();
        String selectTyp = mCusTaxpayerTyp.getMainWidgetText();
        String cusTaxpayerNum = mCusTaxpayer.getMainWidgetText();
        if (!TextUtils.isEmpty(selectTyp) && !selectTyp.equals("个人")) {
            if (TextUtils.isEmpty(cusTaxpayerNum)) {
                ToastUtils.show("请填写纳税人识别号");
                return false;
            }
            bean.setIdentificationNumber(cusTaxpayerNum);
        }
        // 类型
        String cusTaxpayerTypStr = mCusTaxpayerTyp.getMainWidgetText();
        if (TextUtils.isEmpty(cusTaxpayerTypStr)) {
            ToastUtils.show("请选择纳税人类型");
            return false;
        }
        if (!cusTaxpayerTypStr.equals("个人")) {
            //校验客户名称是否合规
            if (!VerificationUtil.checkCompName(cusName)) {
                ToastUtils.show("客户名称只能包含中文、中文括号、字母、书名号");
                return false;
            }
        }
        // Stores the picker's current selection rather than the row text, so the bean receives the
        // full value and label pair.
        if (mPicker != null) {
            bean.setTaxpayerType(mPicker.getSelectedItem());
        }
        return true;
    }

    /**
     * Receives the picked value and label pair each time the user chooses a taxpayer type in the
     * picker.
     */
    public interface TypeChangeListener {
        void typeChange(ValueLabelBean<Integer> bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNewCustomerMsg msg) {
        // 设置客户名称和识别号
        mCusName.setText(msg.getBean().getClientName());
        mCusTaxpayer.setText(msg.getBean().getIdentificationNumber());
    }
}
