// Stands in for HighLight (zhy.com.highlight): puts the tip right of the highlighted view, tops aligned.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnRightPosCallback implements HighLight.OnPosCallback {
    private final float mOffset;

    public OnRightPosCallback(float offset) {
        mOffset = offset;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = rectF.right + mOffset;
        marginInfo.topMargin = rectF.top;
    }
}
