package com.renvozo.puff.uploader.library.recorder;

import java.io.File;
import java.security.MessageDigest;

/**
 * The record key is the seed followed by the MD5 of the upload key and the file's path.
 */
public class HashKeyGenerator implements KeyGenerator {

    private final String seed;

    public HashKeyGenerator(String seed) {
        this.seed = seed;
    }

    @Override
    public String gen(String key, File file) {
        String source = key + ":" + (file == null ? "" : file.getAbsolutePath());
        StringBuilder sb = new StringBuilder(seed).append('_');
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
        } catch (Exception e) {
            sb.append(source.hashCode());
        }
        return sb.toString();
    }
}
