/*
 * Shows a list of value/label pairs as customer rows, putting the value in the name view and the
 * label in the number view, and highlights rows whose select flag is set. A tap on a row goes to
 * an optional listener along with that row's bean. The two initList overloads rewrite the select
 * flag on every bean in the list: one clears them all, and the other marks only the beans whose
 * value equals the given one. Neither overload calls a notify method, so rows redraw only when the
 * caller refreshes the adapter.
 */
package com.lorneria.resicoentp.customer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;

import java.util.List;

public class CustomerSearchNameBeanAdapter extends BaseRvAdapter<ValueLabelStrBean> {
    public CustomerSearchNameBeanAdapter(Context context, List<ValueLabelStrBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_customer_name, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        final ValueLabelStrBean valueLabelStrBean=list.get(position);
        viewHolder.tvCustomerName.setText(valueLabelStrBean.getValue());
        viewHolder.tvCustomerNumber.setText(valueLabelStrBean.getLabel());
        // The else branch resets recycled rows that were highlighted for an earlier bean.
        if (valueLabelStrBean.isSelect()){
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_fff6ef));
        }else {
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The bean is final and captured here, so the listener receives the bean this row was
        // bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,valueLabelStrBean);
                }
            }
        });

    }
    public class  ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvCustomerNumber,tvCustomerName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCustomerNumber=itemView.findViewById(R.id.tv_customer_number);
            tvCustomerName=itemView.findViewById(R.id.tv_customer_name);
        }
    }
    /**
     * ---------------------------- 点击事件监听 ----------------------------
     */
    private OnItemClickListener<ValueLabelStrBean> mItemClickListener;
    private OnItemClickListener<ValueLabelStrBean> mItemEditClickListener;

    public void setItemClickListener(OnItemClickListener<ValueLabelStrBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Clears every flag, so after the next refresh no row is highlighted.
     */
    public void initList(){
        for (ValueLabelStrBean valueLabelStrBean:list){
            valueLabelStrBean.setSelect(false);
        }
    }
    /**
     * Marks beans by value match, not by identity: with values "A", "B", "A" and a select value of
     * "A", the first and third become selected and "B" is cleared. A null select clears all of
     * them, like the no-argument form. Each bean in the list needs a non-null value, since equals
     * is called on it.
     */
    public void initList(ValueLabelStrBean select){
        for (ValueLabelStrBean valueLabelStrBean:list){
            if (select!=null&&valueLabelStrBean.getValue().equals(select.getValue())){
                valueLabelStrBean.setSelect(true);
            }else {
                valueLabelStrBean.setSelect(false);
            }
        }
    }
}
