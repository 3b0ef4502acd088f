package com.renvozo.puff.utils;

import java.io.File;

public class PuffUtils {

    /**
     * 0 for a path that names no file.
     */
    public static long getFileSize(String filePath) {
        if (filePath == null) {
            return 0;
        }
        File file = new File(filePath);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * The innermost cause of a chain of wrapped throwables.
     */
    public static Throwable getCausedThrowable(Throwable throwable) {
        Throwable cause = throwable;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        return cause;
    }
}
