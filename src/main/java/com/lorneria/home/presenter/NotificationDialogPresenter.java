/*
 * Sends the answer for a notification dialog's questionnaire to the server by id; the view is
 * never told of the outcome.
 */
package com.lorneria.home.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.home.contract.NotificationDialogContract;

import java.util.Map;

public class NotificationDialogPresenter extends BasePresenterImpl<NotificationDialogContract.NotificationDialogView> implements NotificationDialogContract.NotificationDialogPresenterImp {


    @Override
    public void answer(String id) {

        // Only the questionnaire id is sent, under the key id, to the same questionAnswer call
        // that QuestionDialogPresenter uses with a questionnaireLogId key.
        Map<String, Object> javabean = RequestParamsFactory.getMap();
        //问卷id
        javabean.put("id", id);
        HttpUtil.postRequest(ApiStrategy.getApiService().questionAnswer(RequestParamsFactory.getSYCEncryptionBody(javabean)), new HttpObserver<>(mView.getContext(),
                new ResponseListener<Object>() {
                    // Both callbacks are empty, so success and failure alike leave the dialog as
                    // it is and show no message.
                    @Override
                    public void onSuccess(int retCode, Object data, String retMsg) {

                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {

                    }
                }));
    }
}
