/*
 * Screen for asking to void an invoice. Invoice numbers are typed into an EditText inside a flow
 * layout, and each number committed by Enter or by a focus change becomes a tag TextView placed
 * before the EditText and mirrored in list. Backspace on an empty box first highlights the last
 * tag and then removes it, and tapping a tag offers deletion in a popup. Save checks the numbers,
 * the reason and that the count of numbers equals the count of page numbers from the intent. It
 * then posts them as JSON, and on success closes this screen and two related screens.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.TicketApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.myview.FlowLayout;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket_record.fragment.CancelInvoiceFragment;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 申请作废
 */

public class ApplayTicketCancelActivity extends BaseActivity {

    @Bind(R.id.fl_ticket_number)
    FlowLayout mFlTicketNumber;
    @Bind(R.id.ll_close)
    LinearLayout mLlClose;
    @Bind(R.id.et_ticket_cancel_remarks)
    EditText mEtTicketCancelRemarks;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    private String mCancelReason;
    private String mInvoiceId;
    private PopupWindow mPopupWindow;
    /**
     * Entered invoice numbers in display order; entry i matches child i of mFlTicketNumber and the
     * EditText sits after the last one, so list.size() - 1 indexes the last tag.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Replaced in initView by the caller's "pageNums" extra; save requires as many entered numbers
     * as it has entries and sends it unchanged.
     */
    private ArrayList<Integer> mPageNums = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_applay_ticket_cancel;
    }

    @Override
    public void initView() {
        //实现eidttext的效果
        mPageNums = getIntent().getIntegerArrayListExtra("pageNums");
        mInvoiceId = getIntent().getStringExtra("invoiceId");
        setColorTitleBar(R.color.white, true);
        createrEditView();
        mLlClose.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    public void createrEditView() {
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mFlTicketNumber != null) {
            // Clears old children so the EditText added at the end of this method is the only
            // starting child.
            mFlTicketNumber.removeAllViews();
        }
        final EditText editText = new EditText(this);
        editText.setPadding(28, 15, 28, 15);
        editText.setSingleLine();
        editText.setTextSize(12);
        editText.setHint("请输入作废发票号码");
        editText.setHintTextColor(getResources().getColor(R.color.text_999));
        editText.setBackgroundColor(getResources().getColor(R.color.white));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);//仅类型为数字
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing again cancels a pending backspace selection by restoring the last tag's
                // normal style, and shows the grey frame while text is present; empty text returns
                // the plain white background.
                if (s != null && !s.toString().equals("")) {
                    if (list.size() >= 1) {
                        //将之前的移除变为原样
                        TextView new_el = (TextView) mFlTicketNumber.getChildAt(list.size() - 1);
                        if (new_el != null) {
                            new_el.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
                            new_el.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                        }
                    }
                    //改变背景色
                    editText.setBackgroundResource(R.drawable.bg_gary_frame_5dp);
                } else {
                    editText.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });

        try {
            // Reflection sets TextView's private cursor drawable field; if the field cannot be
            // found or set, the exception is only printed and the default cursor stays.
            Class<?> claz = Class.forName("android.widget.TextView");
            Field field = claz.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, R.drawable.cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editText.setLayoutParams(layoutParams);
        editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //获取最后一个标签
                TextView new_el = (TextView) mFlTicketNumber.getChildAt(list.size() - 1);
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER // 回车键
                        &&
                        (editText.getText().toString() != null && !editText.getText().toString().trim().equals("")) // 不为空
                        ) {
                    if (new_el != null) {
                        //将之前的移除变为原样
                        new_el.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
                        new_el.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    }
                    // The untrimmed text is added to list first so that list.size() - 1 is the new
                    // tag's slot. Example: with two tags, list grows to 3, the tag goes in at
                    // child index 2 and the EditText moves to index 3.
                    list.add(editText.getText().toString());
                    final TextView tv = new TextView(ApplayTicketCancelActivity.this);

                    tv.setPadding(28, 10, 28, 10);
                    tv.setText(editText.getText().toString());
                    tv.setTextSize(12);
                    tv.setSingleLine();
                    tv.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    tv.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);

                    tv.setLayoutParams(layoutParams);

                    mFlTicketNumber.addView(tv, list.size() - 1, layoutParams);
                    // Clearing the text also fires afterTextChanged with empty text, which already
                    // resets the white background.
                    editText.setText("");
                    editText.setBackgroundColor(getResources().getColor(R.color.white));
                    tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Tapping a tag marks it selected (white text) and opens the delete
                            // popup; the popup's dismiss listener restores the normal style.
                            if (tv != null) {
                                tv.setBackgroundResource(R.drawable.bg_btn_down_5dp);
                                tv.setTextColor(getResources().getColor(R.color.white));
                            }
                            showDelPopup(tv);
                        }
                    });
                    // Returning true consumes Enter so the EditText's own handling of that key
                    // does not run.
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_DEL // 回退键
                        &&
                        (editText.getText().toString() == null || editText.getText().toString().equals("")) // 为空
                        ) {
                    if (new_el != null) {
                        if (list != null && list.size() >= 1) {
                            // White text colour is the selection marker. The first backspace on an
                            // empty box selects the last tag, and a second backspace removes it
                            // from both list and the layout.
                            if (new_el.getCurrentTextColor() == getResources().getColor(R.color.white)) {
                                list.remove(list.size() - 1);
                                mFlTicketNumber.removeView(new_el);
                            } else {
                                new_el.setBackgroundResource(R.drawable.bg_btn_down_5dp);
                                new_el.setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // hasFocus is not checked, so gaining or losing focus with non-blank text commits
                // it as a tag exactly like Enter. A typed number is then kept when the user moves
                // on to the remarks field.
                TextView new_el = (TextView) mFlTicketNumber.getChildAt(list.size() - 1);
                if (editText.getText().toString() != null && !editText.getText().toString().trim().equals("")) // 不为空
                {
                    if (new_el != null) {
                        //将之前的移除变为原样
                        new_el.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
                        new_el.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    }
                    list.add(editText.getText().toString());

                    final TextView tv = new TextView(ApplayTicketCancelActivity.this);
                    tv.setPadding(28, 10, 28, 10);
                    tv.setText(editText.getText().toString());
                    tv.setTextSize(12);
                    tv.setSingleLine();
                    tv.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    tv.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);

                    tv.setLayoutParams(layoutParams);

                    mFlTicketNumber.addView(tv, list.size() - 1, layoutParams);
                    editText.setText("");
                    editText.setBackgroundColor(getResources().getColor(R.color.white));
                    tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (tv != null) {
                                tv.setBackgroundResource(R.drawable.bg_btn_down_5dp);
                                tv.setTextColor(getResources().getColor(R.color.white));
                            }
                            showDelPopup(tv);
                        }
                    });
                }
            }
        });
        // Added after any tags, so the EditText always follows the last tag.
        mFlTicketNumber.addView(editText, layoutParams);
    }

    /**
     * 申请作废
     *
     * @param invoiceId    发票ID
     * @param cancelReason 作废原因
     */
    public void applyTicketCancelBean(String invoiceId, String cancelReason, List<Integer> pageNums, String invalidNum) {
        // initRetrofit must run before create builds the TicketApi proxy.
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        retrofitManager.initRetrofit(this);

        // fastjson serialises pageNums as a JSON array, and invalidNum is the comma-joined string
        // from ListToString, e.g. {"pageNums":[1,2],"invalidNum":"123,456",...}.
        Map paramsMap = new HashMap();
        paramsMap.put("cancelReason", cancelReason);
        paramsMap.put("invoiceId", invoiceId);
        paramsMap.put("pageNums", pageNums);
        paramsMap.put("invalidNum", invalidNum);
        String jsonStr = JSON.toJSONString(paramsMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonStr);

        Call<ObjectBean<Boolean>> call = retrofitManager
                .create(TicketApi.class).applyTicketCancelBean(requestBody);
        CommonNetUtils.getInstance().callNet(call, this, new IMyNetCallBack<Boolean>() {
            @Override
            public void back(Boolean data, int code, String msg) {
                // Only code 10000 is treated as success; any other code reaching back does
                // nothing. On success the static flag tells CancelInvoiceFragment a refresh is
                // due, and the two screens that led here are closed along with this one.
                if (code == 10000 && code == 10000) {
                    //数据获取成功之后的操作
                    CancelInvoiceFragment.isCancelInvoiceRefresh = true;
                    ToastUtil.show(ApplayTicketCancelActivity.this, msg, true);

                    ActivityManager.finishActivity(OpenTicketApplyCancelActivity.class);
                    ActivityManager.finishActivity(TicketDetailsActivity.class);
                    finish();
                }
            }

            @Override
            public void backErro(String msg, int code) {
                // Errors show the message in a toast and leave the screen open, so the user can
                // retry.
                ToastUtil.show(ApplayTicketCancelActivity.this, msg, false);
            }
        });
    }

    /**
     * Joins the entries with commas and no trailing comma: ["123","456"] gives "123,456"; an empty
     * list gives "".
     */
    public String ListToString(List<String> data) {
        String string = new String();
        for (int i = 0; i < data.size(); i++) {
            if (i == data.size() - 1) {
                string += data.get(i);
            } else {
                string += data.get(i) + ",";
            }
        }
        return string;
    }

    private void showDelPopup(final TextView view) {
        // Inflated with a null parent, so the popup layout gets no parent layout params; its size
        // comes from the measure call below.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_del_session, null);
        TextView tv_del = popView.findViewById(R.id.tv_del);
        tv_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The tag's child index equals its list index because tags precede the EditText in
                // the same order. The list entry must be removed before removeView, since after
                // removal indexOfChild returns -1.
                list.remove(mFlTicketNumber.indexOfChild(view));
                mFlTicketNumber.removeView(view);
            }
        });
        //外部点击拦截
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismiss, including after a delete, and undoes the selected look
                // set when the tag was tapped.
                if (view != null) {
                    view.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    view.setBackgroundResource(R.drawable.bg_frame_app_color_5dp);
                }
            }
        });
        //强制获取宽高。。。，必须在show之前。
        popView.measure(0, 0);
        int height = popView.getMeasuredHeight();
        int width = popView.getMeasuredWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup is centred over the tag and placed 20 px above it. Example: tag at x=100 with
        // width 80, popup width 60, gives x = 100 + 40 - 30 = 110.
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0]
                + view.getWidth() / 2 - width / 2, location[1] - height - 20);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_save://保存
                mCancelReason = mEtTicketCancelRemarks.getText().toString();
                // Checks run in order: at least one number, then a non-empty reason, then count
                // match. Example: pageNums [1,2] with one number entered shows the mismatch toast.
                if (ListToString(list) != null && !ListToString(list).equals("")) {
                    if (mCancelReason != null && !"".equals(mCancelReason)) {
                        if (list.size() == mPageNums.size()) {
                            // The page numbers go out as received, and the typed invoice numbers
                            // go out as one comma-joined string.
                            applyTicketCancelBean(mInvoiceId, mCancelReason, mPageNums, ListToString(list));
                        } else {
                            ToastUtil.show(ApplayTicketCancelActivity.this, "发票作废编号和选择的发票数量不一致", false);
                        }
                    } else {
                        ToastUtil.show(ApplayTicketCancelActivity.this, "请输入发票作废原因", false);
                    }
                } else {
                    ToastUtil.show(ApplayTicketCancelActivity.this, "请输入作废发票号码", false);
                }
                break;
        }
    }

}
