/*
 * Single-field editor driven by Intent extras: title, type, initial text (context), isMustFill,
 * staffId and customerId. When type is "remark", the text is checked against 300 characters and
 * returned to the caller with setResult under "content". Any other type goes to saveEdit, which
 * posts customerId, staffId, the type and the value to UserInfoApi.updateUserBeanData, and closes
 * on code 10000. A TextWatcher keeps keyWord as the last emoji-free text and puts it back whenever
 * emoji is entered.
 */
package com.lorneria.resicoentp.index.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.UserInfoApi;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.ScreenUtil;
import com.lorneria.resicoentp.utils.StringUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

@Route(path = "/com/lorneria/entp/user/edit/info")
public class EditUserInfoActivity extends BaseActivity {

    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmitBtn;
    @Bind(R.id.et_edit_activity)
    EditText etEdit;
    @Bind(R.id.tv_text_count)
    TextView tvTextCount;

    private String title = "";
    private String type = "";
    private String context = "";
    private String customerId = "";
    private String staffId = "";
    /**
     * When true, and type is not "remark", an empty field blocks saving with a toast.
     */
    private boolean isMustFill;
    /**
     * Last text that StringUtil.isEmoji did not flag; the watcher restores it when emoji appears.
     */
    private String keyWord;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit;
    }

    @Override
    public void initView() {
        // getStringExtra gives null for a missing extra, replacing the empty-string defaults;
        // callers must supply type, because initView and saveEdit call type.equals on it directly.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        isMustFill = getIntent().getBooleanExtra("isMustFill", false);
        context = getIntent().getStringExtra("context");
        staffId = getIntent().getStringExtra("staffId");
        customerId = getIntent().getStringExtra("customerId");

        setLeftBack();
        setColorTitleBar(R.color.white, true);
        setCenterTxt(title);
        // nullToEmptyStr keeps a missing title from producing the hint "请输入null".
        etEdit.setHint("请输入" + StringUtil.nullToEmptyStr(title));
        if (context != null && !context.equals("")) {
            etEdit.setText(context);
            // Puts the cursor after the preset text instead of at position 0.
            etEdit.setSelection(context.length());
        }

        // Reject emoji input by restoring the last accepted text
        etEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text before each change so afterTextChanged has an emoji-free
                // version to fall back on.
                if (!StringUtil.isEmoji(s.toString())) {
                    keyWord = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText calls this watcher again, but the restored text has no emoji and takes
                // the else branch, so the loop ends. For example, "ab" plus an emoji becomes "ab"
                // again with the cursor at 2.
                if (StringUtil.isEmoji(s.toString())) {
                    etEdit.setText(keyWord);
                    etEdit.setSelection(keyWord.length());
                } else {
                    keyWord = s.toString();
                    if (TextUtils.equals(type, "remark")) {
                        String editable = s.toString();
                        int len = editable.length();
                        // Counts String.length() units, so 12 characters show as "12/300"; the
                        // watcher never trims, so 301 characters show as "301/300".
                        String remainNum = len + "/300";
                        tvTextCount.setText(remainNum);
                    }
                }
            }
        });

        mLlSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editStr = etEdit.getText().toString();
                if (TextUtils.equals(type, "remark")) {
                    // The 300 limit is enforced only here on submit, not while typing.
                    if (editStr.length() > 300) {
                        ToastUtil.show(getBaseContext(), "不能超过300个字", false);
                    } else {
                        if (StringUtil.isEmoji(editStr)) {
                            ToastUtil.show(getBaseContext(), "请输入规范字符", false);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("content", editStr);
                            // Remarks are handed back to the calling screen without any network
                            // request.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {
                    if (isMustFill) {
                        if (editStr == null || "".equals(editStr)) {
                            ToastUtil.show(EditUserInfoActivity.this, "请输入修改内容", false);
                        } else {
                            saveEdit(editStr);
                        }
                    } else {
                        saveEdit(editStr);
                    }
                }
            }
        });
        // Mobile numbers get a numeric keyboard; remarks get a taller top-aligned box and a
        // counter seeded from the initial text.
        if (type.equals("mobile")) {
            etEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (TextUtils.equals(type, "remark")) {
            // The cast assumes the edit box sits in a FrameLayout; 130 dp is converted to pixels
            // through ScreenUtil.dip2px.
            FrameLayout.LayoutParams editParam = (FrameLayout.LayoutParams) etEdit.getLayoutParams();
            editParam.height = ScreenUtil.dip2px(this, 130);
            etEdit.setGravity(Gravity.TOP);
            int contextLen = context != null ? context.length() : 0;
            tvTextCount.setText(contextLen + "/300");
        }
    }

    /**
     * Checks customer names, builds the JSON body and sends the update; the request is skipped
     * when a customerName fails StringUtil.isCompanyName.
     */
    void saveEdit(String content) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        retrofitManager.initRetrofit(this);
        if (type.equals("customerName")) {
            if (!StringUtil.isCompanyName(content)) {
                ToastUtil.show(EditUserInfoActivity.this, "检查企业名称", false);
                return;
            }
        }
        JSONObject json = new JSONObject();        //新建JSONObject对象
        try {
            // The ids are added only when non-empty, so the server receives just the ones the
            // caller supplied.
            if (customerId != null && !customerId.equals("")) {
                json.put("customerId", customerId);
            }
            if (staffId != null && !staffId.equals("")) {
                json.put("staffId", staffId);
            }
            // The edited field's type goes under the key "filed" and the new text under "value".
            json.put("filed", type);
            json.put("value", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Call<ObjectBean<Object>> call = retrofitManager.create(UserInfoApi.class).updateUserBeanData(requestBody);
        CommonNetUtils.getInstance().callNet(call, this, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object data, int code, String msg) {
                // Code 10000 counts as success: the server message is shown and the screen closes
                // without setResult, so the caller gets no result data.
                if (10000 == code) {
                    ToastUtil.show(EditUserInfoActivity.this, msg, true);
                    finish();
                } else {
                    ToastUtil.show(EditUserInfoActivity.this, msg, false);
                }
            }

            @Override
            public void backErro(String erroInfo, int code) {
                // Transport or parsing failures show erroInfo and leave the screen open for
                // another try.
                ToastUtil.show(EditUserInfoActivity.this, erroInfo, false);
            }
        });

    }

    /**
     * No ids are handled here; the submit button has its own listener set in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
