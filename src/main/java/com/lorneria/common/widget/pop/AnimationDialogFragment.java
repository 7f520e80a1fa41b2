/*
 * This is the DialogFragment counterpart of AnimationDialog, and it inflates the same dialog
 * layout. On every onStart it places the caller's view in the content container at a fixed height,
 * styles the title and applies bottom, full-width window attributes. An optional
 * initWidgetInterface callback receives the attached view and this fragment, so the caller can
 * wire up its widgets. Because onPause dismisses the fragment, the dialog does not outlive the
 * host being paused.
 */
package com.lorneria.common.widget.pop;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.widget.TitleLayout;

/**
 * Title: DialogFragment 管理者。内嵌入 View
 */
public class AnimationDialogFragment extends DialogFragment {
    private Dialog mDialog;
    private View customerView;
    private String title;
    private TitleLayout mTitle;
    private initWidgetInterface anInterface;

    /**
     * Called from onStart once the caller's view is attached and sized, on every start.
     */
    public interface initWidgetInterface {
        void initWidget(View view, AnimationDialogFragment dialog);
    }

    public void setAnInterface(initWidgetInterface anInterface) {
        this.anInterface = anInterface;
    }

    public AnimationDialogFragment(View customerView, String title) {
        this.customerView = customerView;
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_animation, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The views are looked up here because getView is only available after onCreateView
        // returns; the title, content and window setup all follow from this point.
        mTitle = getView().findViewById(R.id.dialog_title);
        initTitleStyle(title);
        // 获取内容容器
        LinearLayout mContextLayout = getView().findViewById(R.id.dialog_layout);
        mContextLayout.removeAllViews();
        if (customerView != null) {
            // A View can have only one parent, and addView throws if the view is still inside a
            // container from an earlier showing, so it is detached first.
            if(customerView.getParent() != null){
                ((ViewGroup)customerView.getParent()).removeView(customerView);
            }
            mContextLayout.addView(customerView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customerView.getLayoutParams();
            // The caller's own height is replaced by this fixed dimension.
            layoutParams.height = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_350dp);
            if (anInterface != null) {
                anInterface.initWidget(customerView, this);
            }
        }
        mDialog = getDialog();
        mDialog.setCanceledOnTouchOutside(false); // 点击 Outside 不消失
        mDialog.setCancelable(true); // 可以用 Back 键 取消
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ResourcesUtil.getColor(R.color.transparent)));
            window.setWindowAnimations(R.style.dialog_enter_translate);
            // Window attributes are applied only when a host activity with a window manager
            // exists; the dialog then sits at the bottom, full width, with a fixed height.
            if (getActivity() != null && getActivity().getWindowManager() != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM; //设置对话框置底显示
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
                lp.height = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_400dp);
                window.setAttributes(lp);
            }
        }
    }

    /**
     * Same title setup as AnimationDialog: the back icon is hidden, and the search icon becomes a
     * close button that calls the fragment's dismiss.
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

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.getTitleItem().setText(title);
        }
    }

    /**
     * Dismissing on pause closes the dialog whenever the host leaves the foreground, so the user
     * comes back to the screen without it.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }
}
