/*
 * A fixed titled section that inflates layout_nullify_edit into itself and reports its title
 * through IBSTATitleInterface; it keeps no state and has no data binding.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;

public class DetailNullifyEditView extends LinearLayout implements IBSTATitleInterface {
    public DetailNullifyEditView(Context context) {
        super(context);
        init();
    }

    public DetailNullifyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailNullifyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Orientation is never set, so the inflated children follow LinearLayout's default horizontal
     * orientation.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nullify_edit, this, true);
    }

    @Override
    public String getTitle() {
        return "信息修改";
    }
}
