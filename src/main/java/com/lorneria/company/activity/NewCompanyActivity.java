/*
 * Serves two flows chosen by mSource: creating a company under a cooperating customer, or, for
 * TYPE_EDIT, applying to establish an existing company with an editable name and an option to
 * delete it. initView sets the titles and, in the create flow, preselects the customer from the
 * shared IndexHandle list and HomeFragment's current entity. The customer id lives in the tag of
 * the customer row; initCoopView or the picker sets it, and goNext reads it. goNext validates the
 * name and then calls saveData, or asks for confirmation before goApply.
 */
package com.lorneria.company.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.TextStyleUtil;
import com.base.utils.VerificationUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.company.contract.NewCompanyContract;
import com.lorneria.company.presenter.NewCompanyPresenter;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.fragment.HomeFragment;
import com.lorneria.home.handle.IndexHandle;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;
import com.widget.item.MulItemConstraintLayout;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.SinglePicker;

/**
 * 注释：新建或编辑公司
 */
public class NewCompanyActivity extends MVPBaseActivity<NewCompanyContract.NewCompanyView, NewCompanyPresenter> implements NewCompanyContract.NewCompanyView {

    /**
     * Values of mSource; TYPE_EDIT drives the apply-to-establish flow and the delete menu.
     */
    public static final int TYPE_NEW = 0;
    public static final int TYPE_EDIT = 1;

    @BindView(R.id.new_comp_coop_name)
    protected MulItemConstraintLayout mMulCoopName;
    @BindView(R.id.new_comp_name)
    protected MulItemConstraintLayout mMulCompName;
    @BindView(R.id.view_top_tip)
    protected TextView mTvTopTip;
    @BindView(R.id.btn_save)
    protected Button mBtnSave;


    @Autowired
    public int mSource = TYPE_NEW;// 0:新建 1:申请成立公司
    @Autowired
    public String mCompanyId;
    @Autowired
    public String mCompanyName;
    /**
     * Built on the first tap of the customer row that finds customer data, then reused.
     */
    private SinglePicker<EntpCoopBean> mPicker;

    @Override
    public void setData() {
    }

