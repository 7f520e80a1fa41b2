/*
 * Binds MidItemBean entries to item_home_mid tiles. Each tile shows an icon from the bean's
 * resource id, the content formatted by StringUtil.moneyToString in the typeface from
 * FontUtil.getDinTypeface, and a tip line; tiles have no click handling.
 */
package com.lorneria.resicoentp.index.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.index.bean.MidItemBean;
import com.lorneria.resicoentp.utils.FontUtil;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.List;

public class HomeMidAdapter extends BaseRvAdapter<MidItemBean> {
    public HomeMidAdapter(Context context, List<MidItemBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_home_mid, parent, false);
        return new HomeMidAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeMidAdapter.ViewHolder viewHolder = (HomeMidAdapter.ViewHolder) holder;
        MidItemBean bean = list.get(position);
        viewHolder.mTvContent.setText(StringUtil.moneyToString(bean.getContent()));
        // The typeface is fetched again on every bind, for every tile.
        viewHolder.mTvContent.setTypeface(FontUtil.getDinTypeface(context));
        viewHolder.mTvTip.setText(bean.getTips());

        // getResId must return a valid drawable resource id for setImageResource.
        viewHolder.mImg.setImageResource(bean.getResId());

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mTvContent;
        private TextView mTvTip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.item_content);
            mTvTip = itemView.findViewById(R.id.item_tips);
            mImg = itemView.findViewById(R.id.item_img);
        }
    }
}
