/*
 * Builds a form row from base_layout_mine_entry with the same children and methods as
 * EntryAddGoodsView. The attribute constructor reads the EntryNewView styleable the same way and
 * seeds the label and both hints. Typing is enabled with showEditView, and the hint text otherwise
 * carries the value. Unlike that class, hiding the arrow here uses GONE, so the row's remaining
 * children close the gap.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.utils.StringUtil;

public class EntryMineNewView extends LinearLayout {
    private ImageView icon_iv;
    private ImageView arrows_iv;
    private TextView info_tv;
    private TextView hint_tv;
    private View vw_entry_line;
    private LinearLayout base_layout_entry;
    private EditText et_entry_hint;
    /**
     * keyWord is the fallback text restored by the watcher in showEditView. It is updated only
     * from text that StringUtil.isEmoji does not flag.
     */
    private String keyWord = "";
    private TextView tv_tips;


    private boolean mIsMust;//默认false，必填即为true
    private String mHintString;


    /**
     * No attributes are applied here: the required marker keeps whatever visibility the layout
     * gives it, and no hint or label text is set.
     */
    public EntryMineNewView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_layout_mine_entry, this);

        icon_iv = (ImageView) findViewById(R.id.iv_entry_icon);
        arrows_iv = (ImageView) findViewById(R.id.iv_entry_arrows);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        info_tv = (TextView) findViewById(R.id.tv_entry_info);
        hint_tv = (TextView) findViewById(R.id.tv_entry_hint);
        et_entry_hint = (EditText) findViewById(R.id.et_entry_hint);
        vw_entry_line = findViewById(R.id.vw_entry_line);
        base_layout_entry = (LinearLayout) findViewById(R.id.base_layout_entry);
    }

    public EntryMineNewView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.EntryNewView);
        // A null hint string is replaced by empty so that the prefix strings below stand alone
        // instead of gaining the text null.
        mIsMust = typedArray.getBoolean(1, false);
        mHintString = typedArray.getString(0);
        mHintString = (mHintString == null ? "" : mHintString);
        typedArray.recycle();

        // The layout is inflated only after the TypedArray has been recycled, and the child
        // lookups match those of the one-argument constructor.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_layout_mine_entry, this);
        icon_iv = (ImageView) findViewById(R.id.iv_entry_icon);
        arrows_iv = (ImageView) findViewById(R.id.iv_entry_arrows);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        info_tv = (TextView) findViewById(R.id.tv_entry_info);
        hint_tv = (TextView) findViewById(R.id.tv_entry_hint);
        et_entry_hint = (EditText) findViewById(R.id.et_entry_hint);
        vw_entry_line = findViewById(R.id.vw_entry_line);
        base_layout_entry = (LinearLayout) findViewById(R.id.base_layout_entry);

        isMust(mIsMust); //是否显示必填符号
        // With a hint string X the field reads 请输入X and the hint text 请选择X. With no string the
        // prefixes stand alone and the label is empty.
        et_entry_hint.setHint("请输入" + mHintString);//默认
        hint_tv.setHint("请选择" + mHintString);//默认
        info_tv.setText(mHintString);//默认

    }

    public void isMust(boolean isMust) {
        if (isMust) {
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            tv_tips.setVisibility(View.GONE);
        }
    }

    public void setLayoutHight(int id) {
        // The container's parent must be a LinearLayout for this cast to succeed. The resource's
        // pixel size is truncated toward zero.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) base_layout_entry.getLayoutParams();
        params.height = (int) getResources().getDimension(id);
        base_layout_entry.setLayoutParams(params);
    }

    public void setLayoutWarpHight() {
        // This undoes setLayoutHight by letting the container size itself to its children.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) base_layout_entry.getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        base_layout_entry.setLayoutParams(params);
    }

    public void goneLine() {
        vw_entry_line.setVisibility(View.GONE);
    }

    public void visibleLine() {
        vw_entry_line.setVisibility(View.VISIBLE);
    }

    /*
     * 显示输入框，并拦截输入的表情
     */
    public EditText showEditView() {
        // The watcher is added again on every call. When the new text is flagged, it is rolled
        // back to keyWord and the cursor is placed after the last character. The setText inside
        // afterTextChanged calls this watcher again with the restored text.
        et_entry_hint.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                if(!StringUtil.isEmoji(s.toString())){
                    keyWord = s.toString();
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(StringUtil.isEmoji(s.toString())){
                    et_entry_hint.setText(keyWord);
                    et_entry_hint.setSelection(keyWord.length());
                }
            }
        });
        et_entry_hint.setVisibility(View.VISIBLE);
        // The hint text is hidden while the editable field is shown.
        hint_tv.setVisibility(View.GONE);
        return et_entry_hint;
    }

    public void setIcon(Drawable drawable) {
        icon_iv.setVisibility(View.VISIBLE);
        icon_iv.setImageDrawable(drawable);
    }


    public void setIcon(int id) {
        icon_iv.setVisibility(View.VISIBLE);
        icon_iv.setImageResource(id);
    }

    public ImageView getArrowsImageView() {
        return arrows_iv;
    }

    public TextView setInfo(String info) {
        info_tv.setText(info);
        return info_tv;
    }

    public TextView setHint(String hint) {
        // "" is drawn as one space and keeps the current visibility. Any other string, null
        // included, is shown and makes the view visible.
        if ("".equals(hint)) {
            hint_tv.setText(" ");
        } else {
            hint_tv.setText(hint);
            hint_tv.setVisibility(View.VISIBLE);
        }
        return hint_tv;
    }

    public String getHint() {
        // Trimming makes the one-space placeholder read back as an empty string.
        return hint_tv.getText().toString().trim();
    }

    public String getInfo() {
        return info_tv.getText().toString().trim();
    }

    public void setHintSpannableString(SpannableString spannableString) {
        hint_tv.setText(spannableString);
    }

    public void setHintTextColor(int color) {
        hint_tv.setTextColor(color);
    }

    public void setArrows(Drawable drawable) {
        if (drawable == null) {
            // GONE removes the arrow from layout entirely, so the row's other children can take
            // its space.
            arrows_iv.setVisibility(View.GONE);
        } else {
            arrows_iv.setVisibility(View.VISIBLE);
            arrows_iv.setImageDrawable(drawable);
        }
    }


    public void setArrows(int id) {
        // A resource id of 0 counts as no image and hides the arrow.
        if (id == 0) {
            arrows_iv.setVisibility(View.GONE);
        } else {
            arrows_iv.setVisibility(View.VISIBLE);
            arrows_iv.setImageResource(id);
        }

    }

    public View getInfoTV() {
        return info_tv;
    }

    public TextView getHintTV() {
        // Asking for the hint view makes it visible again, even after showEditView has hidden it.
        hint_tv.setVisibility(View.VISIBLE);
        return hint_tv;
    }

    /*
     *设置底部线条高度
     */
    public void setBottomHight(int lineHeight) {
        // The container is switched to wrap content before the divider height, in pixels, is
        // applied with a zero left margin.
        setLayoutWarpHight();
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) vw_entry_line.getLayoutParams();
        layoutparams.height = lineHeight;
        layoutparams.leftMargin = 0;
        vw_entry_line.setLayoutParams(layoutparams);

    }


}
