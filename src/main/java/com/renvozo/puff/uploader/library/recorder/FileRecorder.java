/*
 * Records are written and read as whole files. set overwrites the key's file, get reads it back in
 * full or returns null when it is absent or unreadable, and delete removes it. I/O errors in set
 * and get are logged rather than thrown, so callers only ever see a missing record.
 */
package com.renvozo.puff.uploader.library.recorder;

import com.renvozo.puff.log.PLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps each record as a file named by its key in one folder.
 */
public class FileRecorder implements ChunkRecorder {

    private final File directory;

    /**
     * The folder and its parents are made on construction; failing to make them is the one error
     * thrown to the caller.
     */
    public FileRecorder(String directory) throws IOException {
        this.directory = new File(directory);
        if (!this.directory.isDirectory() && !this.directory.mkdirs()) {
            throw new IOException("cannot create folder " + directory);
        }
    }

    private File fileOf(String key) {
        // Every character other than letters, digits, dot, underscore and dash becomes '_'. A key
        // like "a/b:c" is stored as "a_b_c", so each key maps to one file name directly inside the
        // folder.
        return new File(directory, key.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    @Override
    public void set(String key, byte[] data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write(data);
        } catch (IOException e) {
            PLog.warn(e);
        } finally {
            close(out);
        }
    }

    @Override
    public byte[] get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // Loops because one read may return fewer bytes than asked. An early end of stream
            // leaves the remaining bytes as zeros.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            PLog.warn(e);
            return null;
        } finally {
            close(in);
        }
    }

    @Override
    public void delete(String key) {
        // The result is ignored, so deleting a missing record is not an error.
        fileOf(key).delete();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
