/*
 * Create/edit screen for a contract, built from three section views that load from and validate
 * into one shared ContractBean. initView chooses ADD or EDIT by whether mContractId is empty.
 * initData then asks the presenter for dropdown data and, in EDIT mode, for the contract; these
 * return through setBaseData and setData. Saving validates the sections into mBean, then either
 * saves at once or compresses and uploads local images, saving from setUploadImg once file ids
 * come back. The chosen contract type decides whether the money voucher section is shown.
 */
package com.lorneria.manage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.bean.FileBean;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.MulImgUtil;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.ContractTypeEnum;
import com.lorneria.common.widget.money.InputMoneyView;
import com.lorneria.manage.bean.ContractBean;
import com.lorneria.manage.contract.NewContractContract;
import com.lorneria.manage.presenter.NewContractPresenter;
import com.lorneria.manage.view.ContractBaseInfoView;
import com.lorneria.manage.view.ContractDetailInfoView;
import com.lorneria.manage.view.ContractMoneyVoucherView;
import com.lorneria.manage.view.CustomerTaxInfoView;
import com.widget.Image.util.CompressImgUtil;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 合同 新增/编辑 界面
 */
public class NewContractActivity extends MVPBaseActivity<NewContractContract.NewContractView, NewContractPresenter> implements NewContractContract.NewContractView {

    private final int ADD = 0; // 新增单据
    private final int EDIT = 1; // 编辑单据
    private final int VIEW = 2; // 查看单据

    public String mCooperationId; // 客户id
    public String mContractId; // 合同id(编辑合同用)
    public String mEntpId;  //企业id
    @BindView(R.id.contract_base_view)
    protected ContractBaseInfoView mContractBase;
    @BindView(R.id.contract_detail_view)
    protected ContractDetailInfoView mContractDetail;
    @BindView(R.id.contract_total_price_view)
    protected ContractMoneyVoucherView mContractMoneyVoucher;
    @BindView(R.id.tv_delete)
    protected TextView mTvDelete;
    @BindView(R.id.scroll_view) protected NestedScrollView mScrollView;
    /**
     * Set once in initView to ADD or EDIT; initData, setBaseData and saveData branch on it.
     */
    private int mSourceType;

    /**
     * Null in ADD mode until saveData creates it. getBaseData is requested before getContractInfo,
     * so setBaseData may pass mBean to the sections while it is still null.
     */
    private ContractBean mBean; // 当前操作合同实体

    @Override
    public void initView() {
        // A null or empty id means ADD. ADD also selects the normal type and applies it at once,
        // so the voucher section starts hidden.
        if (TextUtils.isEmpty(mContractId)) {
            mSourceType = ADD;
            setMidTitle("新增合同");
            mContractDetail.setIsEdit(false);
            initContractType(mContractBase.chooseNormal());
        } else {
            mSourceType = EDIT;
            setMidTitle("编辑合同");
            mContractDetail.setIsEdit(true);
        }
    }

    @Override
    public void initData() {
        mPresenter.getBaseData();
        if (mSourceType == EDIT) {
            mPresenter.getContractInfo(mContractId);
        }
    }

    @Override
    protected void errorReload() {
        // Both presenter requests are reissued before the base class handles the reload.
        initData();
        super.errorReload();
    }

    @Override
    public void initOnClickListener() {
        // 选择合同类型变化
        mContractBase.setTypeChangeListener(new CustomerTaxInfoView.TypeChangeListener() {
            @Override
            public void typeChange(ValueLabelBean<Integer> bean) {
                initContractType(bean);
            }
        });
        mContractDetail.getMulPrice().setOnTextChangeListener(new InputMoneyView.OnTextChangeListener() {
            @Override
            public void onTextChange(Editable s) {
                // On every price edit, scrolls to the bottom of the price field's getTvCap() view.
                mScrollView.smoothScrollTo(0, mContractDetail.getMulPrice().getTvCap().getBottom());
            }
        });
    }

