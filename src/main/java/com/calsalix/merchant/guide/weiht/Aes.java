/*
 * Encrypts bytes with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of two fixed
 * strings as key and IV, and returns the result as Base64 text.
 */
package com.calsalix.merchant.guide.weiht;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the re-login secret (and, through AesUtil, the login password). The server decrypts
 * with the same key, IV and mode.
 */
public class Aes {
    /**
     * Its UTF-8 byte length (16, 24 or 32) sets the AES key size; any other length makes init
     * throw.
     */
    public static final String KEY = "cs-guide-aes-key";
    /**
     * Must be exactly 16 UTF-8 bytes, the AES block size, or init throws.
     */
    public static final String IV = "cs-guide-aes-iv0";
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Encrypts the bytes and returns the ciphertext as standard Base64 without line breaks.
     */
    public String encrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        // With padding, the ciphertext is always a whole number of 16-byte blocks, so 6 input
        // bytes give 16 bytes before Base64.
        return Base64.getEncoder().encodeToString(cipher.doFinal(data));
    }
}
