/*
 * Lists evidence materials by name, with two independent modes set by setSupportClick and
 * setSupportDelete, each of which rebinds all rows. In click mode the name is coloured, gets an
 * attachment icon and opens the file preview route with the bean's file ids; in delete mode a
 * delete button removes the row from the backing list.
 */
package com.lorneria.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.ticket.bean.ProvmentBean;

import java.util.List;

public class ProvementAdapter extends BaseRecyclerAdapter<ProvmentBean> {

    /**
     * Defaults to false, as mEnableDelete does.
     */
    private boolean mEnableClick;//是否有点击的功能
    private boolean mEnableDelete = false;

    private Context mCtx;

    public ProvementAdapter(RecyclerView parent, List<ProvmentBean> list) {
        super(parent, list);
        mCtx = parent.getContext();
    }

    @Override
    public void bindData(ItemViewHolder holder, ProvmentBean data, int position) {
        TextView view = holder.getView(R.id.tv_evidence_name);
        view.setText(data.getName());
        if (mEnableClick) {
            view.setTextColor(ResourcesUtil.getColor(R.color.main_color));
            // The route receives a fixed middle title, the material name as title and the file ids
            // produced by PreviewUtils.filesToIds.
            view.setOnClickListener(view1 -> {
                List<String> idList = PreviewUtils.filesToIds(data.getFiles());
                ActivityUtils.jumpActivityWith("/app/common/file/preview/with/type")
                        .withString("mMidTitle", "佐证材料详情")
                        .withString("mTitle", data.getName())
                        .withObject("mFileIds", idList)
                        .navigation();
            });
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesUtil.getDrawable(R.mipmap.icon_enclosure), null, null, null);
        } else {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            view.setTextColor(ResourcesUtil.getColor(R.color.text_black));
            // A recycled holder may carry a listener from click mode, so it is cleared here along
            // with the icon and colour.
            view.setOnClickListener(null);
        }
        if (mEnableDelete) {
            holder.getView(R.id.img_delete).setVisibility(View.VISIBLE);
            holder.getView(R.id.img_delete).setOnClickListener(v -> {
                mDatas.remove(position);
                // When the last row is removed, refreshDatas(null) is called instead of
                // notifyDataSetChanged.
                if (mDatas.size() == 0) {
                    refreshDatas(null);
                } else {
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.getView(R.id.img_delete).setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_evidence;
    }

    public void setSupportClick(boolean supportClick) {
        this.mEnableClick = supportClick;
        notifyDataSetChanged();
    }

    public void setSupportDelete(boolean supportDelete) {
        this.mEnableDelete = supportDelete;
        notifyDataSetChanged();
    }
}
