/*
 * Binds agreement records to item_protocol_list rows showing party A, the subtype and a coloured
 * status. stateText and stateColor choose the status text and colour from the subtype value and
 * the status value together, so subtype 13 with status 5 gets its own label and colour.
 */
package com.lorneria.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.mine.bean.ProtocolBean;

import java.util.List;

public class ProtocolListAdapter extends BaseRecyclerAdapter<ProtocolBean> {
    /**
     * Taken from the parent so bindData can resolve the colour resource ids that stateColor
     * returns.
     */
    private Context mContext;

    public ProtocolListAdapter(RecyclerView parent, List<ProtocolBean> datas) {
        super(parent, datas);
        mContext = parent.getContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_protocol_list;
    }

    @Override
    public void bindData(ItemViewHolder holder, ProtocolBean data, int pos) {
        TextView tvName = holder.getView(R.id.protocol_enterprise_name);
        TextView tvType = holder.getView(R.id.protocol_type);
        TextView tvStatus = holder.getView(R.id.protocol_state);
        tvName.setText(StringUtil.nullToDefaultStr(data.partyA));
        tvType.setText(StringUtil.nullToDefaultStr(data.subType));
        tvStatus.setText(stateText(data.subType.getValue(),data.protocolStatus));
        tvStatus.setTextColor(mContext.getResources().getColor(stateColor(data.subType.getValue(),data.protocolStatus.getValue())));

    }

    private String stateText(Integer subType,ValueLabelBean<Integer> status){
        // Subtype 13 with status value 5 returns a fixed label; every other case returns the
        // status bean passed through nullToDefaultStr.
        if(13 == subType){
            if(Integer.valueOf(5).equals(status.getValue())){
                return "待确认";
            }else{
                StringUtil.nullToDefaultStr(status);
            }
        }
        return StringUtil.nullToDefaultStr(status);
    }

    /**
     * Returns a colour resource id, not a colour. Null maps to gray_light, 3 to orange, 5 to
     * light_green for subtype 13 and gray_light otherwise, 8 to green, 6 and 9 to pink, and any
     * other value to gray_light.
     */
    private int stateColor(Integer subType,Integer status){
        if (status == null) {
            return R.color.gray_light;
        } else if (status == 3) {
            return R.color.orange;
        } else if (status == 5) {
            if (subType == 13) {
                return R.color.light_green;
            }
            return R.color.gray_light;
        } else if (status == 8) {
            return R.color.green;
        } else if (status == 6) {
            return R.color.pink;
        } else if (status == 9) {
            return R.color.pink;
        }
        return R.color.gray_light;
    }
}
