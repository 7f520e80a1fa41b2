/*
 * Wraps a caller's view in a Dialog that sits at the bottom of the screen, with a title bar and a
 * close icon. Each constructor runs init once, which inflates the shared dialog layout and styles
 * the title. It then puts the caller's view in the content container at a fixed height, configures
 * the window and sizes the root to the full screen width. show and dismiss act on that single
 * Dialog, so one instance can be opened and closed repeatedly without rebuilding its views.
 */
package com.lorneria.common.widget.pop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.widget.TitleLayout;

/**
 * Title: Dialog 管理者。内嵌入 View
 */

public class AnimationDialog {
    private Dialog mDialog;
    private TitleLayout mTitle;

    public AnimationDialog(Context context, View customerView) {
        init(context, customerView, null);
    }

    public AnimationDialog(Context context, View customerView, String title) {
        init(context, customerView, title);
    }

    private void init(Context context, View customerView, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_animation, null);

        LinearLayout mContextLayout = view.findViewById(R.id.dialog_layout);
        mTitle = view.findViewById(R.id.dialog_title);
        initTitleStyle(title);

        mContextLayout.removeAllViews();
        mContextLayout.addView(customerView);
        // 设置内嵌 View 的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customerView.getLayoutParams();
        // The height is overwritten with the fixed dimension, so any height the caller set on this
        // view has no effect.
        layoutParams.height = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_350dp);

        mDialog = new Dialog(context);
        mDialog.setCanceledOnTouchOutside(false); // 点击 Outside 不消失
        mDialog.setCancelable(true); // 可以用 Back 键 取消
        Window window = mDialog.getWindow();
        // The window is configured only when the Dialog returns one; without it the inflated
        // layout is never attached to the dialog.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // 去掉标题栏
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // setContentView comes after requestFeature because Android rejects a feature request
            // once content has been added.
            window.setContentView(view);

            window.setWindowAnimations(R.style.dialog_enter_translate);
        }
        setSize(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 给最外层 Layout 设置 大小
     *
     * @param customerView
     * @param customerWidth
     * @param customerHeight
     */
    private void setSize(View customerView, int customerWidth, int customerHeight) {
        // A MATCH_PARENT width becomes the real screen width in pixels, a zero width also falls
        // back to the screen width, and a zero height becomes WRAP_CONTENT. With init's call
        // (MATCH_PARENT, WRAP_CONTENT) the result is screen width by WRAP_CONTENT. Existing params
        // on the view are edited in place; otherwise new ones are created.
        int width, height;

        // 设置 窗口大小
        if (customerWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            int screenWidth = ResourcesUtil.getScreenWidth();
            width = screenWidth;
        } else {
            width = customerWidth;
        }

        if (width == 0 && customerHeight == 0) {
            width = ResourcesUtil.getScreenWidth();
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (width == 0) {
            width = ResourcesUtil.getScreenWidth();
            height = customerHeight;
        } else if (customerHeight == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            height = customerHeight;
        }

        ViewGroup.LayoutParams layoutParams = customerView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        customerView.setLayoutParams(layoutParams);
    }

    /**
     * Hides the back icon and turns the search icon into a close button that dismisses the dialog;
     * nothing is done if the layout has no title view.
     */
    private void initTitleStyle(String title) {
        if (mTitle == null) {
            return;
        }
        setTitle(title);

        mTitle.getImgBack().setVisibility(View.GONE);
        mTitle.getImgSearch().setVisibility(View.VISIBLE);
        mTitle.getImgSearch().setImageResource(R.mipmap.icon_close_gray);
        mTitle.getImgSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null or empty title is ignored, so the current text stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.getTitleItem().setText(title);
        }
    }

    public void show() {
        // A second show call while the dialog is visible does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
