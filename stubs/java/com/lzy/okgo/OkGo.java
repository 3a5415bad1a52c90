/*
 * Replaces OkGo (com.lzy.net:okgo 3.x, not served by any registry): the entry point for a download request.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
