/*
 * Opens the ticket-application screen through ARouter for the enterprise held in
 * HomeFragment.mEntpBean, or shows a toast when none is selected.
 */
package com.lorneria.Test;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.utils.toast.ToastUtils;
import com.lorneria.home.fragment.HomeFragment;

/**
 * 快捷入口
 */
public class ShortcutsUtils {

    /**
     * 打开开票申请：当前选中的入驻企业
     */
    public static void openApplyTicket(Activity activity) {
        if (HomeFragment.mEntpBean == null) {
            ToastUtils.show("请先选择入驻企业");
            return;
        }
        // The cooperation id and enterprise id travel as string extras named mCooperationId and
        // mEntpId.
        ARouter.getInstance().build("/app/ticket/apply")
                .withString("mCooperationId", HomeFragment.mEntpBean.getCoopId())
                .withString("mEntpId", HomeFragment.mEntpBean.getEntpId())
                .navigation(activity);
    }
}
