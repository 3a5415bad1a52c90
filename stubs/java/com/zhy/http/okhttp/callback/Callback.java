/*
 * Replaces Callback of com.zhy:okhttputils (not served): turns the okhttp response into T on the network
 * thread; onResponse/onError are called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * This class has no onBefore, onAfter or inProgress.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
