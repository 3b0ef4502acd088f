/*
 * Deletes a file by first renaming it to its own path plus the current millisecond count, then
 * deleting the renamed file. Both overloads return false when there is nothing to delete.
 */
package com.renvozo.voicelive.common.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件操作工具类
 */
public class FileUtils {
    /**
     *
     * @param filePath FilePath 路径
     * 删除指定路径的文件
     */
    public static boolean deleteFile(String filePath){
        if(!TextUtils.isEmpty(filePath)){
           return deleteFile(new File(filePath));
        }
        return false;
    }

    /**
     *
     * @param dirFile  对应的文件
     * 先重命名再删除指定的文件
     */
    public static boolean deleteFile(File dirFile){
        if(dirFile == null || !dirFile.exists()){
            return false;
        }

        File destFile = new File(dirFile.getAbsolutePath() + System.currentTimeMillis());
        dirFile.renameTo(destFile);

       // The result depends only on the renamed file, so if the rename did not happen this returns
       // false and the original stays.
       return destFile.delete();
    }
}
