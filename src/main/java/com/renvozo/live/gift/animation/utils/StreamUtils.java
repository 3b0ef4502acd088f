/*
 * Copies a stream in 8 KB blocks, either to its end or up to a byte limit, and reads a whole
 * stream into a byte array; neither stream is closed.
 */
package com.renvozo.live.gift.animation.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static void copy(InputStream in, OutputStream out, int copyLimit) throws IOException {
        final int bufferSize = 8192;

        if (copyLimit == -1) {
            byte[] buffer = new byte[bufferSize];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } else {
            byte[] buffer = new byte[bufferSize];
            int bytesRead;
            // Holds the bytes still allowed, not those read. With a limit of 10000, 8192 are
            // written and 1808 remain; a next read of 1808 or more writes only 1808 and stops.
            // Bytes read beyond the limit are consumed but not written.
            long totalRead = copyLimit;

            int maxBlockLength = Math.min(copyLimit, bufferSize);
            while ((bytesRead = in.read(buffer, 0, maxBlockLength)) != -1) {

                if (totalRead <= bytesRead) {
                    out.write(buffer, 0, (int) totalRead);
                    break;
                } else {
                    out.write(buffer, 0, bytesRead);
                    totalRead -= bytesRead;
                }
            }
        }
        out.flush();
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        return readBytesLimit(in, -1);
    }

    private static byte[] readBytesLimit(InputStream in, int copyLimit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(copyLimit == -1 ? 8192 : copyLimit);
        copy(in, out, copyLimit);
        return out.toByteArray();
    }
}
