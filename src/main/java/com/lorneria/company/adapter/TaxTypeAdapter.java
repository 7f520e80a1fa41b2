/*
 * Shows a tax type name and its collection items on each row. The items are the catalogs' toString
 * values joined by commas.
 */
package com.lorneria.company.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.company.bean.CompDetailTaxBean;

import java.util.List;

public class TaxTypeAdapter extends BaseRecyclerAdapter<CompDetailTaxBean> {

    public TaxTypeAdapter(RecyclerView rv, List<CompDetailTaxBean> values) {
        super(rv, values);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tax_type;
    }

    @Override
    public void bindData(ItemViewHolder holder, CompDetailTaxBean item, int position) {

        TextView name = (TextView) holder.getView(R.id.tax_name);
        name.setText("征收项目（税种）："+StringUtil.nullToDefaultStr(item.getTaxType()));


        List<ValueLabelBean<String>> catalogs = item.getCatalogs();
        String taxRangeSS = "";
        // Appends every catalog followed by a comma and then drops the last character. For
        // example, the catalogs x and y give "x,y,", which becomes "x,y". With null or no
        // catalogs, taxRangeSS stays empty.
        if ( catalogs != null && item.getCatalogs().size()>0) {
            StringBuilder s = new StringBuilder("");
            for (int i = 0; i < item.getCatalogs().size(); i++) {
                s.append(item.getCatalogs().get(i).toString()).append(",");
            }
            taxRangeSS = s.substring(0, s.length()-1);
        }

        TextView taxRange = (TextView) holder.getView(R.id.tax_range);
        taxRange.setText("征收品目："+StringUtil.nullToDefaultStr(taxRangeSS));

    }
}
