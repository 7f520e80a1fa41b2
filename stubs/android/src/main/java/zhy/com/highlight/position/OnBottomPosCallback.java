// Stands in for HighLight (zhy.com.highlight): puts the tip below the highlighted view, left edges aligned.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnBottomPosCallback implements HighLight.OnPosCallback {
    private final float mOffset;

    public OnBottomPosCallback(float offset) {
        mOffset = offset;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = rectF.left;
        marginInfo.topMargin = rectF.bottom + mOffset;
    }
}
