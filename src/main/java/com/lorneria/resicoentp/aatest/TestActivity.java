/*
 * Sets up a test screen for styling text as it is typed into an EditText. Button clicks change
 * shared fields (colour, pixel size, and the bold, italic and underline toggles) or the field's
 * alignment. The TextWatcher reads those fields each time characters are inserted, wraps just the
 * new characters in matching spans and writes the whole text back. Styling therefore applies only
 * to text typed after a setting changes, and text already styled keeps its spans.
 */
package com.lorneria.resicoentp.aatest;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;

public class TestActivity extends BaseActivity{
    @Bind(R.id.extend_edit_text)EditText mEditView;
    @Bind(R.id.tv_red)TextView mRed;
    @Bind(R.id.tv_btn_backgroup_down)TextView tv_btn_backgroup_down;
    @Bind(R.id.tv_text_333)TextView tv_text_333;
    @Bind(R.id.tv_bold)TextView tv_bold;
    @Bind(R.id.tv_italics)TextView tv_italics;
    @Bind(R.id.tv_underline)TextView tv_underline;
    @Bind(R.id.tv_left)TextView tv_left;
    @Bind(R.id.tv_center)TextView tv_center;
    @Bind(R.id.tv_right)TextView tv_right;
    @Bind(R.id.tv_big)TextView tv_big;
    @Bind(R.id.tv_mid)TextView tv_mid;
    @Bind(R.id.tv_small)TextView tv_small;
    @Override
    public int getContentViewId() {
        return R.layout.activity_test;
    }

    /**
     * 初始化成控件
     */
    @Override
    public void initView() {
        textColor = mEditView.getCurrentTextColor();
        // Only onTextChanged edits the text; the other two callbacks just log.
        mEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("TestActivity", "CharSequence" + s.toString());
                Log.e("TestActivity", "start---" + start);
                Log.e("TestActivity", "after---" + after);
                Log.e("TestActivity", "count---" + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TestActivity", "CharSequence" + s.toString());
                Log.e("TestActivity", "start" + start);
                Log.e("TestActivity", "before" + before);
                Log.e("TestActivity", "count" + count);
                if (s == null) return;
                // Only pure insertions are styled: before!=0 means characters were replaced or
                // deleted, and count==0 means nothing was added. This also ends the re-entry
                // caused by setText below, which reports the old text length as before, never 0
                // after an insertion. Example: typing "a" at index 3 of "abc" gives start=3,
                // before=0, count=1, so the spans cover 3 to 4.
                if (before!=0)return;
                if (count==0)return;
                // Building from s copies the spans already in the field, so earlier styling
                // survives the setText.
                SpannableString spannableString = new SpannableString(s);
                ForegroundColorSpan colorSpanStr = new ForegroundColorSpan(textColor);        // 此处设置改变部分字体颜色
                spannableString.setSpan(colorSpanStr, start, start + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The single-argument constructor takes pixels, so the default 32 means 32px
                // regardless of screen density.
                AbsoluteSizeSpan colorSpanNum = new AbsoluteSizeSpan(textSize);       // 此处设置改变部分字体大小
                spannableString.setSpan(colorSpanNum, start, start + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Exactly one style span is chosen: BOLD_ITALIC when both toggles are on, NORMAL
                // when both are off, otherwise BOLD or ITALIC alone, since in the else branch just
                // one of the two flags is true.
                if(isBold&&isItalics){
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, start + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 同时粗体，斜体
                }else if(!isBold&&!isItalics){
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start, start + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 普通
                }else {
                    if (isBold){
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 本句，从start开始EditText中前n位字体变为粗体
                    }
                    if (isItalics){
                        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), start, start + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 本句，从start开始EditText中前n位字体变为斜体
                    }
                }
                // With underlining off, MyRemoveUnderlineSpan clears the paint's underline flag
                // over the new characters instead of leaving them unspanned.
                if (isUnderline){
                    spannableString.setSpan(new UnderlineSpan(),start,start + count,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //设置下划线，取消下划线
                }else {
                    spannableString.setSpan(new MyRemoveUnderlineSpan(),start,start + count,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //设置下划线，取消下划线
                }
                mEditView.setText(spannableString);
                // setText resets the cursor, so it is moved back to just after the inserted text.
                mEditView.setSelection(start + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TestActivity", "Editable" + s.toString());
            }
        });
    }

    /**
     * Toggled by the style buttons and read on each insertion; all start false.
     */
    private boolean isBold,isItalics,isUnderline;
    /**
     * Starts as the field's own text colour until a colour button is pressed.
     */
    private int textColor;
    /**
     * Text size in pixels for newly typed text; the size buttons set 64, 32 or 16, and the start
     * value equals the middle one.
     */
    private int textSize = 32;
    /**
     * 初始化监听
     */
    @Override
    public void initOnClickListener() {
        // All twelve buttons share this activity's onClick, which tells them apart by view id.
        mRed.setOnClickListener(this);
        tv_btn_backgroup_down.setOnClickListener(this);
        tv_text_333.setOnClickListener(this);
        tv_bold.setOnClickListener(this);
        tv_italics.setOnClickListener(this);
        tv_underline.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_center.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_big.setOnClickListener(this);
        tv_mid.setOnClickListener(this);
        tv_small.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Alignment changes gravity and so moves the whole field's text at once, while the colour,
        // size and style cases only change fields read on the next insertion.
        switch (v.getId()){
            case R.id.tv_red:
                textColor = getResources().getColor(R.color.red);
                break;
            case R.id.tv_btn_backgroup_down:
                textColor = getResources().getColor(R.color.btn_backgroup_down);
                break;
            case R.id.tv_text_333:
                textColor = getResources().getColor(R.color.text_333);
                break;
            case R.id.tv_bold:
                isBold=!isBold;
                break;
            case R.id.tv_italics:
                isItalics=!isItalics;
                break;
            case R.id.tv_underline:
                isUnderline=!isUnderline;
                break;
            case R.id.tv_left:
                mEditView.setGravity(Gravity.LEFT);
                break;
            case R.id.tv_center:
                mEditView.setGravity(Gravity.CENTER);
                break;
            case R.id.tv_right:
                mEditView.setGravity(Gravity.RIGHT);
                break;
            case R.id.tv_big:
                textSize=64;
                break;
            case R.id.tv_mid:
                textSize=32;
                break;
            case R.id.tv_small:
                textSize=16;
                break;
        }
    }
}
