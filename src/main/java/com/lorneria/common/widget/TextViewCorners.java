/*
 * A text view whose background is a faint rounded shape tinted with its own text color. Each
 * non-zero color passed to setTextColor reloads the small-corner background, tints it with that
 * color and sets its alpha to 20. init reads the color and a corner type from XML.
 */
package com.lorneria.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;

public class TextViewCorners extends AppCompatTextView {

    public TextViewCorners(Context context) {
        super(context);
        init(context,null);
    }

    public TextViewCorners(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public TextViewCorners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Drawable alpha runs from 0 to 255, so 20 is about 8% opacity.
     */
    private int alpha = 20;
    public static final int TYPE_2_CORNERS = 0;
    public static final int TYPE_CORNERS_0 = 1;
    private int mType = TYPE_2_CORNERS;

    void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewCorners);
            mType = typedArray.getInt(1, TYPE_2_CORNERS);
            //文字颜色 默认灰色
            int textColor = typedArray.getColor(0, 0);
            typedArray.recycle();
            // 0 means no color was given: gray is used instead, and the mType background is not
            // applied.
            if (textColor == 0) {
                textColor = ResourcesUtil.getColor(R.color.text_gray);
                this.setTextColor(textColor);
            } else {
                this.setTextColor(textColor);
                if (mType == TYPE_CORNERS_0){
                    setBackgroundResource(R.drawable.shp_bg_undefinecolor_cor_50);
                } else {
                    setBackgroundResource(R.drawable.shp_bg_undefinecolor_cor_2);
                }
            }
            Drawable drawable = this.getBackground();
            if (drawable != null) {
                // mutate keeps the alpha and color change on this view's copy instead of the state
                // shared with other drawables from the same resource.
                drawable = drawable.mutate();
                drawable.setAlpha(alpha);
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.setColor(textColor);
                }
            }
        }

    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (color != 0) {
            setBackgroundResource(R.drawable.shp_bg_undefinecolor_cor_2);
            // The cast requires that resource to inflate to a GradientDrawable; a color of 0
            // leaves the background as it was.
            GradientDrawable gradientDrawable = (GradientDrawable) this.getBackground().mutate();
            gradientDrawable.setAlpha(alpha);
            gradientDrawable.setColor(color);
        }
    }

    public void setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        try {
            // This needs LinearLayout params; other params, or none yet, throw inside the try and
            // the margins stay as they were.
            LinearLayout.LayoutParams textViewLp = (LinearLayout.LayoutParams) getLayoutParams();
            textViewLp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            setLayoutParams(textViewLp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
