/*
 * Binds each view field of AddGoodsActivity to its layout view by id through ButterKnife, and
 * clears those fields again on unbind. bind looks up every id as a required view and casts it to
 * the field's declared type. unbind nulls the same sixteen fields so the activity stops holding
 * the views after its layout goes away.
 */
package com.lorneria.resicoentp.ticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryAddGoodsView;

/**
 * Typed on T so the same binder also serves subclasses of AddGoodsActivity.
 */
public class AddGoodsActivity$$ViewBinder<T extends AddGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source
    // layout, so every id below must exist in the activity's layout; castView then casts the found
    // view to the field's type.
    view = finder.findRequiredView(source, R.id.ev_goods_tick_num, "field 'evGoodsTickNum'");
    target.evGoodsTickNum = finder.castView(view, R.id.ev_goods_tick_num, "field 'evGoodsTickNum'");
    view = finder.findRequiredView(source, R.id.ev_goods_name, "field 'evGoodsName'");
    target.evGoodsName = finder.castView(view, R.id.ev_goods_name, "field 'evGoodsName'");
    view = finder.findRequiredView(source, R.id.ev_goods_node_name, "field 'evGoodsNodeName'");
    target.evGoodsNodeName = finder.castView(view, R.id.ev_goods_node_name, "field 'evGoodsNodeName'");
    view = finder.findRequiredView(source, R.id.ev_goods_model, "field 'evGoodsModel'");
    target.evGoodsModel = finder.castView(view, R.id.ev_goods_model, "field 'evGoodsModel'");
    view = finder.findRequiredView(source, R.id.ev_goods_unit, "field 'evGoodsUnit'");
    target.evGoodsUnit = finder.castView(view, R.id.ev_goods_unit, "field 'evGoodsUnit'");
    view = finder.findRequiredView(source, R.id.ev_goods_amount, "field 'evGoodsAmount'");
    target.evGoodsAmount = finder.castView(view, R.id.ev_goods_amount, "field 'evGoodsAmount'");
    view = finder.findRequiredView(source, R.id.ev_goods_price, "field 'evGoodsPrice'");
    target.evGoodsPrice = finder.castView(view, R.id.ev_goods_price, "field 'evGoodsPrice'");
    view = finder.findRequiredView(source, R.id.ev_goods_money, "field 'evGoodsMoney'");
    target.evGoodsMoney = finder.castView(view, R.id.ev_goods_money, "field 'evGoodsMoney'");
    view = finder.findRequiredView(source, R.id.ev_goods_taxRate, "field 'evGoodsTaxRate'");
    target.evGoodsTaxRate = finder.castView(view, R.id.ev_goods_taxRate, "field 'evGoodsTaxRate'");
    view = finder.findRequiredView(source, R.id.tv_add_goods, "field 'tvAddGoods'");
    target.tvAddGoods = finder.castView(view, R.id.tv_add_goods, "field 'tvAddGoods'");
    view = finder.findRequiredView(source, R.id.ll_add_goods, "field 'llAddGoods'");
    target.llAddGoods = finder.castView(view, R.id.ll_add_goods, "field 'llAddGoods'");
    // The next three fields make up the collapsible other-information panel: the header row, its
    // arrow and the optional fields that show and hide.
    view = finder.findRequiredView(source, R.id.ll_other, "field 'mLlOther'");
    target.mLlOther = finder.castView(view, R.id.ll_other, "field 'mLlOther'");
    view = finder.findRequiredView(source, R.id.iv_other, "field 'mIvOther'");
    target.mIvOther = finder.castView(view, R.id.iv_other, "field 'mIvOther'");
    view = finder.findRequiredView(source, R.id.ll_other_show, "field 'mLlOtherShow'");
    target.mLlOtherShow = finder.castView(view, R.id.ll_other_show, "field 'mLlOtherShow'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_continue, "field 'tvAddGoodsContinue'");
    target.tvAddGoodsContinue = finder.castView(view, R.id.tv_add_goods_continue, "field 'tvAddGoodsContinue'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_ok, "field 'tvAddGoodsOk'");
    target.tvAddGoodsOk = finder.castView(view, R.id.tv_add_goods_ok, "field 'tvAddGoodsOk'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here would keep
   * its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.evGoodsTickNum = null;
    target.evGoodsName = null;
    target.evGoodsNodeName = null;
    target.evGoodsModel = null;
    target.evGoodsUnit = null;
    target.evGoodsAmount = null;
    target.evGoodsPrice = null;
    target.evGoodsMoney = null;
    target.evGoodsTaxRate = null;
    target.tvAddGoods = null;
    target.llAddGoods = null;
    target.mLlOther = null;
    target.mIvOther = null;
    target.mLlOtherShow = null;
    target.tvAddGoodsContinue = null;
    target.tvAddGoodsOk = null;
  }
}
