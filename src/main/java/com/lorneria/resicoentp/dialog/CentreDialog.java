/*
 * Builds ready-made Dialog objects from app layouts: confirm/cancel prompts with plain or styled
 * text, a prompt with a text field, and a translucent loading box. Each factory inflates its
 * layout, sets its texts, attaches the given click listeners and window settings, and returns the
 * dialog without showing it. Callers must call show(), and they dismiss the dialog themselves
 * unless a listener does it. The prompts size their width as a fraction of the screen and ignore
 * taps outside them. The loading box can be cancelled by an outside tap.
 */
package com.lorneria.resicoentp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.RoundProgressBar;

public class CentreDialog {

    /**
     * Same as the next overload, using the fixed confirm label. AboutOurActivity passes itself as
     * the listener and matches the button id tv_txt_yes in its own onClick.
     */
    public static Dialog createCentreDialogDialog1(Context context, String context1, View.OnClickListener clickListener) {
        return createCentreDialogDialog1(context, "确定", context1, clickListener);
    }

    /**
     * The cancel button always cancels the dialog. The confirm button runs only clickListener, so
     * that listener decides whether the dialog closes. The text argument replaces the layout's
     * confirm label.
     */
    public static Dialog createCentreDialogDialog1(Context context,String text, String context1, View.OnClickListener clickListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.centre_dialog, null);
        TextView dialog_context = (TextView) view.findViewById(R.id.tv_dialog_context);
        TextView tv_txt_no = (TextView) view.findViewById(R.id.tv_txt_no);
        TextView tv_txt_yes = (TextView) view.findViewById(R.id.tv_txt_yes);
        tv_txt_yes.setText(text);
        dialog_context.setText(context1);
        tv_txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });

        tv_txt_yes.setOnClickListener(clickListener);

        // Taps outside do nothing, but the back key can still cancel, because cancelable is left
        // at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setDimAmount(0.6f);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is 80% of the screen width. With 1080 px, 1080 * 8 = 8640 and 8640 / 10 = 864 px.
        // Multiplying first keeps integer division from turning 8/10 into 0.
        dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 8 / 10, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * Unlike the overload above, neither button closes the dialog by itself. Both listeners come
     * from the caller, and the confirm text stays as the layout sets it.
     */
    public static Dialog createCentreDialogDialog1(Context context, String context1, View.OnClickListener yesClickListener, View.OnClickListener noClickListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.centre_dialog, null);
        TextView dialog_context = (TextView) view.findViewById(R.id.tv_dialog_context);
        TextView tv_txt_no = (TextView) view.findViewById(R.id.tv_txt_no);
        TextView tv_txt_yes = (TextView) view.findViewById(R.id.tv_txt_yes);
        dialog_context.setText(context1);
        tv_txt_no.setOnClickListener(noClickListener);
        tv_txt_yes.setOnClickListener(yesClickListener);

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setDimAmount(0.6f);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 8 / 10, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * Same as above but for styled text, which is left-aligned instead of keeping the layout's
     * gravity.
     */
    public static Dialog createCentreDialogDialog1(Context context, SpannableStringBuilder spannableStringBuilder, View.OnClickListener yesClickListener, View.OnClickListener noClickListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.centre_dialog, null);
        TextView dialog_context = (TextView) view.findViewById(R.id.tv_dialog_context);
        TextView tv_txt_no = (TextView) view.findViewById(R.id.tv_txt_no);
        TextView tv_txt_yes = (TextView) view.findViewById(R.id.tv_txt_yes);
        dialog_context.setText(spannableStringBuilder);
        dialog_context.setGravity(Gravity.LEFT);
        // Without LinkMovementMethod, ClickableSpan parts of the text would not react to taps.
        dialog_context.setMovementMethod(LinkMovementMethod.getInstance());
        tv_txt_no.setOnClickListener(noClickListener);
        tv_txt_yes.setOnClickListener(yesClickListener);

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setDimAmount(0.6f);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 8 / 10, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * Builds a titled input prompt. The hint goes to the EditText, leftStr labels the cancel
     * button and rightStr labels the confirm button. The EditText is not returned, so a listener
     * that needs the typed text must look it up by R.id.tv_dialog_tip_title. Neither button closes
     * the dialog on its own.
     */
    public static Dialog editViewDialog(Context context, String title, String hint, String leftStr, String rightStr, View.OnClickListener sureClickListener, View.OnClickListener cancelClickListener) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View dialogView = View.inflate(context, R.layout.dialog_edit_sure_or_cancel, null);
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        EditText dialog_tip_title = (EditText) dialogView.findViewById(R.id.tv_dialog_tip_title);
        dialog_title.setText(title);
        dialog_tip_title.setHint(hint);
        TextView sure = (TextView) dialogView.findViewById(R.id.tv_txt_yes);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_txt_no);
        sure.setText(rightStr);
        cancel.setText(leftStr);
        sure.setOnClickListener(sureClickListener);
        cancel.setOnClickListener(cancelClickListener);

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setDimAmount(0.5f);
        // Wider and lighter than the confirm prompts: 90% of the screen width (1080 px gives 972
        // px) with 0.5 dimming.
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(dm.widthPixels * 9 / 10, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;

    }

    /**
     * Builds a loading box showing msg next to a RoundProgressBar, which is given the value 20 and
     * the dialog itself.
     */
    public static Dialog createDialog(Context context, String msg) {
        Dialog loadingDialog;
        loadingDialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_base_loading, null);
        TextView msgTv = (TextView) view.findViewById(R.id.progress_content);
        RoundProgressBar roundProgressBar = (RoundProgressBar) view.findViewById(R.id.progressBar1);
        roundProgressBar.setProgress(20, true, loadingDialog);
        msgTv.setText(msg);
        loadingDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        // lp.alpha makes the dialog window 60% opaque, while the zero dim amount below leaves the
        // screen behind it at full brightness.
        lp.alpha = 0.6f;//设置窗口透明度
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.getWindow().setDimAmount(0);//设置黑暗度（把屏幕弄暗程度,0.0-1.0）
        // No explicit width is passed here, unlike in the prompt factories.
        loadingDialog.setContentView(view);
        return loadingDialog;

    }

}
