/*
 * Signals a file over a size limit, with the caller's tip appended.
 */
package com.renvozo.puff.error;

public class FileSizeException extends Exception {
    public FileSizeException(String tips) {
        super(String.format("The file size is bigger than limit! %s", tips));
    }
}
