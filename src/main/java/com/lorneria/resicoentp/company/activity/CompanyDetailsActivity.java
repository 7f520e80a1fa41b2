/*
 * Shows one company's details. The company id and a status flag arrive as routed intent extras.
 * initData creates the image viewer and a presenter and asks it for the details;
 * initCompanyDetails, the view callback, fills the bound views from the bean it receives. Status
 * and rejection blocks are shown or hidden first from the bean's state code and then from mStatus,
 * so the later checks override the earlier ones. Three header rows expand or collapse their
 * sections through onClick, layoutShow and rotateImageView, and addView rebuilds the tax section
 * from the rate list.
 */
package com.lorneria.resicoentp.company.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.company.bean.CompanyDetailsInfoBean;
import com.lorneria.resicoentp.company.bean.DDRateDto;
import com.lorneria.resicoentp.company.bean.DDRateListDto;
import com.lorneria.resicoentp.company.presenter.CompanyDetailsPresenter;
import com.lorneria.resicoentp.company.view.CompanyDetailsView;
import com.lorneria.resicoentp.myview.EntryTicketInfoView;
import com.lorneria.resicoentp.myview.ExpandableTextView;
import com.lorneria.resicoentp.myview.procedure.BaseProcedureView;
import com.lorneria.resicoentp.tilibrary.transfer.TransferConfig;
import com.lorneria.resicoentp.tilibrary.transfer.Transferee;
import com.lorneria.resicoentp.utils.ImageLoaders;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

/**
 * 公司详情
 */

@Route(path = "/com/lorneria/entp/company/details")
public class CompanyDetailsActivity extends BaseActivity implements CompanyDetailsView {

    /**
     * Filled from the "mCompanyId" extra by ARouter's Autowired injector; it is null when the
     * extra is absent and is passed unchanged to the presenter.
     */
    @Autowired
    public String mCompanyId;
    /**
     * Filled from the "mStatus" int extra, and keeps its prior value when that extra is absent (0
     * for a fresh instance). The value 5 hides the status, rejection and procedure views after all
     * other checks have run.
     */
    @Autowired
    public int mStatus;

