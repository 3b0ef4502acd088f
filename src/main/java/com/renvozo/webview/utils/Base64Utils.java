/*
 * Reads whole files into memory and encodes bytes as single-line Base64 text.
 */
package com.renvozo.webview.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class Base64Utils {

    public static String encodeBase64(byte[] value) throws Exception {
        // NO_WRAP leaves out line breaks, so the result is one line.
        byte[] data = Base64.encode(value, Base64.NO_WRAP);
        return new String(data);
    }

    public static String encodeFileBase64(String filePath) throws Exception {
        byte[] data = readFileBytes(filePath);
        return encodeBase64(data);
    }

    public static byte[] readFileBytes(String filePath) throws Exception {
        // A missing file gives an empty array, so encodeFileBase64 returns "" for it.
        byte[] data = new byte[0];
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
            try {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                    bos.flush();
                }
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works
                // afterwards.
                bos.close();
            } finally {
                fis.close();
            }
            data = bos.toByteArray();
        }
        return data;
    }
}
