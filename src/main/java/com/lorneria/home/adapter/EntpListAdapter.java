/*
 * Shows customers, each with a nested list of its enterprises; tapping an enterprise reports it
 * through EventBus and closes the hosting screen. The source value given at construction picks the
 * message. A voucher source posts an EventVoucherMsg of TYPE_CHOOSE_ENTP, a home source an
 * EventIndexHomeMsg of TYPE_CHOOSE_ENTP, and a feedback source one of TYPE_CHOOSE_FEEDBACK. The
 * same selected id highlights the customer name here and is passed to EntpListChildAdapter to mark
 * the chosen enterprise.
 */
package com.lorneria.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.adapter.BaseRecyclerSelectAdapter;
import com.lorneria.home.activity.EntpListActivity;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.event.EventIndexHomeMsg;
import com.lorneria.mine.event.EventVoucherMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EntpListAdapter extends BaseRecyclerSelectAdapter<EntpCoopBean> {
    private String mSelectId;
    /**
     * One of EntpListActivity's SOURCE_ constants; any other value makes enterprise taps do
     * nothing.
     */
    private int mSource;
    /**
     * Taken from the RecyclerView so that ActivityUtils.finish can close the screen that hosts the
     * list.
     */
    private Context mCtx;


    public EntpListAdapter(RecyclerView recyclerView, List list, String selectId, int source) {
        super(recyclerView, list);
        this.mSelectId = selectId;
        this.mSource = source;
        mCtx = recyclerView.getContext();
    }

    @Override
    public void bindData(ItemViewHolder holder, final EntpCoopBean data, int position) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(data.getCustomerName());
        // The same selected id is compared with customer ids here and with enterprise ids in the
        // child adapter.
        if (TextUtils.equals(mSelectId, data.getCustomerId())) {
            tv.setTextColor(ResourcesUtil.getColor(R.color.main_color));
        } else {
            tv.setTextColor(ResourcesUtil.getColor(R.color.text_gray));
        }
        // A null or empty enterprise list hides the nested list, which also clears one left
        // visible by a recycled row.
        if (data.getEnterprises() != null && data.getEnterprises().size() != 0) {
            RecyclerView childRecycler = holder.getView(R.id.recycler);
            childRecycler.setVisibility(View.VISIBLE);
            // Rows are recycled, so the divider is added only the first time this nested
            // RecyclerView is bound; otherwise every rebind would stack another decoration.
            if (childRecycler.getItemDecorationCount() == 0) {
                ListSpacingItemDecoration decoration = new ListSpacingItemDecoration(0, ResourcesUtil.dip2px(1), 0, 0);
                decoration.setDividerPadding(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_43dp), 0);
                childRecycler.addItemDecoration(decoration);
            }
            // A new child adapter is built on every bind so the nested list always shows this
            // customer's enterprises.
            EntpListChildAdapter childAdapter = new EntpListChildAdapter(childRecycler, data.getEnterprises(), mSelectId);
            childRecycler.setAdapter(childAdapter);
            childAdapter.setOnItemClickListener(new OnItemClickListener<EntpCoopBean.EntpBean>() {
                @Override
                public void onClick(EntpCoopBean.EntpBean item, int position) {
                    if (mSource == EntpListActivity.SOURCE_VOUCHER) {
                        EventVoucherMsg msg = new EventVoucherMsg();
                        msg.setType(EventVoucherMsg.TYPE_CHOOSE_ENTP);
                        msg.setEntpBean(item);
                        EventBus.getDefault().post(msg);
                        // Finishing comes after the post, so the receiver gets the choice as the
                        // list screen closes.
                        ActivityUtils.finish(mCtx);
                    } else if (mSource == EntpListActivity.SOURCE_HOME) {
                        // For home and feedback, the enterprise is tagged with its parent customer
                        // id before posting; the voucher branch posts it unchanged.
                        item.setCoopId(data.getCustomerId());
                        EventIndexHomeMsg msg = new EventIndexHomeMsg(EventIndexHomeMsg.TYPE_CHOOSE_ENTP, item);
                        EventBus.getDefault().post(msg);
                        ActivityUtils.finish(mCtx);
                    } else if (mSource == EntpListActivity.SOURCE_FEEDBACK) {
                        item.setCoopId(data.getCustomerId());
                        EventIndexHomeMsg msg = new EventIndexHomeMsg(EventIndexHomeMsg.TYPE_CHOOSE_FEEDBACK, item);
                        EventBus.getDefault().post(msg);
                        ActivityUtils.finish(mCtx);
                    }

                }
            });
        } else {
            holder.getView(R.id.recycler).setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_entp;
    }
}
