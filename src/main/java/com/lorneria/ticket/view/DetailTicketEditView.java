/*
 * Inflates layout_ticket_edit into itself and reports the fixed title "信息修改" through
 * IBSTATitleInterface. It holds no state and has no data methods, so all of its content comes from
 * the layout.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;

/**
 * 信息修改 View
 */

public class DetailTicketEditView extends LinearLayout implements IBSTATitleInterface {

    public DetailTicketEditView(Context context) {
        super(context);
        init();
    }

    public DetailTicketEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailTicketEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the inflated views as children of this view. Unlike the other detail views, it
        // sets no orientation or background here, so those come from LinearLayout defaults and the
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ticket_edit, this, true);
    }

    @Override
    public String getTitle() {
        return "信息修改";
    }
}
