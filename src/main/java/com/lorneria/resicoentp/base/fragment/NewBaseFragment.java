/*
 * Abstract base fragment with the same one-time view building, init hooks and title-bar helpers as
 * BaseFragment, but a different visibility model. setUserVisibleHint, onActivityCreated,
 * onHiddenChanged, onResume and onPause all feed dispatchUserVisibleHint. That method drops
 * repeated states and refuses to show a child whose NewBaseFragment parent is invisible. It calls
 * onFragmentFirstVisible once per view lifetime, then onFragmentResume or onFragmentPause, and
 * passes the change down to visible child NewBaseFragments.
 */
package com.lorneria.resicoentp.base.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.utils.ScreenUtil;

import java.util.List;

public abstract class NewBaseFragment extends Fragment {

    /**
     * Created on the first onCreateView and not cleared in onDestroyView, so a rebuilt view reuses
     * this instance and the init hooks do not rerun.
     */
    protected View view;
    protected View rootView = null;
    /**
     * True until the first visible dispatch and reset in onDestroyView, so onFragmentFirstVisible
     * runs once after each view creation.
     */
    private boolean mIsFirstVisible = true;

    /**
     * Gate for setUserVisibleHint: set in onActivityCreated and cleared in onDestroyView. Earlier
     * hints are picked up when onActivityCreated reads getUserVisibleHint.
     */
    private boolean isViewCreated = false;
    /**
     * Last dispatched visibility; dispatchUserVisibleHint ignores calls that would not change it.
     */
    private boolean currentVisibleState = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            int resId = getContentViewId();
            // A content id of 0 gives a transparent placeholder with no binding or orientation
            // change; the init hooks still run.
            if (resId == 0) {
                TextView textView = new TextView(getActivity());
                textView.setText("Fragment");
                textView.setTextColor(Color.TRANSPARENT);
                textView.setTextSize(16);
                view = textView;
                initData();
                initView();
                initOnClickListener();
                return view;
            }

