/*
 * Pairs the update dialog's presenter, which downloads a package from a url, with a view that is
 * told of download progress, the saved file path or a failure message.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface UpdateDialogContract {
	
	interface UpdateDialogPresenterImp extends BasePresenter<UpdateDialogView> {
		void download(String url);
	}
	
	interface UpdateDialogView extends BaseView {
		void downloadSuccess(String path);
		
		void downloadFail(String msg);
		
		void downloadProgress(int progress);
	}
	
}
