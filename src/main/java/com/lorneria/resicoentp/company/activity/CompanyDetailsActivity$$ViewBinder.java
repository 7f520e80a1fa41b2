/*
 * Binds CompanyDetailsActivity's view fields to views found in its layout, and clears them again.
 * bind resolves each id through the supplied Finder, casts the result to the field's declared type
 * and stores it straight into the target; unbind sets the same 42 fields back to null. Because the
 * binder writes the fields directly, they must stay non-private and in this package. Every id
 * listed must also exist in the source's view hierarchy, or binding fails.
 */
package com.lorneria.resicoentp.company.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

/**
 * Bounding T by CompanyDetailsActivity lets the same binder serve that activity or a subclass,
 * with every field access checked at compile time; ButterKnife finds this binder through the
 * "$$ViewBinder" suffix on the class name.
 */
public class CompanyDetailsActivity$$ViewBinder<T extends CompanyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, because each found view is copied into its
    // field at once.
    View view;
    // findRequiredView throws when the id is missing from the source hierarchy, so binding stops
    // at the first missing view and every field after it stays unset. The listing order follows no
    // layout order; it only decides which fields are left unbound on such a failure.
    view = finder.findRequiredView(source, R.id.ll_service_name, "field 'mLlServiceName'");
    // castView converts the found View to the field's type, LinearLayout here; a layout in which
    // this id names some other widget class fails at this point, not later at first use.
    target.mLlServiceName = finder.castView(view, R.id.ll_service_name, "field 'mLlServiceName'");
    view = finder.findRequiredView(source, R.id.iv_bank_info, "field 'mIvBankInfo'");
    target.mIvBankInfo = finder.castView(view, R.id.iv_bank_info, "field 'mIvBankInfo'");
    view = finder.findRequiredView(source, R.id.ll_business_license_arrow, "field 'mLlBusinessLicenseArrow'");
    target.mLlBusinessLicenseArrow = finder.castView(view, R.id.ll_business_license_arrow, "field 'mLlBusinessLicenseArrow'");
    view = finder.findRequiredView(source, R.id.ll_business_license_show, "field 'mLlBusinessLicenseShow'");
    target.mLlBusinessLicenseShow = finder.castView(view, R.id.ll_business_license_show, "field 'mLlBusinessLicenseShow'");
    view = finder.findRequiredView(source, R.id.fl_status, "field 'mFlStatus'");
    target.mFlStatus = finder.castView(view, R.id.fl_status, "field 'mFlStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.ll_bank_info_arrow, "field 'mLlBankInfoArrow'");
    target.mLlBankInfoArrow = finder.castView(view, R.id.ll_bank_info_arrow, "field 'mLlBankInfoArrow'");
    view = finder.findRequiredView(source, R.id.ll_bank_info_show, "field 'mLlBankInfoShow'");
    target.mLlBankInfoShow = finder.castView(view, R.id.ll_bank_info_show, "field 'mLlBankInfoShow'");
    view = finder.findRequiredView(source, R.id.ll_service_tel, "field 'mLlServiceTel'");
    target.mLlServiceTel = finder.castView(view, R.id.ll_service_tel, "field 'mLlServiceTel'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName'");
    target.mTvServiceName = finder.castView(view, R.id.tv_service_name, "field 'mTvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.ll_tax_type_arrow, "field 'mLlTaxTypeArrow'");
    target.mLlTaxTypeArrow = finder.castView(view, R.id.ll_tax_type_arrow, "field 'mLlTaxTypeArrow'");
    view = finder.findRequiredView(source, R.id.ll_tax_type_show, "field 'mLlTaxTypeShow'");
    target.mLlTaxTypeShow = finder.castView(view, R.id.ll_tax_type_show, "field 'mLlTaxTypeShow'");
    view = finder.findRequiredView(source, R.id.iv_tax_type_arrow, "field 'mIvTaxTypeArrow'");
    target.mIvTaxTypeArrow = finder.castView(view, R.id.iv_tax_type_arrow, "field 'mIvTaxTypeArrow'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
    target.mTvBankName = finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_number, "field 'mTvBankNumber'");
    target.mTvBankNumber = finder.castView(view, R.id.tv_bank_number, "field 'mTvBankNumber'");
    view = finder.findRequiredView(source, R.id.tv_handle_time, "field 'mTvHandleTime'");
    target.mTvHandleTime = finder.castView(view, R.id.tv_handle_time, "field 'mTvHandleTime'");
    // The field and id are spelled 'lagal' in both the activity and the layout; renaming only one
    // side breaks the lookup.
    view = finder.findRequiredView(source, R.id.tv_lagal_person, "field 'mTvLagalPerson'");
    target.mTvLagalPerson = finder.castView(view, R.id.tv_lagal_person, "field 'mTvLagalPerson'");
    view = finder.findRequiredView(source, R.id.tv_company_type, "field 'mTvCompanyType'");
    target.mTvCompanyType = finder.castView(view, R.id.tv_company_type, "field 'mTvCompanyType'");
    view = finder.findRequiredView(source, R.id.ll_business_license, "field 'mLlBusinessLicense'");
    target.mLlBusinessLicense = finder.castView(view, R.id.ll_business_license, "field 'mLlBusinessLicense'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.tv_business_number, "field 'mTvBusinessNumber'");
    target.mTvBusinessNumber = finder.castView(view, R.id.tv_business_number, "field 'mTvBusinessNumber'");
    view = finder.findRequiredView(source, R.id.iv_business_license, "field 'mIvBusinessLicense'");
    target.mIvBusinessLicense = finder.castView(view, R.id.iv_business_license, "field 'mIvBusinessLicense'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
    target.mTvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.ll_bank_info, "field 'mLlBankInfo'");
    target.mLlBankInfo = finder.castView(view, R.id.ll_bank_info, "field 'mLlBankInfo'");
    view = finder.findRequiredView(source, R.id.tv_company_taxtype, "field 'mTvCompanyTaxtype'");
    target.mTvCompanyTaxtype = finder.castView(view, R.id.tv_company_taxtype, "field 'mTvCompanyTaxtype'");
    view = finder.findRequiredView(source, R.id.tv_service_tel, "field 'mTvServiceTel'");
    target.mTvServiceTel = finder.castView(view, R.id.tv_service_tel, "field 'mTvServiceTel'");
    view = finder.findRequiredView(source, R.id.ll_tax_type, "field 'mLlTaxType'");
    target.mLlTaxType = finder.castView(view, R.id.ll_tax_type, "field 'mLlTaxType'");
    view = finder.findRequiredView(source, R.id.iv_bank_info_arrow, "field 'mIvBankInfoArrow'");
    target.mIvBankInfoArrow = finder.castView(view, R.id.iv_bank_info_arrow, "field 'mIvBankInfoArrow'");
    view = finder.findRequiredView(source, R.id.tv_trade, "field 'mTvTrade'");
    target.mTvTrade = finder.castView(view, R.id.tv_trade, "field 'mTvTrade'");
    view = finder.findRequiredView(source, R.id.iv_business_license_arrow, "field 'mIvBusinessLicenseArrow'");
    target.mIvBusinessLicenseArrow = finder.castView(view, R.id.iv_business_license_arrow, "field 'mIvBusinessLicenseArrow'");
    view = finder.findRequiredView(source, R.id.ll_reject, "field 'mLlReject'");
    target.mLlReject = finder.castView(view, R.id.ll_reject, "field 'mLlReject'");
    view = finder.findRequiredView(source, R.id.tv_reject_title, "field 'mTvRejectTitle'");
    target.mTvRejectTitle = finder.castView(view, R.id.tv_reject_title, "field 'mTvRejectTitle'");
    view = finder.findRequiredView(source, R.id.tv_reject_info, "field 'mTvRejectInfo'");
    target.mTvRejectInfo = finder.castView(view, R.id.tv_reject_info, "field 'mTvRejectInfo'");
    view = finder.findRequiredView(source, R.id.fl_reject_info_details, "field 'mFlRejectInfoDetails'");
    target.mFlRejectInfoDetails = finder.castView(view, R.id.fl_reject_info_details, "field 'mFlRejectInfoDetails'");
    view = finder.findRequiredView(source, R.id.tv_reject_info_details, "field 'mTvRejectInfoDetails'");
    target.mTvRejectInfoDetails = finder.castView(view, R.id.tv_reject_info_details, "field 'mTvRejectInfoDetails'");
    // tv_base_title is resolved from the same source as the page's own views, so it must be
    // reachable in the activity's content hierarchy.
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'mTvBaseTitle'");
    target.mTvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'mTvBaseTitle'");
    view = finder.findRequiredView(source, R.id.tv_business_license_arrow, "field 'mTvBusinessLicenseArrow'");
    target.mTvBusinessLicenseArrow = finder.castView(view, R.id.tv_business_license_arrow, "field 'mTvBusinessLicenseArrow'");
    view = finder.findRequiredView(source, R.id.tv_bank_info_arrow, "field 'mTvBankInfoArrow'");
    target.mTvBankInfoArrow = finder.castView(view, R.id.tv_bank_info_arrow, "field 'mTvBankInfoArrow'");
    view = finder.findRequiredView(source, R.id.tv_tax_type_arrow, "field 'mTvTaxTypeArrow'");
    target.mTvTaxTypeArrow = finder.castView(view, R.id.tv_tax_type_arrow, "field 'mTvTaxTypeArrow'");
    // Custom views bind the same way: the cast target is BaseProcedureView, so the layout element
    // with this id must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.base_procedure_view, "field 'mBaseProcedureView'");
    target.mBaseProcedureView = finder.castView(view, R.id.base_procedure_view, "field 'mBaseProcedureView'");
    // Here the id, etv_business_license_range, differs from the field name; the description string
    // carries the field name, so an error points at the Java field rather than the id.
    view = finder.findRequiredView(source, R.id.etv_business_license_range, "field 'mExpandableTextView'");
    target.mExpandableTextView = finder.castView(view, R.id.etv_business_license_range, "field 'mExpandableTextView'");
  }

  /**
   * unbind takes the target that bind filled and drops the activity's references to its views once
   * the views are no longer needed.
   */
  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, in the same order; a field added to bind needs a
    // matching line here, or it keeps pointing at an old view.
    target.mLlServiceName = null;
    target.mIvBankInfo = null;
    target.mLlBusinessLicenseArrow = null;
    target.mLlBusinessLicenseShow = null;
    target.mFlStatus = null;
    target.mTvStatus = null;
    target.mLlBankInfoArrow = null;
    target.mLlBankInfoShow = null;
    target.mLlServiceTel = null;
    target.mTvServiceName = null;
    target.mTvAddress = null;
    target.mLlTaxTypeArrow = null;
    target.mLlTaxTypeShow = null;
    target.mIvTaxTypeArrow = null;
    target.mTvBankName = null;
    target.mTvBankNumber = null;
    target.mTvHandleTime = null;
    target.mTvLagalPerson = null;
    target.mTvCompanyType = null;
    target.mLlBusinessLicense = null;
    target.mIvStatus = null;
    target.mTvBusinessNumber = null;
    target.mIvBusinessLicense = null;
    target.mTvCompanyName = null;
    target.mLlBankInfo = null;
    target.mTvCompanyTaxtype = null;
    target.mTvServiceTel = null;
    target.mLlTaxType = null;
    target.mIvBankInfoArrow = null;
    target.mTvTrade = null;
    target.mIvBusinessLicenseArrow = null;
    target.mLlReject = null;
    target.mTvRejectTitle = null;
    target.mTvRejectInfo = null;
    target.mFlRejectInfoDetails = null;
    target.mTvRejectInfoDetails = null;
    target.mTvBaseTitle = null;
    target.mTvBusinessLicenseArrow = null;
    target.mTvBankInfoArrow = null;
    target.mTvTaxTypeArrow = null;
    target.mBaseProcedureView = null;
    // After this point any code reading a bound field, such as an image click handler that touches
    // mIvBusinessLicense, sees null.
    target.mExpandableTextView = null;
  }
}
