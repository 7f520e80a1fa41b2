/*
 * Shows a caller's view as a drop-down under an anchor, paired with a full-screen popup that dims
 * the screen with a translucent black fill. Showing opens the backdrop and then the content. Any
 * dismissal of the content popup also closes the backdrop through its dismiss listener.
 */
package com.lorneria.home.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;

public class HomeMenuPop {
    private android.widget.PopupWindow popupWindow;
    private PopupWindow popupBg;

    public HomeMenuPop(Context context, View view) {
        init(context, view, true);
    }

    private void init(Context context, View view, boolean touch) {
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(touch);
        popupWindow.setOutsideTouchable(touch);
        popupWindow.setAnimationStyle(R.style.dialog_animation_style_alpha);

        View bgView = new View(context);
        popupBg = new PopupWindow(bgView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Lets the backdrop extend past the screen bounds so the dimming is not clipped at the
        // edges.
        popupBg.setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(ResourcesUtil.getColor(R.color.black_60));
        popupBg.setBackgroundDrawable(dw);
        popupBg.setAnimationStyle(R.style.dialog_animation_style_alpha);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupBg.dismiss();
            }
        });
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // When the popup is already showing nothing happens, so a second backdrop is never
        // stacked.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupBg.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }


    public void dismiss() {
        if (popupWindow != null) {
            // Only the content popup is closed here; its dismiss listener then closes the
            // backdrop.
            popupWindow.dismiss();
        }
    }
}
