/*
 * Screen for adding or editing a customer, driven by a presenter through the NewCustomerView
 * callbacks. initView picks the mode from the client id before initData asks the presenter for
 * base data and, in edit mode, the customer record, whose answers come back through setBaseData
 * and setCustomerInfo. mBean holds the customer being edited and is shared by the load, save and
 * delete paths. Saving validates the sub-views, requires linked enterprises when that section is
 * shown, and uploads qualification images before handing the bean to the presenter.
 */
package com.lorneria.manage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.bean.FileBean;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.MulImgUtil;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.TaxpayerEnum;
import com.lorneria.manage.bean.CustomerBean;
import com.lorneria.manage.contract.NewCustomerContract;
import com.lorneria.manage.presenter.NewCustomerPresenter;
import com.lorneria.manage.view.AddressRelationEntpView;
import com.lorneria.manage.view.CustomerAddedTaxInfoView;
import com.lorneria.manage.view.CustomerTaxInfoView;
import com.lorneria.manage.view.CustomerTaxpayerImagesView;
import com.lorneria.manage.view.UploadImagesView;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class NewCustomerActivity extends MVPBaseActivity<NewCustomerContract.NewCustomerView, NewCustomerPresenter>
        implements NewCustomerContract.NewCustomerView {

    @Autowired
    public String mCooperationId;

    @Autowired
    public String mClientId;

    private CustomerBean mBean;

    @BindView(R.id.cust_info)
    protected CustomerTaxInfoView mCustInfo;

    @BindView(R.id.cust_imgs)
    protected CustomerTaxpayerImagesView mCustImgs;

    @BindView(R.id.tv_delete)
    protected TextView mTvDelete;

    @BindView(R.id.cust_added_tax_info)
    protected CustomerAddedTaxInfoView mCustAddedTax;

    @BindView(R.id.arev_view)
    protected AddressRelationEntpView mArevView;

    /**
     * Values of mSourceType, set once in initView from whether mClientId is empty.
     */
    private final int ADD = 0, EDIT = 1;
    public int mSourceType;
    @Autowired
    public boolean showAddressRelation = true; // 是否显示关联企业信息

    @Override
    public int initLayoutView() {
        return R.layout.activity_new_cumtomer;
    }

    @Override
    public void initView() {
        // TextUtils.isEmpty treats both null and an empty string as add mode, so a launch without
        // the client-id extra creates a new customer.
        if (TextUtils.isEmpty(mClientId)) {
            mSourceType = ADD;
            setMidTitle("新增客户");
            mTvDelete.setVisibility(View.GONE);
        } else {
            mSourceType = EDIT;
            setMidTitle("编辑客户");
            mTvDelete.setVisibility(View.VISIBLE);
        }
        mCustInfo.setCoopIdAndClientId(mCooperationId, mClientId);
        mArevView.setVisibility(showAddressRelation ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        mPresenter.getBaseData();
        if (mSourceType == EDIT) {
            mPresenter.getCustomerInfo(mClientId);
        }
        mArevView.initDataWithCoopId(mCooperationId);
    }

    @Override
    protected void errorReload() {
        // Re-issues the same requests as the first load before the base class handles its own
        // retry state.
        initData();
        super.errorReload();
    }

    @Override
    public void initOnClickListener() {
        // Qualification images are hidden for the small-taxpayer type and shown for any other
        // type, and that visibility later decides whether saveData uploads them.
        mCustInfo.setTypeChangeListener(bean -> {
            if (bean.getValue().equals(TaxpayerEnum.SMALL.getKey())) {
                mCustImgs.setVisibility(View.GONE);
            } else {
                mCustImgs.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful image-picker results are used, and the chosen paths replace the upload
        // view's default paths.
        if (requestCode == MulImgUtil.REQUEST_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            mCustImgs.getUploadView().setDefaultPaths(paths);
        }
    }

    @Override
    public void setUploadImg(List<FileBean> url) {

    }

    @OnClick({R.id.btn_save, R.id.tv_delete})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveData();
                break;
            case R.id.tv_delete:
                deleteData();
                break;
            default:
                break;
        }
    }

    @Override
    public void setBaseData(List<ValueLabelBean<Integer>> customerTypes) {
        // mBean is still null here if setCustomerInfo has not run, as in add mode, so the view
        // receives null.
        mCustInfo.setBaseData(customerTypes, mBean);
    }

    @Override
    public void setCustomerInfo(CustomerBean bean) {
        mBean = bean;
        mCustInfo.setData(bean);
        mCustImgs.setData(bean);
        mCustAddedTax.setData(bean);
        mArevView.initSelectState(bean.getEntpIds());
        // The delete action is shown only when the auth value is 1 and hidden for any other value;
        // with no auth value, the visibility set in initView stays.
        if (bean.getAuth() != null && bean.getAuth().getValue() != null) {
            if (bean.getAuth().getValue() == 1) {
                mTvDelete.setVisibility(View.VISIBLE);
            } else {
                mTvDelete.setVisibility(View.GONE);
            }
        }
    }

    private void deleteData() {
        // Nothing can be deleted before a customer bean exists, for example in add mode before any
        // save.
        if (mBean == null)
            return;
        DialogUtil.show(this, "确定删除该客户吗？", new CommonDialog.DialogActionCallback() {
            @Override
            public boolean doPositiveAction() {
                mPresenter.deleteData(mBean.getId());
                return true;
            }

            @Override
            public boolean doNegativeAction() {
                return true;
            }
        });
    }

    private void saveData() {
        // In add mode the bean is created on the first save and reused on later attempts, and each
        // save sets its customer id to the cooperation id.
        if (mSourceType == ADD) {
            if (mBean == null)
                mBean = new CustomerBean();
            mBean.setCustomerId(mCooperationId);
        }
        // The added-tax view is checked only if the tax-info view passes.
        if (!mCustInfo.verifyData(mBean) || !mCustAddedTax.verifyData(mBean))
            return;

        // The selected enterprise ids are stored before the check, so an empty selection is
        // rejected only when the section is visible; a hidden section saves with whatever is
        // selected.
        mBean.setEntpIds(mArevView.getSelectIds());
        if (mArevView.getVisibility() == View.VISIBLE && mBean.getEntpIds().size() == 0) {
            ToastUtils.show("请关联企业");
            return;
        }

        // Images are uploaded only when the image section is visible and has a non-empty
        // selection; otherwise the bean is saved directly.
        if (mCustImgs.getVisibility() == View.VISIBLE && mCustImgs.getUploadImg().getSelectDatas() != null
                && mCustImgs.getUploadImg().getSelectDatas().size() > 0) {
            showDialog();
            mCustImgs.getUploadImg().doPostImages(new UploadImagesView.IPostImageResult() {
                @Override
                public void onSuccess(List<FileBean> idUrl, List<String> idPath) {
                    // Only the first uploaded file's id is kept as the qualification file id.
                    mBean.setQualificationFileId(idUrl.get(0).getId());
                    mPresenter.saveData(mBean, true);
                }

                @Override
                public void onFail(String info) {
                    // On failure the progress dialog is closed and the message shown, and nothing
                    // is saved.
                    hideDialog();
                    ToastUtils.show(info);
                }
            });
        } else {
            mPresenter.saveData(mBean, true);
        }
    }
}
