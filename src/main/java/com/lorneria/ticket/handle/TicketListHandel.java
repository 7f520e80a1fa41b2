/*
 * Builds the popup contents for filtering the invoice list: a selectable list of cooperating
 * enterprises, a selectable list of enum values, and a time-range picker with reset and confirm
 * buttons, plus status colours for list rows. Enterprise data is read from the static
 * IndexHandle.mEntpCoopDatas, so it reflects whatever was last stored there, and a "全部" entry with
 * an empty coop id is always placed first. Choices are reported only through the caller's
 * listeners; this class keeps no state of its own.
 */
package com.lorneria.ticket.handle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.widget.pop.SelectPopAdapter;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.ticket.enums.TicketNodeStatusEnum;
import com.lorneria.ticket.widget.ScreenInputView;

import java.util.ArrayList;
import java.util.List;

public class TicketListHandel {

    /**
     * 获取合作企业数据
     */
    public static View getTab1View(Context context, String cooperationId, String chooseId, BaseRecyclerAdapter.OnItemClickListener listener) {
        // Inflated with a null parent; the RecyclerView is looked up by id in the popup layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // The list is built before the adapter so that the "全部" entry is already at position 0.
        List<EntpCoopBean.EntpBean> list = getTab1Data(cooperationId);
        SelectPopAdapter adapter = new SelectPopAdapter(recyclerView, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListSpacingItemDecoration(
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp), 0));

        adapter.setOnItemClickListener(listener);
        // The listener and the current choice id are handed to the adapter after it is attached to
        // the RecyclerView.
        adapter.setChooseId(chooseId);
        return view;
    }

    /**
     * Works like getTab1View, but shows the caller's enum list as given, with no "全部" entry added.
     */
    public static View getTabEnumView(Context context, List<ValueLabelBean<Integer>> list, String chooseId, BaseRecyclerAdapter.OnItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        SelectPopAdapter adapter = new SelectPopAdapter(recyclerView, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListSpacingItemDecoration(
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp), 0));

        adapter.setOnItemClickListener(listener);
        adapter.setChooseId(chooseId);
        return view;
    }

    /**
     * An empty cooperationId gathers the enterprises of every cooperation. Otherwise only the
     * first cooperation whose customer id matches is used, and the loop stops there even if it has
     * no enterprises. For example, with cooperations A and B, "B" yields B's enterprises, and "C"
     * yields only "全部".
     */
    public static List<EntpCoopBean.EntpBean> getTab1Data(String cooperationId) {
        List<EntpCoopBean.EntpBean> list = new ArrayList<>();
        // A null or empty static list leaves only the "全部" entry.
        if (IndexHandle.mEntpCoopDatas != null && IndexHandle.mEntpCoopDatas.size() != 0) {
            for (int i = 0; i < IndexHandle.mEntpCoopDatas.size(); i++) {
                if (TextUtils.isEmpty(cooperationId)) {
                    if (IndexHandle.mEntpCoopDatas.get(i).getEnterprises() != null
                            && IndexHandle.mEntpCoopDatas.get(i).getEnterprises().size() > 0) {
                        list.addAll(IndexHandle.mEntpCoopDatas.get(i).getEnterprises());
                    }
                } else {
                    if (TextUtils.equals(cooperationId, IndexHandle.mEntpCoopDatas.get(i).getCustomerId())) {
                        if (IndexHandle.mEntpCoopDatas.get(i).getEnterprises() != null
                                && IndexHandle.mEntpCoopDatas.get(i).getEnterprises().size() > 0) {
                            list.addAll(IndexHandle.mEntpCoopDatas.get(i).getEnterprises());
                        }
                        break;
                    }
                }
            }
        }
        // This entry has the label "全部" and an empty coop id, and it is inserted at index 0 so it
        // always comes first.
        EntpCoopBean.EntpBean entpBean = new EntpCoopBean.EntpBean();
        entpBean.setEntpName("全部");
        entpBean.setCoopId("");
        list.add(0, entpBean);
        return list;
    }

    /**
     * 选择时间
     */
    public static View getTimePopView(Context context, String startTime, String endTime, TicketListHandel.OnConfirmListener onConfirmListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ticket_pop_time, null);
        ScreenInputView mSivTime = view.findViewById(R.id.siv_time);
        // The title and mode are set first, then the range already chosen is filled in.
        mSivTime.setData("提交时间", 3, "");
        mSivTime.setData(startTime, endTime);

        Button btnReset = view.findViewById(R.id.btn_bot_left);
        btnReset.setText("重置");
        // Reset only clears the picker; the listener is not called, so the list filter stays as it
        // was until confirm is pressed.
        btnReset.setOnClickListener(view1 -> {
            mSivTime.resetSelectData();
        });
        Button btnConfirm = view.findViewById(R.id.btn_bot_right);
        btnConfirm.setText("确定");
        // Confirm passes the picker's current start and end times; with a null listener it does
        // nothing. The popup is not dismissed here.
        btnConfirm.setOnClickListener(view1 -> {
            if (onConfirmListener != null) {
                onConfirmListener.onSelect(mSivTime.getDataStart(), mSivTime.getDataEnd());
            }
        });
        return view;
    }

    /**
     * Callback that receives the start and end times selected in the time popup.
     */
    public interface OnConfirmListener {
        void onSelect(String startTime, String endTime);
    }

    /**
     * 获取状态颜色
     */
    public static int getStatusColor(ValueLabelBean<Integer> status) {
        // A null or unknown status gives gray_light. The status order matches
        // TicketDetailHandle.getStampResId, so each stamp has a matching colour.
        if (status == null) {
            return ResourcesUtil.getColor(R.color.gray_light);
        } else if (status.getValue() == TicketNodeStatusEnum.AUDITING.getValue()) {
            return ResourcesUtil.getColor(R.color.yellow);
        } else if (status.getValue() == TicketNodeStatusEnum.PASS.getValue()) {
            return ResourcesUtil.getColor(R.color.green);
        } else if (status.getValue() == TicketNodeStatusEnum.NO_PASS.getValue()) {
            return ResourcesUtil.getColor(R.color.pink);
        } else if (status.getValue() == TicketNodeStatusEnum.REJECT.getValue()) {
            return ResourcesUtil.getColor(R.color.purple);
        } else if (status.getValue() == TicketNodeStatusEnum.REVOKE.getValue()) {
            return ResourcesUtil.getColor(R.color.blue_water);
        }
        return ResourcesUtil.getColor(R.color.gray_light);
    }

}
