/*
 * Deletes files in a log directory either by age alone or by age first and then total size. Both
 * paths measure age as now minus lastModified, delete only files strictly older than the limit and
 * treat files dated in the future as fresh. The size pass sorts the remaining files oldest first
 * and deletes them until the total is within the cap. Every deletion goes through deleteFile,
 * which renames a file before deleting it.
 */
package com.renvozo.library.optimus.log.file;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class FileUtils {

    public static boolean deleteFile(File file) {
        if (file != null && file.exists()) {
            //First rename file before deletion.
            File nf = new File(file.getAbsolutePath() + System.currentTimeMillis());
            //Ignore the return value.
            file.renameTo(nf);
            return nf.delete();
        }
        return false;
    }

    public static void deleteExpiredFiles(File path, long expireTimeInMs) {
        if (path.exists() && path.isDirectory()) {
            File[] files = path.listFiles();
            deleteFilesOlderThan(files, expireTimeInMs);
        }
    }

    public static void deleteFilesOlderThan(File[] files, long expireTimeInMs) {
        if (files != null && files.length > 0) {
            long currentTime = System.currentTimeMillis();
            for (File file : files) {
                long lastModified = file.lastModified();
                // A lastModified at or after now gives no age, so such files are kept. For
                // example, with a limit of 864,000,000 ms, a file last modified eleven days
                // (950,400,000 ms) ago is deleted.
                if (currentTime > lastModified) {
                    long expireTime = currentTime - lastModified;
                    if (expireTime > expireTimeInMs) {
                        deleteFile(file);
                    }
                }
            }
        }
    }

    public static void trimDirectory(File path, long expireTimeInMs, long maxDiskSize) {
        if (path.exists() && path.isDirectory()) {

            File[] files = path.listFiles();

            if (files != null && files.length > 0) {

                List<File> remaining = new LinkedList<File>();

                long currentTime = System.currentTimeMillis();
                long diskSize = 0;

                for (File file : files) {
                    long lastModified = file.lastModified();
                    if (currentTime > lastModified) {
                        long expireTime = currentTime - lastModified;
                        if (expireTime > expireTimeInMs) {
                            FileUtils.deleteFile(file);
                            continue;
                        }
                    }

                    // Only files that survive the age check count toward the size total and the
                    // trim candidates.
                    diskSize += file.length();
                    remaining.add(file);
                }

                // Example with a cap of 100: remaining files of 60 (oldest), 50 and 30 bytes total
                // 140. Deleting the 60-byte file leaves 80, which is within the cap, so the loop
                // stops.
                if (diskSize > maxDiskSize && remaining.size() > 0) {
                    //need to delete extra old files
                    //sort oldest first so older files are deleted first
                    Collections.sort(remaining,new LastModifiedComparator());

                    //remove some old files
                    for (File file : remaining) {
                        // The total is reduced before the delete call, whatever that call returns.
                        diskSize -= file.length();
                        FileUtils.deleteFile(file);

                        if (diskSize <= maxDiskSize) {
                            break;
                        }
                    }
                }

            }
        }
    }

    /**
     * Orders files by last-modified time, oldest first.
     *
     */
    private static final class LastModifiedComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareLastModified((File) o1, (File) o2);
        }

        public int compareLastModified(File f1, File f2) {
            long lastModified1 = f1.lastModified();
            long lastModified2 = f2.lastModified();
            return compareTimes(lastModified1, lastModified2);
        }

        /**
         * Orders like Long.compare: an older time compares lower, so the sort puts the oldest file
         * first.
         */
        private int compareTimes(long t1, long t2) {
            if (t1 < t2) {
                return -1;
            }
            else if (t1 == t2) {
                return 0;
            }
            else {
                return 1;
            }
        }
    }
}
