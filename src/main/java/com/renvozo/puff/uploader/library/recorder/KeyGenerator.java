package com.renvozo.puff.uploader.library.recorder;

import java.io.File;

/**
 * Names the progress record of one upload: the upload key and the file.
 */
public interface KeyGenerator {

    String gen(String key, File file);
}
