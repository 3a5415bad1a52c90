/*
 * Replaces Response of com.lzy.net:okgo (not served): the outcome of a request, its body or its error.
 */
package com.lzy.okgo.model;

/**
 * Unlike OkGo's Response, this one has no body() or getException() getter, so a callback cannot
 * read either value.
 */
public final class Response<T> {
    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public String toString() {
        return isSuccessful() ? "Response{body=" + body + "}" : "Response{exception=" + exception + "}";
    }
}
