/*
 * Screen for creating a company. The user types a company name and, when a cooperation list was
 * passed in, picks a cooperation customer from a single-choice picker. initData reads the list and
 * builds the picker, and initOnClickListener attaches the pick listener only if that picker
 * exists. The picked item's value goes into mCooperationId. Submitting checks the name and, while
 * the picker field is visible, the chosen id. It then posts both as a JSON body through
 * AddNewCompanyPresenter.
 */
package com.lorneria.resicoentp.index.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.index.presenter.AddNewCompanyPresenter;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.ListUtils;
import com.lorneria.resicoentp.utils.PickerUtils;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 新建公司
 */
@Route(path = "/com/lorneria/entp/company/add/new")
public class AddNewCompanyActivity extends BaseActivity {

    /**
     * May be preset from the Intent; a later pick from the picker overwrites it.
     */
    @Autowired
    public String mCooperationId;
    @Bind(R.id.ev_company_name)
    EntryNewView mEvCompanyName;
    @Bind(R.id.ev_cooperation_name)
    EntryNewView mEvCooperationName;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmitBtn;
    /**
     * Also read as a Serializable extra in initData, which replaces any value set here.
     */
    @Autowired
    public List<ValueLabelStrBean> mCooperationList;
    private EditText mEtCompanyName;
    private AddNewCompanyPresenter mAddNewCompanyPresenter;
    private SinglePicker<ValueLabelStrBean> mCooperationPicker;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_new_company;
    }


    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("新建公司");
        setColorTitleBar(R.color.white, true);
        mEvCompanyName.setLayoutWarpHight();
    }

    @Override
    public void initData() {
        // The input field lives inside the EntryNewView; submit reads the company name from this
        // reference.
        mEtCompanyName = mEvCompanyName.showEditView();

        mAddNewCompanyPresenter = new AddNewCompanyPresenter(this);
        // When the extra is absent the list is null, so no picker is built and the cooperation
        // field keeps its layout state.
        mCooperationList = (List<ValueLabelStrBean>) getIntent().getSerializableExtra("mCooperationList");
        if (mCooperationList != null) {
            ListUtils.removeNullValueList(mCooperationList);
            mCooperationPicker = PickerUtils.initSinglePicker(this, mCooperationList);
            mEvCooperationName.setArrows(R.mipmap.icon_arrow_right);
            mEvCooperationName.setVisibility(View.VISIBLE);
            // Taps on this field go to the same onClick as the submit button, where the id
            // ev_cooperation_name opens the picker.
            mEvCooperationName.setOnClickListener(this::onClick);
        }

    }

    @Override
    public void initOnClickListener() {
        mLlSubmitBtn.setOnClickListener(this);
        if (mCooperationPicker != null) {
            mCooperationPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelStrBean>() {
                @Override
                public void onItemPicked(int index, ValueLabelStrBean valueLabelStrBean) {
                    // The label is shown as the field's hint. The value becomes mCooperationId,
                    // which submit checks and sends.
                    mEvCooperationName.setHint(valueLabelStrBean.getLabel());
                    mCooperationId = valueLabelStrBean.getValue();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ev_cooperation_name:
                if (mCooperationPicker != null) {
                    mCooperationPicker.show();
                }
                break;
            case R.id.ll_submit_btn:
                if (!BtnUtils.isFastClick()) {
                    return;
                }
                String companyName = mEtCompanyName.getText().toString();
                if (companyName == null || "".equals(companyName)) {
                    ToastUtil.show(this, "请输入公司名称", false);
                    return;
                }
                // The format rules are in StringUtil.isCompanyName, and the toast states them for
                // the user.
                if (!StringUtil.isCompanyName(companyName)) {
                    ToastUtil.show(this, "公司名称只能包含纯中文(允许中文括号)或纯字母", false);
                    return;
                }
                // The id is required only while the cooperation field is visible, and initData
                // makes it visible when a list was passed in.
                if (mEvCooperationName.getVisibility() == View.VISIBLE) {
                    if (mCooperationId == null || "".equals(mCooperationId)) {
                        ToastUtil.show(this, "请选择合作客户", false);
                        return;
                    }
                }

                // For the name ABC and id 7, the body is one JSON object holding cooperationId 7
                // and companyName ABC, sent as application/json.
                Map<String, String> params = new HashMap<>();
                params.put("cooperationId", mCooperationId);
                params.put("companyName", companyName);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));
                mAddNewCompanyPresenter.addNewCompany(body);
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
