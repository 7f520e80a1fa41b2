/*
 * Fills a caller-supplied map with route entries for the group "com". Each key is a path string
 * and each value is a RouteMeta built from that path with: an activity class, a stored path, the
 * group name, a map from extra name to an integer type code (or null), and the two constants -1
 * and -2147483648. The class holds no state. Each call to loadInto builds new RouteMeta objects
 * and new extra maps, then writes them into whatever map it receives. Callers look routes up by
 * the map keys, and several keys differ in letter case from the path stored inside their
 * RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lorneria.resicoentp.address.activity.AddAddressActivity;
import com.lorneria.resicoentp.address.activity.AddressListActivity;
import com.lorneria.resicoentp.address.activity.EditAddressActivity;
import com.lorneria.resicoentp.base.activity.ImageListActivity;
import com.lorneria.resicoentp.company.activity.CompanyDetailsActivity;
import com.lorneria.resicoentp.company.activity.CompanyManageActivity;
import com.lorneria.resicoentp.company.activity.CompanyPassDetailsActivity;
import com.lorneria.resicoentp.contract.activity.AddContractActivity;
import com.lorneria.resicoentp.contract.activity.AddSettlementContractActivity;
import com.lorneria.resicoentp.contract.activity.ContractDetailsActivity;
import com.lorneria.resicoentp.contract.activity.ContractListActivity;
import com.lorneria.resicoentp.contract.activity.EditContractActivity;
import com.lorneria.resicoentp.customer.activity.AddCustomerActivity;
import com.lorneria.resicoentp.customer.activity.CustomerListActivity;
import com.lorneria.resicoentp.customer.activity.CustomerNameActivity;
import com.lorneria.resicoentp.customer.activity.EditCustomerActivity;
import com.lorneria.resicoentp.index.activity.AddNewCompanyActivity;
import com.lorneria.resicoentp.index.activity.ApplyCompanyActivity;
import com.lorneria.resicoentp.index.activity.EditUserInfoActivity;
import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;
import com.lorneria.resicoentp.index.activity.IndustrySelectActivity;
import com.lorneria.resicoentp.index.activity.SelectCompanyActivity;
import com.lorneria.resicoentp.index.activity.UserInfoActivity;
import com.lorneria.resicoentp.index_video.activity.IndexVideoActivity;
import com.lorneria.resicoentp.index_video.activity.ProcedureActivity;
import com.lorneria.resicoentp.index_video.activity.VideoListActivity;
import com.lorneria.resicoentp.login.activity.CodeLoginActivity;
import com.lorneria.resicoentp.login.activity.ForgetPwdActivity;
import com.lorneria.resicoentp.login.activity.InputCodeActivity;
import com.lorneria.resicoentp.login.activity.LoginActivity;
import com.lorneria.resicoentp.msg.activity.MsgDateilsActivity;
import com.lorneria.resicoentp.msg.activity.MsgListActivity;
import com.lorneria.resicoentp.msg.activity.MsgWebViewActivity;
import com.lorneria.resicoentp.receivables.activity.AddReceivableSettlementsActivity;
import com.lorneria.resicoentp.receivables.activity.AddReceivableVouchersActivity;
import com.lorneria.resicoentp.receivables.activity.EditReceivableSettlementActivity;
import com.lorneria.resicoentp.receivables.activity.EditReceivableVouchersActivity;
import com.lorneria.resicoentp.receivables.activity.ReceivablesManageActivity;
import com.lorneria.resicoentp.receivables.activity.SelectContractActivity;
import com.lorneria.resicoentp.receivables.activity.SelectCooperationActivity;
import com.lorneria.resicoentp.receivables.activity.SelectEntpActivity;
import com.lorneria.resicoentp.tax_reward.activity.TaxManagementCompanyActivity;
import com.lorneria.resicoentp.tax_reward.activity.TaxManagementThisMonthActivity;
import com.lorneria.resicoentp.ticket.activity.AddTicketInfoActivity;
import com.lorneria.resicoentp.ticket.activity.ApplyTicketActivity;
import com.lorneria.resicoentp.ticket.activity.SerchGoodsNodeActivity;
import com.lorneria.resicoentp.ticket_record.activity.EditApplyTicketActivity;
import com.lorneria.resicoentp.ticket_record.activity.TicketCancelAndRejectActivity;
import com.lorneria.resicoentp.ticket_record.activity.TicketCancelDetailsActivity;
import com.lorneria.resicoentp.ticket_record.activity.TicketDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields and no constructor, so every instance behaves the same, and loadInto gives the
 * same entries however often or on whichever instance it runs.
 */
