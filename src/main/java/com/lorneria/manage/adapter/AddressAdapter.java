/*
 * Shows each address as a bold "receiver phone" line over the full address, tinting the name line
 * when its id equals the selected address id given at construction. Each row's edit icon opens the
 * new-address screen for that address, passing the customer id, the address id and whether the row
 * is the selected one.
 */
package com.lorneria.manage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.manage.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseRecyclerAdapter<AddressBean> {


    /**
     * Id of the address to highlight; stays null with the two-argument constructor, so no row is
     * tinted.
     */
    private String mSelectId;


    public AddressAdapter(RecyclerView recyclerView, List<AddressBean> datas) {
        super(recyclerView, datas);
    }

    public AddressAdapter(RecyclerView recyclerView, List<AddressBean> datas,String addrId) {
        super(recyclerView, datas);
        mSelectId=addrId;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose_email;
    }

    @Override
    public void bindData(ItemViewHolder holder, final AddressBean data, int position) {
        TextView tvEmail= (TextView) holder.getView(R.id.tv_email);
        TextView tvMobile= (TextView) holder.getView(R.id.tv_mobile);
        TextStyleUtil.setBold(tvEmail);
        tvEmail.setText(data.getReceiver()+ " "+data.getPhone());
        tvMobile.setText(data.getFullAddress());
        // An empty or null selected id tints every row black, and a matching id tints it with the
        // main color.
        if(TextUtils.isEmpty(mSelectId)){
            tvEmail.setTextColor(ResourcesUtil.getColor(R.color.text_black));
        }else if(TextUtils.equals(mSelectId,data.getId())){
            tvEmail.setTextColor(ResourcesUtil.getColor(R.color.main_color));
        }else {
            tvEmail.setTextColor(ResourcesUtil.getColor(R.color.text_black));
        }
        holder.getView(R.id.img_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation only runs when BtnUtils.isEffectiveClick() returns true.
                if (BtnUtils.isEffectiveClick()) {
                    ActivityUtils.jumpActivityWith("/app/ticket/address/new")
                            .withString("mCooperationId", data.getCustomerId())
                            .withString("mAddrId", data.getId())
                            .withBoolean("mIsSelectItem", TextUtils.equals(mSelectId,data.getId())).navigation();
                }
            }
        });

    }


}
