/*
 * Binds the seven view fields of TaxManagementThisMonthActivity to the views found under the given
 * source by resource id, and clears them again in unbind. Each field is found with
 * findRequiredView and then cast to the field's declared type. The quoted "field '...'" text names
 * the field in ButterKnife's error when a view is missing or has the wrong type.
 */
package com.lorneria.resicoentp.tax_reward.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class TaxManagementThisMonthActivity$$ViewBinder<T extends TaxManagementThisMonthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and the lookups do not depend on each other, so their
    // order does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.ll_search_tax_type, "field 'llSearchTaxType'");
    target.llSearchTaxType = finder.castView(view, R.id.ll_search_tax_type, "field 'llSearchTaxType'");
    view = finder.findRequiredView(source, R.id.edti_company_name, "field 'editClearView'");
    target.editClearView = finder.castView(view, R.id.edti_company_name, "field 'editClearView'");
    view = finder.findRequiredView(source, R.id.tv_this_month_money, "field 'tvThisMonthMoney'");
    target.tvThisMonthMoney = finder.castView(view, R.id.tv_this_month_money, "field 'tvThisMonthMoney'");
    // The field names and ids differ for this field and the next two. Only the id decides which
    // view is bound.
    view = finder.findRequiredView(source, R.id.tv_tax_type, "field 'tvNodeStatus'");
    target.tvNodeStatus = finder.castView(view, R.id.tv_tax_type, "field 'tvNodeStatus'");
    view = finder.findRequiredView(source, R.id.ll_tax_type, "field 'llNodeStatus'");
    target.llNodeStatus = finder.castView(view, R.id.ll_tax_type, "field 'llNodeStatus'");
    view = finder.findRequiredView(source, R.id.lv_select_tax_type, "field 'lvSelectStatus'");
    target.lvSelectStatus = finder.castView(view, R.id.lv_select_tax_type, "field 'lvSelectStatus'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
  }

  /**
   * Nulling the fields makes the activity's null checks in setThisMoney and setDataList skip UI
   * updates that arrive after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.llSearchTaxType = null;
    target.editClearView = null;
    target.tvThisMonthMoney = null;
    target.tvNodeStatus = null;
    target.llNodeStatus = null;
    target.lvSelectStatus = null;
    target.mMySmartRefreshRecycler = null;
  }
}
