/*
 * Builds a form row by inflating base_layout_entry into this LinearLayout and caching its child
 * views, including extra left-side and message text views. Both constructors do the same work, and
 * no XML attributes are read. The setters change text, images, visibility and heights, and several
 * of them reveal the view they fill. showEditView swaps the hint text for the edit field and adds
 * a watcher that uses keyWord to revert text StringUtil.isEmoji flags.
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.utils.StringUtil;

public class EntryView extends LinearLayout {
    private ImageView icon_iv;
    private ImageView arrows_iv;
    private EditText et_entry_hint;
    private TextView info_tv;
    private TextView hint_tv;
    private TextView entry_info_tv_left;
    private TextView entry_msg_info_tv;
    private TextView msg_info_left;
    private LinearLayout msg_info_l;
    private View vw_entry_line;
    /**
     * Last unflagged text seen before an edit, restored when the new text is flagged; it starts as
     * "".
     */
    private String keyWord = "";
    private LinearLayout base_layout_entry;

    public EntryView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_layout_entry, this);
        icon_iv = (ImageView) findViewById(R.id.iv_entry_icon);
        arrows_iv = (ImageView) findViewById(R.id.iv_entry_arrows);
        info_tv = (TextView) findViewById(R.id.tv_entry_info);
        hint_tv = (TextView) findViewById(R.id.tv_entry_hint);
        et_entry_hint = (EditText) findViewById(R.id.et_entry_hint);
        entry_info_tv_left = (TextView) findViewById(R.id.tv_entry_info_left);
        entry_msg_info_tv = (TextView) findViewById(R.id.tv_entry_msg_info);
        msg_info_left = (TextView) findViewById(R.id.tv_msg_info_left);
        msg_info_l = (LinearLayout) findViewById(R.id.msg_info_l);
        vw_entry_line = findViewById(R.id.vw_entry_line);
        base_layout_entry = (LinearLayout) findViewById(R.id.base_layout_entry);
    }

    /**
     * attrs only reaches the LinearLayout constructor; the body matches the one-argument
     * constructor.
     */
    public EntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_layout_entry, this);
        icon_iv = (ImageView) findViewById(R.id.iv_entry_icon);
        arrows_iv = (ImageView) findViewById(R.id.iv_entry_arrows);
        info_tv = (TextView) findViewById(R.id.tv_entry_info);
        hint_tv = (TextView) findViewById(R.id.tv_entry_hint);
        et_entry_hint = (EditText) findViewById(R.id.et_entry_hint);
        entry_info_tv_left = (TextView) findViewById(R.id.tv_entry_info_left);
        entry_msg_info_tv = (TextView) findViewById(R.id.tv_entry_msg_info);
        msg_info_left = (TextView) findViewById(R.id.tv_msg_info_left);
        msg_info_l = (LinearLayout) findViewById(R.id.msg_info_l);
        vw_entry_line = findViewById(R.id.vw_entry_line);
        base_layout_entry = (LinearLayout) findViewById(R.id.base_layout_entry);
    }

    public void setLayoutHight(int hight) {
        LayoutParams info_lp = (LayoutParams) base_layout_entry.getLayoutParams();
        // hight is a dimension resource id: getDimension returns pixels and the cast drops the
        // fraction. The cast to LinearLayout.LayoutParams throws ClassCastException if
        // base_layout_entry has another params type.
        int modal = (int) getResources().getDimension(hight);
        info_lp.height = modal;
        base_layout_entry.setLayoutParams(info_lp);
    }

    public void setLayoutWarpHight() {
        LayoutParams info_lp = (LayoutParams) base_layout_entry.getLayoutParams();
        info_lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        base_layout_entry.setLayoutParams(info_lp);
    }

    public void goneLine() {
        vw_entry_line.setVisibility(GONE);
    }

    public EditText showEditView() {
        // Every call adds another watcher to the same field.
        et_entry_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The setText in afterTextChanged re-enters this method with the rejected text.
                // Skipping flagged text stops it from replacing the value being restored.
                if (StringUtil.isEmoji(charSequence.toString())) {
                    return;
                } else {
                    keyWord = charSequence.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reverts the whole field to keyWord and moves the cursor to its end, for example
                // back to "ab" with the cursor at 2.
                if (StringUtil.isEmoji(editable.toString())) {
                    et_entry_hint.setText(keyWord);
                    et_entry_hint.setSelection(keyWord.length());
                }
            }
        });
        // Shows the edit field and hides the hint text; the caller reads input from the returned
        // EditText.
        et_entry_hint.setVisibility(VISIBLE);
        hint_tv.setVisibility(GONE);
        return et_entry_hint;
    }

    public void setIcon(Drawable icon) {
        icon_iv.setVisibility(VISIBLE);
        icon_iv.setImageDrawable(icon);
    }

    public void setIcon(int drawableId) {
        icon_iv.setVisibility(VISIBLE);
        icon_iv.setImageResource(drawableId);
    }
    public ImageView getArrowsImageView(){
        return arrows_iv;
    }

    public TextView setInfo(String info) {
        info_tv.setText(info);
        return info_tv;
    }

    /**
     * The left info text is made visible on every call, even when the text is empty.
     */
    public void setInfoLeft(String info) {
        entry_info_tv_left.setText(info);
        entry_info_tv_left.setVisibility(VISIBLE);
    }

    public TextView setHint(String hint) {
        // Unlike EntryNewView and EntryTicketInfoView, null or empty input clears the hint text
        // and hides it with GONE, so getHint then returns "".
        if (hint == null || "".equals(hint)) {
            hint_tv.setText("");
            hint_tv.setVisibility(GONE);
        } else {
            hint_tv.setText(hint);
            hint_tv.setVisibility(VISIBLE);
        }
        return hint_tv;
    }

    public String getHint() {
        return hint_tv.getText().toString().trim();
    }

    public String getInfo() {
        return info_tv.getText().toString().trim();
    }

    public void setHintSpannableString(SpannableString hint) {
        hint_tv.setText(hint);
    }

    public void setHintTextColor(int color) {
        hint_tv.setTextColor(color);
    }

    public void setArrows(Drawable arrows) {
        if (arrows == null) {
            // A null drawable uses INVISIBLE, so the arrow's space stays reserved.
            arrows_iv.setVisibility(View.INVISIBLE);
        } else {
            arrows_iv.setVisibility(VISIBLE);
            arrows_iv.setImageDrawable(arrows);
        }
    }

    public void setArrows(int resId) {
        // Resource id 0 means no image and hides the arrow the same way.
        if (resId == 0) {
            arrows_iv.setVisibility(View.INVISIBLE);
        } else {
            arrows_iv.setVisibility(VISIBLE);
            arrows_iv.setImageResource(resId);
        }
    }

    public View getInfoTV() {
        return info_tv;
    }

    public TextView getHintTV() {
        // Fetching the hint view also makes it visible, even after showEditView has hidden it.
        hint_tv.setVisibility(View.VISIBLE);
        return hint_tv;
    }

    public void setInfoMsg(String info) {
        // Reveals the message text view whenever it is set, including with empty text.
        entry_msg_info_tv.setVisibility(VISIBLE);
        entry_msg_info_tv.setText(info);
    }

    public void setInfoMsgLeft(String text) {
        // Makes the msg_info_l container visible and writes the text into msg_info_left inside it.
        // No method in this class hides the container again.
        msg_info_l.setVisibility(VISIBLE);
        msg_info_left.setText(text);
    }
    public void setBottomHight(int hight){
        // Resets the row to wrap-content first, dropping any height from setLayoutHight. The line
        // height is taken in raw pixels, and the line's left margin is cleared.
        this.setLayoutWarpHight();
        LayoutParams lineLayoutParams = (LayoutParams)vw_entry_line.getLayoutParams();
        lineLayoutParams.height = hight;
        lineLayoutParams.leftMargin = 0;
        vw_entry_line.setLayoutParams(lineLayoutParams);
    }
}