public class ARouter$$Group$$com implements IRouteGroup {
  /**
   * Does not clear atlas and does not check for existing keys. Each put replaces any entry with
   * the same path and leaves other entries untouched. If atlas is null, the first put throws
   * NullPointerException before any route is stored.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every route follows this pattern: type ACTIVITY, the target class, the stored path, group
    // "com", the extras map, then -1 and -2147483648, which are the same on every line here. The
    // extras map uses double-brace initialization: an anonymous HashMap subclass whose initializer
    // runs the puts, so each route gets its own map.
    atlas.put("/com/lorneria/entp/address/add", RouteMeta.build(RouteType.ACTIVITY, AddAddressActivity.class, "/com/lorneria/entp/address/add", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); }}, -1, -2147483648));
    // Needs two ids, both code 8, one more than the add route. HashMap keeps no insertion order,
    // so the order of the puts inside the braces does not matter to readers of the map.
    atlas.put("/com/lorneria/entp/address/edit", RouteMeta.build(RouteType.ACTIVITY, EditAddressActivity.class, "/com/lorneria/entp/address/edit", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); put("mAddressId", 8); }}, -1, -2147483648));
    // Declares mCompanyId besides mCooperationId. The customer list route declares the same pair
    // with the same codes.
    atlas.put("/com/lorneria/entp/address/list", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/com/lorneria/entp/address/list", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); put("mCompanyId", 8); }}, -1, -2147483648));
    // The key is spelled "/base/ImageList" with capitals, but the stored path is
    // "/base/imagelist". A lookup must use the key's spelling, while anything reading the
    // RouteMeta path sees the lowercase form. The same split appears on codeLogin,
    // home/selectCompany, inputCode, msg/Info, msg/web/Info and video/web/Info.
    atlas.put("/com/lorneria/entp/base/ImageList", RouteMeta.build(RouteType.ACTIVITY, ImageListActivity.class, "/com/lorneria/entp/base/imagelist", "com", new HashMap<String, Integer>() {{put("mTitle", 8); }}, -1, -2147483648));
    // This route declares the same three extras with the same codes as "/com/lorneria/entp/login".
    // Anything that starts either screen passes the same keys.
    atlas.put("/com/lorneria/entp/codeLogin", RouteMeta.build(RouteType.ACTIVITY, CodeLoginActivity.class, "/com/lorneria/entp/codelogin", "com", new HashMap<String, Integer>() {{put("mPhoneStr", 8); put("mOutOtherMsg", 8); put("mLoginType", 8); }}, -1, -2147483648));
    // mCooperationList uses code 10. The only other extra with that code is mQueryMap on the
    // tax_manage/this_month route. Across this table the codes in use are 0, 3, 4, 8 and 10.
    atlas.put("/com/lorneria/entp/company/add/new", RouteMeta.build(RouteType.ACTIVITY, AddNewCompanyActivity.class, "/com/lorneria/entp/company/add/new", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); put("mCooperationList", 10); }}, -1, -2147483648));
    // Declares the three extras of contract/add with the same codes, plus mIsDeleteBtn with code
    // 0. isFromStart on msg/Info is the only other extra with code 0.
    atlas.put("/com/lorneria/entp/company/apply", RouteMeta.build(RouteType.ACTIVITY, ApplyCompanyActivity.class, "/com/lorneria/entp/company/apply", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); put("mIsDeleteBtn", 0); put("mCompanyName", 8); put("mCompanyId", 8); }}, -1, -2147483648));
    // mStatus is code 3, unlike mCompanyId, which is code 8 here as on every route that declares
    // it.
    atlas.put("/com/lorneria/entp/company/details", RouteMeta.build(RouteType.ACTIVITY, CompanyDetailsActivity.class, "/com/lorneria/entp/company/details", "com", new HashMap<String, Integer>() {{put("mStatus", 3); put("mCompanyId", 8); }}, -1, -2147483648));
    // Declares no extras, so the entry holds null instead of an empty map. Fourteen routes in this
    // table do the same: company/manage, contract/settlement/add, cooperation/list/select,
    // customer/name/list, index, msg/list, msg/web/Info, procedure, receivables/manage,
    // tax_manage/list, user/edit/info, user/info, user/select/trade and video/list.
    atlas.put("/com/lorneria/entp/company/manage", RouteMeta.build(RouteType.ACTIVITY, CompanyManageActivity.class, "/com/lorneria/entp/company/manage", "com", null, -1, -2147483648));
    atlas.put("/com/lorneria/entp/company/pass/details", RouteMeta.build(RouteType.ACTIVITY, CompanyPassDetailsActivity.class, "/com/lorneria/entp/company/pass/details", "com", new HashMap<String, Integer>() {{put("mCompanyId", 8); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/contract/add", RouteMeta.build(RouteType.ACTIVITY, AddContractActivity.class, "/com/lorneria/entp/contract/add", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); put("mCompanyName", 8); put("mCompanyId", 8); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/contract/details", RouteMeta.build(RouteType.ACTIVITY, ContractDetailsActivity.class, "/com/lorneria/entp/contract/details", "com", new HashMap<String, Integer>() {{put("mContractId", 8); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/contract/edit", RouteMeta.build(RouteType.ACTIVITY, EditContractActivity.class, "/com/lorneria/entp/contract/edit", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); put("mCompanyId", 8); put("mContractId", 8); }}, -1, -2147483648));
    // Declares the three extras of contract/add plus mFinalContractId, all with code 8.
    atlas.put("/com/lorneria/entp/contract/list", RouteMeta.build(RouteType.ACTIVITY, ContractListActivity.class, "/com/lorneria/entp/contract/list", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); put("mCompanyName", 8); put("mFinalContractId", 8); put("mCompanyId", 8); }}, -1, -2147483648));
    // The path sits under /contract/list/ but points at SelectContractActivity from the
    // receivables package. The group stays "com" because every key in this class starts with
    // /com/.
    atlas.put("/com/lorneria/entp/contract/list/select", RouteMeta.build(RouteType.ACTIVITY, SelectContractActivity.class, "/com/lorneria/entp/contract/list/select", "com", new HashMap<String, Integer>() {{put("mSelectEnterpriseId", 8); put("mContractListType", 3); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/contract/settlement/add", RouteMeta.build(RouteType.ACTIVITY, AddSettlementContractActivity.class, "/com/lorneria/entp/contract/settlement/add", "com", null, -1, -2147483648));
    // The select routes use matching extra names. entp/list/select declares mSelectCooperationId,
    // contract/list/select declares mSelectEnterpriseId, and receivables/settlement/add declares
    // mSelectCooperationId, mSelectCooperationEntpId and mSelectContractId.
    atlas.put("/com/lorneria/entp/cooperation/list/select", RouteMeta.build(RouteType.ACTIVITY, SelectCooperationActivity.class, "/com/lorneria/entp/cooperation/list/select", "com", null, -1, -2147483648));
    atlas.put("/com/lorneria/entp/customer/add", RouteMeta.build(RouteType.ACTIVITY, AddCustomerActivity.class, "/com/lorneria/entp/customer/add", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/customer/edit", RouteMeta.build(RouteType.ACTIVITY, EditCustomerActivity.class, "/com/lorneria/entp/customer/edit", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); put("mCustomerId", 8); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/customer/list", RouteMeta.build(RouteType.ACTIVITY, CustomerListActivity.class, "/com/lorneria/entp/customer/list", "com", new HashMap<String, Integer>() {{put("mCooperationId", 8); put("mCompanyId", 8); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/customer/name/list", RouteMeta.build(RouteType.ACTIVITY, CustomerNameActivity.class, "/com/lorneria/entp/customer/name/list", "com", null, -1, -2147483648));
    // "entp" appears twice in this path, and key and stored path match exactly. A caller must pass
    // the string as written, with the repeated segment.
    atlas.put("/com/lorneria/entp/entp/list/select", RouteMeta.build(RouteType.ACTIVITY, SelectEntpActivity.class, "/com/lorneria/entp/entp/list/select", "com", new HashMap<String, Integer>() {{put("mSelectCooperationId", 8); }}, -1, -2147483648));
    // mType is declared with code 3 both here and on "/com/lorneria/entp/inputCode". Keeping the two
    // in step lets one value travel from one screen to the other.
    atlas.put("/com/lorneria/entp/forget/pwd", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/com/lorneria/entp/forget/pwd", "com", new HashMap<String, Integer>() {{put("mSource", 8); put("mTitle", 8); put("mType", 3); }}, -1, -2147483648));
    // Declares three code-8 extras. mCompanyId has the same name and code as on the company,
    // contract and ticket routes.
    atlas.put("/com/lorneria/entp/goods/node", RouteMeta.build(RouteType.ACTIVITY, SerchGoodsNodeActivity.class, "/com/lorneria/entp/goods/node", "com", new HashMap<String, Integer>() {{put("mCompanyId", 8); put("mBroadId", 8); put("mSearchKey", 8); }}, -1, -2147483648));
    // The key uses "selectCompany" while the stored path uses "selectcompany". Both extras are
    // code 8.
    atlas.put("/com/lorneria/entp/home/selectCompany", RouteMeta.build(RouteType.ACTIVITY, SelectCompanyActivity.class, "/com/lorneria/entp/home/selectcompany", "com", new HashMap<String, Integer>() {{put("mCompanyId", 8); put("mResourceDatasStr", 8); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/index", RouteMeta.build(RouteType.ACTIVITY, IndexFragmentActivity.class, "/com/lorneria/entp/index", "com", null, -1, -2147483648));
    // mTime is the only extra in this table with code 4. The key has a capital C, and the stored
    // path is "/inputcode".
    atlas.put("/com/lorneria/entp/inputCode", RouteMeta.build(RouteType.ACTIVITY, InputCodeActivity.class, "/com/lorneria/entp/inputcode", "com", new HashMap<String, Integer>() {{put("mTime", 4); put("mUserPhone", 8); put("mType", 3); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/com/lorneria/entp/login", "com", new HashMap<String, Integer>() {{put("mPhoneStr", 8); put("mOutOtherMsg", 8); put("mLoginType", 8); }}, -1, -2147483648));
    // isFromStart is the only extra name here without the m prefix, and an extra is found only by
    // its exact name. The key ends in "Info" while the stored path ends in "info".
    atlas.put("/com/lorneria/entp/msg/Info", RouteMeta.build(RouteType.ACTIVITY, MsgDateilsActivity.class, "/com/lorneria/entp/msg/info", "com", new HashMap<String, Integer>() {{put("isFromStart", 0); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/msg/list", RouteMeta.build(RouteType.ACTIVITY, MsgListActivity.class, "/com/lorneria/entp/msg/list", "com", null, -1, -2147483648));
    // Key and stored path differ in case ("web/Info" vs "web/info"), and no extras are declared.
    atlas.put("/com/lorneria/entp/msg/web/Info", RouteMeta.build(RouteType.ACTIVITY, MsgWebViewActivity.class, "/com/lorneria/entp/msg/web/info", "com", null, -1, -2147483648));
    atlas.put("/com/lorneria/entp/procedure", RouteMeta.build(RouteType.ACTIVITY, ProcedureActivity.class, "/com/lorneria/entp/procedure", "com", null, -1, -2147483648));
    atlas.put("/com/lorneria/entp/receivables/manage", RouteMeta.build(RouteType.ACTIVITY, ReceivablesManageActivity.class, "/com/lorneria/entp/receivables/manage", "com", null, -1, -2147483648));
    // The largest extras map in this group, with five entries. mCooperationListSize is code 3 here
    // and on the other three receivables routes. mPageFrom and the three selection ids are code 8.
    atlas.put("/com/lorneria/entp/receivables/settlement/add", RouteMeta.build(RouteType.ACTIVITY, AddReceivableSettlementsActivity.class, "/com/lorneria/entp/receivables/settlement/add", "com", new HashMap<String, Integer>() {{put("mSelectCooperationEntpId", 8); put("mCooperationListSize", 3); put("mPageFrom", 8); put("mSelectContractId", 8); put("mSelectCooperationId", 8); }}, -1, -2147483648));
    // Declares exactly the same two extras, with the same codes, as receivables/vouchers/edit,
    // although the two routes open different activities.
    atlas.put("/com/lorneria/entp/receivables/settlement/edit", RouteMeta.build(RouteType.ACTIVITY, EditReceivableSettlementActivity.class, "/com/lorneria/entp/receivables/settlement/edit", "com", new HashMap<String, Integer>() {{put("mCooperationListSize", 3); put("mReceivablesVoucherId", 8); }}, -1, -2147483648));
    // Declares only mCooperationListSize, code 3, and no voucher id. The edit route beside it adds
    // mReceivablesVoucherId.
    atlas.put("/com/lorneria/entp/receivables/vouchers/add", RouteMeta.build(RouteType.ACTIVITY, AddReceivableVouchersActivity.class, "/com/lorneria/entp/receivables/vouchers/add", "com", new HashMap<String, Integer>() {{put("mCooperationListSize", 3); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/receivables/vouchers/edit", RouteMeta.build(RouteType.ACTIVITY, EditReceivableVouchersActivity.class, "/com/lorneria/entp/receivables/vouchers/edit", "com", new HashMap<String, Integer>() {{put("mCooperationListSize", 3); put("mReceivablesVoucherId", 8); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/tax_manage/list", RouteMeta.build(RouteType.ACTIVITY, TaxManagementCompanyActivity.class, "/com/lorneria/entp/tax_manage/list", "com", null, -1, -2147483648));
    // mQueryMap has code 10, the same code as mCooperationList on company/add/new.
    atlas.put("/com/lorneria/entp/tax_manage/this_month", RouteMeta.build(RouteType.ACTIVITY, TaxManagementThisMonthActivity.class, "/com/lorneria/entp/tax_manage/this_month", "com", new HashMap<String, Integer>() {{put("mQueryMap", 10); }}, -1, -2147483648));
    // Declares only mCompanyId, while ticket/apply below declares it along with three more code-8
    // extras.
    atlas.put("/com/lorneria/entp/ticket/add/info", RouteMeta.build(RouteType.ACTIVITY, AddTicketInfoActivity.class, "/com/lorneria/entp/ticket/add/info", "com", new HashMap<String, Integer>() {{put("mCompanyId", 8); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/ticket/apply", RouteMeta.build(RouteType.ACTIVITY, ApplyTicketActivity.class, "/com/lorneria/entp/ticket/apply", "com", new HashMap<String, Integer>() {{put("mCompanyTaxType", 8); put("mCooperationId", 8); put("mCompanyName", 8); put("mCompanyId", 8); }}, -1, -2147483648));
    // Declares the same three extras with the same codes as cancel/reject/details on the next
    // line. mNode and mFollowState are code 3, and mInvoiceCancelId is code 8.
    atlas.put("/com/lorneria/entp/ticket/cancel/details", RouteMeta.build(RouteType.ACTIVITY, TicketCancelDetailsActivity.class, "/com/lorneria/entp/ticket/cancel/details", "com", new HashMap<String, Integer>() {{put("mNode", 3); put("mFollowState", 3); put("mInvoiceCancelId", 8); }}, -1, -2147483648));
    // Same extras map as cancel/details, but the route points at TicketCancelAndRejectActivity
    // instead.
    atlas.put("/com/lorneria/entp/ticket/cancel/reject/details", RouteMeta.build(RouteType.ACTIVITY, TicketCancelAndRejectActivity.class, "/com/lorneria/entp/ticket/cancel/reject/details", "com", new HashMap<String, Integer>() {{put("mNode", 3); put("mFollowState", 3); put("mInvoiceCancelId", 8); }}, -1, -2147483648));
    // mInvoiceId and mNode carry the same codes here as on "/com/lorneria/entp/ticket/edit/apply".
    // That route adds four more code-8 extras and mNode.
    atlas.put("/com/lorneria/entp/ticket/details", RouteMeta.build(RouteType.ACTIVITY, TicketDetailsActivity.class, "/com/lorneria/entp/ticket/details", "com", new HashMap<String, Integer>() {{put("mInvoiceId", 8); put("mNode", 3); }}, -1, -2147483648));
    // Declares all four extras of ticket/apply with the same codes, plus mInvoiceId (code 8) and
    // mNode (code 3).
    atlas.put("/com/lorneria/entp/ticket/edit/apply", RouteMeta.build(RouteType.ACTIVITY, EditApplyTicketActivity.class, "/com/lorneria/entp/ticket/edit/apply", "com", new HashMap<String, Integer>() {{put("mCompanyTaxType", 8); put("mCooperationId", 8); put("mInvoiceId", 8); put("mCompanyName", 8); put("mCompanyId", 8); put("mNode", 3); }}, -1, -2147483648));
    atlas.put("/com/lorneria/entp/user/edit/info", RouteMeta.build(RouteType.ACTIVITY, EditUserInfoActivity.class, "/com/lorneria/entp/user/edit/info", "com", null, -1, -2147483648));
    atlas.put("/com/lorneria/entp/user/info", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/com/lorneria/entp/user/info", "com", null, -1, -2147483648));
    atlas.put("/com/lorneria/entp/user/select/trade", RouteMeta.build(RouteType.ACTIVITY, IndustrySelectActivity.class, "/com/lorneria/entp/user/select/trade", "com", null, -1, -2147483648));
    atlas.put("/com/lorneria/entp/video/list", RouteMeta.build(RouteType.ACTIVITY, VideoListActivity.class, "/com/lorneria/entp/video/list", "com", null, -1, -2147483648));
    // Declares two code-8 extras, mFrontUrl and mOperationUrl. The key ends in "web/Info", while
    // the stored path ends in "web/info".
    atlas.put("/com/lorneria/entp/video/web/Info", RouteMeta.build(RouteType.ACTIVITY, IndexVideoActivity.class, "/com/lorneria/entp/video/web/info", "com", new HashMap<String, Integer>() {{put("mFrontUrl", 8); put("mOperationUrl", 8); }}, -1, -2147483648));
  }
}
