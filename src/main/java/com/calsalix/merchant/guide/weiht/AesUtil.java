/*
 * Delegates to a new Aes instance, so its output always equals Aes.encrypt for the same input.
 */
package com.calsalix.merchant.guide.weiht;

/**
 * Encrypts the login password; same key and mode as Aes.
 */
public class AesUtil {

    public String encrypt(byte[] data) throws Exception {
        return new Aes().encrypt(data);
    }
}
