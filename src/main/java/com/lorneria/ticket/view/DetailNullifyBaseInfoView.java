/*
 * A fixed titled section that inflates layout_nullify_base_info into itself and reports its title
 * through IBSTATitleInterface; it keeps no state and has no data binding.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;

public class DetailNullifyBaseInfoView extends LinearLayout implements IBSTATitleInterface {
    public DetailNullifyBaseInfoView(Context context) {
        super(context);
        init();
    }

    public DetailNullifyBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailNullifyBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Orientation is never set, so the inflated children follow LinearLayout's default horizontal
     * orientation.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nullify_base_info, this, true);
    }

    @Override
    public String getTitle() {
        return "作废辅助信息";
    }
}
