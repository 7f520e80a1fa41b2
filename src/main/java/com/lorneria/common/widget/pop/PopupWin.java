/*
 * Shows a caller's view as a drop-down below an anchor, with a separate dimming window behind it.
 * It also tracks an ArrowItemLayout whose rotate state follows whether the drop-down is open. Two
 * PopupWindowFixed instances are shown together on the same anchor: a semi-transparent background
 * and a full-size container holding the content view. mPoint holds the from and to heights used to
 * animate the content when it is swapped while visible. The dismiss listener on the content window
 * closes the background, resets the arrow item, clears mPoint and restores the focus settings.
 */
package com.lorneria.common.widget.pop;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.base.utils.AnimationUtil;
import com.base.utils.ResourcesUtil;
import com.base.utils.ScreenUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.widget.dialog.PopupWindow.PopupWindowFixed;

/**
 * Title: PopupWin
 * Description: 一个 弹框，上面为 View ，下面为遮罩
 */

public class PopupWin {
    /**
     * A full-size container; tapping its empty area, outside the content view, closes the popup.
     */
    private LinearLayout mContextLayout;
    private PopupWindowFixed mPopupWin;
    private PopupWindowFixed mPopupWinBg;
    private OnFuncListener mFuncListener;

    private View mCustomerView;
    private boolean mOutsideTouch;

    /**
     * Heights for the content animation; when null, the next initCustomerHeight measures the
     * content instead of animating it.
     */
    private PopPoint mPoint;

    /**
     * The item currently shown as open; set by showAsDropDown and updateView, and reset and
     * cleared on dismiss.
     */
    private ArrowItemLayout mChangPopupItem;

    public PopupWin(Context context, View customerView) {
        init(context, customerView, true);
    }

    public PopupWin(Context context, View customerView, boolean outsideTouch) {
        init(context, customerView, outsideTouch);
    }

