/*
 * Gives the pickers one shared type, so a single style routine can handle them all. A method added
 * here compiles only if every implementing class has a public method of that exact signature,
 * inherited or its own.
 */
package com.widget.picker.picker;

import com.widget.picker.widget.WheelView;

/**
 * The setters PickerUtils.initCommonStyle applies to every picker. The pickers of this package
 * take them from AndroidPicker's WheelPicker, which they extend.
 */
public interface WheelPicker {

    void setContentPadding(int leftRightDp, int topBottomDp);

    void setTopPadding(int dp);

    void setTopHeight(int dp);

    void setTopLineHeight(int px);

    void setTopBackgroundRes(int drawableRes);

    void setTitleTextColor(int color);

    void setCancelTextColor(int color);

    void setSubmitTextColor(int color);

    void setPressedTextColor(int color);

    void setTitleTextSize(int sp);

    void setCancelTextSize(int sp);

    void setSubmitTextSize(int sp);

    void setTextColor(int focusColor, int normalColor);

    void setCanceledOnTouchOutside(boolean cancel);

    /**
     * WheelView.DividerConfig is the nested class that this package's WheelView inherits from
     * AndroidPicker's, so it is the type the inherited setter takes.
     */
    void setDividerConfig(WheelView.DividerConfig config);

    void setDividerColor(int color);

    void setDividerRatio(float ratio);

    void setOffset(int offset);

    void setLineSpaceMultiplier(float multiplier);

    void setCycleDisable(boolean cycleDisable);

    void setUseWeight(boolean useWeight);
}
