/*
 * Base fragment that inflates its layout once in onCreate and returns that same view from
 * onCreateView. It merges setUserVisibleHint, hidden changes, resume, pause and activity creation
 * into one visibility state. Every path goes through dispatchUserVisibleHint, which drops repeats
 * and drops becoming visible while a BaseFragment parent is invisible. It then fires
 * onFragmentFirstVisible once, onFragmentResume or onFragmentPause, passes the state to visible
 * BaseFragment children, and logs page start or end to JAnalytics. isViewCreated gates hints that
 * arrive early, and onDestroyView resets the first-visible flag.
 */
package com.base.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.base.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//Fragment懒加载
public abstract class BaseFragment extends Fragment {
    /**
     * Kept for the fragment's whole life. onCreateView and getView both return it, even after
     * onDestroyView.
     */
    public View mView;
    private Unbinder unbinder;
    private ProgressDialog mDialog;

    private boolean mIsFirstVisible = true;//是否是首次可见

    private boolean isViewCreated = false;  // 界面是否已创建完成
    /**
     * Last state dispatched. Only dispatchUserVisibleHint changes it, and child fragments read it
     * through isSupportVisible.
     */
    private boolean currentVisibleState = false; //当前Fragment是否可见

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mView == null) {
            // Unlike BaseActivity, there is no 0 case: the id is inflated unconditionally.
            mView = LayoutInflater.from(getContext()).inflate(initLayoutView(), null);
        }
        // Detaching from any earlier parent lets the same view be returned from onCreateView
        // again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        if (hasEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Binding and initView run in onCreate, before onCreateView, so initView works on the
        // detached mView.
        unbinder = ButterKnife.bind(this, mView);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so a ViewPager that recreates the view repeats initData and
        // the listener setup.
        initData();
        initOnClickListener();
    }

    @Override
    public View getView() {
        return mView;
    }

    public Dialog showDialog() {
        if (mDialog == null) {
            // One non-cancelable ProgressDialog is created on first use and reused after that.
            mDialog = new ProgressDialog(getContext());
            mDialog.setCancelable(false);
        }
        mDialog.show();
        return mDialog;
    }

    public void hideDialog() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideDialog();
        // Unbinding happens in onDestroy, not onDestroyView, to match the binding made in
        // onCreate.
        unbinder.unbind();
        if (hasEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected <T extends View> T findViewById(@IdRes int id) {
        // Searches the kept mView, so it also works during onCreate, before the view is attached.
        return mView.findViewById(id);
    }

    /**
     * 设置对用户是否可见
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //当前Fragment是Viewpager下的Fragment时,setUserVisibleHint会优于onCreate()，
        // 所以为防止报错，需要判断isViewCreated
        if (isViewCreated) {
            //切换到可见状态，则分发给子fragment,分发状态为true
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            }
            //切换到不可见状态，则分发给子fragment,分发状态为false
            else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hints that arrived before this point were ignored by setUserVisibleHint. This catch-up
        // dispatch covers a page that is already visible when its activity is created.
        isViewCreated = true;
        //解决和ViewPager一起使用时第一个page不回调setUserVisibleHint()的问题
        //userVisibleHint== true  且 isHidden() == false 才进行事件分发
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden = true 则走onFragmentPause()，hidden = false 则走onFragmentResume()
        LogUtils.w("BaseFragment", this.getClass().getSimpleName() + " onHiddenChanged dispatchChildVisibleState hidden " + hidden);
        // Both branches go through dispatchUserVisibleHint, which ignores a state that is already
        // current.
        if (hidden) {
            dispatchUserVisibleHint(false);
        }
        else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies only after the first visibility has been dispatched. Coming back from a pause,
        // this re-dispatches visible if the fragment is shown, not already marked visible, and its
        // hint is true.
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //对于已经不可见的Fragment无需再次分发事件
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * 此方法可以理解为 Fragment是否应该处理数据
     */
    private void dispatchUserVisibleHint(boolean isVisible) {

        //如果当前为可见状态，并且它的 父fragment 不可见，则不向下传递事件，避免子fragment提前进行数据加载
        if (isVisible && isParentInvisible()) {
            return;
        }
        //状态未变化时不重复分发事件
        if (currentVisibleState == isVisible) {
            return;
        }
        // Updated before the callbacks run. For example, setUserVisibleHint(true) followed by
        // onHiddenChanged(false) asks for true twice, and the second call returns at the check
        // above, so onFragmentResume and onPageStart run once.
        currentVisibleState = isVisible;

        if (isVisible) {
            //可见时，如果是第一次调用则触发onFragmentFirstVisible
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            // currentVisibleState is already true here, so children that check isParentInvisible
            // see this fragment as visible.
            dispatchChildVisibleState(true);

            JAnalyticsInterface.onPageStart(getActivity(),getClass().getCanonicalName()); //极光统计 起始页面记录
        }
        else {
            // When hiding, children pause before this fragment's own onFragmentPause.
            dispatchChildVisibleState(false);
            onFragmentPause();

            JAnalyticsInterface.onPageEnd(getActivity(),getClass().getCanonicalName()); //极光统计 结束页面记录
        }
    }

    private boolean isParentInvisible() {
        Fragment fragment = getParentFragment();
        //beginTransaction().add()默认setUserVisibleHint为true
        if (fragment instanceof BaseFragment) {
            BaseFragment parentFragment = (BaseFragment) fragment;
            // The parent counts as invisible only when it is a BaseFragment whose last dispatched
            // state is false. A missing parent, or one of another type, counts as visible.
            return !parentFragment.isSupportVisible();
        }
        else {
            return false;
        }
    }

    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    private void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        // Only children that are BaseFragment, not hidden and with a true hint get the state. Each
        // child repeats these checks, so the state walks down the whole child tree.
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                if (child instanceof BaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseFragment)child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解决 view pager fragment 生命周期问题
        isViewCreated = false;
        // With the flag reset, onFragmentFirstVisible fires again when a ViewPager recreates this
        // view, even though mView itself is kept.
        mIsFirstVisible = true;
    }

    /**
     * Read in both onCreate and onDestroy, so it has to return the same value for the fragment's
     * whole life.
     */
    public boolean hasEventBus() {
        return false;
    }

    public void initData() {
    }

    public void initOnClickListener() {
    }

    /**
     * Called once, in onCreate, and inflated with no parent.
     */
    public abstract int initLayoutView();

    public abstract void initView();

    /**
     * On the first visible dispatch this runs just before onFragmentResume.
     */
    public void onFragmentFirstVisible() {

    }

    //不可见时销毁一些耗资源的内容
    public void onFragmentPause() {

    }

    //Fragment可见时的初始化工作
    public void onFragmentResume() {

    }
}
