/*
 * Declares view callbacks: request(what) yields a typed value, while response and responsedetail
 * receive generic results tagged with what codes 0 to 2.
 */
package com.calsalix.merchant.guide.view.inter;

public interface IVrWebAView {
    static final int REQUEST_ONE = 0;
    static final int REQUEST_TWO = 1;
    static final int REQUEST_THREE = 2;
    static final int RESPONSE_ONE = 0;
    static final int RESPONSE_TWO = 1;
    static final int RESPONSE_THREE = 2;

    <T> T request(int what);
    <T> void response(T t, int what);
    <T> void responsedetail(T t, int what);
}
