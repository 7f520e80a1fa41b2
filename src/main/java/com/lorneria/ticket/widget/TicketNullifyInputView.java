/*
 * Inflates a title row and two labeled input rows, colors the asterisk in both input labels pink,
 * and lets callers switch the input restrictions with enable and reach each row through its
 * getter.
 */
package com.lorneria.ticket.widget;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.common.widget.A2bigA;
import com.widget.item.MulItemConstraintLayout;

public class TicketNullifyInputView extends LinearLayout {

    private MulItemConstraintLayout mMulTitle;
    private MulItemConstraintLayout mMulItem1;
    private MulItemConstraintLayout mMulItem2;

    public TicketNullifyInputView(Context context) {
        super(context);
        init();
    }

    public TicketNullifyInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketNullifyInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nullify_input_info, this, true);
        mMulTitle = findViewById(R.id.mul_item_title);
        mMulItem1 = findViewById(R.id.mul_item1);
        mMulItem2 = findViewById(R.id.mul_item2);
        // Colors the "*" in each input row's left label pink; the title row is left unstyled.
        TextStyleUtil.setTextColor(mMulItem1.getTvLeft(), "*", R.color.pink);
        TextStyleUtil.setTextColor(mMulItem2.getTvLeft(), "*", R.color.pink);
    }

    /**
     * Both rows' main widgets are cast to EditText, so each row must hold an EditText. true sets
     * an A2bigA transformation and limits typed keys to ASCII letters and digits; false only
     * clears the transformation, leaving any key listener from an earlier true call in place.
     */
    public void enable(boolean enable) {
        EditText et1 = (EditText) mMulItem1.getMainWidget();
        if (enable) {
            et1.setTransformationMethod(new A2bigA());
            et1.setKeyListener(DigitsKeyListener.getInstance("QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm1234567890"));
            EditText et2 = (EditText) mMulItem2.getMainWidget();
            et2.setTransformationMethod(new A2bigA());
            et2.setKeyListener(DigitsKeyListener.getInstance("QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm1234567890"));
        } else {
            et1.setTransformationMethod(null);
            EditText et2 = (EditText) mMulItem2.getMainWidget();
            et2.setTransformationMethod(null);
        }
    }

    /**
     * Callers read and fill the rows through these getters; the view keeps no values of its own.
     */
    public MulItemConstraintLayout getMulTitle() {
        return mMulTitle;
    }

    public MulItemConstraintLayout getMulItem1() {
        return mMulItem1;
    }

    public MulItemConstraintLayout getMulItem2() {
        return mMulItem2;
    }
}
