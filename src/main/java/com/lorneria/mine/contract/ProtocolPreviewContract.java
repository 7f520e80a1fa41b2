/*
 * Pairs protocol and file loading calls with a view whose only method shows file data from a
 * UserInfoBean.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.common.bean.UserInfoBean;

public interface ProtocolPreviewContract {
    interface ProtocolPreviewPresenterImp extends BasePresenter<ProtocolPreviewView> {
        void getProtocolData();

        void getFileData();
    }

    interface ProtocolPreviewView extends BaseView {
        void showFileData(UserInfoBean bean);

    }
}
