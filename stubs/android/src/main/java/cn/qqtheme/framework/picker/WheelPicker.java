// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.WheelPicker (with its popup base): a
// dialog at the bottom of the screen, a cancel / title / submit bar above a row of WheelViews.
// Sizes: heights and paddings in dp, text sizes in sp, line heights in px.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {

    protected final Activity activity;
    protected Dialog dialog;

    private CharSequence titleText = "";
    private int titleTextColor = 0xFF333333;
    private int cancelTextColor = 0xFF0288CE;
    private int submitTextColor = 0xFF0288CE;
    private int pressedTextColor = 0xFF999999;
    private int titleTextSize = 16;
    private int cancelTextSize = 14;
    private int submitTextSize = 14;
    private int topHeight = 40;
    private int topPadding = 15;
    private int topLineHeight = 1;
    private int topBackgroundColor = Color.WHITE;
    private int topBackgroundRes;
    private int contentLeftRight;
    private int contentTopBottom;
    private boolean canceledOnTouchOutside = true;

    private int textColorFocus = 0xFF0288CE;
    private int textColorNormal = 0xFFBBBBBB;
    private WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
    private int offset = 3;
    private float lineSpaceMultiplier = 2f;
    private boolean cycleDisable;
    private boolean useWeight;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Adds this picker's wheels to the row shown under the top bar. */
    protected abstract void makeWheels(LinearLayout row);

    /** Called after the submit button closed the dialog. */
    protected abstract void onSubmit();

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /** Colour of the cancel and submit texts while pressed. */
    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    public void setTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    public void setTopPadding(int dp) {
        topPadding = dp;
    }

    public void setTopLineHeight(int px) {
        topLineHeight = px;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
        topBackgroundRes = 0;
    }

    public void setTopBackgroundRes(int drawableRes) {
        topBackgroundRes = drawableRes;
    }

    public void setContentPadding(int leftRightDp, int topBottomDp) {
        contentLeftRight = leftRightDp;
        contentTopBottom = topBottomDp;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setTextColor(int focusColor, int normalColor) {
        textColorFocus = focusColor;
        textColorNormal = normalColor;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        dividerConfig = config;
    }

    public void setDividerColor(int color) {
        dividerConfig.setColor(color);
    }

    public void setDividerRatio(float ratio) {
        dividerConfig.setRatio(ratio);
    }

    /** Rows shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = multiplier;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** True gives every wheel an equal share of the width. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(makeTopBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));
        if (topLineHeight > 0) {
            View line = new View(activity);
            // The divider under the top bar is always drawn in this fixed grey here, whereas
            // AndroidPicker's ConfirmPopup also has setTopLineColor to change it.
            line.setBackgroundColor(0xFFDDDDDD);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight));
        }
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(dp(contentLeftRight), dp(contentTopBottom), dp(contentLeftRight), dp(contentTopBottom));
        makeWheels(row);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private View makeTopBar() {
        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        if (topBackgroundRes != 0) top.setBackgroundResource(topBackgroundRes);
        else top.setBackgroundColor(topBackgroundColor);
        top.setPadding(dp(topPadding), 0, dp(topPadding), 0);

        // The cancel and submit texts are fixed here, whereas AndroidPicker's ConfirmPopup also
        // has setCancelText and setSubmitText to change them.
        TextView cancel = makeButton("取消", cancelTextColor, cancelTextSize);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setTextColor(titleTextColor);
        title.setTextSize(titleTextSize);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        TextView submit = makeButton("确定", submitTextColor, submitTextSize);
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return top;
    }

    private TextView makeButton(String text, int color, int sizeSp) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(sizeSp);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedTextColor, color}));
        return button;
    }

    /** A wheel styled like every other wheel of this picker, added to the row. */
    protected WheelView addWheel(LinearLayout row) {
        WheelView wheel = new WheelView(activity);
        wheel.setTextColor(textColorFocus, textColorNormal);
        wheel.setDividerConfig(dividerConfig);
        wheel.setOffset(offset);
        wheel.setLineSpaceMultiplier(lineSpaceMultiplier);
        wheel.setCycleDisable(cycleDisable);
        row.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
