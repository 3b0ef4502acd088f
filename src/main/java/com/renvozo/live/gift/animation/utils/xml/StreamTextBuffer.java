/*
 * Collects text in a reusable StringBuilder; readStream drains a whole input stream into a new
 * instance, decoding it as UTF-8, and a null stream gives an empty buffer.
 */
package com.renvozo.live.gift.animation.utils.xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class StreamTextBuffer {
    private StringBuilder buffer = new StringBuilder();

    /**
     * Clears the contents but keeps the same builder, so a reference taken earlier from getBuffer
     * stays valid.
     */
    public StringBuilder resetBuffer() {
        buffer.setLength(0);
        return buffer;
    }

    public StringBuilder getBuffer() {
        return buffer;
    }

    public static StreamTextBuffer readStream(InputStream is) throws IOException {
        StreamTextBuffer result = new StreamTextBuffer();
        if (is != null) {
            char[] buffer = new char[1024];
            Reader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int readcount;
                // Reads up to 1024 chars per pass and appends only the count actually read, until
                // read returns -1 at end of stream.
                while ((readcount = reader.read(buffer)) != -1) {
                    result.getBuffer().append(buffer, 0, readcount);
                }
            } finally {
                if (reader != null) {
                    reader.close();
                }
                // The stream is closed here as well, even when creating the reader failed.
                is.close();
            }
        }
        return result;
    }
}
