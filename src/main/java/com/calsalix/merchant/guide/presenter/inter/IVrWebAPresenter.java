/*
 * Declares two void presenter calls, each keyed by a single scene ID string.
 */
package com.calsalix.merchant.guide.presenter.inter;

public interface IVrWebAPresenter {
    void getconsumerList(String sceneId);

    void getdetail(String sceneId);

}
