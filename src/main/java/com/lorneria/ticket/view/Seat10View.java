/*
 * A blank spacer View that fills its parent's width. Its height comes from a dimension resource,
 * R.dimen.x_10dp unless the Integer constructor supplies another one.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;

public class Seat10View extends View {
    public Seat10View(Context context) {
        super(context);
        init(null);
    }

    public Seat10View(Context context, Integer height) {
        super(context);
        init(height);
    }

    public Seat10View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public Seat10View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(null);
    }

    private void init(Integer height) {
        // height is a dimension resource id, not pixels; ResourcesUtil turns it into a pixel
        // offset.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourcesUtil.getDimensionPixelOffset(height == null ? R.dimen.x_10dp : height));
        setLayoutParams(layoutParams);
    }
}
