/*
 * Lists search results for goods, services, brands or categories, one row per bean with a service
 * label and a name. A tapped row's bean is reported through the listener set with
 * setItemClickListener.
 */
package com.lorneria.resicoentp.ticket.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.ticket.bean.ContenSearchGoodsBean;

import java.util.List;

/**
 * @ClassName : ContenSearchGoodsAdapter
 * @Description : 商品/服务 品牌 类目 的搜索
 */
public class ContenSearchGoodsAdapter extends BaseRvAdapter<ContenSearchGoodsBean> {

    public ContenSearchGoodsAdapter(Context context, List<ContenSearchGoodsBean> list) {
        super(context, list);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_item_content_search, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills both texts from the bean at this position. It installs a new click handler on every
     * bind, replacing the one left from the holder's previous item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String  service = list.get(position).getService();
        String name = list.get(position).getName();

        viewHolder.tvService.setText(service);
        viewHolder.tvName.setText(name);

        // The handler calls the listener without a null check, so setItemClickListener must be
        // called before any row can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view,list.get(position));
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvService, tvName;
        ContenSearchGoodsBean contenSearchGoodsBean;
        public ViewHolder(View view) {
            super(view);
            tvService = (TextView) view.findViewById(R.id.tv_service);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setItemClickListener(OnItemClickListener<ContenSearchGoodsBean> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    private OnItemClickListener<ContenSearchGoodsBean> mItemClickListener;
}
