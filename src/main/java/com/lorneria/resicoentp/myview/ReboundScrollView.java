/*
 * Gives a scroll view an elastic overscroll: when a drag goes on past the top or bottom edge, the
 * first child is shifted by half the finger travel and slides back when the finger lifts.
 * onFinishInflate picks that child and onLayout records its resting bounds. dispatchTouchEvent
 * then decides on each down or move event whether an edge pull is allowed, moves the child with
 * layout(), and calls boundBack on up, on cancel or when the touch leaves the view's height. The
 * fields startY, canPullDown, canPullUp and isMoved carry state between those events, and an
 * optional CanScroll listener is told whenever the child is shifted.
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * <pre>
 *     desc   : 弹性ScrollView
 * </pre>
 */

public class ReboundScrollView extends ScrollView {
    private static final String TAG = "ReboundScrollView";

    //移动因子,是一个百分比,比如手指移动了100px,那么View就移动100*MOVE_FACTOR px
    // 使得移动有一种粘性的感觉
    private static final float MOVE_FACTOR = 0.5f;
    //松开手指后,界面回到正常位置需要的动画时间
    private static final int ANIM_TIME = 300;

    //ScrollView的第一个子View
    private View contentView;
    //手指按下时的Y坐标
    private float startY;
    //contentView的原始位置
    private Rect originalRect = new Rect();

    //在手指滑动的过程中,是否可以下拉/上拉
    private boolean canPullDown = false;
    private boolean canPullUp = false;

    //是存在移动
    private boolean isMoved = false;

    //是否滑动
    private boolean canScroll = false;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is ever displaced; with no children contentView stays null and
        // every touch goes straight to the normal ScrollView handling.
        if(getChildCount() > 0){
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed,l,t,r,b);
        // The resting rect is refreshed on every layout pass, and both the move branch and
        // boundBack offset from this rect, not from the child's current position.
        if(contentView == null){
            return;
        }
        //保存contentView最初位置
        originalRect.set(contentView.getLeft(),contentView.getTop(),
                contentView.getRight(),contentView.getBottom());
    }

    /*
     * 手指放在屏幕上滑动的时候会不断调用这个方法
     * 手指按下事件---》手指移动事件---》手指松开事件
     * 不断更新View的Y坐标
     * 在手指松开事件中应该让View的位置移动回原来的地方
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(contentView == null){
            return super.dispatchTouchEvent(ev);
        }
        // A touch whose y lies at or beyond the top or bottom edge is consumed without reaching
        // the ScrollView, and it ends any pull the same way a finger lift does.
        if(ev.getY()>=getHeight() || ev.getY()<=0){
            if(isMoved){
                boundBack();
            }
            return true;
        }
        //获取Action
        switch (ev.getAction()){
            // Edge state is sampled at the down event and stays fixed for the gesture, unless
            // neither edge was reachable, in which case the move branch keeps sampling it again.
            case MotionEvent.ACTION_DOWN:
                //按下事件，记录手指的y坐标
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if(canPullDown || canPullUp){
                    float moveY = ev.getY();
                    // dis is the signed finger travel since startY, truncated to whole pixels; it
                    // is positive when dragging down.
                    int dis = (int) (moveY - startY);
                    // The offset is skipped when the whole-pixel travel lies within one pixel
                    // below moveY, which happens when the drag began within about a pixel of the
                    // top. For example, startY 0.4 and moveY 120.7 give dis 120, and both tests
                    // hold, so nothing moves. With startY 50 and moveY 120, dis is 70, 71 > 120
                    // fails, and the pull goes ahead.
                    if(Math.abs(dis) < Math.abs(moveY)&& Math.abs(dis)+1 > Math.abs(moveY)){
                        canScroll = false;
                    }else{
                        canScroll = true;
                    }
                    //无论上拉还是下拉都改变view的位置
                    if((canPullDown && dis >0 || canPullUp&&dis<0 || canPullUp&&canPullDown)
                            && canScroll){
                        // The condition above allows a downward drag to pull at the top and an
                        // upward drag to pull at the bottom, and it allows either direction when
                        // both hold, as with content no taller than the view. Half the travel is
                        // truncated here: dis 101 gives 50 and dis -7 gives -3.
                        int scrollY = (int) (dis*MOVE_FACTOR);
                        //按下时可以下拉或者上拉，那么都进行contentView的偏移
                        contentView.layout(
                                originalRect.left,originalRect.top+scrollY,
                                originalRect.right,originalRect.bottom+scrollY);
                        isMoved = true;
                        // The listener is called with true on every non-zero drag that shifts the
                        // child.
                        if(dis != 0 && canScrollListener!=null){
                            canScrollListener.IsCanScroll(isMoved);
                        }
                    }
                }else {
                    // While neither edge is reachable, the start point moves along with the
                    // finger, so once scrolling hits an edge mid-gesture the pull is measured from
                    // there and not from the down point.
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                }
                break;
            // Lift and cancel both restore the child; if no move ever shifted it, boundBack
            // returns at once.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //手指松开时刻，让contentView回到原来位置
                boundBack();
                break;
        }

        // Apart from the out-of-bounds case, every event is passed on, so the ScrollView's own
        // scrolling keeps receiving events alongside the offset.
        return super.dispatchTouchEvent(ev);
    }

    /*
   * 利用平移动画让contentView回到原来的位置
   * */
    private void boundBack() {
        if(!isMoved){
            return;
        }
        // The animation starts from the current offset and ends at zero. For example, a child
        // pulled 40 px down animates from dy 40 to 0 over ANIM_TIME ms. The layout() call right
        // after it snaps the real bounds back at once, so only the drawing is animated.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,0,contentView.getTop()-originalRect.top,0
        );
        translateAnimation.setDuration(ANIM_TIME);
        contentView.startAnimation(translateAnimation);
        contentView.layout(originalRect.left,originalRect.top,
                originalRect.right,originalRect.bottom);
        // Clearing the flags makes the next gesture sample the edges again on its down event.
        canPullDown = false;
        canPullUp = false;
        isMoved = false;
    }

    // 是否可以继续下拉
    private boolean isCanPullDown() {
        // True at the top of the scroll range, or when the child's height is below the visible
        // bottom (view height plus scroll). For example, a 500 px child in an 800 px view at
        // scroll 0 qualifies.
        if(getScrollY() == 0 || contentView.getHeight() < getHeight()+getScrollY()){
            return true;
        }
        return false;
    }

    // 判断是否滑动到底部，用来确定上拉还是下拉
    private boolean isCanPullUp() {
        // True once the visible bottom reaches the child's height; a 2000 px child in an 800 px
        // view qualifies from scrollY 1200 on.
        if(contentView.getHeight() <= getHeight()+getScrollY()){
            return true;
        }
        return false;
    }

    //创建自定义接口类
    public interface CanScroll {
       /**
        * This class only ever passes true, once for each drag step that moves the child.
        */
       void IsCanScroll(boolean isCanScroll);
    }

    //定义监听接口对象
    private CanScroll canScrollListener;
    // 设置滑动监听
    public void addCanScrollListener(CanScroll canScrollListener) {
        // Only one listener is kept: a later call replaces it, and null turns notification off.
        this.canScrollListener = canScrollListener;
    }
}
