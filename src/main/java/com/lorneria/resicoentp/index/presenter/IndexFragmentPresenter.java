/*
 * Stores a context and an IndexFragmentView and prepares the shared RetrofitManager on
 * construction; getMsgNum has an empty body, so calling it sends no request and leaves the view
 * untouched.
 */
package com.lorneria.resicoentp.index.presenter;

import android.content.Context;

import com.lorneria.resicoentp.index.view.IndexFragmentView;
import com.lorneria.resicoentp.netutils.RetrofitManager;

public class IndexFragmentPresenter {
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private IndexFragmentView mIndexFragmentView;

    public IndexFragmentPresenter(Context context, IndexFragmentView mIndexFragmentView) {
        this.mContext = context;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
        this.mIndexFragmentView = mIndexFragmentView;
    }

    public void getMsgNum(){
    }
}
