/*
 * Binds a list of customer beans into RecyclerView rows that show the customer name, tint the row
 * by its select flag, and forward row and edit-icon taps to two optional listeners.
 * onCreateViewHolder inflates one item layout, and the ViewHolder caches its two views.
 * onBindViewHolder reads the bean at that position from the inherited list and wires both click
 * handlers to that bean. Callers install the listeners through the two setters; a tap whose
 * listener is still null does nothing. Selection state lives on the beans, so the adapter only
 * draws what the beans say.
 */
package com.lorneria.resicoentp.customer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.customer.bean.CustomerInformationBean;

import java.util.List;

public class CustomerInformationBeanAdapter extends BaseRvAdapter<CustomerInformationBean> {
    public CustomerInformationBeanAdapter(Context context, List<CustomerInformationBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View view=mInflater.inflate(R.layout.item_customer, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // Captured as final so both click handlers report the bean bound here, not whatever sits
        // at that position later.
        final CustomerInformationBean customerInformationBean=list.get(position);
        viewHolder.tvCustomerName.setText(customerInformationBean.getCustomerName());
        // Both branches set a color because rows are recycled; without the else, a reused row
        // would keep the selected tint.
        if (customerInformationBean.isSelect()){
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_fff6ef));
        }else {
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,customerInformationBean);
                }
            }
        });
        // The edit icon has its own listener, so a tap on it is reported separately from a tap on
        // the whole row.
        viewHolder.ivEditCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemEditClickListener!=null){
                    mItemEditClickListener.onItemClick(v,customerInformationBean);
                }
            }
        });

    }
    /**
     * Looks up the views once per row so that each bind avoids repeated findViewById calls.
     */
    public class  ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvCustomerName;
        private ImageView ivEditCustomer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivEditCustomer=itemView.findViewById(R.id.iv_edit_customer);
            tvCustomerName=itemView.findViewById(R.id.tv_customer_name);
        }
    }
    /**
     * ---------------------------- 点击事件监听 ----------------------------
     */
    private OnItemClickListener<CustomerInformationBean> mItemClickListener;
    private OnItemClickListener<CustomerInformationBean> mItemEditClickListener;

    public void setItemClickListener(OnItemClickListener<CustomerInformationBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }
    public void setItemEditClickListener(OnItemClickListener<CustomerInformationBean> itemEditClickListener) {
        mItemEditClickListener = itemEditClickListener;
    }
}
