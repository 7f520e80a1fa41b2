/*
 * Extends the SmartRefreshLayout pull-to-refresh container with two full-size overlays, a loading
 * view and an empty view, which the caller supplies or which are inflated on first show and added
 * as extra children. Showing an overlay makes it visible, and onMeasure and onLayout then hide the
 * regular content (the refresh header stays while the empty view shows) and stretch the overlay
 * over the full height. Hiding an overlay restores the content through syncChildren. Touch events
 * and refresh-state changes move the empty view by translationY so it follows the header while
 * pulled and slides back to zero when the refresh ends.
 */
package com.widget.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.utils.LogUtils;
import com.base.utils.ResourcesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.widget.R;

/**
 * 下拉刷新上拉加载多布局封装
 */

public class SwipeRefreshLayout extends SmartRefreshLayout implements View.OnClickListener {

    /**
     * Loading overlay, null until setLoadingView or the first showLoadingView; in onLayout it wins
     * over the empty view when both are visible.
     */
    private View mLoadingView;

    private View mEmptyView;

    /**
     * Called from onClick after the reload button has hidden the empty view; null means the click
     * only hides it.
     */
    private ErrorReloadListner mReloadListener;

    public SwipeRefreshLayout(Context context) {
        super(context);
        init();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public boolean autoRefresh() {
        // When idle, the base animated auto-refresh runs; in any other state the refresh listener
        // is called directly with no animation, and false is returned only when no listener is
        // registered.
        if (getState() == RefreshState.None) {
            return super.autoRefresh();
        }

        if (mRefreshListener == null) return false;

        mRefreshListener.onRefresh(this);
        return true;
    }

    /**
     * Replaces any earlier loading overlay: the old one is removed and the new one is added
     * hidden, so it appears only after showLoadingView.
     */
    public void setLoadingView(View view) {
        if (mLoadingView != null) {
            removeView(mLoadingView);
        }

        addView(view);
        view.setVisibility(GONE);
        mLoadingView = view;
    }

    public void showLoadingView() {
        showLoadingView("");
    }


    /**
     * Inflates the default progress layout if no view was set, forces MATCH_PARENT size, and
     * writes msg (or a default text when msg is null or empty) into the TextView with id
     * tv_loading, which the view must contain.
     */
    public void showLoadingView(String msg) {
        if (mLoadingView == null) {
            mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress, null);
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLoadingView.setLayoutParams(params);
        // A view from setLoadingView already has this layout as parent and is only made visible; a
        // freshly inflated one is attached here and starts visible.
        if (mLoadingView.getParent() == null) {
            addView(mLoadingView);
        } else {
            mLoadingView.setVisibility(VISIBLE);
        }
        TextView tv = (TextView) mLoadingView.findViewById(R.id.tv_loading);
        if (TextUtils.isEmpty(msg))
            tv.setText("数据加载中");
        else
            tv.setText(msg);
    }

    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
        // Makes the content children visible again before the next measure, since onLayout's
        // restore branch only runs after measuring.
        syncChildren();
    }


