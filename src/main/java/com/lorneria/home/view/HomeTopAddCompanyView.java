/*
 * Inflates the add-company layout shown at the top of the home page and makes its add-company text
 * open the /app/company/new route, but only for taps that BtnUtils.isEffectiveClick accepts.
 */
package com.lorneria.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.base.base.BaseLinearLayout;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.lorneria.R;

/**
 * 首页-顶部 还没有公司时，新建公司入口
 */
public class HomeTopAddCompanyView extends BaseLinearLayout {

    public HomeTopAddCompanyView(Context context) {
        super(context);
        init();
    }

    public HomeTopAddCompanyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_top_add;
    }

    private void init() {
        // Each constructor sets this listener once, after the layout is in place.
        findViewById(R.id.tv_add_company).setOnClickListener(v -> {
            if (BtnUtils.isEffectiveClick()) {
                ActivityUtils.jumpActivity("/app/company/new");
            }
        });
    }
}
