/*
 * Presenter for the typed file-list preview; it adds nothing and uses BasePresenterImpl as it is.
 */
package com.lorneria.common.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.common.contacts.FilePreviewWithTypeContract;

public class FilePreviewWithTypePresenterImp extends BasePresenterImpl<FilePreviewWithTypeContract.FilePreviewWithTypeView>
        implements FilePreviewWithTypeContract.FilePreviewWithTypePresenter {
}