            view = inflater.inflate(resId, null);
            ButterKnife.bind(this, view);

            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            initData();
            initView();
            initOnClickListener();
        }
        return view;
    }

    public void initData() {

    }

    public abstract void initView();

    public void initOnClickListener(){

    }

    public abstract int getContentViewId();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only real transitions are dispatched, and only once the view exists.
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // Initial dispatch for a fragment whose hint was already true; a hidden fragment waits for
        // onHiddenChanged(false).
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("NewBaseFragment", getClass().getSimpleName() + " onHiddenChanged dispatchChildVisibleState hidden " + hidden);
        // Showing still goes through the parent check, so a fragment unhidden under an invisible
        // parent stays invisible.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first visibility is left to onActivityCreated; later resumes restore what onPause
        // dispatched away. Trace: onPause sets the state false, mIsFirstVisible is already false,
        // so this dispatches true.
        if (!mIsFirstVisible) {
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that is currently visible and hinted visible reports onFragmentPause.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    // Applies a visibility change once and forwards it to visible child fragments.
    private void dispatchUserVisibleHint(boolean visible) {
        // A child cannot become visible while its parent fragment is invisible.
        if (visible && isParentInvisible()) return;

        // Example: two visible=true calls in a row return here the second time, so
        // onFragmentResume runs once per transition.
        if (currentVisibleState == visible) {
            return;
        }
        // The state is updated before children are notified because each child's isParentInvisible
        // reads this value through isSupportVisible.
        currentVisibleState = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            // On show the parent resumes before its children; on hide the children pause before
            // the parent.
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    /**
     * Only a NewBaseFragment parent is consulted; any other parent, or none, counts as visible.
     */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof NewBaseFragment) {
            NewBaseFragment fragment = (NewBaseFragment) parentFragment;
            return !fragment.isSupportVisible();
        }
        return false;
    }

    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    private void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                // A null list entry fails the instanceof check and is skipped; hidden or
                // hint-invisible children are left alone.
                if (child instanceof NewBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((NewBaseFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    /**
     * Subclass hooks; the base versions only log.
     */
    public void onFragmentFirstVisible() {
        Log.e("NewBaseFragment", getClass().getSimpleName() + " 对用户第一次可见");
    }


    public void onFragmentResume() {
        Log.e("NewBaseFragment", getClass().getSimpleName() + " 对用户可见");
    }


    public void onFragmentPause() {
        Log.e("NewBaseFragment", getClass().getSimpleName() + " 对用户不可见");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting these means a rebuilt view waits for onActivityCreated again and reports
        // onFragmentFirstVisible once more.
        isViewCreated = false;
        mIsFirstVisible = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bar from the last setTraditionalTitleBar or setColorTitleBar call and
        // clears the field.
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
    }


    private ImmersionBar immersionBar;

    /**
     * Needs onCreateView to have run and the layout to contain view_height; sizes that spacer to
     * the status-bar height under a transparent bar.
     */
    public void setTraditionalTitleBar(Activity activity) {
        View view_height = view.findViewById(R.id.view_height);
        ViewGroup.LayoutParams params = view_height.getLayoutParams();
        int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
        params.height = statusBarHeight;
        view_height.setLayoutParams(params);
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                    }
                })
                .init();
    }

    public void setColorTitleBar(int color, boolean darkFont) {
        // Each call replaces immersionBar, so onDestroy releases only the latest one.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarColor(color)
                .fitsSystemWindows(true)
                .statusBarDarkFont(darkFont)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

                    }
                })
                .init();
    }

    /**
     * color is a colour resource id resolved via getResources().getColor. Every title helper below
     * looks up ids in view and throws if that id is absent from the layout.
     */
    public void setHeadBackgroundColor(int color) {
        LinearLayout ll_base_head = (LinearLayout) view.findViewById(R.id.ll_base_head);
        ll_base_head.setBackgroundColor(getResources().getColor(color));
        if (color == R.color.white) {
            TextView title_center_txt = (TextView) view.findViewById(R.id.title_center_txt);
        }
    }

    /**
     * INVISIBLE keeps the container's space; setLeftIcoNull uses GONE on the icon only.
     */
    public void hideLeft() {
        LinearLayout ll_title_left_img = (LinearLayout) view.findViewById(R.id.ll_title_left_img);
        ll_title_left_img.setVisibility(View.INVISIBLE);
    }

    public void setLeftTxt(String title_txt) {
        TextView title_left_txt = (TextView) view.findViewById(R.id.title_left_txt);
        title_left_txt.setText(title_txt);
        title_left_txt.setVisibility(View.VISIBLE);
    }

    public ImageView setLeftIco(int resId) {
        ImageView title_left_img = (ImageView) view.findViewById(R.id.title_left_img);
        title_left_img.setImageResource(resId);
        title_left_img.setVisibility(View.VISIBLE);
        return title_left_img;
    }

    public void setLeftIcoNull() {
        ImageView title_left_img = (ImageView) view.findViewById(R.id.title_left_img);
        title_left_img.setVisibility(View.GONE);
    }

    /**
     * @param listener
     */
    public void setLeftListener(View.OnClickListener listener) {
        View title_left = view.findViewById(R.id.ll_title_left);
        title_left.setOnClickListener(listener);
    }

    /**
     * Returns the text view for further styling or listeners.
     */
    public TextView setRightTxt(String title_txt) {
        TextView title_right_txt = (TextView) view.findViewById(R.id.title_right_txt);
        title_right_txt.setText(title_txt);
        title_right_txt.setVisibility(View.VISIBLE);
        return title_right_txt;
    }

    public void setRightIco(int resId) {
        ImageView title_right_img = (ImageView) view.findViewById(R.id.title_right_img);
        title_right_img.setImageResource(resId);
        title_right_img.setVisibility(View.VISIBLE);
    }

    /**
     * @param listener
     */
    public void setRightListener(View.OnClickListener listener) {
        View title_right = view.findViewById(R.id.title_right);
        title_right.setOnClickListener(listener);
    }

    /**
     * @param listener
     */
    public void setRightLeftImgListener(View.OnClickListener listener) {
        View title_right_left_img = view.findViewById(R.id.title_right_left_img);
        title_right_left_img.setOnClickListener(listener);
    }

    /**
     * Does not change visibility, unlike the left and right setters.
     */
    public void setCenterTxt(String title_txt) {
        TextView title_txt_text = (TextView) view.findViewById(R.id.title_center_txt);
        title_txt_text.setText(title_txt);
    }

    public void setCenterListener(View.OnClickListener listener) {
        View title_layout = view.findViewById(R.id.title_center_layout);
        title_layout.setOnClickListener(listener);
    }

    public void setCenterLeftImg(@DrawableRes int res) {
        ImageView title_center_limg = (ImageView) view.findViewById(R.id.title_center_limg);
        title_center_limg.setImageResource(res);
        title_center_limg.setVisibility(View.VISIBLE);
    }

    public void setRightLeftIco(@DrawableRes int res) {
        ImageView title_right_limg = (ImageView) view.findViewById(R.id.title_right_left_img);
        title_right_limg.setImageResource(res);
        title_right_limg.setVisibility(View.VISIBLE);
    }

    public void setCenterRightImg(@DrawableRes int res) {
        ImageView title_center_rimg = (ImageView) view.findViewById(R.id.title_center_rimg);
        title_center_rimg.setImageResource(res);
        title_center_rimg.setVisibility(View.VISIBLE);
    }
}
