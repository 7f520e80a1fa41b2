/*
 * Builds a form row by inflating base_layout_ticket_info_entry into this LinearLayout from either
 * constructor, caching its child views, and then changing their text, images, visibility and
 * heights through setters. The attribute constructor reads the required flag and the label from
 * the R.styleable.EntryNewView attribute set, the same set EntryNewView uses. It shows the label
 * as the info text and uses it in both placeholders. showEditView swaps the hint text for the edit
 * field and adds a watcher that uses keyWord to revert text StringUtil.isEmoji flags.
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.content.res.TypedArray;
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

/**
 * 发票信息列表自定义View
 */
public class EntryTicketInfoView extends LinearLayout {
    private ImageView icon_iv;
    private ImageView arrows_iv;
    private TextView info_tv;
    private TextView hint_tv;
    private EditText et_entry_hint;
    private View vw_entry_line;
    private TextView tv_tips;
    private LinearLayout base_layout_entry;
    private String mHintString;
    private boolean mIsMust;
    /**
     * Holds the last unflagged text seen before an edit, for the watcher to restore; it starts as
     * "".
     */
    private String keyWord = "";
    /**
     * Reads no attributes and never calls isMust, so mHintString stays null and the required
     * marker and placeholders keep what the layout sets.
     */
    public EntryTicketInfoView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_layout_ticket_info_entry, this);
        icon_iv = (ImageView) findViewById(R.id.iv_entry_icon);
        arrows_iv = (ImageView) findViewById(R.id.iv_entry_arrows);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        info_tv = (TextView) findViewById(R.id.tv_entry_info);
        hint_tv = (TextView) findViewById(R.id.tv_entry_hint);
        et_entry_hint = (EditText) findViewById(R.id.et_entry_hint);
        vw_entry_line = findViewById(R.id.vw_entry_line);
        base_layout_entry = (LinearLayout) findViewById(R.id.base_layout_entry);
    }

    public EntryTicketInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EntryNewView);
        // indices into R.styleable.EntryNewView: 1 = required flag, 0 = hint text
        mIsMust = a.getBoolean(1,false);
        mHintString = a.getString(0);
        a.recycle();
        // Turns a missing label into "", so the placeholders read 请输入 and 请选择 rather than ending
        // in null.
        mHintString = mHintString==null?"":mHintString;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_layout_ticket_info_entry, this);
        icon_iv = (ImageView) findViewById(R.id.iv_entry_icon);
        arrows_iv = (ImageView) findViewById(R.id.iv_entry_arrows);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        info_tv = (TextView) findViewById(R.id.tv_entry_info);
        hint_tv = (TextView) findViewById(R.id.tv_entry_hint);
        et_entry_hint = (EditText) findViewById(R.id.et_entry_hint);
        vw_entry_line = findViewById(R.id.vw_entry_line);
        base_layout_entry = (LinearLayout) findViewById(R.id.base_layout_entry);
        // Runs only after tv_tips has been looked up, since it changes that view's visibility.
        isMust(mIsMust);
        et_entry_hint.setHint("请输入"+mHintString);
        hint_tv.setHint("请选择"+mHintString);
        info_tv.setText(mHintString);
    }

    /**
     * 是否必填(true/false)
     */
    public void isMust(boolean isMust) {
        if(isMust){
            tv_tips.setVisibility(VISIBLE);
        }else{
            tv_tips.setVisibility(GONE);
        }
    }

    public void setLayoutHight(int hight) {
        LayoutParams info_lp = (LayoutParams) base_layout_entry.getLayoutParams();
        // The argument is a dimension resource id; getDimension gives pixels and the int cast
        // truncates them. The cast to LinearLayout.LayoutParams throws ClassCastException if the
        // params are another type.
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

    public void visibleLine() {
        vw_entry_line.setVisibility(VISIBLE);
    }

    public EditText showEditView() {
        // A new watcher is added on every call; nothing here removes it.
        et_entry_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // afterTextChanged calls setText, which calls this method again with the flagged
                // text. Skipping that text keeps keyWord pointing at the last accepted value.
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
                // Flagged text is replaced by keyWord as a whole, and the cursor is placed after
                // its last character.
                if (StringUtil.isEmoji(editable.toString())) {
                    et_entry_hint.setText(keyWord);
                    et_entry_hint.setSelection(keyWord.length());
                }
            }
        });
        // Shows the edit field and hides the hint text; input is read from the returned EditText.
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

    public TextView setHint(String hint) {
        // "" becomes a space so the empty-text placeholder set in the constructor does not appear,
        // and visibility is left unchanged. getHint then returns "" after trimming.
        if ("".equals(hint)) {
            hint_tv.setText(" ");
        } else {
            hint_tv.setText(hint);
            hint_tv.setVisibility(VISIBLE);
        }
        return hint_tv;
    }

    public String getHint() {
        // Trimmed, so the single space written by setHint("") reads as empty.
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
        // A null drawable hides the arrow with GONE and frees its space, while setArrows(0) below
        // uses INVISIBLE and keeps the space.
        if (arrows == null) {
            arrows_iv.setVisibility(View.GONE);
        } else {
            arrows_iv.setVisibility(VISIBLE);
            arrows_iv.setImageDrawable(arrows);
        }
    }

    public void setArrows(int resId) {
        if (resId == 0) {
            arrows_iv.setVisibility(INVISIBLE);
        } else {
            arrows_iv.setVisibility(VISIBLE);
            arrows_iv.setImageResource(resId);
        }
    }
    public View getInfoTV() {
        return info_tv;
    }

    public TextView getHintTV() {
        // Returning the hint view also makes it visible again.
        hint_tv.setVisibility(View.VISIBLE);
        return hint_tv;
    }
    public void setBottomHight(int hight){
        // Resets the row to wrap-content before sizing the line, so a height from setLayoutHight
        // does not survive. The line height is taken in pixels, and the line's left margin is set
        // to 0.
        this.setLayoutWarpHight();
        LayoutParams lineLayoutParams = (LayoutParams)vw_entry_line.getLayoutParams();
        lineLayoutParams.height = hight;
        lineLayoutParams.leftMargin = 0;
        vw_entry_line.setLayoutParams(lineLayoutParams);
    }
}
