/*
 * Loading dialog that uses its own layout and message view. It is created only through Builder,
 * which collects the message and the cancel flag and applies them to a new dialog in create().
 */
package com.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.base.R;

/**
 * 加载框：转圈加一行文字。
 */
public class LoadingDialog extends Dialog {
    private TextView mTvMsg;

    /**
     * The constructor is private, so Builder is the only way in. The content view is set here, so
     * mTvMsg is available as soon as construction ends.
     */
    private LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_loading);
        mTvMsg = findViewById(R.id.loading_msg);
    }

    /**
     * Lets callers change the message after the dialog has been shown.
     */
    public TextView getTvMsg() {
        return mTvMsg;
    }

    public static class Builder {
        private final Context mContext;
        private String mMessage;
        /**
         * Defaults to true: unless it is set to false, both the back key and a touch outside
         * dismiss the dialog.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(mContext);
            // If setMessage was never called, the message is null and the TextView shows empty
            // text.
            dialog.mTvMsg.setText(mMessage);
            dialog.setCancelable(mCancelable);
            // One flag controls both back-key cancelling and outside-touch cancelling.
            dialog.setCanceledOnTouchOutside(mCancelable);
            return dialog;
        }
    }
}
