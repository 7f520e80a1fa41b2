/*
 * Binds OpenTicketBean records to item_home_bot rows showing the customer, node name, a status
 * badge and an invoice-type label, and forwards row taps to an optional listener. The badge colour
 * comes from the bean's status: the text and the background share one colour, with the background
 * drawn at about a tenth of full opacity.
 */
package com.lorneria.resicoentp.index.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.ticket_record.bean.OpenTicketBean;

import java.util.List;

public class HomeBotAdapter extends BaseRvAdapter<OpenTicketBean> {

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnItemClickListener<OpenTicketBean> mItemClickListener;

    public HomeBotAdapter(Context context, List<OpenTicketBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_home_bot, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeBotAdapter.ViewHolder viewHolder = (HomeBotAdapter.ViewHolder) holder;
        final OpenTicketBean bean = list.get(position);

        viewHolder.mTvName.setText(bean.getCustomerName());
        viewHolder.mTvState.setText(bean.getStatusName());
        viewHolder.mStateKey.setText(bean.getNodeName());
        // Invoice type 1 gets the first label; every other value, including 0 or any unknown code,
        // gets the second.
        if (bean.getInvoiceType() == 1) {
            viewHolder.mTvTicketType.setText("普票");
        } else {
            viewHolder.mTvTicketType.setText("专票");
        }

        // The badge background must be a GradientDrawable or the cast throws. mutate() gives this
        // row its own drawable state, so tinting one badge does not recolour other views sharing
        // the same background resource.
        GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.mTvState.getBackground().mutate();
        // 255 * 0.1 is 25.5, which the cast truncates to 25 out of 255.
        gradientDrawable.setAlpha((int) (255 * 0.1));
        // Status 5 and any unlisted status use the same colour; in every case the text colour and
        // the badge fill use the same colour resource.
        switch (bean.getStatus()) {
            case 1:
                viewHolder.mTvState.setTextColor(context.getResources().getColor(R.color.text_fba));
                gradientDrawable.setColor(context.getResources().getColor(R.color.text_fba));
                break;
            case 2:
                //已完成
                viewHolder.mTvState.setTextColor(context.getResources().getColor(R.color.node_color_wc));
                gradientDrawable.setColor(context.getResources().getColor(R.color.node_color_wc));
                break;
            case 3:
                //已驳回
                viewHolder.mTvState.setTextColor(context.getResources().getColor(R.color.node_color_bh));
                gradientDrawable.setColor(context.getResources().getColor(R.color.node_color_bh));
                break;
            case 4:
                //未通过
                viewHolder.mTvState.setTextColor(context.getResources().getColor(R.color.node_color_btg));
                gradientDrawable.setColor(context.getResources().getColor(R.color.node_color_btg));
                break;
            case 5:
                viewHolder.mTvState.setTextColor(context.getResources().getColor(R.color.node_color_sc));
                gradientDrawable.setColor(context.getResources().getColor(R.color.node_color_sc));
                break;
            case 6:
                //已撤回
                viewHolder.mTvState.setTextColor(context.getResources().getColor(R.color.node_color_ch));
                gradientDrawable.setColor(context.getResources().getColor(R.color.node_color_ch));
                break;
            default:
                viewHolder.mTvState.setTextColor(context.getResources().getColor(R.color.node_color_sc));
                gradientDrawable.setColor(context.getResources().getColor(R.color.node_color_sc));
                break;
        }

        // bean is captured per bind, so a recycled holder reports the bean most recently bound to
        // it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, bean);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mTvState;
        private TextView mStateKey;
        private TextView mTvTicketType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.name);
            mTvState = (TextView) itemView.findViewById(R.id.state_value);
            mStateKey = (TextView) itemView.findViewById(R.id.state_key);
            mTvTicketType = (TextView) itemView.findViewById(R.id.ticket_type);
        }
    }

    /**
     * Can be set or replaced at any time; rows read the field at click time, so rows already bound
     * use the new listener.
     */
    public void setItemClickListener(OnItemClickListener<OpenTicketBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
