/*
 * Single-field edit screen that shows a title, prefilled text and a save button, and on save
 * either sends a remark back through EventBus or sends one profile field to the presenter. The
 * injected extras pick the mode: mType equal to TYPE_REMARK gives a tall remark box limited to 300
 * characters with a live counter, and any other type uses mTitle to choose one request key. In
 * remark mode mContent follows the edited text through a watcher, while the profile path reads the
 * EditText directly at save time.
 */
package com.lorneria.mine.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.VerificationUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.base.utils.toast.ToastUtils;
import com.base.watcher.SimpleTextWatcher;
import com.net.util.RequestParamsFactory;
import com.lorneria.R;
import com.lorneria.mine.contract.InputContentContract;
import com.lorneria.mine.presenter.InputContentPresenter;
import com.lorneria.ticket.event.EventTicketChildMsg;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InputContentActivity extends MVPBaseActivity<InputContentContract.InputContentView, InputContentPresenter> implements InputContentContract.InputContentView {
    /**
     * Screen title, also used in the hint; outside remark mode it must equal one of the four
     * titles that saveData checks, or saving does nothing.
     */
    @Autowired
    public String mTitle;//标题的
    @Autowired
    public String mType;//备注用到的
    @Autowired
    public String mContent;//传进来的内容
    @Autowired
    public String mUserId;
    /**
     * Passed through unchanged as the event position when a remark is saved.
     */
    @Autowired
    public int mDefaultInt;

    public static final String TYPE_REMARK = "type_remark";

    @BindView(R.id.input_et_content)
    protected EditText mEtInput;
    @BindView(R.id.tv_text_count)
    protected TextView mTvTextCount;

    @Override
    public int initLayoutView() {
        return R.layout.activity_input_content;
    }

    @Override
    public void initView() {
        String title;
        if (TextUtils.isEmpty(mTitle)) {
            title = "";
        } else {
            title = mTitle;
        }
        setMidTitle(title);
        mEtInput.setHint("请输入" + title);
        mEtInput.setText(TextUtils.isEmpty(mContent) ? "" : mContent);
        // The cursor goes to the end of the text.
        mEtInput.setSelection(mEtInput.getText().length());
        // Set to empty so the length checks below and in saveData never see null.
        if (null == mContent) {
            mContent = "";
        }
        if (TextUtils.equals(mType, TYPE_REMARK)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mEtInput.getLayoutParams();
            layoutParams.height = ResourcesUtil.dip2px(130);
            mEtInput.setGravity(Gravity.TOP);
            // The filter is set after setText, so prefilled content longer than 300 characters
            // stays until it is edited; that is why saveData checks the length again.
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300) {
            }});
            // The counter shows the current length over the limit, so 12 prefilled characters give
            // "12/300".
            mTvTextCount.setText(new StringBuilder().append(mContent != null ? mContent.length() : 0).append("/").append(300).toString());
            mEtInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onAfterTextChanged(Editable editable) {
                    if (TextUtils.equals(mType, TYPE_REMARK)) {
                        mContent = editable.toString();
                        mTvTextCount.setText(mContent.length() + "/" + 300);
                    }
                }
            });
        }
    }

    @Override
    public void setData() {
    }

    @OnClick({R.id.input_save})
    protected void onClick(View view) {
        saveData();
    }

    private void saveData() {
        if (TextUtils.equals(mType, TYPE_REMARK)) {
            KeyBoardUtils.closeKeyboard(mEtInput, this);
            // mContent holds the prefilled text or the watcher's last update, and initView has
            // already made it non-null.
            if (mContent.length() > 300) {
                ToastUtils.show("不能超过300个字");
            } else if (StringUtil.isHasEmoji(mContent)) {
                ToastUtils.show("请输入规范字符");
            } else {
                EventTicketChildMsg msg = new EventTicketChildMsg();
                msg.setType(EventTicketChildMsg.TYPE_SET_REMARK);
                msg.setRemark(mContent);
                msg.setPosition(mDefaultInt);
                EventBus.getDefault().post(msg);
                finish();
            }
        } else {
            Map<String, Object> map;
            // Trimmed, so input made only of whitespace is sent as an empty value.
            String content = mEtInput.getText().toString().trim();
            map = RequestParamsFactory.getMap();
            if (TextUtils.equals(mTitle, "真实姓名")) {
                map.put("name", content);
            } else if (TextUtils.equals(mTitle, "电子邮箱")) {
                // An empty email passes and is sent as empty; only non-empty text must match the
                // format.
                if (!TextUtils.isEmpty(content) && !VerificationUtil.matcherEmail(content)) {
                    ToastUtils.show("邮箱格式不正确");
                    return;
                }
                map.put("email", content);
            } else if (TextUtils.equals(mTitle, "微信号")) {
                map.put("weChat", content);
            } else if (TextUtils.equals(mTitle, "详细地址")) {
                map.put("address", content);
            } else {
                // Any other title returns without a request or any feedback.
                return;
            }
            // mUserId is passed as received, and this method adds exactly one field key to the
            // map.
            mPresenter.saveData(mUserId, map);
        }
    }
}
