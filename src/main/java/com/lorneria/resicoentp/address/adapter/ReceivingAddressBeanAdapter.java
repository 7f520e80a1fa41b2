/*
 * Shows a list of ReceivingAddressBean entries in a RecyclerView, one item_address row each,
 * filling in recipient, phone and address and tinting the row when the bean reports itself
 * selected. Taps on a row and taps on its edit icon go to two separately set listeners, each
 * receiving the bean bound to that row. The adapter keeps no selection state of its own and only
 * reads isSelect from each bean.
 */
package com.lorneria.resicoentp.address.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.List;

public class ReceivingAddressBeanAdapter extends BaseRvAdapter<ReceivingAddressBean> {
    /**
     * Receives whole-row taps; it stays null until setItemClickListener is called, and while it is
     * null, row taps do nothing.
     */
    private OnItemClickListener<ReceivingAddressBean> mItemClickListener;
    /**
     * Receives taps on the edit icon only; it is also checked for null at click time, so an unset
     * listener simply ignores the tap.
     */
    private OnItemClickListener<ReceivingAddressBean> mEditItemClickListener;

    public ReceivingAddressBeanAdapter(Context context, List<ReceivingAddressBean> list) {
        super(context, list);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row to the RecyclerView; mInflater,
        // list and context are fields inherited from BaseRvAdapter.
        View view = mInflater.inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ReceivingAddressBean receivingAddressBean = list.get(position);
        viewHolder.tvAddressDetails.setText(receivingAddressBean.getAddress());
        TextViewFonts.setFonts(viewHolder.tvName);
        viewHolder.tvName.setText(receivingAddressBean.getRecipient());
        viewHolder.tvPhone.setText(receivingAddressBean.getMobile());
        // Both branches set a colour because rows are recycled: without the else, a view reused
        // from a selected item would keep the highlighted background for an unselected one.
        if(receivingAddressBean.isSelect()){
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_fff6ef));
        }else {
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Listeners are replaced on every bind and capture the final bean for this position, so a
        // recycled view always reports the item it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(v, receivingAddressBean);
                }
            }
        });
        viewHolder.ivEditCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mEditItemClickListener != null){
                    mEditItemClickListener.onItemClick(v, receivingAddressBean);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener<ReceivingAddressBean> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setEditItemClickListener(OnItemClickListener<ReceivingAddressBean> mEditItemClickListener) {
        this.mEditItemClickListener = mEditItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private  TextView tvName;//收件人
        private ImageView ivEditCustomer;//编辑收件人
        private TextView tvAddressDetails;//地址详情
        private TextView tvPhone;//联系方式

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName =  (TextView)itemView.findViewById(R.id.tv_name);
            ivEditCustomer = (ImageView)itemView.findViewById(R.id.iv_edit_customer);
            tvAddressDetails = (TextView)itemView.findViewById(R.id.tv_address_details);
            tvPhone = (TextView)itemView.findViewById(R.id.tv_phone);

        }
    }
}
