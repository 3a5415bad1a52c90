/*
 * A generic result hook: onSuccess receives the result and onError receives the failure.
 */
package com.calsalix.merchant.guide.frament.presenter.callback;

/**
 * callback
 * */
public interface CallBack<T> {
    void onSuccess(T instance);
    void onError(Throwable error);
}
