/*
 * Shows one contract's details. initData asks the presenter for the contract by mContractId, and
 * the presenter answers through setData, which fills the header, the shared rows, and either the
 * normal-contract or framework-contract rows. The first attached file is shown as a thumbnail with
 * a count, and tapping it opens a preview of the whole list kept in files. errorReload repeats the
 * request after an error.
 */
package com.lorneria.ticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.bean.FileBean;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.StringUtil;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.enums.ContractTypeEnum;
import com.lorneria.manage.bean.ContractBean;
import com.lorneria.ticket.contract.ContractDetailContract;
import com.lorneria.ticket.presenter.ContractDetailPresenter;
import com.widget.item.MulItemConstraintLayout;

import java.util.List;

public class ContractDetailActivity extends MVPBaseActivity<ContractDetailContract.ContractDetailView, ContractDetailPresenter> implements ContractDetailContract.ContractDetailView {

  @BindView(R.id.img_contract)
  protected ImageView mImgFile;
  @BindView(R.id.img_contract_type)
  protected ImageView mImgContractType;
  @BindView(R.id.contract_name)
  protected TextView mTvContractName;
  @BindView(R.id.contract_state)
  protected TextView mTvContractState;
  @BindView(R.id.contract_info1)
  protected MulItemConstraintLayout mMulEntpName;
  @BindView(R.id.contract_info2)
  protected MulItemConstraintLayout mMulClientName;
  @BindView(R.id.contract_info3)
  protected MulItemConstraintLayout mMulContractType;
  @BindView(R.id.contract_info4)
  protected MulItemConstraintLayout mMulContractAmt;
  @BindView(R.id.contract_info5)
  protected MulItemConstraintLayout mMulContractDate;
  @BindView(R.id.contract_info6)
  protected MulItemConstraintLayout mMulContractDateLimit;
  @BindView(R.id.contract_info7)
  protected MulItemConstraintLayout mMulBillAmt;
  @BindView(R.id.tv_img_contract_count)
  protected TextView mTvImgCount;

  @Autowired
  protected String mContractId;
  /**
   * Set only by setData when the contract has attachments; the click handler reads it, so taps
   * before any data arrives do nothing.
   */
  private List<FileBean> files;

  @Override
  public int initLayoutView() {
    return R.layout.activity_contract_detail;
  }

  @Override
  public void initView() {
    setMidTitle("合同详情");
  }

  @Override
  public void initData() {
    // mContractId comes from router injection and is passed through unchanged, null included.
    mPresenter.getData(mContractId);
  }

  @Override
  public void setData(ContractBean bean) {
    // A missing contract type is handled like a missing contract, because the layout choice below
    // depends on it.
    if (bean == null || bean.getContractType() == null) {
      showError();
      return;
    }

    mTvContractName.setText(StringUtil.nullToDefaultStr(bean.getContractName()));
    mTvContractState.setText(StringUtil.nullToDefaultStr(bean.getContractStatus()));
    mMulEntpName.setText(StringUtil.nullToDefaultStr(bean.getEnterpriseName()));
    // The client name is read only when client info is present; otherwise an empty string goes to
    // nullToDefaultStr.
    mMulClientName.setText(StringUtil.nullToDefaultStr(bean.getClientInfo() == null ? "" : bean.getClientInfo().getClientName()));

    // The type row shows one fixed label for every contract, and the branch below only changes the
    // icon and which rows are visible.
    mMulContractType.setText("服务型");
    // Only a type whose value equals ContractTypeEnum.FORM's key takes the framework branch; any
    // other value gets the normal layout with a single amount row.
    if (bean.getContractType() == null || !bean.getContractType().getValue().equals(ContractTypeEnum.FORM.getKey())) {
      //普通合同
      mImgContractType.setImageResource(R.mipmap.icon_contract_type_normal);
      mMulContractAmt.setVisibility(View.VISIBLE);
      mMulContractDateLimit.setVisibility(View.GONE);
      mMulBillAmt.setVisibility(View.GONE);
      mMulContractAmt.setText(StringUtil.moneyToString(bean.getContractAmt()));
      mMulContractDate.setText(StringUtil.nullToDefaultStr(bean.getSignDate()));
    } else {
      //框架合同
      mImgContractType.setImageResource(R.mipmap.icon_contract_type_frame);
      mMulContractAmt.setVisibility(View.GONE);
      mMulContractDateLimit.setVisibility(View.VISIBLE);
      mMulBillAmt.setVisibility(View.VISIBLE);
      mMulContractDate.setText(StringUtil.nullToDefaultStr(bean.getSignDate()));
      mMulContractDateLimit.setText(bean.getTermCooperationStart() + " 至 " + bean.getTermCooperationEnd());
      mMulBillAmt.setText(StringUtil.moneyToString(bean.getVoucherAmt()));
    }

    // The thumbnail and count are both hidden when the list is null or empty, which matches the
    // guard in onClick.
    if (bean.getFiles() != null && bean.getFiles().size() != 0) {
      mImgFile.setVisibility(View.VISIBLE);
      mTvImgCount.setVisibility(View.VISIBLE);
      ImageOption option = ImageUtil.getDefaultImageOption();
      // The first drawable is the placeholder shown while the image loads, and the second is the
      // fallback used when loading fails.
      option.mDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
      option.mErrorDrawable = R.mipmap.bg_empty_pdf;
      PreviewUtils.display(this, bean.getFiles().get(0).getPreviewUrl(), mImgFile, option);
      this.files = bean.getFiles();
      // Shows the total number of files, so three attachments give "3", even though only the first
      // is displayed.
      mTvImgCount.setText(this.files.size() + "");
    } else {
      mImgFile.setVisibility(View.GONE);
      mTvImgCount.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.img_contract)
  protected void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_contract:
        // Ignores taps when no files were loaded.
        if (this.files == null || this.files.size() == 0) {
          return;
        }
        PreviewUtils.goPreview(view, this.files);
        break;
      default:
        break;
    }
  }

  @Override
  protected void errorReload() {
    super.errorReload();
    // Sends the same request again with the same mContractId once the base class has done its own
    // reload step.
    initData();
  }
}
