/*
 * Binds the home screen's middle tiles from MidItemBean: the content formatted as money in a
 * number font, a caption, and an image resource.
 */
package com.lorneria.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.home.bean.MidItemBean;

import java.util.List;

public class HomeMidAdapter extends BaseRecyclerAdapter<MidItemBean> {


    public HomeMidAdapter(RecyclerView recyclerView, List<MidItemBean> list) {
        super(recyclerView, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_mid;
    }

    @Override
    public void bindData(ItemViewHolder holder, MidItemBean data, int position) {
        TextView itemContent = holder.getView(R.id.item_content);
        TextView itemTips = holder.getView(R.id.item_tips);
        ImageView itemImg = holder.getView(R.id.item_img);
        // The content goes through moneyToString, so each tile shows a formatted money value
        // rather than the raw text.
        itemContent.setText(StringUtil.moneyToString(data.getContent()));
        TextStyleUtil.setNumberFont(itemContent);
        itemTips.setText(data.getTips());
        // getResId is passed straight to setImageResource, so it must be a drawable resource id.
        itemImg.setImageResource(data.getResId());
    }
}