    /**
     * 合同类型变化
     */
    private void initContractType(ValueLabelBean<Integer> bean) {
        // Any value other than the NORAML key is treated as FORM. Choosing FORM shows the money
        // voucher section; NORAML hides it.
        if (bean.getValue().equals(ContractTypeEnum.NORAML.getKey())) {
            mContractDetail.setType(ContractTypeEnum.NORAML.getKey());
            mContractMoneyVoucher.setVisibility(View.GONE);
        } else {
            mContractDetail.setType(ContractTypeEnum.FORM.getKey());
            mContractMoneyVoucher.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 基础合同信息下拉控件
     */
    @Override
    public void setBaseData(Map<String, List<ValueLabelBean<Integer>>> map) {
        // Dropdown lists are looked up by key; the status list is only used in EDIT mode.
        mContractBase.setBaseData(map.get("UstaxContractTypeEnum"), mBean);
        if (mSourceType == EDIT) {
            // 执行状态
            mContractDetail.setBaseData(map.get("UstaxContractStatusEnum"), mBean);
        }
    }

    @Override
    public void setData(ContractBean contractBean) {
        mBean = contractBean;
        mContractBase.setData(contractBean);
        mContractDetail.setData(contractBean);
        mContractMoneyVoucher.setData(contractBean);
        initContractType(contractBean.getContractType());
        // Forced visible after initContractType, so a loaded contract shows the voucher section
        // even when its type is NORAML.
        mContractMoneyVoucher.setVisibility(View.VISIBLE);
        // The bottom layout shows only when the edit range value is 2, 3 or 4. Delete additionally
        // needs an auth value of 1; for example, range 3 with auth 0 shows the layout without
        // delete.
        if (mBean.getEditRange() != null && (mBean.getEditRange().getValue() == 2 || mBean.getEditRange().getValue() == 3 || mBean.getEditRange().getValue() == 4)) {
            findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
            if (mBean.getAuth() != null && mBean.getAuth().getValue() == 1) {
                mTvDelete.setVisibility(View.VISIBLE);
            } else {
                mTvDelete.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_save, R.id.tv_delete})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                deleteData();
                break;
            case R.id.btn_save:
                saveData();
                break;
            default:
                break;
        }
    }

    private void deleteData() {
        // Nothing can be deleted before a contract has been loaded; on confirmation the presenter
        // receives the contract id.
        if (mBean == null) {
            return;
        }
        DialogUtil.show(this, "确定删除该合同吗？", new CommonDialog.DialogActionCallback() {
            @Override
            public boolean doPositiveAction() {
                mPresenter.deleteData(mBean.getContractId());
                return true;
            }

            @Override
            public boolean doNegativeAction() {
                return true;
            }
        });
    }

    private void saveData() {
        // ADD creates the bean if needed and stamps it with the enterprise and customer ids. The
        // || chain stops at the first section that fails to verify. EDIT copies contractId into id
        // and skips the money voucher check.
        if (mSourceType == ADD) {
            if (mBean == null) {
                mBean = new ContractBean();
            }
            mBean.setEnterpriseId(mEntpId);
            mBean.setCustomerId(mCooperationId);
            if (!mContractBase.verifyData(mBean) || !mContractDetail.verifyData(mBean) || !mContractMoneyVoucher.verifyData(mBean)) {
                return;
            }
        } else {
            mBean.setId(mBean.getContractId());
            if (!mContractBase.verifyData(mBean) || !mContractDetail.verifyData(mBean)) {
                return;
            }
        }
        if (mBean.getFileIds() == null || mBean.getFileIds().size() == 0) {
            mPresenter.saveData(mBean, true);
        } else {
            List<String> oldIds = new ArrayList<>();
            List<String> newIds = new ArrayList<>();
            for (int i = 0; i < mBean.getFileIds().size(); i++) {
                // Entries starting with http are already-stored files, whose ids are read from
                // getFiles() at the same index, so both lists must line up. Other entries are
                // local paths. Example: [http URL, local path] gives oldIds=[files[0].id] and
                // newIds=[local path].
                if (mBean.getFileIds().get(i).startsWith("http")) {
                    oldIds.add(mBean.getFiles().get(i).getId());
                } else {
                    newIds.add(mBean.getFileIds().get(i));
                }
            }
            if (newIds.size() > 0) {
                // The dialog stays up through compression and is hidden if compression fails.
                // Upload results arrive in setUploadImg.
                showDialog();
                CompressImgUtil.compressMore(this, newIds, new CompressImgUtil.DoneCallback() {
                    @Override
                    public void successDone(ArrayList<String> paths) {
                        mPresenter.uploadImgs(paths);
                    }

                    @Override
                    public void failDone(String error) {
                        ToastUtils.show(error);
                        hideDialog();
                    }
                });
            } else {
                // With no new images, the file id list is replaced by the stored ids before
                // saving.
                mBean.setFileIds(oldIds);
                mPresenter.saveData(mBean, true);
            }
        }
    }

    @Override
    public void setUploadImg(List<FileBean> list) {
        // An empty upload result hides the dialog without saving. Otherwise ids are every
        // getFiles() id followed by the uploaded ids; for example, files f1, f2 and upload u1 give
        // [f1, f2, u1]. The save then runs with flag false.
        if (list == null || list.size() == 0) {
            hideDialog();
        } else {
            List<String> ids = new ArrayList<>();
            if (mBean.getFiles() != null && mBean.getFiles().size() > 0) {
                for (int i = 0; i < mBean.getFiles().size(); i++) {
                    ids.add(mBean.getFiles().get(i).getId());
                }
            }
            for (int i = 0; i < list.size(); i++) {
                ids.add(list.get(i).getId());
            }
            mBean.setFileIds(ids);
            mPresenter.saveData(mBean, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful REQUEST_IMAGE result is used; its select_result paths become the
        // upload view's default paths.
        if (requestCode == MulImgUtil.REQUEST_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> mImagePaths = data.getStringArrayListExtra("select_result");
            mContractBase.getUploadView().setDefaultPaths(mImagePaths);
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_new_contract;
    }
}
