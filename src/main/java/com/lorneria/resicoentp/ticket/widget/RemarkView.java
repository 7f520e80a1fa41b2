/*
 * Compound view that inflates layout_widget_remark into itself and switches among three text
 * views: an add prompt, a tips label and the remark text. Every constructor calls init, so the
 * view references exist before setRemark runs. setRemark picks one of three states. Empty in edit
 * mode shows only the add prompt. Empty in read-only mode shows the tips label with "无". Non-empty
 * shows the tips label and the remark, with an edit icon added after the text in edit mode.
 */
package com.lorneria.resicoentp.ticket.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lorneria.resicoentp.R;

public class RemarkView extends ConstraintLayout {
    private TextView tvAdd,tvTips,tv_remark;

    public RemarkView(Context context) {
        super(context);
        init();
    }

    public RemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_remark, this, true);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvTips=(TextView) findViewById(R.id.tv_tips);
        tv_remark=(TextView)findViewById(R.id.tv_remark);
    }
    public void setRemark(String remark) {
        // With one argument the view uses edit mode.
        setRemark(remark,true);
    }
    public void setRemark(String remark,boolean isEdit){
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(remark)) {
            if (isEdit) {
                tvAdd.setVisibility(VISIBLE);
                tvTips.setVisibility(GONE);
                tv_remark.setVisibility(GONE);
            } else {
                tvAdd.setVisibility(GONE);
                tvTips.setVisibility(VISIBLE);
                tv_remark.setVisibility(VISIBLE);
                tv_remark.setText("无");
            }
        } else {
            tvAdd.setVisibility(GONE);
            tvTips.setVisibility(VISIBLE);
            tv_remark.setVisibility(VISIBLE);
            if (isEdit) {
                // The icon bitmap is decoded again on each non-empty edit-mode call.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_edit);
                ImageSpan imgSpan = new ImageSpan(getContext(), bitmap);
                // For example, "abc" becomes "abc img", length 7, so the span below covers indexes
                // 4 to 7 and the space keeps the icon apart from the text.
                String content=remark+" img";
                SpannableString spanString = new SpannableString(content);
                // the trailing "img" is drawn as the edit icon
                spanString.setSpan(imgSpan, spanString.length() - 3, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_remark.setText(spanString);
            } else {
                // Read-only mode shows the remark as plain text without the icon.
                tv_remark.setText(remark);
            }
        }
    }
}
