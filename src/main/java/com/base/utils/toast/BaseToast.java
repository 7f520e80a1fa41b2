package com.base.utils.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.R;

/**
 * Toast with the library's own view. setText only stores the text; the subclass puts it into the
 * message view when it shows the toast (run() on the main thread).
 */
abstract class BaseToast extends Toast implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mMessageView;
    private CharSequence mText;

    BaseToast(Application application) {
        super(application);
        View view = LayoutInflater.from(application).inflate(R.layout.layout_toast, null);
        mMessageView = view.findViewById(R.id.toast_msg);
        setView(view);
        setDuration(Toast.LENGTH_SHORT);
    }

    Handler getHandler() {
        return mHandler;
    }

    TextView getMessageView() {
        return mMessageView;
    }

    @Override
    public void setText(CharSequence s) {
        mText = s;
    }

    CharSequence getText() {
        return mText;
    }
}
