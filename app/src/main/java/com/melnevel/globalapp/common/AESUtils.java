/*
 * Encrypts and decrypts strings with AES under a fixed key, turning UTF-8 text into Base64 without
 * line breaks and back again. One shared instance holds the key spec. Each call builds its own
 * Cipher, so calls share no cipher state.
 */
package com.melnevel.globalapp.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用户 id 的 AES 加解密（AES/ECB/PKCS5Padding，Base64 文本），与服务器约定同一密钥
 */
public class AESUtils {
    private static final String KEY = "melnevel-uid-key";
    private static final AESUtils INSTANCE = new AESUtils();
    /**
     * The key is the UTF-8 bytes of KEY, and their byte length decides the AES key size.
     */
    private final SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");

    public static AESUtils getInstance() {
        return INSTANCE;
    }

    public String encrypt(String plain) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String encrypted) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, keySpec);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Checked crypto failures, such as bad padding on decrypt, are rethrown unchecked, so
            // callers of encrypt and decrypt see IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
