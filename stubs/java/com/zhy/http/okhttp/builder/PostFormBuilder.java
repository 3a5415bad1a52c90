/*
 * Replaces PostFormBuilder of com.zhy:okhttputils (not served): a POST with a form body (the app adds no
 * params, so the form is empty).
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;

/**
 * This builder has no addParams or addFile, unlike com.zhy's builder.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    public RequestCall build() {
        return call("POST", url, new FormBody.Builder().build());
    }
}
