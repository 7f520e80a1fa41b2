/*
 * Static screen routed at the procedure path. It inflates activity_procedure and sets a white
 * title bar, a centered "服务流程" title and a back button. Clicks are ignored.
 */
package com.lorneria.resicoentp.index_video.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;

@Route(path = "/com/lorneria/entp/procedure")
public class ProcedureActivity extends BaseActivity  {
    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        setColorTitleBar(R.color.white, true);
        setCenterTxt("服务流程");
        setLeftBack();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_procedure;
    }
}
