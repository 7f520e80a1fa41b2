// Stand-in for BadgeView's q.rorbin.badgeview.Badge: the fluent interface of a badge drawn over a
// target view.
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Badge {

    /** 0 hides the badge; above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNumber);

    /** A Gravity value, e.g. Gravity.END | Gravity.TOP. */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackground(Drawable drawable);

    Badge setShowShadow(boolean showShadow);

    /** Distance from the edges named by the gravity, in dp or (isDpValue false) in px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Setting a listener lets the user drag the badge away to dismiss it. */
    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    Badge bindTarget(View targetView);

    interface OnDragStateChangedListener {
        int STATE_START = 1;
        int STATE_DRAGGING = 2;
        int STATE_DRAGGING_OUT_OF_RANGE = 3;
        int STATE_CANCELED = 4;
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