    @Override
    public void initView() {
        mTvTopTip.setText("温馨提示：因入驻导致的身份证等重要证件丢失，我司将进行赔付；如您的企业因为我司园区政策变动需要迁移，我们会为您新设立的企业提供代办服务费用的七折优惠");

        // The prefill happens before the length filter below is installed, so a passed-in name
        // longer than 40 characters is shown in full.
        if (mSource == TYPE_EDIT) {
            setMidTitle("申请成立公司");
            mBtnSave.setText("申请成立公司");
            mMulCoopName.setVisibility(View.GONE);
            mMulCompName.setText(mCompanyName);
        } else {
            setMidTitle("新建公司");
            mBtnSave.setText("保存");
            initCoopView();
        }

        ((EditText) mMulCompName.getMainWidget()).setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});

        initStyle();
    }

    private void initCoopView() {
        // Acts only when the row starts out visible.
        if (mMulCoopName.getVisibility() == View.VISIBLE) {
            if (IndexHandle.mEntpCoopDatas == null || IndexHandle.mEntpCoopDatas.size() == 0) {
                mMulCoopName.setVisibility(View.GONE);
                mMulCoopName.setText("");
                // Hidden with an empty-string tag rather than null, so goNext skips the selection
                // check and passes an empty coopId to saveData.
                mMulCoopName.setTag("");
                return;
            }

            if (IndexHandle.mEntpCoopDatas.size() == 1) {
                //合作客户为1直接设置
                mMulCoopName.setVisibility(View.GONE);
                mMulCoopName.setText(IndexHandle.mEntpCoopDatas.get(0).getCustomerName());
                // The single customer's id goes into the tag, so it is submitted without the user
                // ever seeing the row.
                mMulCoopName.setTag(IndexHandle.mEntpCoopDatas.get(0).getCustomerId());
            } else if (IndexHandle.mEntpCoopDatas.size() > 1) {
                mMulCoopName.setVisibility(View.VISIBLE);
                // With several customers, preselect the one whose id equals the current entity's
                // coopId; for example, coopId "C2" with customers C1 and C2 shows C2's name and
                // tags the row "C2".
                String coopId = HomeFragment.mEntpBean == null ? "" : HomeFragment.mEntpBean.getCoopId();
                if (TextUtils.isEmpty(coopId) || IndexHandle.mEntpCoopDatas == null || IndexHandle.mEntpCoopDatas.size() <= 0) {
                    mMulCoopName.setText("");
                    mMulCoopName.setTag(null);
                } else {
                    String customerName = "";
                    if (IndexHandle.mEntpCoopDatas != null && IndexHandle.mEntpCoopDatas.size() > 0) {
                        for (EntpCoopBean bean : IndexHandle.mEntpCoopDatas) {
                            if (TextUtils.equals(bean.getCustomerId(), coopId)) {
                                customerName = bean.getCustomerName();
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(customerName)) {
                        mMulCoopName.setText(customerName);
                        mMulCoopName.setTag(coopId);
                    } else {
                        // No match leaves the tag null, so goNext refuses to save until a customer
                        // is picked.
                        mMulCoopName.setText("");
                        mMulCoopName.setTag(null);
                    }
                }
            }
        }
    }

    private void initStyle() {
        TextStyleUtil.setTextColor(mMulCoopName.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulCompName.getTvLeft(), "*", R.color.color_asterisk);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete entry exists only in edit mode; it reuses the action_add item with a new
        // title and a trash icon.
        if (mSource == TYPE_EDIT) {
            getMenuInflater().inflate(R.menu.menu_add, menu);
            MenuItem item = menu.findItem(R.id.action_add);
            item.setTitle("删除").setIcon(R.mipmap.icon_trash);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Deletion runs only after the user confirms; the id sent is the one received at launch.
        if (item.getItemId() == R.id.action_add) {
            DialogUtil.show(this, "确定删除“" + mCompanyName + "”？", new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    mPresenter.deleteData(mCompanyId);
                    return true;
                }

                @Override
                public boolean doNegativeAction() {
                    return true;
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_new_company;
    }


    @OnClick({R.id.btn_save, R.id.new_comp_coop_name})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_comp_coop_name:
                showCoopCustomerDialog();
                break;
            case R.id.btn_save:
                goNext();
                break;
        }
    }

    private void showCoopCustomerDialog() {
        // Without cached customers the tap only shows a message and starts a fetch; a later tap
        // opens the picker only if the list has been filled by then.
        if (IndexHandle.mEntpCoopDatas == null || IndexHandle.mEntpCoopDatas.size() == 0) {
            ToastUtils.show("没有获取到相关数据");
            //获取数据
            IndexHandle.getCoopAndEntpData(1, this);
            return;
        }

        if (mPicker == null) {
            mPicker = PickerUtils.initSinglePicker(this, "请选择合作客户", IndexHandle.mEntpCoopDatas);
            mPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<EntpCoopBean>() {
                @Override
                public void onItemPicked(int index, EntpCoopBean item) {
                    // The chosen customer's name and id go into the row's text and tag, where
                    // goNext reads the id.
                    mMulCoopName.setText(item.getCustomerName());
                    mMulCoopName.setTag(item.getCustomerId());
                }
            });
        }
        mPicker.show();
    }


    private void goNext() {
        final String mainWidgetText = mMulCompName.getMainWidgetText();
        // Edit mode checks emptiness, allowed characters and length, in that order, then confirms
        // before applying with the launch id and the new name.
        if (mSource == TYPE_EDIT) {
            if (TextUtils.isEmpty(mainWidgetText)) {
                ToastUtils.show("请输入公司名称");
                return;
            }
            if(!VerificationUtil.checkCompName(mainWidgetText)){
                ToastUtils.show("企业名称只能包含中文、中文括号、字母、书名号和英文符号“.”");
                return;
            }

            // Needed because the 40-character filter does not shorten a name prefilled before the
            // filter was installed.
            if(mainWidgetText.length()>40){
                ToastUtils.show("公司名称不能大于40个字");
                return;
            }

            DialogUtil.show(this, "确定申请成立公司“" + mainWidgetText + "”？", new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    mPresenter.goApply(mCompanyId, mainWidgetText);
                    return true;
                }

                @Override
                public boolean doNegativeAction() {
                    return true;
                }
            });
        } else {
            String coopId = null;
            // A visible row must hold a tag; a hidden row is accepted with whatever tag
            // initCoopView left.
            if (mMulCoopName.getVisibility() == View.VISIBLE){
                if (mMulCoopName.getTag() == null) {
                    ToastUtils.show("请选择合作客户");
                    return;
                }
            }

            if (TextUtils.isEmpty(mainWidgetText)) {
                ToastUtils.show("请输入公司名称");
                return;
            }
            // There is no length check here; in create mode the name is typed after the
            // 40-character filter is installed.
            if(!VerificationUtil.checkCompName(mainWidgetText)){
                ToastUtils.show("企业名称只能包含中文、中文括号、字母、书名号");
                return;
            }
            // The tag may hold a customer id, or an empty string when no customers were cached.
            coopId = (String) mMulCoopName.getTag();
            mPresenter.saveData(coopId, mainWidgetText);
        }
    }

}
