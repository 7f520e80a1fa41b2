/*
 * Abstract base fragment that builds its content view once, runs three init hooks, and keeps that
 * view across later onCreateView calls. It turns setUserVisibleHint, onResume, onPause and
 * onDestroyView into paired onVisible and onInvisible callbacks, using the _init, _pause, _visible
 * and _first_visible flags to defer or suppress calls. Title-bar helpers look up fixed ids in the
 * cached view, and ImmersionBar configures the status bar.
 */
package com.lorneria.resicoentp.base.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public abstract class BaseFragment extends Fragment {

    /**
     * Created on the first onCreateView and never cleared here, so the same instance is returned
     * after onDestroyView and the init hooks do not rerun.
     */
    protected View view;
    /**
     * Set once the content view has been created.
     */
    private boolean _init = false;
    /**
     * Set while the fragment is paused.
     */
    private boolean _pause = false;

    /**
     * Visibility as reported by setUserVisibleHint.
     */
    private boolean _visible;

    private boolean is_visible;

    /**
     * Became visible before the view was created; onVisible is deferred to onResume.
     */
    private boolean _first_visible;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContentViewId returning 0 gives a transparent placeholder TextView, with no view
        // binding and no orientation request; the init hooks still run.
        if (view == null) {
            int resId = getContentViewId();
            if (resId == 0) {
                TextView textView = new TextView(getActivity());
                textView.setText("Fragment");
                textView.setTextColor(Color.TRANSPARENT);
                textView.setTextSize(16);
                view = textView;
                // Setting _init before the hooks lets any later setUserVisibleHint(true) call
                // onVisible at once instead of deferring it to onResume.
                _init = true;
                initData();
                initView();
                initOnClickListener();
                return view;
            }

            // With a null root, layout_* attributes on the layout's root element are not applied
            // from a parent.
            view = inflater.inflate(resId, null);
            ButterKnife.bind(this, view);
            _init = true;

            // Portrait is requested on every API level except 26 (O).
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            initData();
            initView();
            initOnClickListener();
        }
        return view;
    }



    private ImmersionBar immersionBar;

    /**
     * Sizes the view_height spacer to the status-bar height so content clears a transparent status
     * bar. It needs onCreateView to have run and the layout to contain view_height, otherwise
     * findViewById yields null and this throws.
     */
    public void setTraditionalTitleBar(Activity activity) {
        View view_height = view.findViewById(R.id.view_height);
        ViewGroup.LayoutParams params = view_height.getLayoutParams();
        int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
        params.height = statusBarHeight;
        view_height.setLayoutParams(params);
        // Each call replaces the field, so onDestroy releases only the most recent bar.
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

    /**
     * fitsSystemWindows(true) lays content out below the coloured bar; the keyboard mode here only
     * hides the soft input, without the adjust-resize flag that setTraditionalTitleBar adds.
     */
    public void setColorTitleBar(int color, boolean darkFont) {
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
     * Teardown ends a visible span the same way onPause does, so onInvisible is called only if the
     * fragment was visible and not already paused.
     */
    @Override
    public void onDestroyView() {
        if (view != null) {
            ButterKnife.unbind(view);
        }
        // Remembering whether onPause already ran keeps onInvisible from firing twice for the same
        // visible span.
        boolean paused = _pause;
        _pause = true;
        super.onPause();
        if (_visible && !paused) {
            onInvisible();
        }
        super.onDestroyView();
    }

    /**
     * The view is reused without running initView again, so the bar is released only here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * Hooks run in the order initData, initView, initOnClickListener, once per instance while view
     * stays set.
     */
    public void initData() {

    }

    public abstract void initView();

    public void initOnClickListener(){

    }

    /**
     * Return a layout id, or 0 for the transparent placeholder view.
     */
    public abstract int getContentViewId();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Trace: a true hint before the view exists only sets _first_visible, and the next
        // onResume calls onVisible; a true hint after creation calls onVisible immediately. A
        // false hint calls onInvisible only if the fragment was visible and the view exists.
        if (isVisibleToUser) {
            _visible = true;
            if (_init) {
                // Clearing _pause stops the next onResume from calling onVisible a second time.
                _pause = false;
                onVisible();
            } else {
                _first_visible = true;
            }
        } else {
            boolean v = _visible;
            _visible = false;
            _first_visible = false;
            if (v && _init) {
                onInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A deferred first visibility takes priority; otherwise onVisible is restored only after a
        // pause, and only while the hint is still visible.
        if (_first_visible) {
            _first_visible = false;
            onVisible();
        } else if (_pause) {
            _pause = false;
            if (_visible) {
                onVisible();
            }
        }
    }

    @Override
    public void onPause() {
        // _pause is set first so the matching onResume knows visibility has to be restored.
        _pause = true;
        super.onPause();
        if (_visible) {
            onInvisible();
        }
    }

    /**
     * Subclasses override onVisible and onInvisible; the base versions only log at error level
     * under tag "db".
     */
    protected void onVisible() {
        Log.e("db", "fragment onVisible " + getClass().getName());
    }

    protected void onInvisible() {
        Log.e("db", "fragment onInvisible " + getClass().getName());
    }

    /**
     * color is a colour resource id resolved through getResources().getColor, not an ARGB value.
     * Every title helper below looks up ids in view, so it needs onCreateView to have run and the
     * layout to contain that id, or it throws a NullPointerException.
     */
    public void setHeadBackgroundColor(int color) {
        LinearLayout ll_base_head = (LinearLayout) view.findViewById(R.id.ll_base_head);
        ll_base_head.setBackgroundColor(getResources().getColor(color));
        if (color == R.color.white) {
            TextView title_center_txt = (TextView) view.findViewById(R.id.title_center_txt);
        }
    }

    /**
     * INVISIBLE keeps the left container's space in the layout, while setLeftIcoNull uses GONE on
     * the icon alone.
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

    /**
     * Returns the icon so the caller can configure it further.
     */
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
     * Returns the text view so the caller can style it or attach listeners.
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
     * Unlike the left and right setters, this does not change visibility.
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
