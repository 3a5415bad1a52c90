/*
 * Replaces RequestCall of com.zhy:okhttputils (not served): runs a built request on okhttp's own threads
 * and hands the result to the callback on the Android main thread: the parsed body to onResponse for a
 * 2xx answer, anything else (other status, IO failure, parse failure) to onError.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This class has no timeouts, cancel() or blocking execute(), unlike com.zhy's RequestCall.
 */
public class RequestCall {
    private final Request request;
    /** The app never gives a request an id, so every callback gets 0. */
    private static final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        IOException e = new IOException("request failed , reponse's code is : " + r.code());
                        onMain(() -> callback.onError(call, e, id));
                        return;
                    }
                    T result = callback.parseNetworkResponse(r, id);
                    onMain(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    onMain(() -> callback.onError(call, e, id));
                }
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
