/*
 * Wraps RxPermissions in a three-way callback for requesting several runtime permissions at once.
 */
package com.lorneria.common;

import com.base.base.BaseActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * @describe 权限申请
 */

public class PermissionUtil {

    public interface ApplyPermissionCallBack {

        void onSuccess();

        void onCancel();

        void onReject();

    }

    /**
     * requestEachCombined folds all requested permissions into one result. It goes to onSuccess
     * only when every permission is granted, and to onCancel when at least one denied permission
     * may still be asked for again. Otherwise it goes to onReject, which covers denials the user
     * has blocked from being asked again. A null callBack is allowed and skips the callback.
     */
    public static void applyPermission(BaseActivity ctx, final ApplyPermissionCallBack callBack, String... strings) {
        final RxPermissions rxPermission = new RxPermissions(ctx);
        rxPermission
                .requestEachCombined(strings)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            if (callBack != null) {
                                callBack.onCancel();
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onReject();
                            }
                        }
                    }
                });
    }

}
