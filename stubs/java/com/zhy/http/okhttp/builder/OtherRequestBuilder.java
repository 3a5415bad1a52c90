/*
 * Replaces OtherRequestBuilder of com.zhy:okhttputils (not served): PUT and DELETE. A PUT sends the given
 * body or an empty form body; a DELETE sends no body unless one is given.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = requestBody;
        if (body == null && "PUT".equals(method)) {
            body = new FormBody.Builder().build();
        }
        return call(method, url, body);
    }
}
