/*
 * Checks that external storage is mounted and has at least 10 MB free. Free space is measured in
 * KB from StatFs block counts.
 */
package com.renvozo.voicelive.common.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储工具类
 */

public class StorageUtils {
    /**
     * 检测是否有足够的存储空间,默认10M
     * @return
     */
    public static boolean isExternalStorageAvailable() {
        // 10 * 1024 KB is 10 MB. The -1 returned for unmounted or still-checking storage is below
        // it, so those states already give false.
        boolean spaceEnough = getExternalStorageFreeKb() < (10 * 1024) ? false : true;
        return spaceEnough && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡空闲空间
     * @return
     */
    private static long getExternalStorageFreeKb() {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_CHECKING.equals(state)) {
            return -1;
        }
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return -1;
        }

        File sdcardDir = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());

        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        // Free KB is free blocks times block size divided by 1024: 5000 blocks of 4096 bytes give
        // 20000 KB.
        long availSize = availCount * blockSize / 1024;
        return availSize;
    }
}
