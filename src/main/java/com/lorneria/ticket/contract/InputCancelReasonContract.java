/*
 * Declares an MVP pair for entering a cancel reason. The presenter loads reasons and submits a
 * ReqApplyNullifyBean. The view has two argument-free callbacks, one for setting reasons and one
 * for apply success.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.ticket.bean.ReqApplyNullifyBean;

public interface InputCancelReasonContract {
    interface InputCancelReasonView extends BaseView {
        void setCancelReason();

        void applySuccess();
    }

    interface InputCancelReasonPresenterImp extends BasePresenter<InputCancelReasonView> {
        void getCancelReason();

        void applyCancel(ReqApplyNullifyBean bean);
    }
}
