/*
 * Binds an invoice's goods line items into rows of label/value pairs: category, item name, spec,
 * unit, quantity, unit price, amount and tax rate. Each optional row is hidden when its value is
 * missing or zero. Row taps and close-icon taps are forwarded to listeners set from outside.
 * setShowNode and setShowClose tune rows bound afterwards, and the three-argument constructor
 * gives every row a white background and side padding. Binding also writes the composed full name
 * back into the bean.
 */
package com.lorneria.resicoentp.ticket.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;

import java.math.BigDecimal;
import java.util.List;

public class ContenGoodsAdapter extends BaseRvAdapter<ContenGoodsBean> {
    /**
     * Both flags default to true, so a plain adapter shows the category row and the close icon
     * until a setter changes them. A change only affects rows bound after it.
     */
    private boolean isShowNode = true;
    private boolean isShowClose = true;
    private OnItemClickListener<ContenGoodsBean> mItemClickListener;
    private OnItemClickListener<ContenGoodsBean> mCloseGoodsClickListener;

    /**
     * Fixed at construction. When true, every bound row gets the white, padded styling.
     */
    private boolean mIsReject = false;

    public ContenGoodsAdapter(Context context, List<ContenGoodsBean> list) {
        super(context, list);
    }

    public ContenGoodsAdapter(Context context, List<ContenGoodsBean> list, boolean isReject) {
        super(context, list);
        mIsReject = isReject;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_conten_goods, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ContenGoodsBean contenGoodsBean = list.get(position);

        String name = contenGoodsBean.getCatalogName();//商品明细
        contenGoodsBean.getService();
        String broadName = contenGoodsBean.getBroadName();//大节点名
        String model = contenGoodsBean.getModel();
        String unit = contenGoodsBean.getUnit();
        BigDecimal amount = contenGoodsBean.getAmount();//数量
        BigDecimal price = contenGoodsBean.getPrice();//单价
        BigDecimal money = contenGoodsBean.getMoney();//金额
        // Built before the null check, so a null rate would give "null%". That text never appears,
        // because the tax-rate row is hidden in that case; a rate of 13 shows as "13%".
        String taxRate = contenGoodsBean.getTaxRate() + "%";//税率
        viewHolder.tvMoney.setText(money + "");
        if (contenGoodsBean.getTaxRate() == null) {
            viewHolder.llTaxRate.setVisibility(View.GONE);
        } else {
            viewHolder.llTaxRate.setVisibility(View.VISIBLE);
            viewHolder.tvTaxRate.setText(taxRate);
        }


        //商品大类
        if (!isShowNode || TextUtils.isEmpty(broadName)) {
            // The category row needs both the flag on and a non-empty broad name.
            viewHolder.llCatalogNode.setVisibility(View.GONE);
        } else {
            viewHolder.llCatalogNode.setVisibility(View.VISIBLE);
            viewHolder.tvCatalogNode.setText(broadName);
        }
        //商品明细
        if (TextUtils.isEmpty(contenGoodsBean.getCatalogName())) {
            viewHolder.llCatalogName.setVisibility(View.GONE);
        } else {
            viewHolder.llCatalogName.setVisibility(View.VISIBLE);
            // With a category present, the shown name becomes "*category*name"; for example, broad
            // name "Phone" and name "X1" give "*Phone*X1". The same string is stored in the bean
            // as its full name, so that value is set only for rows that have been bound and have
            // both names.
            if (!TextUtils.isEmpty(broadName)) {
                String catalogAllName = "*" + broadName + "*" + name;
                contenGoodsBean.setCatalogAllName(catalogAllName);
                viewHolder.tvCatalogName.setText(catalogAllName);
            } else {
                viewHolder.tvCatalogName.setText(name);
            }
        }

        //规格
        if (model == null || model.equals("")) {
            viewHolder.llModel.setVisibility(View.GONE);
        } else {
            viewHolder.llModel.setVisibility(View.VISIBLE);
            viewHolder.tvModel.setText(model);
        }
        //单位
        if (unit == null || unit.equals("")) {
            viewHolder.llUnit.setVisibility(View.GONE);
        } else {
            viewHolder.llUnit.setVisibility(View.VISIBLE);
            viewHolder.tvUnit.setText(unit);
        }


        //数量
        if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {
            // compareTo is used rather than equals because it ignores scale, so 0, 0.0 and 0.00
            // all hide the quantity row.
            viewHolder.llAamount.setVisibility(View.GONE);
        } else {
            viewHolder.llAamount.setVisibility(View.VISIBLE);
            viewHolder.tvAamount.setText(amount + "");
        }

        //单价
        if (price == null || price.compareTo(BigDecimal.ZERO) == 0) {
            // Same rule as quantity: a null or numerically zero unit price hides the row.
            viewHolder.llPrice.setVisibility(View.GONE);
        } else {
            viewHolder.llPrice.setVisibility(View.VISIBLE);
            viewHolder.tvPrice.setText(price + "");
        }

        //关闭商品
        if (isShowClose) {
            viewHolder.ivCloseGoods.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row layout does not shift when the close
            // icon is turned off.
            viewHolder.ivCloseGoods.setVisibility(View.INVISIBLE);
        }
        viewHolder.ContenGoodsBean = contenGoodsBean;
        // The listener is set on every bind so it captures this position's bean. It is called
        // without a null check, so setItemClickListener must be called before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, contenGoodsBean);
            }
        });

        //删除商品
        viewHolder.ivCloseGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also called without a null check, so setColseGoodsClickListener must be called
                // before a close icon is tapped.
                mCloseGoodsClickListener.onItemClick(v, contenGoodsBean);
            }
        });

        // There is no else branch, but the flag is fixed per adapter, so recycled rows of one
        // adapter always get the same styling.
        if (mIsReject) {
            viewHolder.llContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.llContainer.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.x10), 0, context.getResources().getDimensionPixelOffset(R.dimen.x10), 0);
        }
    }

    /**
     * Caches the row's views once at creation so binding does no lookups. The bean field holds the
     * item last bound to this row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ContenGoodsBean ContenGoodsBean;
        ImageView ivCloseGoods;
        LinearLayout llCatalogName;
        TextView tvCatalogName;
        LinearLayout llCatalogNode;
        TextView tvCatalogNode;
        LinearLayout llModel;
        TextView tvModel;
        LinearLayout llUnit;
        TextView tvUnit;
        LinearLayout llAamount;
        TextView tvAamount;
        LinearLayout llPrice;
        TextView tvPrice;
        LinearLayout llMoney;
        TextView tvMoney;
        LinearLayout llTaxRate;
        TextView tvTaxRate;
        LinearLayout llContainer;

        ViewHolder(View view) {
            super(view);
            ivCloseGoods = view.findViewById(R.id.iv_close_goods);
            llCatalogName = view.findViewById(R.id.ll_catalog_name);
            tvCatalogName = view.findViewById(R.id.tv_catalog_name);
            llCatalogNode = view.findViewById(R.id.ll_catalog_node);
            tvCatalogNode = view.findViewById(R.id.tv_catalog_node);
            llModel = view.findViewById(R.id.ll_model);
            tvModel = view.findViewById(R.id.tv_model);
            llUnit = view.findViewById(R.id.ll_unit);
            tvUnit = view.findViewById(R.id.tv_unit);
            llAamount = view.findViewById(R.id.ll_amount);
            tvAamount = view.findViewById(R.id.tv_amount);
            llPrice = view.findViewById(R.id.ll_price);
            tvPrice = view.findViewById(R.id.tv_price);
            llMoney = view.findViewById(R.id.ll_money);
            tvMoney = view.findViewById(R.id.tv_money);
            llTaxRate = view.findViewById(R.id.ll_tax_rate);
            tvTaxRate = view.findViewById(R.id.tv_tax_rate);
            llContainer = view.findViewById(R.id.ll_container);
        }
    }

    public void setShowClose(boolean isShow) {
        isShowClose = isShow;
    }

    public void setShowNode(boolean isShow) {
        isShowNode = isShow;
    }

    public void setItemClickListener(OnItemClickListener<ContenGoodsBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setColseGoodsClickListener(OnItemClickListener<ContenGoodsBean> closeGoodsClickListener) {
        mCloseGoodsClickListener = closeGoodsClickListener;
    }
}
