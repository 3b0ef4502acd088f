package com.renvozo.library.account.util;

import android.text.TextUtils;
import android.util.Base64;

import com.renvozo.library.app.AppContextHolder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts tokens kept in preferences: AES with a key derived from the package name, Base64 text.
 * Text that does not decrypt gives "".
 */
public class TokenCrypto {

    public static String crypt(String text, boolean encrypt) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            if (encrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, key());
                return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            AccountSdkLog.logError("TokenCrypto failed: " + e);
            return "";
        }
    }

    /**
     * Decrypts a configured value; with plainAllowed a value that is not encrypted is returned as it
     * is.
     */
    public static String decrypt(String text, boolean plainAllowed) {
        String plain = crypt(text, false);
        return TextUtils.isEmpty(plain) && plainAllowed && text != null ? text : plain;
    }

    private static SecretKeySpec key() throws Exception {
        String seed = AppContextHolder.getContext() == null ? "account" : AppContextHolder.getContext().getPackageName();
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
