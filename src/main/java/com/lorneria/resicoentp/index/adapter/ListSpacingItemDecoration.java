/*
 * Gives every RecyclerView item the same fixed spacing on all four sides and paints a divider
 * drawable under each visible child. The constructor fixes the spacings and loads the drawable
 * once. getItemOffsets applies those spacings to each item, and onDraw places the divider just
 * past each child's bottom spacing. setDivider can give the divider its own left and right insets;
 * until it is called, the divider is inset by the item's left and right spacing.
 */
package com.lorneria.resicoentp.index.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorneria.resicoentp.App;
import com.lorneria.resicoentp.R;

public class ListSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The value -1 means no divider inset has been set. onDraw falls back to the item spacing only
     * while both insets are negative.
     */
    private int divLeftSpace = -1;
    private int divRightSpace = -1;
    private int topSpace;
    private int leftSpace;
    private int rightSpace;
    private int bottomSpace;

    private Drawable mDivider;

    /**
     * The arguments run top, right, bottom, left, which is not the order of the fields.
     */
    public ListSpacingItemDecoration(int top,int right,int bottom,int left) {
        this.topSpace = top;
        this.leftSpace = left;
        this.rightSpace = right;
        this.bottomSpace = bottom;
        mDivider = App.getApp().getDrawable(R.drawable.shape_divier);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpace;
        outRect.left = leftSpace;
        outRect.top = topSpace;
        outRect.right = rightSpace;
    }

    public void setDivider(int divLeftSpace,int divRightSpace){
        this.divLeftSpace = divLeftSpace;
        this.divRightSpace = divRightSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // For example, with child bottom 200, bottomMargin 0 and bottomSpace 10, the divider
            // spans y 210 to 210 plus its intrinsic height.
            int top = child.getBottom() + params.bottomMargin + bottomSpace;
            int bottom = top + mDivider.getIntrinsicHeight();

            // without explicit divider insets, the divider follows the item spacing
            if(divLeftSpace<0&&divRightSpace<0) {
                mDivider.setBounds(left + leftSpace, top, right - rightSpace, bottom);
            }else{
                mDivider.setBounds(left + divLeftSpace, top, right - divRightSpace, bottom);
            }
            mDivider.draw(c);

        }
    }
}
