/*
 * Acts as a transparent, animation-free host for one dialog chosen by the type extra: a renewal
 * reminder or a questionnaire prompt. initView builds that dialog once, posts a refresh event, and
 * shows it. Every close path (back, tapping outside, dialog buttons) goes through dismiss, and the
 * dialog's dismiss listener finishes the activity. An unknown type finishes at once with no
 * dialog.
 */
package com.lorneria.home.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.SPUtils;
import com.lorneria.R;
import com.lorneria.home.contract.NotificationDialogContract;
import com.lorneria.home.event.EventIndexCompMsg;
import com.lorneria.home.presenter.NotificationDialogPresenter;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

import org.greenrobot.eventbus.EventBus;

public class NotificationDialogActivity extends MVPBaseActivity<NotificationDialogContract.NotificationDialogView, NotificationDialogPresenter> implements NotificationDialogContract.NotificationDialogView, View.OnClickListener {

    protected int type;

    protected String title;

    protected String content;

    protected String questionnaireLogId;

    protected String url;

    @Override
    public int initLayoutView() {
        // Returns 0, which means no content layout; mRootView is made transparent below so only
        // the dialog is visible.
        return 0;
    }

    /**
     * Type codes that the type extra is matched against in initView's switch.
     */
    public static final int TYPE_RENEW_NOTIFICATION = 580;
    public static final int TYPE_QUESTION = 15;

    private CommonDialog mCommonDialog;

    @Override
    public void initView() {
        overridePendingTransition(0, 0);
        hideActionBar();
        mRootView.setBackgroundColor(Color.TRANSPARENT);
        mRootView.setOnClickListener(this);
        // Builds the dialog only once per instance, so a repeated initView reuses it.
        if (mCommonDialog == null) {
            switch (type) {
                case TYPE_RENEW_NOTIFICATION: {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_renew_remind, null);
                    // Dismissing already triggers the listener's ActivityUtils.finish; finish()
                    // here closes the activity as well.
                    view.findViewById(R.id.img_jump).setOnClickListener(view3 -> {
                        dismiss();
                        finish();
                    });
                    TextView dialog_title = view.findViewById(R.id.dialog_title);
                    TextView dialog_content = view.findViewById(R.id.dialog_content);
                    // Title and content may carry HTML markup; an empty or null value falls back
                    // to the built-in default text.
                    dialog_title.setText(Html.fromHtml(TextUtils.isEmpty(title) ? "续费提醒" : title));
                    dialog_content.setText(Html.fromHtml(TextUtils.isEmpty(content) ? "企业服务将在两个月后到期，请注意续费。" : content));
                    mCommonDialog = DialogUtil.createDialog(this, null, view, null, null, false, null);
                    mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ActivityUtils.finish(NotificationDialogActivity.this);
                        }
                    });
                    break;
                }
                case TYPE_QUESTION: {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_question, null);
                    view.findViewById(R.id.img_close).setOnClickListener(view3 -> {
                        dismiss();
                        ActivityUtils.finish(this);
                    });
                    view.findViewById(R.id.img_jump).setOnClickListener(view3 -> {
                        // The stored phone is appended as the sojumpparm query value before the
                        // URL opens in the webview route.
                        String browserUrl = url + "?sojumpparm=" + SPUtils.getString("phone");
                        ActivityUtils.jumpActivityWith("/app/common/webview")
                                .withString("browser_url", browserUrl).navigation();
                        dismiss();
                        ActivityUtils.finish(this);
                    });
                    TextView dialog_title = view.findViewById(R.id.dialog_title);
                    TextView dialog_content = view.findViewById(R.id.dialog_content);
                    dialog_title.setText(Html.fromHtml(TextUtils.isEmpty(title) ? "问卷调查" : title));
                    dialog_content.setText(Html.fromHtml(TextUtils.isEmpty(content) ? getString(R.string.default_question_content) : content));
                    mCommonDialog = DialogUtil.createDialog(this, null, view, null, null, false, null);
                    mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ActivityUtils.finish(NotificationDialogActivity.this);
                        }
                    });
                    // Reported as soon as the questionnaire dialog is built, before the user taps
                    // anything.
                    mPresenter.answer(questionnaireLogId);
                    break;
                }
                default: {
                    // mCommonDialog stays null, so the show block below is skipped.
                    finish();
                    break;
                }
            }
        }
        // The refresh event is posted only when a dialog exists and is not yet showing.
        if (mCommonDialog != null && !mCommonDialog.isShowing()) {
            EventIndexCompMsg eventMsg = new EventIndexCompMsg();
            eventMsg.setType(EventIndexCompMsg.TYPE_REFRESH);
            EventBus.getDefault().post(eventMsg);
            mCommonDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog rather than the activity; the dismiss listener then finishes it.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Tapping the transparent area around the dialog closes it.
        if (v == mRootView) {
            dismiss();
        }
    }

    private void dismiss() {
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Suppresses the exit animation, matching the zero transition set in initView.
        overridePendingTransition(0, 0);
    }
}
