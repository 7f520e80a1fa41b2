package com.base.mvp.base;

import android.content.Context;

/**
 * 所有MVP视图的基础接口。Activity 与 Fragment 自带的 getContext() 即满足它。
 */
public interface BaseView {
    Context getContext();
}
