/*
 * Declares one call that loads data for a given QR code id.
 */
package com.calsalix.merchant.guide.frament.presenter.inter;

public interface IWxImageAPresenter {
    void getqrcodeld(String qrcodeId);
}
