/*
 * Result listener for model requests: onSuccess receives the data, and onError receives the
 * failure.
 */
package com.calsalix.merchant.guide.presenter.callback;

public interface CallBack<T> {
    void onSuccess(T data);

    void onError(Throwable e);
}
