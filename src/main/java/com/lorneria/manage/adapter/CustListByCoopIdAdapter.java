/*
 * Lists a cooperation's customers by name, colored by each item's selection flag. Each row's edit
 * icon opens the new-customer screen with that customer's id and the cooperation id fixed at
 * construction, when BtnUtils.isEffectiveClick() allows it.
 */
package com.lorneria.manage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.adapter.BaseRecyclerSelectAdapter;
import com.lorneria.manage.bean.CustomerBean;

import java.util.List;

public class CustListByCoopIdAdapter extends BaseRecyclerSelectAdapter<CustomerBean> {

    /**
     * Set only in the constructor and passed unchanged on every edit navigation.
     */
    private String mCoopId;

    public CustListByCoopIdAdapter(RecyclerView recyclerView, List<CustomerBean> datas,String coopId) {
        super(recyclerView, datas);
        mCoopId = coopId;
    }

    @Override
    public void bindData(ItemViewHolder holder, final CustomerBean data, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_customer_name);
        tvName.setText(data.getClientName());

        // Selection only changes the name's text color; the flag itself comes from the select base
        // adapter.
        if (data.isSelect()) {
            tvName.setTextColor(ResourcesUtil.getColor(R.color.color_selected));
        } else {
            tvName.setTextColor(ResourcesUtil.getColor(R.color.color_unselected));
        }

        holder.getView(R.id.iv_edit_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BtnUtils.isEffectiveClick()){
                    ActivityUtils.jumpActivityWith("/app/manage/customer/new")
                            .withString("mClientId",data.getId())
                            .withString("mCooperationId",mCoopId)
                            .navigation();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customer_list_by_coopid;
    }

}
