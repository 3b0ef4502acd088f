package com.renvozo.puff.uploader.library.error;

import java.io.IOException;

/**
 * Thrown while a request body is written once the call was cancelled.
 */
public class CancelledException extends IOException {

    public CancelledException() {
        super("cancelled by user");
    }
}