    /**
     * Same replacement rule as setLoadingView: the old empty view is removed and the new one waits
     * hidden until showEmptyView.
     */
    public void setEmptyView(View view) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }

        addView(view);
        view.setVisibility(GONE);
        mEmptyView = view;
    }

    public void showEmptyView() {
        showEmptyView("", true);
    }

    /**
     * Wires the reload button (id btn_reload, if present) to this layout on every call and fills
     * the TextView with id empty_tv with msg, or a default text when msg is null or empty.
     */
    public void showEmptyView(String msg, boolean showBtn) {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(params);
        View reloadBtn = mEmptyView.findViewById(R.id.btn_reload);
        if (reloadBtn != null) reloadBtn.setOnClickListener(this);

        TextView emptyTV = (TextView) mEmptyView.findViewById(R.id.empty_tv);
        if (mEmptyView.getParent() == null) {
            addView(mEmptyView);
        } else {
            mEmptyView.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(msg))
            emptyTV.setText(msg);
        else
            emptyTV.setText("暂无相关数据");
    }

    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
        syncChildren();
    }

    /**
     * Gives the other children the visibility the overlays call for (gone under the loading view, all
     * but the header gone under the empty view, else visible) before they are measured, so a hidden
     * overlay's content is measured again rather than laid out at its stale size.
     */
    private void syncChildren() {
        boolean loading = mLoadingView != null && mLoadingView.getVisibility() == VISIBLE;
        boolean empty = mEmptyView != null && mEmptyView.getVisibility() == VISIBLE;
        for (int i = 0; i < super.getChildCount(); i++) {
            View childAt = super.getChildAt(i);
            if (childAt == mEmptyView || childAt == mLoadingView) continue;
            boolean header = mRefreshHeader != null && mRefreshHeader.getView() == childAt;
            // && binds tighter than ||, so a visible loading view hides every child including the
            // header, while the empty view alone hides all but the header.
            int visibility = loading || empty && !header ? GONE : VISIBLE;
            // A change between gone and visible requests a new layout by itself.
            if (childAt.getVisibility() != visibility) childAt.setVisibility(visibility);
        }
    }

    /**
     * After the base measure, each visible overlay is measured again with this layout's own specs,
     * so it gets the container's full size instead of the size the base pass gives its children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        syncChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = super.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = super.getChildAt(i);
            if (childAt.getVisibility() == GONE) continue;

            if (mEmptyView != null && mEmptyView == childAt) {
                mEmptyView.measure(widthMeasureSpec, heightMeasureSpec);
            }
            if (mLoadingView != null && mLoadingView == childAt) {
                mLoadingView.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Per child: with the loading view visible, the overlay fills the layout and every other child
     * is hidden; with the empty view visible, it fills the layout with a transparent background,
     * the header keeps its normal place and all else is hidden; otherwise each non-overlay child
     * is made visible. The base layout runs only when neither overlay is showing.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean reLayout = false;
        int childCount = super.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = super.getChildAt(i);

            if (mLoadingView != null && mLoadingView.getVisibility() == VISIBLE) {
                reLayout = true;
                if (mLoadingView == childAt) {
                    // The height b - t is the container's own height, e.g. t = 100 and b = 900
                    // give 800; the width is the screen width, not r - l.
                    mLoadingView.layout(0, 0, ResourcesUtil.getScreenWidth(), b - t);
                } else {
                    childAt.setVisibility(GONE);
                }
            } else if (mEmptyView != null && mEmptyView.getVisibility() == VISIBLE) {
                reLayout = true;
                if (mEmptyView == childAt) {
                    mEmptyView.layout(0, 0, ResourcesUtil.getScreenWidth(), b - t);
                    mEmptyView.setBackgroundColor(ResourcesUtil.getColor(R.color.transparent));
                } else if (mRefreshHeader != null && mRefreshHeader.getView() == childAt) {
                    boolean isPreview = isInEditMode() && mEnablePreviewInEditMode && isEnableRefreshOrLoadMore(mEnableRefresh);
                    View headerView = mRefreshHeader.getView();
                    android.view.ViewGroup.LayoutParams lpHeader = headerView.getLayoutParams();
                    // A header whose params carry no margins is placed with the base class's
                    // default margin params.
                    MarginLayoutParams lpHeaderMgp = (MarginLayoutParams) (lpHeader instanceof MarginLayoutParams ? lpHeader : sDefaultMarginLP);
                    final int left = lpHeaderMgp.leftMargin;
                    int top = lpHeaderMgp.topMargin + mHeaderInsetStart;
                    final int right = left + headerView.getMeasuredWidth();
                    int bottom = top + headerView.getMeasuredHeight();
                    // In an edit-mode preview the header stays at its margin position, fully
                    // shown.
                    if (isPreview) {

                    } else if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                        // A Translate-style header sits its full height above the top edge, e.g.
                        // height 150 with margin 0 is laid out from -150 to 0, hidden until
                        // pulled.
                        top -= mHeaderHeight;
                        bottom -= mHeaderHeight;
                    }
                    headerView.layout(left, top, right, bottom);
                } else {
                    childAt.setVisibility(GONE);

                }
            } else {
                if (childAt != mEmptyView && childAt != mLoadingView) {
                    childAt.setVisibility(VISIBLE);
                }
            }
        }
        if (!reLayout) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_reload) {
            hideEmptyView();
            if (mReloadListener != null) {
                mReloadListener.reload();
            }

        }
    }

    public void setReloadListener(ErrorReloadListner reloadListener) {
        this.mReloadListener = reloadListener;
    }

    /**
     * On down and move the empty view is pinned under the header's bottom edge; on up it settles
     * before the event goes on to the base class.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                layoutEmptyView(false);
                break;
            case MotionEvent.ACTION_MOVE:
                layoutEmptyView(false);
                break;
            case MotionEvent.ACTION_UP:
                if (mEmptyView != null) {
                    LogUtils.e(mEmptyView.getY() + "----" + mRefreshHeader.getView().getMeasuredHeight());
                    // The empty view's top is 0, so getY equals its translationY. Example: header
                    // height 150 and Y 220 animate 220 to 150 over 100 ms; Y 120 instead slides
                    // 120 to 0 over 300 ms through layoutEmptyView(true).
                    if (mEmptyView.getY() > mRefreshHeader.getView().getMeasuredHeight()) {
                        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(mEmptyView, "translationY", mEmptyView.getY(), mRefreshHeader.getView().getMeasuredHeight());
                        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
                        animatorSet.play(transAnimator); //播放动画
                        animatorSet.setDuration(100);
                        animatorSet.start();
                    } else {
                        layoutEmptyView(true);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * After the base class handles the state, a finished refresh, a finished load or idle slides
     * the empty view back to 0; every other state pins it under the header.
     */
    @Override
    protected void notifyStateChanged(RefreshState state) {
        super.notifyStateChanged(state);
        if (state == RefreshState.LoadFinish || state == RefreshState.RefreshFinish || state == RefreshState.None) {
            layoutEmptyView(true);
        } else {
            layoutEmptyView(false);
        }
    }

    /**
     * With true, animates translationY from the current Y to 0 over 300 ms unless it is already 0;
     * with false, sets translationY at once to the header's Y plus its measured height, so a
     * header at Y -150 with height 150 gives 0.
     */
    public void layoutEmptyView(boolean isNeedAnimator) {
        if (isNeedAnimator) {
            if (mEmptyView != null) {
                if (mEmptyView.getY() != 0) {
                    ObjectAnimator transAnimator = ObjectAnimator.ofFloat(mEmptyView, "translationY", mEmptyView.getY(), 0);
                    AnimatorSet animatorSet = new AnimatorSet();  //组合动画
                    animatorSet.play(transAnimator); //播放动画
                    animatorSet.setDuration(300);
                    animatorSet.start();
                }
            }
        } else {
            if (mEmptyView != null && mRefreshHeader != null && mRefreshHeader.getView() != null) {
                mEmptyView.setTranslationY(mRefreshHeader.getView().getY() + mRefreshHeader.getView().getMeasuredHeight());
            }
        }
    }

    /**
     * Implemented by the caller to reload data after the empty view's reload button is tapped.
     */
    public interface ErrorReloadListner {
        void reload();
    }
}