    private void init(Context context, View customerView, boolean outsideTouch) {
        if (customerView == null) return;
        mCustomerView = customerView;
        // 最外层以 LinerLayout 为布局，必须加一个 自定义布局
        mContextLayout = new LinearLayout(context);
        mContextLayout.setOrientation(LinearLayout.VERTICAL);
        // The empty click listener set on the content below consumes its taps, so they never reach
        // the container's dismiss listener.
        mContextLayout.addView(mCustomerView);

        // 点击自己不会消失
        mCustomerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // mPoint is still null at this point, so this call measures the content and fixes its
        // height without animating.
        initCustomerHeight(mCustomerView);

        // 点击其他可以消失
        mContextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mPopupWin = new PopupWindowFixed(mContextLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWin.setAnimationStyle(R.style.dialog_animation_style);

        // 获取焦点
        mOutsideTouch = outsideTouch;
        initFocus(null);

        // The dim layer is its own window; showAsDropDown shows it before the content window so
        // the content stacks above it.
        View popupWinBg = new View(context);
        popupWinBg.setBackgroundColor(ResourcesUtil.getColor(R.color.black_60));
        mPopupWinBg = new PopupWindowFixed(popupWinBg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWinBg.setAnimationStyle(R.style.dialog_animation_style_alpha);

        mPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWinBg.dismiss();
                if (mChangPopupItem != null) {
                    mChangPopupItem.resetRotateState();
                    // The reference is kept for 200 ms after dismissal, so getPopupItem still
                    // reports the closed item during that time. The identity check leaves alone
                    // any newer item set in the meantime.
                    final ArrowItemLayout dismissedItem = mChangPopupItem;
                    new Handler().postDelayed(() -> { if (mChangPopupItem == dismissedItem) mChangPopupItem = null; },200L);
                }
                if (mFuncListener != null) {
                    mFuncListener.onDismiss();
                }
                mPoint = null;
                // Undoes any focus or keyboard mode set by openKeyBoard, so the next showing
                // starts with the setting chosen at construction.
                initFocus(null);
            }
        });
    }

    /**
     * 设置焦点
     * @param isTouch  为 null 时使用创建时的设置
     */
    public void initFocus(Boolean isTouch) {
        if (isTouch != null) {
            mPopupWin.setOutsideTouchable(isTouch);
            mPopupWin.setFocusable(isTouch);
        }else {
            mPopupWin.setOutsideTouchable(mOutsideTouch);
            mPopupWin.setFocusable(mOutsideTouch);
        }
        mPopupWin.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        mPopupWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    /**
     * 弹出键盘 设置
     */
    public void openKeyBoard() {
        mPopupWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 始终显示软键盘
        mPopupWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mPopupWin.setOutsideTouchable(true);
        mPopupWin.setFocusable(true);

        // 打开键盘
        KeyBoardUtils.openKeybord(mCustomerView, mCustomerView.getContext());
    }

    /**
     * 更新 布局和 告诉编辑需要改变自身的状态
     *
     * @param customerView
     * @param popupItem
     */
    public void updateView(View customerView, ArrowItemLayout popupItem) {
        // Focus is reset first so that a keyboard mode from openKeyBoard does not carry over to
        // the new content.
        initFocus(null);
        if (customerView != null) {
            mCustomerView = customerView;
            mContextLayout.removeAllViews();
            mContextLayout.addView(mCustomerView);
            // 点击自己不会消失
            mCustomerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // 高度设定动画
            initCustomerHeight(mCustomerView);
        }

        // The recorded item changes here only when one already exists. The same item is left as
        // is; a different one is reset, and a non-null new item replaces it and is rotated. With
        // no item recorded, popupItem is ignored.
        if (mChangPopupItem != null) {
            if (popupItem == mChangPopupItem) return;
            // 复位
            mChangPopupItem.resetRotateState();
            if (popupItem != null) {
                mChangPopupItem = popupItem;
                // 更新按钮状态
                mChangPopupItem.setRotateState();
            }
        }
    }

    /**
     * With a stored point, the height animates from the point's from value to its to value, and
     * any exception from the animation is swallowed. Otherwise the content is measured, capped at
     * popup_win_max_height and set directly. For example, a 900 px measurement with a 600 px cap
     * gives from = to = 600.
     */
    private void initCustomerHeight(View customerView) {
        if (mPoint != null) {
            try {
                AnimationUtil.getValueAnimation(customerView, mPoint.getFrom(), mPoint.getTo()).start();
            } catch (Exception e) {
            }
        } else {
            mPoint = new PopPoint();
            // 获取最大值和最小值
            int viewHeight = ScreenUtil.getViewHeight(customerView, true);
            // 设置 Max 值
            if (viewHeight > ResourcesUtil.getDimensionPixelOffset(R.dimen.popup_win_max_height)) {
                viewHeight = ResourcesUtil.getDimensionPixelOffset(R.dimen.popup_win_max_height);
            }
            mPoint.setTo(viewHeight);
            mPoint.setFrom(viewHeight);

            customerView.getLayoutParams().height = viewHeight;
        }
    }

    /**
     * popItem = null:表明父布局点击消失
     *
     * @param anchor
     */
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, null);
    }

    /**
     * 显示并更新按钮状态
     *
     * @param anchor
     * @param popupItem
     */
    public void showAsDropDown(View anchor, ArrowItemLayout popupItem) {
        if (mPopupWin != null) {
            // The background is shown first on the same anchor, so the content window lies above
            // the dim layer.
            mPopupWinBg.showAsDropDown(anchor);
            mPopupWin.showAsDropDown(anchor);
        }

        // Reopening with the same item keeps its rotated state. Otherwise the old item is reset,
        // and a null popupItem leaves that reset item still recorded.
        if (popupItem == mChangPopupItem && popupItem != null) return;
        if (mChangPopupItem != null) {
            mChangPopupItem.resetRotateState();
        }
        if (popupItem != null) {
            mChangPopupItem = popupItem;
            mChangPopupItem.setRotateState();
        }
    }

    public void dismiss() {
        dismiss(null);
    }

    /**
     * 关闭
     *
     */
    public void dismiss(ArrowItemLayout popupItem) {
        // Triggers the dismiss listener set in init, which also closes the background window.
        mPopupWin.dismiss();
        // 关闭时
        if (mChangPopupItem != null) {
            mChangPopupItem.resetRotateState();
            mChangPopupItem = null;
        }

        // A passed item becomes the recorded one, but in its reset state, so getPopupItem returns
        // it after the popup has closed.
        if (popupItem != null) {
            mChangPopupItem = popupItem;
            mChangPopupItem.resetRotateState();
        }
    }

    public boolean isShowing() {
        return mPopupWin.isShowing();
    }

    public ArrowItemLayout getPopupItem() {
        return mChangPopupItem;
    }

    public View getCustomerView() {
        return mCustomerView;
    }

    public void setPoint(PopPoint point) {
        mPoint = point;
    }

    public PopPoint getPoint() {
        return mPoint;
    }

    /**
     * 外部方法 监听
     *
     * @param funcListener
     */
    public void setOnFuncListener(OnFuncListener funcListener) {
        mFuncListener = funcListener;
    }

    public interface OnFuncListener {
        void onDismiss();
    }
}
