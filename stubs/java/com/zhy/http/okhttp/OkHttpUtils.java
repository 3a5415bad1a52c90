/*
 * Replaces OkHttpUtils (com.zhy:okhttputils 2.6.2, not served by any registry): the entry point of a thin
 * builder API over okhttp3. Requests really go out through one shared OkHttpClient. The setting `guide.api`
 * (system property, e.g. http://127.0.0.1:8123) sends every request to that scheme, host and port, keeping
 * its path and query; unset, requests go where the code says. route() is the only place that rewrite lives
 * (the OkGo replacement uses it too).
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * There is no getInstance or initClient here, so every request uses CLIENT, while com.zhy's
 * OkHttpUtils can be given its own client.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    public static OtherRequestBuilder delete() {
        return new OtherRequestBuilder("DELETE");
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    /** The URL a request really goes to: the code's URL, or its path and query on the `guide.api` origin. */
    public static HttpUrl route(String url) {
        HttpUrl target = HttpUrl.get(url);
        String api = System.getProperty("guide.api");
        if (api == null || api.isEmpty()) {
            return target;
        }
        HttpUrl origin = HttpUrl.get(api);
        return target.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }
}
