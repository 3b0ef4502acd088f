/*
 * Stand-in for the request-signing SDK's SigEntity. sig is the lower-case hex HMAC-SHA256, keyed
 * with the app id, of path, each value (null as "") and sigTime, joined by '&'; sigTime is the
 * time in milliseconds and sigVersion "1". A server verifies by computing the same.
 */
package com.renvozo.secret;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SigEntity {
    public String sig;
    public String sigTime;
    public String sigVersion;

    public static SigEntity generatorSig(String path, String[] data, String appId) {
        SigEntity entity = new SigEntity();
        entity.sigTime = String.valueOf(System.currentTimeMillis());
        entity.sigVersion = "1";
        StringBuilder message = new StringBuilder(path == null ? "" : path);
        for (String value : data) {
            message.append('&').append(value == null ? "" : value);
        }
        message.append('&').append(entity.sigTime);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(appId).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            entity.sig = hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return entity;
    }

    public static SigEntity generatorSig(String path, String[] data, String appId, Context context) {
        return generatorSig(path, data, appId);
    }

    public static SigEntity generatorSigWithFinal(String path, String[] data, String appId, Context context) {
        return generatorSig(path, data, appId);
    }
}
