/*
 * Shows the goods lines of an invoice in a RecyclerView and keeps their amounts consistent with a
 * tax-inclusive or tax-exclusive mode. bindData formats each TicketInfoChildBean into labelled
 * rows and wires a close button that removes the line and posts an EventTicketChildMsg on the
 * default EventBus. addData appends lines up to MAX_SIZE, setContainTax rewrites the money,
 * discount and price of every stored line when the mode flips, and getTicketTotalAmt sums a
 * tax-inclusive total net of discounts. The mDatas list and the mContainTax flag are shared by all
 * of these, so amounts read after setContainTax are in the new mode.
 */
package com.lorneria.ticket.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.LogUtils;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.ticket.bean.TicketInfoChildBean;
import com.lorneria.ticket.event.EventTicketChildMsg;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @decions : 商品信息
 */
public class TicketInfosChildAdapter extends BaseRecyclerAdapter<TicketInfoChildBean> {

    /**
     * Upper limit used by addData; lines past this count are not added. Being public static and
     * non-final, a change here affects every instance.
     */
    public static int MAX_SIZE = 8;
    /**
     * Whether stored money and price values include tax; it picks the labels in bindData and the
     * direction of conversion in setContainTax.
     */
    private boolean mContainTax = true;
    /**
     * When false the close button is hidden, so lines cannot be deleted from the list.
     */
    public boolean mEnableFunction = true;
    /**
     * Position reported in the delete event, set by setFunctionVal; the one-argument form sets it
     * to -1.
     */
    public int mPos;

    public TicketInfosChildAdapter(RecyclerView recyclerView, List<TicketInfoChildBean> datas, boolean containTax) {
        super(recyclerView, datas);
        this.mContainTax = containTax;
    }

