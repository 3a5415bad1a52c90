/*
 * Replaces Request of com.lzy.net:okgo (not served): runs the request through okhttp3 (the URL routed by
 * the OkHttpUtils replacement, so `guide.api` applies here too). The callback's onStart, the outcome
 * (onSuccess or onError) and then onFinish are called on the main thread; the body is converted by the
 * callback on okhttp's thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * Only the URL and tag are kept here, while OkGo's Request also carries params, headers and a
 * cache mode.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private final String url;
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        okhttp3.Request request = new okhttp3.Request.Builder().url(OkHttpUtils.route(url)).tag(tag).build();
        OkHttpUtils.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try (okhttp3.Response r = raw) {
                    if (!r.isSuccessful()) {
                        throw new IOException("network error! http response code is " + r.code());
                    }
                    response = Response.success(callback.convertResponse(r));
                } catch (Throwable e) {
                    response = Response.error(e);
                }
                finish(response);
            }

            private void finish(Response<T> response) {
                main.post(() -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
