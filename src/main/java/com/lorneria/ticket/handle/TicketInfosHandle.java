/*
 * Builds the shared empty-state view for invoice lists: the empty layout with the invoice-empty
 * icon above its text and a height taken from the x_300dp dimension.
 */
package com.lorneria.ticket.handle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;

public class TicketInfosHandle {

    public static View getListEmptyView(Context context) {
        // Passes null, so the default text "暂未添加发票" is shown.
        return getListEmptyView(context, null);
    }

    public static View getListEmptyView(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
        TextView tvEmpty = view.findViewById(R.id.empty_tv);
        // Both a null and an empty message fall back to the default text.
        tvEmpty.setText(TextUtils.isEmpty(msg) ? "暂未添加发票" : msg);
        tvEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                ResourcesUtil.getDrawable(R.mipmap.icon_ticket_info_empty), null, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_300dp)));
        return view;
    }
}
