/*
 * Transparent host for a questionnaire dialog. initView builds the dialog once from the injected
 * title, content and url. It shows the dialog if it is not already showing and reports
 * questionnaireLogId to the presenter. Closing, back and tapping outside all dismiss the dialog,
 * and its dismiss listener finishes the activity.
 */
package com.lorneria.home.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.SPUtils;
import com.lorneria.R;
import com.lorneria.home.contract.QuestionDialogContract;
import com.lorneria.home.presenter.QuestionDialogPresenter;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

public class QuestionDialogActivity extends MVPBaseActivity<QuestionDialogContract.QuestionDialogView, QuestionDialogPresenter> implements QuestionDialogContract.QuestionDialogView, View.OnClickListener {

    protected String questionnaireLogId;

    protected String url;

    protected String title;

    protected String content;

    @Override
    public int initLayoutView() {
        return 0;
    }

    private CommonDialog mQuestionDialog;

    @Override
    public void initView() {
        overridePendingTransition(0, 0);
        hideActionBar();
        mRootView.setBackgroundColor(Color.TRANSPARENT);
        mRootView.setOnClickListener(this);
        if (mQuestionDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_question, null);
            // Close only dismisses; the dismiss listener finishes the activity.
            view.findViewById(R.id.img_close).setOnClickListener(view3 -> dismiss());
            view.findViewById(R.id.img_jump).setOnClickListener(view3 -> {
                String browserUrl = url + "?sojumpparm=" + SPUtils.getString("phone");
                ActivityUtils.jumpActivityWith("/app/common/webview")
                        .withString("browser_url", browserUrl).navigation();
                dismiss();
            });
            TextView dialog_title = view.findViewById(R.id.dialog_title);
            TextView dialog_content = view.findViewById(R.id.dialog_content);
            // Set as plain text, not through Html.fromHtml, so any markup appears literally.
            dialog_title.setText(TextUtils.isEmpty(title) ? "问卷调查" : title);
            dialog_content.setText(TextUtils.isEmpty(content) ? getString(R.string.default_question_content) : content);
            mQuestionDialog = DialogUtil.createDialog(this, null, view, null, null, false, null);
            mQuestionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
        // Guards against showing the dialog a second time when initView runs again.
        if (!mQuestionDialog.isShowing()) {
            mQuestionDialog.show();
        }
        // Runs on every initView call, including when an existing dialog is reused.
        mPresenter.answer(questionnaireLogId);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == mRootView) {
            dismiss();
        }
    }

    private void dismiss() {
        mQuestionDialog.dismiss();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
