/*
 * View side of a presenter contract: request(what) hands input to the presenter, and response(t,
 * what) receives a result whose type the view picks by casting.
 */
package com.calsalix.merchant.guide.frament.view.inter;

public interface IShtopFView {
    /**
     * Request and response codes share the values 0 to 2, so what is read per method.
     */
    static final int REQUEST_ONE = 0;
    static final int REQUEST_TWO = 1;
    static final int REQUEST_THREE = 2;
    static final int RESPONSE_ONE = 0;
    static final int RESPONSE_TWO = 1;
    static final int RESPONSE_THREE = 2;

    <T> T request(int what);
    <T> void response(T t, int what);
}
