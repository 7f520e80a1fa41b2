/*
 * Builds the contract form section with a name, a category picked from a list, and uploaded
 * attachments. Category options come from the caller or, failing that, from a cache in shared
 * preferences. A pick writes the label to the type row's text and the numeric value to its tag,
 * then tells the listener. setData fills the fields and locks or unlocks them by the contract's
 * edit range, and verifyData copies them back into a ContractBean, stopping at the first missing
 * field. Creating the picker casts the context to Activity.
 */
package com.lorneria.manage.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.base.BaseActivity;
import com.base.utils.SPUtils;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.ContractTypeEnum;
import com.lorneria.manage.bean.ContractBean;
import com.widget.item.MulItemConstraintLayout;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

public class ContractBaseInfoView extends LinearLayout {
    /**
     * Preferences key for the cached category options, made from CustomerTaxInfoView's simple name
     * plus a fixed suffix.
     */
    public static final String SP_CONTRACT_TYPE = CustomerTaxInfoView.class.getSimpleName() + "contract_types";

    @BindView(R.id.contract_imgs)
    protected UploadImagesView mUpload;
    @BindView(R.id.contract_name)
    protected MulItemConstraintLayout mMulName;
    @BindView(R.id.contract_type)
    protected MulItemConstraintLayout mMulType;
    /**
     * 合同类别
     */
    private SinglePicker<ValueLabelBean<Integer>> mPicker;
    /**
     * Told about every category change, from the picker or from chooseNormal; may stay null.
     */
    private CustomerTaxInfoView.TypeChangeListener mListener;

    public UploadImagesView getUploadView() {
        return mUpload;
    }
    /*
     * 类别变动监听
     * */
    public void setTypeChangeListener(CustomerTaxInfoView.TypeChangeListener listener) {
        this.mListener = listener;
    }

    public ContractBaseInfoView(Context context) {
        super(context);
        init();
    }

