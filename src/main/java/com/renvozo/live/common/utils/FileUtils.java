/*
 * Static file helpers: single-file delete, recursive delete, and existence checks for files and
 * directories. The existence checks also require StorageUtils to report the SD card as available,
 * so they return false whenever it is not, wherever the path points.
 */
package com.renvozo.live.common.utils;

import android.text.TextUtils;

import com.renvozo.library.util.storage.StorageUtils;

import java.io.File;

public class FileUtils {
    public static boolean deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // A null or empty path is never turned into a File and simply returns false.
            return deleteFile(new File(filePath));
        }
        return false;
    }

    public static boolean deleteFile(File file) {
        boolean isDeleted = false;
        if (null != file && file.exists()) {
            // 先重命名为带时间戳的文件再删除
            File timeStampFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
            // The rename result is not checked. If the rename does not happen, the delete below
            // targets a path that does not exist, returns false, and the original file stays.
            file.renameTo(timeStampFile);
            if (timeStampFile.delete()) {
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // A file that exists still reads as missing while StorageUtils says the SD card is
        // unavailable.
        if (StorageUtils.isSdCardAvailable()) {
            File file = new File(filePath);
            return file.exists();
        }
        return false;
    }

    public static void deleteRecursively(File fileOrDirectory) {
        // A path that does not exist is neither a file nor a directory, so nothing happens. Every
        // delete result is ignored, so a partial failure is silent.
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {
            final File[] files = fileOrDirectory.listFiles();
            if (null == files || files.length == 0) {
                fileOrDirectory.delete();
            } else {
                for (File child : files) {
                    deleteRecursively(child);
                }

                // The directory is deleted only after its children, because File.delete cannot
                // remove a directory that still has entries.
                fileOrDirectory.delete();
            }
        }
    }

    public static void deleteRecursively(String directory) {
        deleteRecursively(new File(directory));
    }

    public static boolean isDirExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (StorageUtils.isSdCardAvailable()) {
            File file = new File(filePath);
            return file.exists() && file.isDirectory();
        }
        return false;
    }
}