    /**
     * Bound views are package-private because the ViewBinder class assigns them directly; each id
     * must exist in activity_company_details.
     */
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.ll_service_name)
    LinearLayout mLlServiceName;
    @Bind(R.id.ll_service_tel)
    LinearLayout mLlServiceTel;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_service_tel)
    TextView mTvServiceTel;
    @Bind(R.id.tv_company_name)
    TextView mTvCompanyName;
    @Bind(R.id.tv_company_taxtype)
    TextView mTvCompanyTaxtype;
    @Bind(R.id.tv_company_type)
    TextView mTvCompanyType;
    @Bind(R.id.tv_trade)
    TextView mTvTrade;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.ll_business_license)
    LinearLayout mLlBusinessLicense;
    @Bind(R.id.tv_business_number)
    TextView mTvBusinessNumber;
    @Bind(R.id.tv_handle_time)
    TextView mTvHandleTime;
    @Bind(R.id.tv_lagal_person)
    TextView mTvLagalPerson;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    @Bind(R.id.ll_bank_info)
    LinearLayout mLlBankInfo;
    @Bind(R.id.tv_bank_name)
    TextView mTvBankName;
    @Bind(R.id.tv_bank_number)
    TextView mTvBankNumber;
    @Bind(R.id.iv_bank_info)
    ImageView mIvBankInfo;
    @Bind(R.id.fl_status)
    FrameLayout mFlStatus;
    @Bind(R.id.ll_tax_type)
    LinearLayout mLlTaxType;
    @Bind(R.id.ll_reject)
    LinearLayout mLlReject;
    @Bind(R.id.tv_reject_title)
    TextView mTvRejectTitle;
    @Bind(R.id.tv_reject_info)
    TextView mTvRejectInfo;
    @Bind(R.id.fl_reject_info_details)
    FrameLayout mFlRejectInfoDetails;
    @Bind(R.id.tv_reject_info_details)
    TextView mTvRejectInfoDetails;

    @Bind(R.id.tv_base_title)
    TextView mTvBaseTitle;
    @Bind(R.id.tv_business_license_arrow)
    TextView mTvBusinessLicenseArrow;
    @Bind(R.id.tv_bank_info_arrow)
    TextView mTvBankInfoArrow;
    @Bind(R.id.tv_tax_type_arrow)
    TextView mTvTaxTypeArrow;


    @Bind(R.id.ll_business_license_arrow)
    LinearLayout mLlBusinessLicenseArrow;
    @Bind(R.id.ll_business_license_show)
    LinearLayout mLlBusinessLicenseShow;
    @Bind(R.id.ll_bank_info_arrow)
    LinearLayout mLlBankInfoArrow;
    @Bind(R.id.ll_bank_info_show)
    LinearLayout mLlBankInfoShow;
    @Bind(R.id.ll_tax_type_arrow)
    LinearLayout mLlTaxTypeArrow;
    @Bind(R.id.ll_tax_type_show)
    LinearLayout mLlTaxTypeShow;
    @Bind(R.id.iv_tax_type_arrow)
    ImageView mIvTaxTypeArrow;
    @Bind(R.id.iv_business_license_arrow)
    ImageView mIvBusinessLicenseArrow;
    @Bind(R.id.iv_bank_info_arrow)
    ImageView mIvBankInfoArrow;
    @Bind(R.id.base_procedure_view)
    BaseProcedureView mBaseProcedureView;
    @Bind(R.id.etv_business_license_range)
    ExpandableTextView mExpandableTextView;


    private CompanyDetailsPresenter mCompanyDetailsPresenter;
    @Override
    public void initData() {
        // The viewer is created before the details request, so it is already set when the image
        // click handlers installed by initCompanyDetails call transferee.apply.
        transferee = Transferee.getDefault(this);

        mCompanyDetailsPresenter = new CompanyDetailsPresenter(this, this);
        mCompanyDetailsPresenter.getCompanyDetails(mCompanyId);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("公司详情");
        setColorTitleBar(com.lorneria.resicoentp.R.color.white, true);
        // Applies the shared font helper to the status, title and three arrow text views only; all
        // other text views keep the font from the layout.
        TextViewFonts.setFonts(mTvStatus);
        TextViewFonts.setFonts(mTvBaseTitle);
        TextViewFonts.setFonts(mTvBusinessLicenseArrow);
        TextViewFonts.setFonts(mTvBankInfoArrow);
        TextViewFonts.setFonts(mTvTaxTypeArrow);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_company_details;
    }

    @Override
    public void initOnClickListener() {
        // The activity itself is the listener, so a click on any of these three rows reaches
        // onClick, which dispatches on the row's id.
        mLlBankInfoArrow.setOnClickListener(this);
        mLlBusinessLicenseArrow.setOnClickListener(this);
        mLlTaxTypeArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each arrow row toggles only its own content section and arrow icon; a click from any
        // other view matches no case and does nothing.
        switch (v.getId()) {
            case R.id.ll_bank_info_arrow:
                layoutShow(mLlBankInfoShow, mIvBankInfoArrow);
                break;
            case R.id.ll_business_license_arrow:
                layoutShow(mLlBusinessLicenseShow, mIvBusinessLicenseArrow);
                break;
            case R.id.ll_tax_type_arrow:
                layoutShow(mLlTaxTypeShow, mIvTaxTypeArrow);
                break;
        }
    }


    /**
     * 数据填充
     *
     * @param companyBean
     */
    @Override
    public void initCompanyDetails(final CompanyDetailsInfoBean companyBean) {
        // A null bean leaves every view exactly as the layout or an earlier call left it.
        if (companyBean == null) {
            return;
        }
        // 驳回类型
        if (companyBean.getRejectTypeName() != null && !companyBean.getRejectTypeName().equals("")) {
            mLlReject.setVisibility(View.VISIBLE);
            mTvRejectInfo.setText(companyBean.getRejectTypeName());
        } else {
            mLlReject.setVisibility(View.GONE);
        }
        // The heading depends on the state: 1040 and 1030 each set their own title, and any other
        // state keeps whatever title was already there.
        if (companyBean.getRejectDesc() != null && !companyBean.getRejectDesc().equals("")) {
            if (companyBean.getState() == 1040) {
                mTvRejectTitle.setText("被驳回理由");
            }
            if (companyBean.getState() == 1030) {
                mTvRejectTitle.setText("不通过理由");
            }
            mFlRejectInfoDetails.setVisibility(View.VISIBLE);
            mTvRejectInfoDetails.setText(companyBean.getRejectDesc());
        } else {
            mFlRejectInfoDetails.setVisibility(View.GONE);
        }
        //状态
        mTvStatus.setText(companyBean.getNodeName());
        // This switch runs after the rejection setup above. For example, state 1040 with a
        // non-empty description first shows mFlRejectInfoDetails, and case 1040 then hides it and
        // the rejection row again.
        switch (companyBean.getState()) {
            case 1010://等待处理中
                mIvStatus.setImageResource(R.mipmap.icon_right_wait_img);
                break;
            case 1020://审核通过
                mIvStatus.setImageResource(R.mipmap.icon_right_adopt_img);
                break;
            case 1030://审核不通过
                mIvStatus.setImageResource(R.mipmap.icon_right_fail_img);
                break;
            case 1040://审核驳回
                mFlRejectInfoDetails.setVisibility(View.GONE);
                mLlReject.setVisibility(View.GONE);
                mIvStatus.setImageResource(R.mipmap.icon_right_reject_img);
                break;
            case 1050:
                mIvStatus.setImageResource(R.mipmap.icon_right_racall_img);
                break;
            // States 1060 and any unlisted code hide only the icon; 1100 instead hides the whole
            // status frame and the procedure view and leaves the icon alone.
            case 1060:
                mIvStatus.setVisibility(View.GONE);
                break;
            case 1100:
                mFlStatus.setVisibility(View.GONE);
                mBaseProcedureView.setVisibility(View.GONE);
                break;
            default:
                mIvStatus.setVisibility(View.GONE);
                break;
        }
        // getBase() is read here without a null check, so the bean must carry a base section.
        mTvCompanyName.setText(companyBean.getBase().getCompanyName());
        mTvCompanyTaxtype.setText(companyBean.getBase().getTaxpayerTypeName());
        mTvCompanyType.setText(companyBean.getBase().getCompanyTypeName());
        mTvTrade.setText(companyBean.getBase().getBelongsName());
        // The service rows are hidden only when the phone is null or empty; when a phone is
        // present, the servicer name is shown even if it is null.
        if (companyBean.getBase().getServiceTel() == null || "".equals(companyBean.getBase().getServiceTel())) {
            mLlServiceName.setVisibility(View.GONE);
            mLlServiceTel.setVisibility(View.GONE);
        } else {
            mTvServiceName.setText(companyBean.getBase().getServicer());
            mTvServiceTel.setText(companyBean.getBase().getServiceTel());
        }
        // The business license, bank and tax-rate sections are each shown only when their part of
        // the bean is non-null.
        if (companyBean.getBl() != null) {
            mLlBusinessLicense.setVisibility(View.VISIBLE);
            mTvBusinessNumber.setText(StringUtil.nullToStr(companyBean.getBl().getTaxpayerIdentityNumber()));
            mTvBusinessNumber.setText(StringUtil.nullToStr(companyBean.getBl().getTaxpayerIdentityNumber()));
            mTvHandleTime.setText(StringUtil.nullToStr(companyBean.getBl().getBusinessLicenseTime()));
            mTvLagalPerson.setText(StringUtil.nullToStr(companyBean.getBl().getCorporation()));
            mTvAddress.setText(StringUtil.nullToStr(companyBean.getBl().getLicenseAddress()));
            mExpandableTextView.setText(StringUtil.nullToStr(companyBean.getBl().getScope()));
            ImageLoaders.display(this, mIvBusinessLicense, companyBean.getBl().getThumb());
            // The handler captures the final companyBean and reads its license part again on each
            // click. Without a file URL the click does nothing; with one, the viewer opens bound
            // to this image view with the thumbnail and the full file URL.
            mIvBusinessLicense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (companyBean.getBl().getFileUrl() != null) {
                        transferee
                                .apply(TransferConfig.build()
                                        .bindImageView(mIvBusinessLicense, companyBean.getBl().getThumb(), companyBean.getBl().getFileUrl()))
                                .show();
                    }
                }
            });
        } else {
            mLlBusinessLicense.setVisibility(View.GONE);
        }
        if (companyBean.getBank() != null) {
            mLlBankInfo.setVisibility(View.VISIBLE);
            mTvBankName.setText(companyBean.getBank().getOpeningBank());
            mTvBankNumber.setText(companyBean.getBank().getOpeningAccount());
            ImageLoaders.display(this, mIvBankInfo, companyBean.getBank().getThumb());
            // Same pattern as the license image: nothing happens without a bank file URL,
            // otherwise the viewer opens from mIvBankInfo.
            mIvBankInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (companyBean.getBank().getFileUrl() != null) {
                        transferee
                                .apply(TransferConfig.build()
                                        .bindImageView(mIvBankInfo, companyBean.getBank().getThumb(), companyBean.getBank().getFileUrl()))
                                .show();
                    }
                }
            });
        } else {
            mLlBankInfo.setVisibility(View.GONE);
        }
        // The tax rows are rebuilt only when rate data is present; when it is absent, both the
        // arrow row and the tax section are hidden.
        if (companyBean.getRatecheck() != null) {
            mLlTaxTypeArrow.setVisibility(View.VISIBLE);
            mLlTaxType.setVisibility(View.VISIBLE);
            addView(companyBean.getRatecheck());
        } else {
            mLlTaxTypeArrow.setVisibility(View.GONE);
            mLlTaxType.setVisibility(View.GONE);
        }

        // This check runs last among the visibility rules, so when mStatus is 5 it overrides the
        // state switch. The status frame, both rejection views and the procedure view all end up
        // hidden, whatever the state.
        if (mStatus == 5) {
            mFlStatus.setVisibility(View.GONE);
            mFlRejectInfoDetails.setVisibility(View.GONE);
            mLlReject.setVisibility(View.GONE);
            mBaseProcedureView.setVisibility(View.GONE);
        }
        // The procedure view receives the diagram and the state even when one of the rules above
        // has hidden it.
        if (null != companyBean.getDiagram()) {
            mBaseProcedureView.initData(companyBean.getDiagram(), companyBean.getState());
        }
    }

    //征收品目
    private void addView(DDRateDto ddRateDto) {
        // Clearing first means each call rebuilds the rows from scratch instead of adding to
        // earlier ones.
        mLlTaxTypeShow.removeAllViews();
        // The rate list must be non-null. Each entry becomes one vertical container holding two
        // info views, so three rates give three containers and six info views.
        for (int i = 0; i < ddRateDto.getRateList().size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            EntryTicketInfoView entryTicketInfoView = new EntryTicketInfoView(this);
            entryTicketInfoView.setInfo("征收项目(税种)");
            entryTicketInfoView.setLayoutWarpHight();
            entryTicketInfoView.setHint(ddRateDto.getRateList().get(i).getRateName());
            EntryTicketInfoView entryTicketInfoView2 = new EntryTicketInfoView(this);
            entryTicketInfoView2.setInfo("征收品目");
            entryTicketInfoView2.setLayoutWarpHight();
            entryTicketInfoView2.setHint(ddRateDto.getRateList().get(i).getCatalogue());
            linearLayout.addView(entryTicketInfoView);
            linearLayout.addView(entryTicketInfoView2);
            mLlTaxTypeShow.addView(linearLayout);
        }
    }

    /**
     * 展开或收起布局，并旋转箭头
     */
    private void layoutShow(LinearLayout linearLayout, ImageView view) {
        // Only GONE counts as collapsed, so a section that is VISIBLE or INVISIBLE collapses on
        // click. Expanding turns the arrow from 90 to 0 degrees; collapsing turns it from 0 to 90.
        if (linearLayout.getVisibility() == View.GONE) {
            linearLayout.setVisibility(View.VISIBLE);
            rotateImageView(view, 90, 0);
        } else {
            rotateImageView(view, 0, 90);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Image viewer shared by both image click handlers; it is assigned in initData before the
     * details request.
     */
    protected Transferee transferee;

    /**
     * 设置图片旋转中心
     *
     * @param fromDegrees
     * @param toDegrees
     */
    public void rotateImageView(ImageView view, float fromDegrees, float toDegrees) {
        // Pivot values of 0.5 relative to the view itself put the rotation center at the middle of
        // the arrow image.
        RotateAnimation ra = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // fillAfter keeps the end angle once the 50 ms animation ends, because a view animation
        // does not change the view's own rotation; without it the arrow would snap back to its
        // start angle.
        ra.setFillAfter(true);
        ra.setDuration(50);
        ra.setRepeatCount(0);
        //匀速线性插入器
        LinearInterpolator lin = new LinearInterpolator();
        ra.setInterpolator(lin);
        view.startAnimation(ra);
    }
}
