package com.base.mvp.base;

import android.content.Context;

import com.base.base.BaseActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * 页面级错误页：视图的 Context 为 BaseActivity 时显示其错误页（Fragment 的 Context 即宿主 Activity）。
     */
    public void showError() {
        showError("");
    }

    public void showError(String msg) {
        if (mView == null) {
            return;
        }
        Context context = mView.getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showError(msg);
        }
    }

    /**
     * Creates the presenter named by the type argument at index 1 (P) of baseClass in view's class
     * hierarchy, e.g. MVPBaseActivity&lt;V, P&gt;, and attaches it to view.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <P extends BasePresenterImpl> P create(BaseView view, Class<?> baseClass) {
        Class<?> cls = view.getClass();
        while (cls.getSuperclass() != baseClass) {
            cls = cls.getSuperclass();
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            Constructor<?> constructor = ((Class<?>) type).getDeclaredConstructor();
            constructor.setAccessible(true);
            P presenter = (P) constructor.newInstance();
            presenter.attachView(view);
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create presenter " + type, e);
        }
    }
}
