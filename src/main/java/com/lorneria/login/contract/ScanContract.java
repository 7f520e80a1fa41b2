/*
 * Scan login runs in two steps: getScanToken(key) answers through getTmpTokenSuccess, then
 * confirmScanLogin(key, tmpToken) answers with scanLoginSuccess or scanLoginFail.
 */
package com.lorneria.login.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface ScanContract {
    interface ScanPresenterImp extends BasePresenter<ScanView> {
        void getScanToken(String key);

        void confirmScanLogin(String key, String tmpToken);
    }

    interface ScanView extends BaseView {
        void getTmpTokenSuccess(String tmpToken);

        void scanLoginFail(String msg);

        void scanLoginSuccess();

    }
}
