/*
 * Binds invoice line items (ContenGoodsBean) into rows that show a catalog name and money, plus
 * optional tax rate, category, model, unit, quantity and price. Each optional field has its own
 * LinearLayout container. onBindViewHolder shows or hides (GONE) each container from the bean's
 * value, so empty fields take no space. The ViewHolder looks up every view once when it is
 * created. It is then filled again on each bind from the shared list inherited from BaseRvAdapter.
 */
package com.lorneria.resicoentp.ticket.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * @ClassName : ContenGoodsMainAdapter
 * @Description : 详细服务、费用内容
 */
public class ContenGoodsMainAdapter extends BaseRvAdapter<ContenGoodsBean> {

    private boolean isShowNode;

    public ContenGoodsMainAdapter(Context context, List<ContenGoodsBean> list) {
        super(context, list);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_conten_goods_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final String catalogAllName =list.get(position).getCatalogAllName();
        String catalogName = list.get(position).getService();
        String broadName = list.get(position).getBroadName();
        String model = list.get(position).getModel();
        String unit = list.get(position).getUnit();
        final BigDecimal amount = list.get(position).getAmount();
        final BigDecimal price = list.get(position).getPrice();
        final BigDecimal money = list.get(position).getMoney();
        // The tax text is built before the null check below, but it is only put on screen in the
        // non-null branch.
        final String taxRateText =list.get(position).getTaxRate() + "%";
        viewHolder.tvCatalogName.setText(catalogAllName);
        // String concatenation uses BigDecimal.toString, which keeps the scale, so a money of
        // 12.50 shows as "12.50".
        viewHolder.tvMoney.setText( money + "");
        // Every optional field sets visibility in both branches because holders are recycled; a
        // row hidden for one item would otherwise stay hidden for the next item bound to it.
        if (list.get(position).getTaxRate()==null){
            viewHolder.llTaxRate.setVisibility(View.GONE);
        }else {
            viewHolder.llTaxRate.setVisibility(View.VISIBLE);
            viewHolder.tvTaxRate.setText(taxRateText);
        }

        // A non-empty broadName both shows the category row and rewrites the displayed name.
        if (broadName!=null && !broadName.equals("")){
            viewHolder.llCatalogNode.setVisibility(View.VISIBLE);
            viewHolder.tvCatalogNode.setText(broadName);

            // Writes the composed name back into the bean, so later reads of getCatalogAllName see
            // it. It is rebuilt from getCatalogName each time, so rebinding does not stack
            // asterisks; for example, broadName "Food" and catalogName "Rice" give "*Food*Rice".
            list.get(position).setCatalogAllName("*" + broadName + "*"+list.get(position).getCatalogName());
            viewHolder.tvCatalogName.setText("*" + broadName + "*"+list.get(position).getCatalogName());
        }else {
            viewHolder.llCatalogNode.setVisibility(View.GONE);
            // Without a category, the name read at the start of this bind is used unchanged.
            viewHolder.tvCatalogName.setText(catalogAllName);
        }

        if (model!=null && !model.equals("")){
            viewHolder.llModel.setVisibility(View.VISIBLE);
            viewHolder.tvModel.setText(model);
        }else {
            viewHolder.llModel.setVisibility(View.GONE);
        }
        if (unit!=null && !unit.equals("")){
            viewHolder.llUnit.setVisibility(View.VISIBLE);
            viewHolder.tvUnit.setText(unit);
        }else {
            viewHolder.llUnit.setVisibility(View.GONE);
        }
        // compareTo is used instead of equals so that zero at any scale, such as 0.00, counts as
        // zero and hides the row; equals would treat 0.00 and 0 as different.
        if (amount!=null && amount.compareTo(BigDecimal.ZERO)!=0){
            viewHolder.llAamount.setVisibility(View.VISIBLE);
            viewHolder.tvAamount.setText(amount + "");
        }else {
            viewHolder.llAamount.setVisibility(View.GONE);
        }
        if (price!=null && price.compareTo(BigDecimal.ZERO)!=0){
            viewHolder.llPrice.setVisibility(View.VISIBLE);
            viewHolder.tvPrice.setText(price + "");
        }else {
            viewHolder.llPrice.setVisibility(View.GONE);
        }
        // The divider is hidden only under the last row: with 3 items, positions 0 and 1 show it
        // and position 2 does not.
        if (position == list.size()-1){
            viewHolder.mLineView.setVisibility(View.GONE);
        }else {
            viewHolder.mLineView.setVisibility(View.VISIBLE);
        }
        // Keeps a reference on the holder to the bean it currently shows.
        viewHolder.contenGoodsBean = list.get(position);
    }

    public void setShowNode(boolean showNode) {
        isShowNode = showNode;
    }

    /**
     * Caches the child views of one row; the ll fields are the containers toggled for visibility
     * and the tv fields are the texts inside them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ContenGoodsBean contenGoodsBean;
        LinearLayout llCatalogNode, llCatalogName, llModel, llUnit, llAamount, llPrice, llMoney,llTaxRate;
        TextView tvCatalogNode, tvCatalogName, tvModel, tvUnit, tvAamount, tvPrice, tvMoney,tvTaxRate;
        View mLineView;
        public ViewHolder(View view) {
            super(view);
            llCatalogName = (LinearLayout) view.findViewById(R.id.ll_catalog_name);
            tvCatalogName = (TextView) view.findViewById(R.id.tv_catalog_name);

            llCatalogNode = (LinearLayout) view.findViewById(R.id.ll_catalog_node);
            tvCatalogNode = (TextView) view.findViewById(R.id.tv_catalog_node);

            llModel = (LinearLayout) view.findViewById(R.id.ll_model);
            tvModel = (TextView) view.findViewById(R.id.tv_model);

            llUnit = (LinearLayout) view.findViewById(R.id.ll_unit);
            tvUnit = (TextView) view.findViewById(R.id.tv_unit);

            llAamount = (LinearLayout) view.findViewById(R.id.ll_amount);
            tvAamount = (TextView) view.findViewById(R.id.tv_amount);

            llPrice = (LinearLayout) view.findViewById(R.id.ll_price);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);

            llMoney = (LinearLayout) view.findViewById(R.id.ll_money);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);

            llTaxRate = (LinearLayout) view.findViewById(R.id.ll_tax_rate);
            tvTaxRate = (TextView) view.findViewById(R.id.tv_tax_rate);

            mLineView = view.findViewById(R.id.vw_line);
        }
    }

    public void setItemClickListener(OnItemClickListener<ContenGoodsBean> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private OnItemClickListener<ContenGoodsBean> mItemClickListener;

    public void setColseGoodsClickListener(OnItemClickListener<ContenGoodsBean> listener) {
        this.mCloseGoodsClickListener = listener;
    }

    private OnItemClickListener<ContenGoodsBean> mCloseGoodsClickListener;
}
