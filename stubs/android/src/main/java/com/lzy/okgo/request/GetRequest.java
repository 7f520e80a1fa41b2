// Stands in for OkGo (com.lzy.okgo): a GET request, sent with OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import okhttp3.Request;

public class GetRequest {
    private final Request.Builder mBuilder;

    public GetRequest(String url) {
        mBuilder = new Request.Builder().url(url).get();
    }

    public GetRequest tag(Object tag) {
        mBuilder.tag(tag);
        return this;
    }

    /** Sends the request in the background; the callback hears of it on the main thread. */
    public void execute(FileCallback callback) {
        OkGo.getOkHttpClient().newCall(mBuilder.build()).enqueue(callback);
    }
}
