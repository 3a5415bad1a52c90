/*
 * Declares one argument-free getuser call for the user message screen.
 */
package com.calsalix.merchant.guide.frament.presenter.inter;

public interface IUserMessageAPresenter {
    void getuser();
}
