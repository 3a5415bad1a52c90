package com.calsalix.merchant.guide.callback;

import com.zhy.http.okhttp.callback.StringCallback;

/**
 * The app's response callback: the raw body string goes to onResponse, failures to onError.
 */
public abstract class StringCallbacks extends StringCallback {
}
