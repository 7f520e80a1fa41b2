/*
 * Sets the contract for presenters: a view is attached, then later detached.
 */
package com.base.mvp.base;

public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
