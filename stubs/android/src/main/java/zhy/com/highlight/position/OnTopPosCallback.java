// Stands in for HighLight (zhy.com.highlight): puts the tip above the highlighted view, left edges aligned.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnTopPosCallback implements HighLight.OnPosCallback {

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = rectF.left;
        marginInfo.bottomMargin = bottomMargin + rectF.height();
    }
}
