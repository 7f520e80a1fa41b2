/*
 * Factory overloads for CommonDialog: the show variants build, configure and display the dialog at
 * once, while the createDialog variants return it unshown for the caller to show. Every path
 * passes isTouchCancel to both setCanceledOnTouchOutside and setCancelable. So one flag governs
 * outside taps, the back key and whether button taps always close. Shorter overloads fill in fixed
 * labels or nulls, and a null label hides that part.
 */
package com.widget.dialog;

import android.content.Context;
import android.view.View;

public class DialogUtil {

    /**
     * 描述信息
     * @param context
     * @param msg 描述信息
     * @return
     */
    public static CommonDialog show(Context context, String msg, CommonDialog.DialogActionCallback callback) {
        // Uses a fixed title and both button labels with cancel on, so either button closes the
        // dialog regardless of the callback's result.
        return show(context, "提示", msg, "确定", "取消", true, callback);
    }

    /**
     * 描述信息
     * @param context
     * @param msg 描述信息
     * @return
     */
    public static CommonDialog show(Context context, String msg) {
        // No title or labels hides the button bar, so the dialog can be closed only by an outside
        // tap or the back key.
        return show(context, null, msg, null, null, true, null);
    }

    public static CommonDialog show(Context context, String msg, String posStr) {
        // Shows one positive button with no callback; cancel is on, so the tap closes the dialog.
        return show(context, null, msg, posStr, null, true, null);
    }

    public static CommonDialog show(Context context, String title, String msg, String posStr) {
        return show(context, title, msg, posStr, null, true, null);
    }

    /**
     * 描述信息
     * @param context
     * @param msg 描述信息
     * @param callback 回调函数
     * @return
     */
    public static CommonDialog show(Context context, String msg, String posStr, String negStr, CommonDialog.DialogActionCallback callback) {
        // Unlike the others, cancel is off here: the dialog stays open until a callback returns
        // true, and outside taps and the back key do nothing.
        return show(context, null, msg, posStr, negStr, false, callback);
    }

    public static CommonDialog show(Context context, String title, String msg, String posStr, String negStr,
                                    boolean isTouchCancel, CommonDialog.DialogActionCallback callback) {

        CommonDialog commonDialog = new CommonDialog(context, title, msg, posStr, negStr, callback);
        // This calls the overridden CommonDialog version, which also records the flag for button
        // taps.
        commonDialog.setCanceledOnTouchOutside(isTouchCancel);
        commonDialog.setCancelable(isTouchCancel);
        commonDialog.show();
        return commonDialog;
    }

    public static CommonDialog show(Context context, String title, String msg, String posStr, String negStr,
                                    boolean isTouchCancel,boolean heightWrap, CommonDialog.DialogActionCallback callback) {

        // heightWrap lets the text area wrap a long message instead of using the fixed height.
        CommonDialog commonDialog = new CommonDialog(context, title, msg, posStr, negStr,
				heightWrap,callback);
        commonDialog.setCanceledOnTouchOutside(isTouchCancel);
        commonDialog.setCancelable(isTouchCancel);
        commonDialog.show();
        return commonDialog;
    }

	public static CommonDialog createDialog(Context context, String title, String msg,
											String posStr, String negStr,
											boolean isTouchCancel, CommonDialog.DialogActionCallback callback) {

		// Same setup as the show above, but the dialog is left unshown.
		CommonDialog commonDialog = new CommonDialog(context, title, msg, posStr, negStr, callback);
		commonDialog.setCanceledOnTouchOutside(isTouchCancel);
		commonDialog.setCancelable(isTouchCancel);
		return commonDialog;
	}

	/**
	 * 自定义的view
	 * @param context
	 * @param view 自定义的view
	 * @return
	 */
	public static CommonDialog createDialog(Context context, boolean isTouchCancel, View view) {
		// With no labels the button bar is hidden. With isTouchCancel false and no close icon,
		// nothing inside the dialog can close it.
		return createDialog(context, null, view, null, null, isTouchCancel, null);
	}

	/**
	 * 自定义的view
	 * @param context
	 * @param view 自定义的view
	 * @return
	 */
	public static CommonDialog createDialog(Context context, View view, String posStr) {
		return createDialog(context, null, view, posStr, null, true, null);
	}

	/**
	 * 自定义的view
	 * @param context
	 * @param view 自定义的view
	 * @param callback 回调函数
	 * @return
	 */
	public static CommonDialog createDialog(Context context, View view, String posStr, String negStr,
                                            CommonDialog.DialogActionCallback callback) {
		// Cancel is on here, so both buttons close the dialog whatever the callback returns.
		return createDialog(context, null, view, posStr, negStr, true, callback);
	}

    public static CommonDialog createDialog(Context context, String titleStr,View view, String posStr, String negStr,
                                            boolean isTouchCancel, CommonDialog.DialogActionCallback callback) {

        CommonDialog commonDialog = new CommonDialog(context, titleStr, view, posStr, negStr, callback);
        commonDialog.setCanceledOnTouchOutside(isTouchCancel);
        commonDialog.setCancelable(isTouchCancel);
        return commonDialog;
    }

    public static CommonDialog createDialog(Context context, String titleStr, View view, String posStr, String negStr,
                                            boolean isTouchCancel,boolean isCloseImg, CommonDialog.DialogActionCallback callback) {

        CommonDialog commonDialog = new CommonDialog(context, titleStr, view, posStr, negStr, callback);
        commonDialog.setCanceledOnTouchOutside(isTouchCancel);
        commonDialog.setCancelable(isTouchCancel);
        // Called before show, so setImgClose only stores the flag and onCreate applies it.
        commonDialog.setImgClose(isCloseImg);
        return commonDialog;
    }
}
