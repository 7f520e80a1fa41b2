/*
 * Binds the view fields of a TicketDetailsActivity, or a subclass, to views found by resource id
 * in a source object, and clears them again. bind looks up each id through ButterKnife's Finder,
 * which fails with an IllegalStateException naming the field when the view is absent or cannot be
 * cast. It then assigns the result straight to the activity's field. unbind sets the same fields
 * to null in the same order, so bind and unbind must be edited together whenever a field is added,
 * renamed or removed. The assignments reach into the target directly, so each field must stay
 * visible to this class in the same package.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

/**
 * The type bound T lets one binder serve TicketDetailsActivity and any subclass of it. The
 * subclass still reuses exactly the lookups below and gets no fields of its own bound here.
 */
public class TicketDetailsActivity$$ViewBinder<T extends TicketDetailsActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs once the layout holding every id below exists inside source, which Finder searches;
   * calling it earlier makes the first lookup throw. The lookups run strictly in order, so a
   * failure partway through leaves earlier fields assigned and later ones untouched. For example,
   * a missing R.id.ll_address leaves mTvStatus through mTvBasicDataTitle set, and mLlAddress
   * onward still holding their previous values.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line takes the same shape: findRequiredView fetches the view by id, and castView
    // converts it to the declared type of the field being assigned. The quoted description appears
    // only in the failure message, so if tv_status is missing the error names field 'mTvStatus'.
    // The id and description are repeated in both calls so either failure reports the same field.
    target.mTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mIvStatus = finder.castView((View) finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'"), R.id.iv_status, "field 'mIvStatus'");
    target.mTvContractName = finder.castView((View) finder.findRequiredView(source, R.id.tv_contract_name, "field 'mTvContractName'"), R.id.tv_contract_name, "field 'mTvContractName'");
    target.mTvTaxpayerType = finder.castView((View) finder.findRequiredView(source, R.id.tv_taxpayer_type, "field 'mTvTaxpayerType'"), R.id.tv_taxpayer_type, "field 'mTvTaxpayerType'");
    // These four lookups bind one group that shares the basic_data_title stem: an ll container, an
    // ll_show container, an iv and a tv. The address, contract, invoice_title and consignee_title
    // groups below follow the same four-part pattern, so a new group of that kind needs all four
    // ids present in the layout.
    target.mLlBasicDataTitle = finder.castView((View) finder.findRequiredView(source, R.id.ll_basic_data_title, "field 'mLlBasicDataTitle'"), R.id.ll_basic_data_title, "field 'mLlBasicDataTitle'");
    target.mLlBasicDataTitleShow = finder.castView((View) finder.findRequiredView(source, R.id.ll_basic_data_title_show, "field 'mLlBasicDataTitleShow'"), R.id.ll_basic_data_title_show, "field 'mLlBasicDataTitleShow'");
    target.mIvBasicDataTitle = finder.castView((View) finder.findRequiredView(source, R.id.iv_basic_data_title, "field 'mIvBasicDataTitle'"), R.id.iv_basic_data_title, "field 'mIvBasicDataTitle'");
    target.mTvBasicDataTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_basic_data_title, "field 'mTvBasicDataTitle'"), R.id.tv_basic_data_title, "field 'mTvBasicDataTitle'");
    target.mLlAddress = finder.castView((View) finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress'"), R.id.ll_address, "field 'mLlAddress'");
    target.mLlAddressShow = finder.castView((View) finder.findRequiredView(source, R.id.ll_address_show, "field 'mLlAddressShow'"), R.id.ll_address_show, "field 'mLlAddressShow'");
    target.mIvAddress = finder.castView((View) finder.findRequiredView(source, R.id.iv_address, "field 'mIvAddress'"), R.id.iv_address, "field 'mIvAddress'");
    target.mTvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
    target.mLlContract = finder.castView((View) finder.findRequiredView(source, R.id.ll_contract, "field 'mLlContract'"), R.id.ll_contract, "field 'mLlContract'");
    target.mLlContractShow = finder.castView((View) finder.findRequiredView(source, R.id.ll_contract_show, "field 'mLlContractShow'"), R.id.ll_contract_show, "field 'mLlContractShow'");
    target.mIvContract = finder.castView((View) finder.findRequiredView(source, R.id.iv_contract, "field 'mIvContract'"), R.id.iv_contract, "field 'mIvContract'");
    target.mTvContract = finder.castView((View) finder.findRequiredView(source, R.id.tv_contract, "field 'mTvContract'"), R.id.tv_contract, "field 'mTvContract'");
    // The tv_show_* views are bound separately from tv_taxpayer_type and tv_contract_name above.
    // Each id gets its own field even where the stems overlap, so the two sets can be updated
    // independently.
    target.mTvShowTaxpayerType = finder.castView((View) finder.findRequiredView(source, R.id.tv_show_taxpayer_type, "field 'mTvShowTaxpayerType'"), R.id.tv_show_taxpayer_type, "field 'mTvShowTaxpayerType'");
    target.mTvShowContractName = finder.castView((View) finder.findRequiredView(source, R.id.tv_show_contract_name, "field 'mTvShowContractName'"), R.id.tv_show_contract_name, "field 'mTvShowContractName'");
    // The ev_* lookups run in an order that does not match any grouping of the field names.
    // Reordering them changes only which field is left unset if an earlier lookup throws, not the
    // final result of a successful bind.
    target.mEvCustomerBankNumber = finder.castView((View) finder.findRequiredView(source, R.id.ev_customer_bank_number, "field 'mEvCustomerBankNumber'"), R.id.ev_customer_bank_number, "field 'mEvCustomerBankNumber'");
    target.mEvCompanyAddress = finder.castView((View) finder.findRequiredView(source, R.id.ev_company_address, "field 'mEvCompanyAddress'"), R.id.ev_company_address, "field 'mEvCompanyAddress'");
    target.mEvTvBankAccount = finder.castView((View) finder.findRequiredView(source, R.id.ev_tv_bank_account, "field 'mEvTvBankAccount'"), R.id.ev_tv_bank_account, "field 'mEvTvBankAccount'");
    target.mEvTaxpayerNumber = finder.castView((View) finder.findRequiredView(source, R.id.ev_taxpayer_number, "field 'mEvTaxpayerNumber'"), R.id.ev_taxpayer_number, "field 'mEvTaxpayerNumber'");
    target.mEvBank = finder.castView((View) finder.findRequiredView(source, R.id.ev_bank, "field 'mEvBank'"), R.id.ev_bank, "field 'mEvBank'");
    target.mEvCustomerAddress = finder.castView((View) finder.findRequiredView(source, R.id.ev_customer_address, "field 'mEvCustomerAddress'"), R.id.ev_customer_address, "field 'mEvCustomerAddress'");
    target.mEvTicketType = finder.castView((View) finder.findRequiredView(source, R.id.ev_ticket_type, "field 'mEvTicketType'"), R.id.ev_ticket_type, "field 'mEvTicketType'");
    target.mEvOpenTicketType = finder.castView((View) finder.findRequiredView(source, R.id.ev_open_ticket_type, "field 'mEvOpenTicketType'"), R.id.ev_open_ticket_type, "field 'mEvOpenTicketType'");
    target.mEvExpressInfoRm = finder.castView((View) finder.findRequiredView(source, R.id.ev_express_info_rm, "field 'mEvExpressInfoRm'"), R.id.ev_express_info_rm, "field 'mEvExpressInfoRm'");
    target.mEvCustomerPhone = finder.castView((View) finder.findRequiredView(source, R.id.ev_customer_phone, "field 'mEvCustomerPhone'"), R.id.ev_customer_phone, "field 'mEvCustomerPhone'");
    target.mEvCustomerBank = finder.castView((View) finder.findRequiredView(source, R.id.ev_customer_bank, "field 'mEvCustomerBank'"), R.id.ev_customer_bank, "field 'mEvCustomerBank'");
    // The fields ending in 1 keep that suffix in both the id and the description. Renaming such a
    // field means changing the assignment target and the description string here and the matching
    // line in unbind, while the id stays tied to the layout.
    target.mEvReceivablesName1 = finder.castView((View) finder.findRequiredView(source, R.id.ev_receivables_name1, "field 'mEvReceivablesName1'"), R.id.ev_receivables_name1, "field 'mEvReceivablesName1'");
    target.mEvOpenTicketName1 = finder.castView((View) finder.findRequiredView(source, R.id.ev_open_ticket_name1, "field 'mEvOpenTicketName1'"), R.id.ev_open_ticket_name1, "field 'mEvOpenTicketName1'");
    target.mEvTaxAccount1 = finder.castView((View) finder.findRequiredView(source, R.id.ev_tax_account1, "field 'mEvTaxAccount1'"), R.id.ev_tax_account1, "field 'mEvTaxAccount1'");
    target.mEvTaxAccountPwd1 = finder.castView((View) finder.findRequiredView(source, R.id.ev_tax_account_pwd1, "field 'mEvTaxAccountPwd1'"), R.id.ev_tax_account_pwd1, "field 'mEvTaxAccountPwd1'");
    target.mEvReviewName1 = finder.castView((View) finder.findRequiredView(source, R.id.ev_review_name1, "field 'mEvReviewName1'"), R.id.ev_review_name1, "field 'mEvReviewName1'");
    target.mEvAddressPhone = finder.castView((View) finder.findRequiredView(source, R.id.ev_address_phone, "field 'mEvAddressPhone'"), R.id.ev_address_phone, "field 'mEvAddressPhone'");
    target.mEvAddress = finder.castView((View) finder.findRequiredView(source, R.id.ev_address, "field 'mEvAddress'"), R.id.ev_address, "field 'mEvAddress'");
    target.mEvCustomerName = finder.castView((View) finder.findRequiredView(source, R.id.ev_customer_name, "field 'mEvCustomerName'"), R.id.ev_customer_name, "field 'mEvCustomerName'");
    target.mEvAddressName = finder.castView((View) finder.findRequiredView(source, R.id.ev_address_name, "field 'mEvAddressName'"), R.id.ev_address_name, "field 'mEvAddressName'");
    target.mEvCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.ev_company_name, "field 'mEvCompanyName'"), R.id.ev_company_name, "field 'mEvCompanyName'");
    target.mIvContractImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_contract_img, "field 'mIvContractImg'"), R.id.iv_contract_img, "field 'mIvContractImg'");
    // The field mIvTaxPlayerImg is bound to iv_taxpayer_img, whose spelling differs from the field
    // name. The description string follows the field, not the id, so a failure message shows the
    // field spelling.
    target.mIvTaxPlayerImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_taxpayer_img, "field 'mIvTaxPlayerImg'"), R.id.iv_taxpayer_img, "field 'mIvTaxPlayerImg'");
    target.mLlTaxpayerType = finder.castView((View) finder.findRequiredView(source, R.id.ll_taxpayer_type, "field 'mLlTaxpayerType'"), R.id.ll_taxpayer_type, "field 'mLlTaxpayerType'");
    target.mLlContractImage = finder.castView((View) finder.findRequiredView(source, R.id.ll_contract_image, "field 'mLlContractImage'"), R.id.ll_contract_image, "field 'mLlContractImage'");
    // The field and id stems differ here: mLlConsignee is bound to ll_consignee_info, and two
    // lines below mIvConsigneeImage is also bound to iv_consignee_info. Searching the layout by
    // field name will not find these views; search by the id in the R.id reference.
    target.mLlConsignee = finder.castView((View) finder.findRequiredView(source, R.id.ll_consignee_info, "field 'mLlConsignee'"), R.id.ll_consignee_info, "field 'mLlConsignee'");
    target.mLlConsigneeName = finder.castView((View) finder.findRequiredView(source, R.id.ll_consignee_name, "field 'mLlConsigneeName'"), R.id.ll_consignee_name, "field 'mLlConsigneeName'");
    target.mTvConsigneeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_consignee_name, "field 'mTvConsigneeName'"), R.id.tv_consignee_name, "field 'mTvConsigneeName'");
    target.mTvConsigneeNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_consignee_number, "field 'mTvConsigneeNumber'"), R.id.tv_consignee_number, "field 'mTvConsigneeNumber'");
    target.mIvConsigneeImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_consignee_info, "field 'mIvConsigneeImage'"), R.id.iv_consignee_info, "field 'mIvConsigneeImage'");
    // mLlTicketImage is bound to the id ll_ticket. mIvTicketNum, two lines below, is bound to
    // tv_ticket_img_num. castView goes by the field's declared type and not by the id prefix, so
    // the view behind tv_ticket_img_num must be an instance of whatever type mIvTicketNum
    // declares.
    target.mLlTicketImage = finder.castView((View) finder.findRequiredView(source, R.id.ll_ticket, "field 'mLlTicketImage'"), R.id.ll_ticket, "field 'mLlTicketImage'");
    target.mIvTicketImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_ticket_image, "field 'mIvTicketImage'"), R.id.iv_ticket_image, "field 'mIvTicketImage'");
    target.mIvTicketNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_ticket_img_num, "field 'mIvTicketNum'"), R.id.tv_ticket_img_num, "field 'mIvTicketNum'");
    // The misspelled field mTvApplyComoanyName is paired with the correctly spelled id
    // tv_apply_company_name. The description string copies the field spelling, so both must be
    // changed together if the field is renamed.
    target.mTvApplyComoanyName = finder.castView((View) finder.findRequiredView(source, R.id.tv_apply_company_name, "field 'mTvApplyComoanyName'"), R.id.tv_apply_company_name, "field 'mTvApplyComoanyName'");
    target.mLlGoodsList = finder.castView((View) finder.findRequiredView(source, R.id.ll_goods_list, "field 'mLlGoodsList'"), R.id.ll_goods_list, "field 'mLlGoodsList'");
    target.mTvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
    target.mLlReject = finder.castView((View) finder.findRequiredView(source, R.id.ll_reject, "field 'mLlReject'"), R.id.ll_reject, "field 'mLlReject'");
    target.mTvRejectTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_reject_title, "field 'mTvRejectTitle'"), R.id.tv_reject_title, "field 'mTvRejectTitle'");
    target.mTvRejectInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_reject_info, "field 'mTvRejectInfo'"), R.id.tv_reject_info, "field 'mTvRejectInfo'");
    target.mFlRejectInfoDetails = finder.castView((View) finder.findRequiredView(source, R.id.fl_reject_info_details, "field 'mFlRejectInfoDetails'"), R.id.fl_reject_info_details, "field 'mFlRejectInfoDetails'");
    target.mTvRejectInfoDetails = finder.castView((View) finder.findRequiredView(source, R.id.tv_reject_info_details, "field 'mTvRejectInfoDetails'"), R.id.tv_reject_info_details, "field 'mTvRejectInfoDetails'");
    // The bottom container and its button parts use the ids ll_bottom, ll_submit_btn and
    // tv_submit_btn. The field names use Bottom/BottomBtn instead of submit, so the mapping here
    // is the only link between the two namings.
    target.mLlBottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'"), R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottomBtn = finder.castView((View) finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlBottomBtn'"), R.id.ll_submit_btn, "field 'mLlBottomBtn'");
    target.mTvBottomBtn = finder.castView((View) finder.findRequiredView(source, R.id.tv_submit_btn, "field 'mTvBottomBtn'"), R.id.tv_submit_btn, "field 'mTvBottomBtn'");
    target.mLlInvoiceTitle = finder.castView((View) finder.findRequiredView(source, R.id.ll_invoice_title, "field 'mLlInvoiceTitle'"), R.id.ll_invoice_title, "field 'mLlInvoiceTitle'");
    target.mLlInvoiceTitleShow = finder.castView((View) finder.findRequiredView(source, R.id.ll_invoice_title_show, "field 'mLlInvoiceTitleShow'"), R.id.ll_invoice_title_show, "field 'mLlInvoiceTitleShow'");
    target.mIvInvoiceTitle = finder.castView((View) finder.findRequiredView(source, R.id.iv_invoice_title, "field 'mIvInvoiceTitle'"), R.id.iv_invoice_title, "field 'mIvInvoiceTitle'");
    target.mTvInvoiceTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_invoice_title, "field 'mTvInvoiceTitle'"), R.id.tv_invoice_title, "field 'mTvInvoiceTitle'");
    target.mLlConsigneeTitle = finder.castView((View) finder.findRequiredView(source, R.id.ll_consignee_title, "field 'mLlConsigneeTitle'"), R.id.ll_consignee_title, "field 'mLlConsigneeTitle'");
    target.mLlConsigneeTitleShow = finder.castView((View) finder.findRequiredView(source, R.id.ll_consignee_title_show, "field 'mLlConsigneeTitleShow'"), R.id.ll_consignee_title_show, "field 'mLlConsigneeTitleShow'");
    target.mIvConsigneeTitle = finder.castView((View) finder.findRequiredView(source, R.id.iv_consignee_title, "field 'mIvConsigneeTitle'"), R.id.iv_consignee_title, "field 'mIvConsigneeTitle'");
    target.mTvConsigneeTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_consignee_title, "field 'mTvConsigneeTitle'"), R.id.tv_consignee_title, "field 'mTvConsigneeTitle'");
    // The two voucherUse groups each bind a title row, an info_dateils container, an icon, a text
    // view and an info container. The text fields named ...Title are bound to ids ending in _info,
    // not _title, so the text they address is whatever the layout places under those _info ids.
    target.mLlVoucherUseSettlementTitle = finder.castView((View) finder.findRequiredView(source, R.id.ll_voucherUse_settlement_title, "field 'mLlVoucherUseSettlementTitle'"), R.id.ll_voucherUse_settlement_title, "field 'mLlVoucherUseSettlementTitle'");
    target.mLlVoucherUseSettlementInfoDateils = finder.castView((View) finder.findRequiredView(source, R.id.ll_voucherUse_settlement_info_dateils, "field 'mLlVoucherUseSettlementInfoDateils'"), R.id.ll_voucherUse_settlement_info_dateils, "field 'mLlVoucherUseSettlementInfoDateils'");
    target.mIvVoucherUseSettlementTitle = finder.castView((View) finder.findRequiredView(source, R.id.iv_voucherUse_settlement_title, "field 'mIvVoucherUseSettlementTitle'"), R.id.iv_voucherUse_settlement_title, "field 'mIvVoucherUseSettlementTitle'");
    target.mTvVoucherUseSettlementTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_voucherUse_settlement_info, "field 'mTvVoucherUseSettlementTitle'"), R.id.tv_voucherUse_settlement_info, "field 'mTvVoucherUseSettlementTitle'");
    // mLlVoucherSettlementUseInfo orders its words differently from the id
    // ll_voucherUse_settlement_info and from its neighbouring fields. Match it to the layout
    // through this line rather than by pattern.
    target.mLlVoucherSettlementUseInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_voucherUse_settlement_info, "field 'mLlVoucherSettlementUseInfo'"), R.id.ll_voucherUse_settlement_info, "field 'mLlVoucherSettlementUseInfo'");
    target.mLlVoucherUseTitle = finder.castView((View) finder.findRequiredView(source, R.id.ll_voucherUse_title, "field 'mLlVoucherUseTitle'"), R.id.ll_voucherUse_title, "field 'mLlVoucherUseTitle'");
    target.mLlVoucherUseInfoDateils = finder.castView((View) finder.findRequiredView(source, R.id.ll_voucherUse_info_dateils, "field 'mLlVoucherUseInfoDateils'"), R.id.ll_voucherUse_info_dateils, "field 'mLlVoucherUseInfoDateils'");
    target.mIvVoucherUseTitle = finder.castView((View) finder.findRequiredView(source, R.id.iv_voucherUse_title, "field 'mIvVoucherUseTitle'"), R.id.iv_voucherUse_title, "field 'mIvVoucherUseTitle'");
    target.mTvVoucherUseTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_voucherUse_info, "field 'mTvVoucherUseTitle'"), R.id.tv_voucherUse_info, "field 'mTvVoucherUseTitle'");
    target.mLlVoucherUseInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_voucherUse_info, "field 'mLlVoucherUseInfo'"), R.id.ll_voucherUse_info, "field 'mLlVoucherUseInfo'");
    target.mTvOpenInvoiceTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_invoice_title, "field 'mTvOpenInvoiceTitle'"), R.id.tv_open_invoice_title, "field 'mTvOpenInvoiceTitle'");
    target.mTvModel = finder.castView((View) finder.findRequiredView(source, R.id.tv_model, "field 'mTvModel'"), R.id.tv_model, "field 'mTvModel'");
    // mTvDtlList is bound to tv_detail_list. Its abbreviated field name is carried into the
    // description string unchanged.
    target.mTvDtlList = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_list, "field 'mTvDtlList'"), R.id.tv_detail_list, "field 'mTvDtlList'");
    // mBaseProcedureView is the last lookup. It is cast to whatever view class the field declares,
    // so the layout element with id base_procedure_view must be that class or a subclass of it, or
    // castView throws.
    target.mBaseProcedureView = finder.castView((View) finder.findRequiredView(source, R.id.base_procedure_view, "field 'mBaseProcedureView'"), R.id.base_procedure_view, "field 'mBaseProcedureView'");
  }

  /**
   * Clears the references bind assigned, so the target no longer holds these views after it is
   * called. It performs no lookups and never throws for missing views, and calling it before bind
   * or twice in a row simply writes null again. Any field bound above but left out here would keep
   * its view reachable through the target.
   */
  @Override
  public void unbind(T target) {
    // The nulling order mirrors the bind order line for line, which makes it easy to check that
    // each field set in bind is cleared here.
    target.mTvStatus = null;
    target.mIvStatus = null;
    target.mTvContractName = null;
    target.mTvTaxpayerType = null;
    target.mLlBasicDataTitle = null;
    target.mLlBasicDataTitleShow = null;
    target.mIvBasicDataTitle = null;
    target.mTvBasicDataTitle = null;
    target.mLlAddress = null;
    target.mLlAddressShow = null;
    target.mIvAddress = null;
    target.mTvAddress = null;
    target.mLlContract = null;
    target.mLlContractShow = null;
    target.mIvContract = null;
    target.mTvContract = null;
    target.mTvShowTaxpayerType = null;
    target.mTvShowContractName = null;
    target.mEvCustomerBankNumber = null;
    target.mEvCompanyAddress = null;
    target.mEvTvBankAccount = null;
    target.mEvTaxpayerNumber = null;
    target.mEvBank = null;
    target.mEvCustomerAddress = null;
    target.mEvTicketType = null;
    target.mEvOpenTicketType = null;
    target.mEvExpressInfoRm = null;
    target.mEvCustomerPhone = null;
    target.mEvCustomerBank = null;
    target.mEvReceivablesName1 = null;
    target.mEvOpenTicketName1 = null;
    target.mEvTaxAccount1 = null;
    target.mEvTaxAccountPwd1 = null;
    target.mEvReviewName1 = null;
    target.mEvAddressPhone = null;
    target.mEvAddress = null;
    target.mEvCustomerName = null;
    target.mEvAddressName = null;
    target.mEvCompanyName = null;
    // mIvTaxPlayerImg keeps the field spelling used in bind, and mLlConsignee and
    // mIvConsigneeImage just below are cleared under their field names. The ids play no part in
    // unbind.
    target.mIvContractImg = null;
    target.mIvTaxPlayerImg = null;
    target.mLlTaxpayerType = null;
    target.mLlContractImage = null;
    target.mLlConsignee = null;
    target.mLlConsigneeName = null;
    target.mTvConsigneeName = null;
    target.mTvConsigneeNumber = null;
    target.mIvConsigneeImage = null;
    target.mLlTicketImage = null;
    target.mIvTicketImage = null;
    target.mIvTicketNum = null;
    target.mTvApplyComoanyName = null;
    target.mLlGoodsList = null;
    target.mTvMoney = null;
    target.mLlReject = null;
    target.mTvRejectTitle = null;
    target.mTvRejectInfo = null;
    target.mFlRejectInfoDetails = null;
    target.mTvRejectInfoDetails = null;
    target.mLlBottom = null;
    target.mLlBottomBtn = null;
    target.mTvBottomBtn = null;
    target.mLlInvoiceTitle = null;
    target.mLlInvoiceTitleShow = null;
    target.mIvInvoiceTitle = null;
    target.mTvInvoiceTitle = null;
    target.mLlConsigneeTitle = null;
    target.mLlConsigneeTitleShow = null;
    target.mIvConsigneeTitle = null;
    target.mTvConsigneeTitle = null;
    // The voucherUse fields are cleared in the same sequence they were bound, including
    // mLlVoucherSettlementUseInfo with its different word order. Each name must match the field
    // declaration exactly or this class will not compile.
    target.mLlVoucherUseSettlementTitle = null;
    target.mLlVoucherUseSettlementInfoDateils = null;
    target.mIvVoucherUseSettlementTitle = null;
    target.mTvVoucherUseSettlementTitle = null;
    target.mLlVoucherSettlementUseInfo = null;
    target.mLlVoucherUseTitle = null;
    target.mLlVoucherUseInfoDateils = null;
    target.mIvVoucherUseTitle = null;
    target.mTvVoucherUseTitle = null;
    target.mLlVoucherUseInfo = null;
    target.mTvOpenInvoiceTitle = null;
    target.mTvModel = null;
    target.mTvDtlList = null;
    // mBaseProcedureView is the last field cleared, matching the last lookup in bind. A new
    // binding appended to bind should get its matching null assignment appended here.
    target.mBaseProcedureView = null;
  }
}