    @Override
    public void bindData(ItemViewHolder holder, TicketInfoChildBean t, int pos) {
        final TextView goodNameTxt = holder.getView(R.id.good_name);
        final TextView goodTaxClassTxt = holder.getView(R.id.good_tax_class);
        final TextView goodLastStageTxt = holder.getView(R.id.good_last_stage);
        final TextView goodModelTxt = holder.getView(R.id.good_model);
        final TextView goodUnitTxt = holder.getView(R.id.tv_unit);
        final TextView goodCountTxt = holder.getView(R.id.good_count);
        final TextView goodPriceTxt = holder.getView(R.id.good_price_per);
        final TextView goodTicketMoneyTxt = holder.getView(R.id.good_ticket_money);
        final TextView goodDiscountAmt = holder.getView(R.id.good_ticket_discount_amt);
        final TextView goodTaxDiscount = holder.getView(R.id.good_tax_discount);
        final TextView goodTaxRateTxt = holder.getView(R.id.good_tax);

        if (TextUtils.isEmpty(t.getTaxClassification())) {
            goodTaxClassTxt.setVisibility(View.GONE);
        } else {
            goodTaxClassTxt.setVisibility(View.VISIBLE);
            goodTaxClassTxt.setText("税务分类：" + t.getTaxClassification());
        }
        goodTaxClassTxt.setVisibility(View.GONE);

        if (TextUtils.isEmpty(t.getLastCatalogName())) {
            goodLastStageTxt.setVisibility(View.GONE);
        } else {
            goodLastStageTxt.setVisibility(View.VISIBLE);
            goodLastStageTxt.setText("品目末级：" + t.getLastCatalogName());
        }
        goodLastStageTxt.setVisibility(View.GONE);
        if (TextUtils.isEmpty(t.getModel())) {
            goodModelTxt.setVisibility(View.GONE);
        } else {
            goodModelTxt.setVisibility(View.VISIBLE);
            goodModelTxt.setText("规格型号：" + t.getModel());
        }
        if (TextUtils.isEmpty(t.getUnit())) {
            goodUnitTxt.setVisibility(View.GONE);
        } else {
            goodUnitTxt.setVisibility(View.VISIBLE);
            goodUnitTxt.setText("计量单位：" + t.getUnit());
        }
        if (t.getAmount() == null) {
            goodCountTxt.setVisibility(View.GONE);
        } else {
            goodCountTxt.setVisibility(View.VISIBLE);
            // Quantity and unit price are formatted to six decimal places, while money and
            // discount use two.
            goodCountTxt.setText("数量：" + StringUtil.numberFormatSpecial(t.getAmount(), 6));
        }
        if (t.getPrice() == null) {
            goodPriceTxt.setVisibility(View.GONE);
        } else {
            goodPriceTxt.setVisibility(View.VISIBLE);
            if (mContainTax) {
                goodPriceTxt.setText("单价（含税）：￥" + StringUtil.moneyToStringSpecial(t.getPrice(), 6));
            } else {
                goodPriceTxt.setText("单价（不含税）：￥" + StringUtil.moneyToStringSpecial(t.getPrice(), 6));
            }
        }
        // With a catalog code the name reads as *code*name, otherwise just the name.
        goodNameTxt.setText("商品名称：" + (TextUtils.isEmpty(t.getCatalog()) ? t.getCatalogName() : "*" + t.getCatalog() + "*" + t.getCatalogName()));
        //金额两位小数
        if (mContainTax) {
            goodTicketMoneyTxt.setText("开票金额（含税）：" + StringUtil.moneyToStringSpecial(t.getMoney(), 2));
        } else {
            goodTicketMoneyTxt.setText("开票金额（不含税）：" + StringUtil.moneyToStringSpecial(t.getMoney(), 2));
        }
        // Hidden first so a recycled row does not keep a discount shown for an earlier item; it is
        // shown again only for a positive discount.
        goodDiscountAmt.setVisibility(View.GONE);
        if (t.getDiscountAmt() != null && t.getDiscountAmt().doubleValue() > 0) {
            goodDiscountAmt.setVisibility(View.VISIBLE);
            goodDiscountAmt.setText("折扣：" + StringUtil.moneyToStringSpecial(t.getDiscountAmt(), 2));
        }
        // The rate is printed as stored, e.g. 13 becomes 税率：13%.
        goodTaxRateTxt.setText("税率：" + t.getTaxRate() + "%");

        // A missing preferential policy is shown as 无 (none).
        if (t.getPreferentialFlag() == null) {
            goodTaxDiscount.setText("优税政策：" + "无");
        } else {
            goodTaxDiscount.setText("优税政策：" + t.getPreferentialFlag().getLabel());
        }

        initListener(holder, pos, t);
        if (!mEnableFunction) {
            holder.getView(R.id.img_close).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.img_close).setVisibility(View.VISIBLE);
        }
    }

    private void initListener(ItemViewHolder holder, final int pos, final TicketInfoChildBean t) {
        //删除
        holder.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the index captured when this row was bound, not the holder's current
                // position.
                mDatas.remove(pos);
                if (mDatas.size() == 0) {
                    // An emptied list becomes null; addData and getTicketTotalAmt handle that
                    // case.
                    mDatas = null;
                }
                notifyDataSetChanged();
                EventTicketChildMsg eventTicketChildMsg = new EventTicketChildMsg();
                eventTicketChildMsg.setType(EventTicketChildMsg.TYPE_CHILD_CONTROL_BTN);
                eventTicketChildMsg.setBean(t);
                // The event carries mPos, the position given to setFunctionVal, not the removed
                // row index.
                eventTicketChildMsg.setPosition(mPos);
                EventBus.getDefault().post(eventTicketChildMsg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticket_infos_child;
    }

    public void addData(TicketInfoChildBean bean) {
        // Recreates the list after the last line was deleted.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Adds only while getItemCount() is below MAX_SIZE (8); the notify below runs either way.
        if (getItemCount() < MAX_SIZE)
            mDatas.add(bean);
        notifyDataSetChanged();
    }

    /**
     * 设置
     *
     * @param enableFunction
     */
    public void setFunctionVal(boolean enableFunction, int pos) {
        mEnableFunction = enableFunction;
        mPos = pos;
    }

    /**
     * 设置
     *
     * @param enableFunction
     */
    public void setFunctionVal(boolean enableFunction) {
        mEnableFunction = enableFunction;
        mPos = -1;
    }

    public void setContainTax(boolean containTax) {
        // Converts only when there are lines and the mode really changes, so repeated calls with
        // the same flag do not convert twice.
        if (getDataCount() > 0 && mContainTax != containTax) {
            for (TicketInfoChildBean bean : mDatas) {
                // Logs the expected result using taxAmt; it changes no data.
                LogUtils.e("money", (mContainTax ? bean.getMoney().subtract(bean.getTaxAmt()) : bean.getMoney().add(bean.getTaxAmt())).toString());
                // BigDecimal.valueOf(100 + rate, 2) is the factor 1 + rate/100, e.g. rate 13 gives
                // 1.13. Leaving tax-inclusive mode divides money by it at scale 2 with rounding
                // mode 4 (HALF_UP), so 113.00 becomes 100.00; entering it multiplies, and dividing
                // by ONE rounds back to 2 places. intValue() drops any fractional part of the
                // rate.
                bean.setMoney(mContainTax ? bean.getMoney().divide(BigDecimal.valueOf(100 + bean.getTaxRate().intValue(), 2), 2, 4) :
                        bean.getMoney().multiply(BigDecimal.valueOf(100 + bean.getTaxRate().intValue(), 2)).divide(BigDecimal.ONE, 2, 4));
                // Discount is converted the same way, so it must be non-null for every line here.
                bean.setDiscountAmt(mContainTax ? bean.getDiscountAmt().divide(BigDecimal.valueOf(100 + bean.getTaxRate().intValue(), 2), 2, 4) :
                        bean.getDiscountAmt().multiply(BigDecimal.valueOf(100 + bean.getTaxRate().intValue(), 2)).divide(BigDecimal.ONE, 2, 4));
                if (bean.getPrice() != null) {
                    BigDecimal taxRate = BigDecimal.valueOf(100 + bean.getTaxRate().intValue(), 2);
                    if (mContainTax) {
                        // Price keeps six decimals with rounding mode 6 (HALF_EVEN); the multiply
                        // below keeps the full scale of the product.
                        bean.setPrice(bean.getPrice().divide(taxRate, 6, 6));
                    } else {
                        bean.setPrice(bean.getPrice().multiply(taxRate));
                    }
                }
            }
        }
        // Updated only after the loop, because the loop relies on the old mode to choose the
        // direction.
        mContainTax = containTax;
    }

    public BigDecimal getTicketTotalAmt(boolean isContainsTax) {
        BigDecimal totalTicketMoney = new BigDecimal(0);
        // No list, including one nulled by deleting the last line, gives zero.
        if (mDatas == null) {
            return totalTicketMoney;
        }
        // The argument states whether stored amounts already include tax; either branch yields the
        // tax-inclusive total minus discounts.
        if (isContainsTax) {
            for (TicketInfoChildBean bean : mDatas) {
                totalTicketMoney = totalTicketMoney.add(bean.getMoney()).subtract(bean.getDiscountAmt());
            }
        } else {
            for (TicketInfoChildBean bean : mDatas) {
                // Grosses up money and discount by 1 + rate/100, each rounded HALF_UP to 2 places:
                // money 100.00, discount 10.00 and rate 13 give 113.00 − 11.30 = 101.70.
                totalTicketMoney = totalTicketMoney.add(bean.getMoney().multiply(BigDecimal.valueOf(100 + bean.getTaxRate().intValue(), 2)).divide(BigDecimal.ONE, 2, 4))
                        .subtract(bean.getDiscountAmt().multiply(BigDecimal.valueOf(100 + bean.getTaxRate().intValue(), 2)).divide(BigDecimal.ONE, 2, 4));
            }
        }
        return totalTicketMoney;
    }

}
