/*
 * Builds, and creates where needed, directory paths for voice live files, each ending in a
 * separator. The gift resource folder sits under the app's external files dir when external
 * storage is mounted and that dir exists, otherwise under a fixed folder at the root of external
 * storage; the uri folder always sits under that root.
 */
package com.renvozo.voicelive.common.manager;

import android.os.Environment;

import com.renvozo.live.gift.GiftContext;

import java.io.File;

public class StoragePaths {

    private static String cacheDirName = "cache";
    private static String imageDirName = "voiceLiveImage";
    private static String uriDirName = "uri";
    private static String giftResDirName = "gift_res";

    private static final String rootDir;
    static {
        // Computed once, at class load.
        rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/meitu_voice/";
    }

    /**
     * 声学gift 资源储存文件夹
     */
    public static String getGiftResDir() {
        String cacheDir = getExternalDir(giftResDirName);
        // Creates the folder and any missing parents.
        if (isDirExists(cacheDir) != true) {
            new File(cacheDir).mkdirs();
        }
        return cacheDir;
    }

    public static String getResDir(String title,String id){
        // Example: title "a" and id "7" give the gift folder path plus "a-7/"; this folder is not
        // created here.
        return getGiftResDir() + title +"-"+id+ File.separator;
    }

    public static String getUriDir() {
        String imageDir = rootDir + uriDirName + File.separator;
        if (isDirExists(imageDir) != true) {
            new File(imageDir).mkdirs();
        }
        return imageDir;
    }

    private static String getExternalDir(String dirName) {
        // getExternalFilesDir with an empty type gives the app's base external files dir, which
        // can be null.
        File dir = GiftContext.getApplication().getExternalFilesDir("");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && dir != null) {
            return dir.getAbsolutePath() + File.separator
                    + dirName + File.separator;
        } else {
            return rootDir + dirName + File.separator;
        }
    }

    private static Boolean isDirExists(String path) {
        // False for a null path and for a path that exists but is not a directory.
        Boolean exists = false;
        if (path == null) {
            return exists;
        }
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            exists = true;
        }
        return exists;
    }

}
