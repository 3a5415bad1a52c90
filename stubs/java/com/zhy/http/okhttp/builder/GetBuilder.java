/*
 * Replaces GetBuilder of com.zhy:okhttputils (not served): a GET whose params are appended to the URL by
 * plain concatenation (url?key=value&key=value, no encoding by the builder).
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        StringBuilder sb = new StringBuilder(url);
        if (!params.isEmpty()) {
            sb.append('?');
            for (Map.Entry<String, String> param : params.entrySet()) {
                sb.append(param.getKey()).append('=').append(param.getValue()).append('&');
            }
            sb.setLength(sb.length() - 1);
        }
        return call("GET", sb.toString(), null);
    }
}
