/*
 * Replaces OkHttpRequestBuilder of com.zhy:okhttputils (not served): the self-typed base of the request
 * builders, holding the URL and the headers.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Only url and addHeader exist here, while com.zhy's builder also takes a tag, an id and a header
 * map.
 */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();

    /** The okhttp request for this builder's URL (routed) and headers, with the given method and body. */
    protected RequestCall call(String method, String url, RequestBody body) {
        Request.Builder builder = new Request.Builder().url(OkHttpUtils.route(url)).method(method, body);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return new RequestCall(builder.build());
    }
}
