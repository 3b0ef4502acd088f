/*
 * Closes a Closeable and returns at once on null; the close runs while holding the IoUtil class
 * lock, so no two closes made through this method ever run at the same time.
 */
package com.renvozo.mtcpdownload.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    public static void close(Closeable stream) throws IOException {
        if (stream == null) {
            return;
        }
        synchronized (IoUtil.class) {
            stream.close();
        }
    }
}
