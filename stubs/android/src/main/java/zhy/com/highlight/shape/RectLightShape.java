// Stands in for HighLight (zhy.com.highlight): a rounded rectangle around the view.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape extends BaseLightShape {

    @Override
    protected void resetRectF4Shape(RectF rectF, float dx, float dy) {
        rectF.inset(dx, dy);
    }

    @Override
    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        new Canvas(bitmap).drawRoundRect(viewPosInfo.rectF, 6, 6, new Paint(Paint.ANTI_ALIAS_FLAG));
    }
}
