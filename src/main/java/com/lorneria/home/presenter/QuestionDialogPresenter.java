/*
 * Posts a questionnaire answer identified by a log id and ignores the response.
 */
package com.lorneria.home.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.home.contract.QuestionDialogContract;

import java.util.Map;

public class QuestionDialogPresenter extends BasePresenterImpl<QuestionDialogContract.QuestionDialogView> implements QuestionDialogContract.QuestionDialogPresenterImp {


    @Override
    public void answer(String questionnaireLogId) {

        Map<String, Object> javabean = RequestParamsFactory.getMap();
        // The key is questionnaireLogId, not id as in NotificationDialogPresenter, though both
        // post to questionAnswer.
        javabean.put("questionnaireLogId", questionnaireLogId);
        HttpUtil.postRequest(ApiStrategy.getApiService().questionAnswer(RequestParamsFactory.getSYCEncryptionBody(javabean)), new HttpObserver<>(mView.getContext(),
                new ResponseListener<Object>() {
                    // Neither callback touches the view or shows a message, so the caller gets no
                    // signal that the answer was recorded or rejected.
                    @Override
                    public void onSuccess(int retCode, Object data, String retMsg) {

                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {

                    }
                }));
    }
}
