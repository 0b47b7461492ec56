package ph.com.calmebex.netphone.commons.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * Digests and ciphers of the signed server calls.
 */
public class HashingUtil {

    private HashingUtil() {

    }

    /**
     * MD5 digest of the UTF-8 bytes as 32 lowercase hex digits, e.g. md5("abc") is
     * "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(input.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The request time of the signed calls: epoch milliseconds as a decimal string. The same value
     * goes into the signature and the req-time header.
     */
    public static String currentTimeString() {
        return Long.toString(System.currentTimeMillis());
    }

    /**
     * AES/CBC/PKCS5Padding of the UTF-8 plain text with key as the key bytes and iv as the IV
     * bytes (16 bytes each), encoded as URL-safe Base64 without line breaks, so the result can go
     * into a query parameter as it is. Returns null when the key or IV is unusable.
     */
    public static String encryptAes(String plain, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] cipherText = cipher.doFinal(plain.getBytes("UTF-8"));
            return Base64.encodeToString(cipherText, Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
            return null;
        }
    }
}
