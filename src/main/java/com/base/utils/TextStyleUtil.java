/*
 * Styles TextView text in several ways: fake-bold paint, coloured occurrences of a substring,
 * colour, size and bold on one substring, a whole-text bold span, and a condensed typeface.
 * setTextColor and setTextSpanBold copy the view's current text into a new SpannableString, attach
 * spans and set it back. Their styling is therefore lost once the text is replaced. setMoreSpan
 * instead adds spans to the caller's string and returns it, so calls can be chained to style
 * several targets before a single setText.
 */
package com.base.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class TextStyleUtil {

    public static void setBold(TextView textView) {
        setBold(textView, true);
    }

    public static void setBold(TextView textView, boolean bold) {
        // Fake bold thickens strokes through the view's Paint rather than swapping the font, so it
        // covers all of the view's text regardless of spans.
        textView.getPaint().setFakeBoldText(bold);
        // Changing the Paint does not trigger a redraw by itself, so the view is invalidated by
        // hand.
        textView.invalidate();
    }

    /**
     * 给文本中每一处 target 着色；文本被 setText 替换后需重新调用。
     */
    public static void setTextColor(TextView textView, String target, int colorRes) {
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(target)) {
            return;
        }
        SpannableString span = new SpannableString(text);
        String str = text.toString();
        int color = ResourcesUtil.getColor(colorRes);
        // Each search resumes after the end of the previous match, so matches never overlap: in
        // "aaa" with target "aa" only characters 0 to 2 are coloured.
        for (int start = str.indexOf(target); start >= 0; start = str.indexOf(target, start + target.length())) {
            // A new span object is needed for every occurrence, because setting the same span
            // object again moves it instead of adding a second range.
            span.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * 在已有样式的 src 上，给 target 第一次出现处加颜色、字号（px，0 为不变）和粗体，返回 src。
     */
    public static SpannableString setMoreSpan(String target, SpannableString src, int colorRes, int textSize, boolean bold) {
        // Only the first occurrence is styled; an empty target, or one not found, returns src
        // untouched.
        int start = TextUtils.isEmpty(target) ? -1 : src.toString().indexOf(target);
        if (start < 0) {
            return src;
        }
        int end = start + target.length();
        src.setSpan(new ForegroundColorSpan(ResourcesUtil.getColor(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize != 0) {
            src.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            src.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return src;
    }

    /**
     * 整段文字以粗体样式显示。
     */
    public static void setTextSpanBold(TextView textView) {
        CharSequence text = textView.getText();
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * 数字字体
     */
    public static void setNumberFont(TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
    }
}