    public ContractBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContractBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_contract_base_info, this, true);
        ButterKnife.bind(this);

        // Tries to build the picker from cached options at once; with an empty cache mPicker stays
        // null until options are supplied or the type row is tapped.
        initPicker(null);
        initStyle();
    }


    /*
     * 更新选项卡中数据
     * */
    private void initPicker(final List<ValueLabelBean<Integer>> options) {
        List<ValueLabelBean<Integer>> types = new ArrayList<>();
        // Options passed in are cached before use, even an empty list, which replaces the earlier
        // cache; null falls back to the cache.
        if (options != null) {
            SPUtils.putObject(SP_CONTRACT_TYPE, options);
            types = options;
        } else {
            types = SPUtils.getObject(SP_CONTRACT_TYPE, new TypeToken<ArrayList<ValueLabelBean<Integer>>>() {
            }.getType());
        }
        // Without usable options the method returns and leaves any existing picker and its items
        // as they were.
        if (types == null || types.size() <= 0) {
            return;
        }
        if (mPicker == null) {
            // The cast needs the view to sit in an Activity context.
            mPicker = PickerUtils.initSinglePicker((Activity) getContext(), "请选择合同类别", types);
            mPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean<Integer>>() {
                @Override
                public void onItemPicked(int index, ValueLabelBean item) {
                    mMulType.setText(item.getLabel());
                    // The tag keeps the numeric value that verifyData turns back into the contract
                    // type.
                    mMulType.setTag(item.getValue());
                    if (mListener != null) {
                        mListener.typeChange(item);
                    }
                }
            });
        } else {
            // The existing picker keeps its listener and only has its items replaced.
            mPicker.setItems(types);
        }
    }

    private void initStyle() {
        // Colours the asterisk in each left label, which marks the field as required.
        TextStyleUtil.setTextColor(mMulName.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulType.getTvLeft(), "*", R.color.color_asterisk);
    }

    /*
     * 设置选项卡基本数据
     * */
    public void setBaseData(List<ValueLabelBean<Integer>> options, ContractBean info) {
        // With no picker and no options there is nothing to choose from, so the host, which must
        // be a BaseActivity, shows its error state; if a picker already exists, null options just
        // reload the cache.
        if (mPicker == null && (options == null || options.size() == 0)) {
            ((BaseActivity) getContext()).showError();
            return;
        }
        initPicker(options);
        if (info != null) {
            initPickerChooseData(info);
        }
    }

    /**
     * The bean must not be null; empty names and types leave what the fields already show.
     */
    public void setData(ContractBean contractBean) {
        if (!TextUtils.isEmpty(contractBean.getContractName())) {
            mMulName.setText(contractBean.getContractName());
        }
        if (contractBean.getContractType() != null && !TextUtils.isEmpty(contractBean.getContractType().getLabel())) {
            mMulType.setText(contractBean.getContractType().getLabel());
            mMulType.setTag(contractBean.getContractType().getValue());
            initPickerChooseData(contractBean);
        }
        mUpload.setFileBeans(contractBean.getFiles());

        // Edit range 2 locks name, type and attachments; 3 or 4 unlock all three; no edit range or
        // any other value locks them all.
        if (contractBean.getEditRange() != null && contractBean.getEditRange().getValue().intValue() == 2) {
            mMulName.setEnabled(false);
            mMulType.setEnabled(false);
            mUpload.enableModify(false);
        } else if (contractBean.getEditRange() != null && contractBean.getEditRange().getValue().intValue() == 3) {
            mMulName.setEnabled(true);
            mMulType.setEnabled(true);
            mUpload.enableModify(true);
        } else if (contractBean.getEditRange() != null && contractBean.getEditRange().getValue().intValue() == 4) {
            mMulName.setEnabled(true);
            mMulType.setEnabled(true);
            mUpload.enableModify(true);
        } else {
            mMulType.setEnabled(false);
            mUpload.enableModify(false);
            mMulName.setEnabled(false);
        }
    }

    /*
     * 选项卡预选 绑定详情中选项卡
     * */
    private void initPickerChooseData(ContractBean info) {
        // Preselection is skipped quietly when there is no picker, no contract type or no items.
        if (mPicker == null) {
            return;
        }
        List<ValueLabelBean<Integer>> options = mPicker.getItems();
        if (info == null || info.getContractType() == null) {
            return;
        }
        if (options == null || options.size() == 0) {
            return;
        }
        ValueLabelBean<Integer> type = info.getContractType();
        mPicker.setSelectedItem(type);
    }

    /**
     * A null argument is replaced by a local bean, so the caller then gets only the true or false
     * result.
     */
    public boolean verifyData(ContractBean contractBean) {
        if (contractBean == null) {
            contractBean = new ContractBean();
        }
        // Checks name, then type, then attachments, and toasts only the first missing one.
        String name = mMulName.getMainWidgetText();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写合同名称");
            return false;
        }
        contractBean.setContractName(name);
        final String type = mMulType.getMainWidgetText();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.show("请选择合同类别");
            return false;
        }
        ValueLabelBean<Integer> bean = new ValueLabelBean<>();
        // The tag is null when the type text was set without a value, which gives a type with a
        // null value.
        bean.setValue(mMulType.getTag() == null ? null : (Integer) mMulType.getTag());
        bean.setLabel(type);
        contractBean.setContractType(bean);
        List<String> imgList = mUpload.getSelectDatas();
        if (imgList == null || imgList.size() == 0) {
            ToastUtils.show("请上传真实合同附件");
            return false;
        }
        contractBean.setFileIds(mUpload.getSelectDatas());
        contractBean.setFiles(mUpload.getFileBeans());
        return true;
    }

    /**
     * Applies the normal contract category as if it had been picked, updates the picker selection
     * if one exists, notifies the listener and returns the bean it built.
     */
    public ValueLabelBean<Integer> chooseNormal() {
        final ValueLabelBean<Integer> bean = new ValueLabelBean<>();
        bean.setLabel("常规合同");
        bean.setValue(ContractTypeEnum.NORAML.getKey());
        mMulType.setText(bean.getLabel());
        mMulType.setTag(bean.getValue());
        if (mPicker != null) {
            mPicker.setSelectedItem(bean);
        }
        if (mListener != null) {
            mListener.typeChange(bean);
        }
        return bean;
    }

    @OnClick({R.id.contract_type,})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.contract_type:
                // Without a picker, the tap first tries to build it from the cache, then opens it.
                if (mPicker == null) {
                    initPicker(null);
                }
                if (mPicker != null) {
                    mPicker.show();
                }
                break;
        }
    }
}
