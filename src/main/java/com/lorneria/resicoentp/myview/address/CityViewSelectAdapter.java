/*
 * Shows one list of label/value entries as rows, each a label plus a check icon, for the address
 * picker. Each entry's own select flag sets the row's colour and icon. A row click clears every
 * flag, sets the clicked one, redraws all rows and then tells the listener. getPosition sets the
 * flags from a given entry instead and returns its index.
 */
package com.lorneria.resicoentp.myview.address;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;

import java.util.List;

/**
 * <p>
 *     地址选择对应的Adapter
 * </p>
 */
public class CityViewSelectAdapter extends BaseRvAdapter<ValueLabelBean> {

    /**
     * Called after every row click with no null check, so it must be set through
     * setItemClickListener before rows can be clicked.
     */
    private OnItemClickListener<ValueLabelBean> mItemClickListener;

    // 构造函数
    public CityViewSelectAdapter(Context context, List<ValueLabelBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_address_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder h = (ViewHolder) holder;
        h.tv_city_name.setText(list.get(position).getLabel());
        // Rows are recycled, so both branches set colour and icon; without the else a reused row
        // would keep a selected look.
        if (list.get(position).isSelect()){
            h.tv_city_name.setTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
            h.iv_city_select.setVisibility(View.VISIBLE);
        }else {
            h.tv_city_name.setTextColor(context.getResources().getColor(R.color.text_333));
            h.iv_city_select.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first leaves exactly one selected entry after a click;
                // notifyDataSetChanged then redraws both the old and the new row.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                notifyDataSetChanged();
                mItemClickListener.onItemClick(view, list.get(position));
            }
        });
    }

    /**
     * 获取默认选中的位置
     */
    public int getPosition(ValueLabelBean addressBean){

        // 999 is the result whenever there is nothing to match, here for a null entry and below
        // when no value matches.
        if(addressBean == null){
            return 999;
        }

        int position = 999;
        // Matches by value with equals, marking matches selected and all others unselected. For
        // values 10, 20, 30 and target 20 it returns 1 with only entry 1 marked. If several
        // entries match, all are marked and the last index wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(addressBean.getValue())) {
                list.get(i).setSelect(true);
                position = i;
            } else {
                list.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_city_name;
        ImageView iv_city_select;

        ViewHolder(View view) {
            super(view);
            tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);    //城市名称
            iv_city_select = (ImageView) view.findViewById(R.id.iv_city_select);    //城市选择
        }
    }


    public void setItemClickListener(OnItemClickListener<ValueLabelBean> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


}
