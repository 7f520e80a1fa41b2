// Stands in for HighLight (zhy.com.highlight): the shape cut out of the dark overlay around a view.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** Shrinks the view's rectangle by dx, dy (negative grows it), then draws the shape opaque. */
public abstract class BaseLightShape implements HighLight.LightShape {
    protected float dx;
    protected float dy;

    public BaseLightShape() {
    }

    public BaseLightShape(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void shape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        resetRectF4Shape(viewPosInfo.rectF, dx, dy);
        drawShape(bitmap, viewPosInfo);
    }

    protected abstract void resetRectF4Shape(RectF rectF, float dx, float dy);

    protected abstract void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo);
}
