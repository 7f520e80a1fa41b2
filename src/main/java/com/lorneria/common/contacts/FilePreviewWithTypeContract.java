package com.lorneria.common.contacts;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

/**
 * Ties the typed file-list preview to its presenter. The screen loads its files through
 * PreviewUtils, so neither side adds members to the base ones.
 */
public interface FilePreviewWithTypeContract {
    interface FilePreviewWithTypeView extends BaseView {
    }

    interface FilePreviewWithTypePresenter extends BasePresenter<FilePreviewWithTypeView> {
    }
}
