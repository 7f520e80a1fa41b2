/*
 * Shows each e-sign enterprise row with its name, text colour, tag image and tag view. Whether the
 * row is grey with its image hidden or light grey with it shown depends on the enterprise's
 * authenticationFlag.
 */
package com.lorneria.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.company.view.ElectrionTagView;
import com.lorneria.mine.bean.ESignCooperEnterpriseBean;

import java.util.List;

public class ElectronTagAdapter extends BaseRecyclerAdapter<ESignCooperEnterpriseBean.ESignEnterpriseBean> {

    private Context mContext;

    public ElectronTagAdapter(RecyclerView rv, List<ESignCooperEnterpriseBean.ESignEnterpriseBean> values) {
        super(rv, values);
        mContext = rv.getContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_electron_tag;
    }

    @Override
    public void bindData(ItemViewHolder holder, ESignCooperEnterpriseBean.ESignEnterpriseBean item, int position) {
        // Marking the holder non-recyclable keeps this row's view state, including the
        // ElectrionTagView's own data, from being reused for another item. The cost is that a new
        // holder is created for every row.
        holder.setIsRecyclable(false);
        ElectrionTagView mElectronView = (ElectrionTagView) holder.getView(R.id.mElectronView);
        ImageView mElectronRgTag = (ImageView) holder.getView(R.id.mElectronRgTag);
        TextView mElectronTxt = (TextView) holder.getView(R.id.mElectronTxt);
        View mElectronRgImg = holder.getView(R.id.mElectronRgImg);
        // An authenticated enterprise gets grey text, a hidden registration image and the xx tag.
        // An unauthenticated one gets light grey text, a visible image and the png tag. Each
        // branch passes its flag to updateData.
        if (item.authenticationFlag) {
            mElectronTxt.setTextColor(mContext.getResources().getColor(R.color.gray));
            mElectronRgImg.setVisibility(View.GONE);
            mElectronRgTag.setImageResource(R.mipmap.icon_electrion_xx);
            mElectronView.updateData(true, item);

        } else {
            mElectronTxt.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            mElectronRgImg.setVisibility(View.VISIBLE);
            mElectronRgTag.setImageResource(R.mipmap.png_electrion_xx);
            mElectronView.updateData(false, item);
        }

        mElectronTxt.setText(StringUtil.nullToEmptyStr(item.entpName));


    }
}
