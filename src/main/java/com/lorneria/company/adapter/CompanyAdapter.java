/*
 * Fills each company row with the name, a joined list of node labels and a coloured status label.
 * Rows hide the labels line when there is nothing to show. Rows hide the status view when there is
 * no status.
 */
package com.lorneria.company.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.company.bean.CompanyBean;
import com.lorneria.company.enums.CompanyStatusEnum;
import com.lorneria.company.handle.CompHandle;

import java.util.List;

public class CompanyAdapter extends BaseRecyclerAdapter<CompanyBean> {

    public CompanyAdapter(RecyclerView rv, List<CompanyBean> values) {
        super(rv, values);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_company;
    }

    @Override
    public void bindData(ItemViewHolder holder, CompanyBean item, int position) {
        final TextView tipsView = (TextView) holder.getView(R.id.tips);
        // Joins non-null node labels with "、" and then trims the trailing separator. For example,
        // the nodes A, null and B give "A、B、", which becomes "A、B". If every node is null, the
        // result is empty and the tips view is hidden.
        if (item.getNodes() != null && item.getNodes().size() != 0 ) {
            String linkName="";
            for (int i = 0; i <item.getNodes().size() ; i++) {
                linkName+=item.getNodes().get(i)==null?"": item.getNodes().get(i).getLabel()+"、";
            }
            if (linkName.length()>0)
                linkName=linkName.substring(0,linkName.length()-1);
            if (TextUtils.isEmpty(linkName)){
                tipsView.setVisibility(View.GONE);
            }else {
                tipsView.setVisibility(View.VISIBLE);
            }
            tipsView.setText(linkName);
        } else {
            tipsView.setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.name)).setText(item.getCompanyName());

        TextView state = (TextView) holder.getView(R.id.state);
        // The status value picks the text colour through CompHandle. Only the to-establish status
        // drops the right arrow, because that state is presumably not navigable. Every other
        // status shows the arrow icon.
        if (item.getCompanyStatus() != null) {
            state.setText(item.getCompanyStatus().getLabel());
            state.setVisibility(View.VISIBLE);
            state.setTextColor(CompHandle.getStatusColor((int) item.getCompanyStatus().getValue()));
            if (item.getCompanyStatus().getValue().equals(CompanyStatusEnum.TO_ESTABLISH.getStatus())){
                state.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }else{
                state.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_arrow_right), null);
            }
        } else {
            state.setVisibility(View.GONE);
        }
    }
}
