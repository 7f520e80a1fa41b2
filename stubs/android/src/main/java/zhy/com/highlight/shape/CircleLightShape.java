// Stands in for HighLight (zhy.com.highlight): a circle around the view.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class CircleLightShape extends BaseLightShape {

    @Override
    protected void resetRectF4Shape(RectF rectF, float dx, float dy) {
        rectF.inset(dx, dy);
    }

    @Override
    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        RectF r = viewPosInfo.rectF;
        float radius = (float) Math.hypot(r.width(), r.height()) / 2;
        new Canvas(bitmap).drawCircle(r.centerX(), r.centerY(), radius, new Paint(Paint.ANTI_ALIAS_FLAG));
    }
}
