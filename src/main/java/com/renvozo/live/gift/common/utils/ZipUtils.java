/*
 * Extracts a zip file into a folder on the calling thread and refuses any entry whose path would
 * land outside that folder.
 */
package com.renvozo.live.gift.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Extracts every entry of the zip under dir, creating folders as needed.
     */
    public static void unzip(String zipPath, String dir) throws IOException {
        File root = new File(dir);
        root.mkdirs();
        // The canonical form resolves ".." and symbolic links, so the prefix test below compares
        // real locations.
        String rootPath = root.getCanonicalPath();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(root, entry.getName());
                String filePath = file.getCanonicalPath();
                // An entry such as "../x" resolves outside root and aborts the whole extraction
                // with an IOException, and entries already written stay on disk. The separator
                // suffix stops a sibling such as "/data/gift2" from passing for the root
                // "/data/gift".
                if (!filePath.equals(rootPath) && !filePath.startsWith(rootPath + File.separator)) {
                    throw new IOException("Zip entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A zip can list a file without a directory entry for its folder, so the parent
                // folder is created first.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out, buffer);
                }
            }
        }
    }

    /**
     * ZipInputStream signals the end of the current entry, not the end of the zip, so the loop
     * stops there and the next getNextEntry goes on to the following entry.
     */
    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
