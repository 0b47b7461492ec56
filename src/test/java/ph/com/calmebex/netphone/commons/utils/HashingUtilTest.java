package ph.com.calmebex.netphone.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HashingUtilTest {

    /** The signatures the servers recompute: lowercase hex, every byte two digits. */
    @Test
    public void md5IsLowercaseHexPaddedToTwoDigitsPerByte() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashingUtil.md5("abc"));
        assertEquals("0000000018e6137ac2caab16074784a6", HashingUtil.md5("jk8ssl"));
    }

    /** The encrypted IMEI: AES-CBC with clientKey as key and clientSecret as IV, URL-safe Base64. */
    @Test
    public void encryptAesDecryptsWithTheSettingsKeyAndIv() throws Exception {
        String key = BuildConfigUtil.getClientKey();
        String iv = BuildConfigUtil.getClientSecret();
        String encrypted = HashingUtil.encryptAes("358240051111110", key, iv);

        assertFalse(encrypted.matches(".*[+/\\s].*"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.URL_SAFE));
        assertEquals("358240051111110", new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void encryptAesGivesNullForAKeyOfTheWrongLength() {
        assertNull(HashingUtil.encryptAes("358240051111110", "short", BuildConfigUtil.getClientSecret()));
    }
}
