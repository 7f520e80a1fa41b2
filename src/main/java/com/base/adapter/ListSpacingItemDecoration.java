/*
 * Gives every row fixed offsets on each side and, in onDraw, paints a strip under each visible
 * child. One shared Drawable is used for all strips, with its tint and bounds reset for each draw.
 * By default the strip is inset by the row's left and right offsets. setDividerPadding switches to
 * custom insets and also fills the inset gaps with a background tint. Static factories build
 * common presets.
 */
package com.base.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.R;
import com.base.utils.ResourcesUtil;

/**
 * 描述:RecyclerView 列表项偏移及分隔线 Decoration
 */
public class ListSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpace;
    private int bottomSpace;
    private int leftSpace;
    private int rightSpace;

    /**
     * -1 means unset. onDraw falls back to the item side offsets only while both values are
     * negative.
     */
    private int divLeftSpace = -1;
    private int divRightSpace = -1;

    /**
     * 0 means use the default colours: R.color.background for the strip and R.color.white for the
     * gaps.
     */
    private int colorId = 0;
    private int bgColorId = 0;

    private Drawable mDivider;// 用于绘制间隔样式

    /**
     * Top, left and right share one dimen, and there is no bottom offset.
     */
    public ListSpacingItemDecoration() {
        this.topSpace = ResourcesUtil.getDimensionPixelOffset(R.dimen.space_list_spacing_item_decoration);
        this.leftSpace = topSpace;
        this.rightSpace = leftSpace;
        this.bottomSpace = 0;
        mDivider = ResourcesUtil.getDrawable(R.drawable.shp_bg_bgcolor_w1_h1);
    }

    //左上右下对应得item间隔
    public ListSpacingItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.topSpace = topSpace;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
        mDivider = ResourcesUtil.getDrawable(R.drawable.shp_bg_bgcolor_w1_h1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //通过控制每个Item项的上下左右距离，来实现设置分隔线的作用
        outRect.top = topSpace;
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;
    }

    public void setDividerPadding(int leftPadding, int rightPadding) {
        this.divLeftSpace = leftPadding;
        this.divRightSpace = rightPadding;
    }

    public void setColorId(int colorId, int bgColorId) {
        this.colorId = colorId;
        this.bgColorId = bgColorId;
    }

    /**
     * 在Item项绘制之前将分隔线画上去
     *
     * @param c      画布
     * @param parent 父类view
     * @param state  状态
     */
    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        //遍历绘制每个Item项的分隔线
        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = parent.getChildAt(i);
            parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child, its bottom margin and the bottom offset. Its
            // height is the drawable's intrinsic height, so a height of 2 at child bottom 200 with
            // no margin or offset fills 200 to 202.
            int top = child.getBottom() + params.bottomMargin + bottomSpace;
            int bottom = top + mDivider.getIntrinsicHeight();

            // The else branch runs as soon as either custom inset is non-negative.
            if (divLeftSpace < 0 && divRightSpace < 0) {
                mDivider.setBounds(left + leftSpace, top, right - rightSpace, bottom);
            } else {
                mDivider.setBounds(left + divLeftSpace, top, right - divRightSpace, bottom);
            }
            // The tint is set again each pass because the gap painting below changes it.
            if (colorId == 0) {
                mDivider.setTint(ResourcesUtil.getColor(R.color.background));
            } else {
                mDivider.setTint(ResourcesUtil.getColor(colorId));
            }
            mDivider.draw(c);

            // With custom insets, the left and right gaps are painted in the background tint. For
            // example, divLeftSpace 48 paints left to left+48.
            if (divLeftSpace < 0 && divRightSpace < 0) continue;

            if (bgColorId == 0) {
                mDivider.setTint(ResourcesUtil.getColor(R.color.white));
            } else {
                mDivider.setTint(ResourcesUtil.getColor(bgColorId));
            }
            mDivider.setBounds(left, top, left + divLeftSpace, bottom);
            mDivider.draw(c);
            mDivider.setBounds(right - divRightSpace, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Alpha is set on the shared drawable, so it affects every strip and both tints. It is lost if
     * setDivider later swaps the drawable.
     */
    public void setAlpha(int alpha) {
        if (mDivider != null) {
            mDivider.setAlpha(alpha);
        }
    }

    public static ListSpacingItemDecoration getLeftOffsetDecoration() {
        ListSpacingItemDecoration s = new ListSpacingItemDecoration(
                0,
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp),
                0,
                0);
        // The right inset is 0, so the right gap strip has zero width.
        s.setDividerPadding(ResourcesUtil.getDimensionPixelOffset(R.dimen.padding_left_right), 0);
        return s;
    }

    public static ListSpacingItemDecoration getLeftRightOffsetDecoration() {
        ListSpacingItemDecoration s = new ListSpacingItemDecoration(
                0,
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp),
                0,
                0);
        int padding = ResourcesUtil.getDimensionPixelOffset(R.dimen.padding_left_right);
        s.setDividerPadding(padding, padding);
        return s;
    }

    /**
     * 获取默认Card式样Decoration
     *
     * @return ListSpacingItemDecoration
     */
    public static ListSpacingItemDecoration getCardOffsetDecoration() {
        // Card preset: no top offset, with the sides and bottom all using the same dimen.
        int space = ResourcesUtil.getDimensionPixelOffset(R.dimen.space_list_spacing_item_decoration);
        return new ListSpacingItemDecoration(
                space,
                0,
                space,
                space
        );
    }

    public void setDivider(Drawable mDivider) {
        // onDraw calls this drawable without a null check, so it must not be null when drawing.
        this.mDivider = mDivider;
    }
}
