package com.renvozo.puff.uploader.library.recorder;

/**
 * Keeps the progress record of a chunked upload under a key, so a later upload of the same file
 * resumes where the last one stopped.
 */
public interface ChunkRecorder {

    void set(String key, byte[] data);

    byte[] get(String key);

    void delete(String key);
}
