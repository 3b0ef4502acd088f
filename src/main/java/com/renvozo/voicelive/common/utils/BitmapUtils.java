/*
 * Decodes, rotates, scales and saves bitmaps. decodeBitmap() reads only the image bounds first and
 * derives a power-of-two or multiple-of-eight inSampleSize from the target pixel count. It then
 * decodes with that size and applies the file's EXIF orientation through rotateBitmap().
 * scaleBitmap() sizes a bitmap to a box by centerCrop or fitCenter rules via computeScale(), and
 * saveBitmap() compresses to a file at quality 100.
 */
package com.renvozo.voicelive.common.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.util.Debug.Debug;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述bitmap相关的操作
 */
public class BitmapUtils {

    /**
     * 回收 bitmap
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (isAvailable(bitmap)) {
            bitmap.recycle();
        }
    }

    /**
     * 检查bitmap
     */
    public static boolean isAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * 读取文件的旋转角度
     */
    @SuppressLint("ExifInterface")
    private static int readExifOrientation(String path) {
        // Defaults to 1, the normal orientation. A missing tag makes Integer.parseInt throw
        // NumberFormatException, which is caught and leaves 1.
        int orientation = 1;
        try {
            ExifInterface exif = new ExifInterface(path);
            String s = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            orientation = Integer.parseInt(s);
            // A stored 0 is the undefined orientation and is treated as normal.
            if (orientation == 0) {
                orientation = ExifInterface.ORIENTATION_NORMAL;
            }
        } catch (IOException | NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return orientation;
    }

    /**
     * 按目标宽高对应的像素数解码图片文件
     */
    public static Bitmap decodeBitmap(String imagePath, int width, int height) {
        // Target width times height becomes the pixel budget, with no short-side threshold and no
        // forced sample size. Example: a 4000x3000 file with a 1000x750 target gives sample size 4
        // and a 1000x750 decode.
        return decodeBitmapFile(imagePath, -1, width * height, -1);
    }

    /**
     * 解码BitmapFile
     */
    private static Bitmap decodeBitmapFile(String imagePath, int pixelsThreshold, int maxNumOfPixels, int scaledMaxNumOfPixels) throws OutOfMemoryError {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);

        // Calculate scale value
        if (scaledMaxNumOfPixels > 0) {
            opts.inSampleSize = scaledMaxNumOfPixels;
        } else {
            opts.inSampleSize = BitmapUtils.computeSampleSize(opts, pixelsThreshold, maxNumOfPixels);
        }

        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap source;
        try {
            source = BitmapFactory.decodeFile(imagePath, opts);
        } catch (Exception e) {
            return null;
        }

        int orientation = BitmapUtils.readExifOrientation(imagePath);
        if (orientation != 1) {
            source = BitmapUtils.rotateBitmap(source, orientation, true);
        }

        return source;
    }

    /**
     * 旋转 bitmap
     */
    private static Bitmap rotateBitmap(Bitmap source, int orientation, boolean recycle) {
        if (orientation == ExifInterface.ORIENTATION_NORMAL) {
            return null;
        } else {
            Bitmap bitmap = null;
            Matrix m = new Matrix();
            // Flip cases combine mirroring with rotation, and with pre-operations the call made
            // last acts first. So TRANSPOSE mirrors and then rotates 90 degrees, and TRANSVERSE
            // rotates and then mirrors.
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    m.preScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.preRotate(180.0F);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    m.preScale(1.0F, -1.0F);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    m.preRotate(90.0F);
                    m.preScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.preRotate(90.0F);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    m.preScale(-1.0F, 1.0F);
                    m.preRotate(90.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.preRotate(270.0F);
            }

            // Unknown orientation values leave the matrix as identity and go through createBitmap
            // unchanged. If that hands back the source itself, the bitmap != source check keeps it
            // from being recycled.
            if (m.isIdentity()) {
                bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), null, false);
            } else {
                bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
            }
            if (recycle && bitmap != source) {
                source.recycle();
            }

            return bitmap;
        }
    }

    /**
     * 缩放 bitmap
     *
     * @param maxWidth    最终的宽
     * @param maxHeight   最终的高
     * @param centerCrop  true表示 scaleType=centerCrop, false表示scaleType=fitCenter
     * @param recycleSrcBitmap 是否回收原始的 bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float maxWidth, float maxHeight, boolean centerCrop, boolean recycleSrcBitmap) {
        if (!(isAvailable(bitmap))) {
            return null;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Bitmap newBitmap = null;

        try {
            float scale = 1.0F;
            scale = computeScale(maxWidth, maxHeight, width, height, centerCrop);
            // At scale 1 a mutable ARGB_8888 copy is made, giving a separate bitmap so the source
            // can still be recycled.
            if (scale == 1.0F) {
                newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                // Sizes round up, so a 0.5 scale of a 101-pixel side gives 51.
                newBitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(width * scale), (int) Math.ceil(height * scale), true);
            }
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError this logs and returns null, and the source is still recycled
            // when recycleSrcBitmap is true.
            Debug.e("BitmapUtils", "内存溢出，发生OOM了");
        }

        if (recycleSrcBitmap && bitmap != newBitmap) {
            BitmapUtils.recycleBitmap(bitmap);
        }
        return newBitmap;
    }

    /**
     * 保存 bitmap
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
        return BitmapUtils.saveBitmapWithQuality(path, bitmap, format, 100);
    }

    /**
     * 存储 bitmap
     */
    public static boolean saveBitmapWithQuality(String path, Bitmap bitmap, Bitmap.CompressFormat format, int quality){
        if (bitmap == null || bitmap.isRecycled()){
            return false;
        }

        File file = new File(path);
        try {
            // createNewFile returns false for an existing file without error, and FileOutputStream
            // then overwrites its contents.
            file.createNewFile();
        } catch (IOException e) {
            Debug.w("BitmapUtils", "file create failed");
            return false;
        }

        FileOutputStream os;
        try {
            os = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            Debug.w("BitmapUtils", "file create failed");
            return false;
        }

        boolean compressed;
        try {
            if (bitmap.isRecycled()){
                // Returning here still runs the finally block, which flushes and closes the
                // stream.
                return false;
            }
            compressed = bitmap.compress(format, quality, os);
        } finally {
            try {
                os.flush();
                os.close();
            } catch (IOException e) {
                Debug.w("BitmapUtils", "save failed by ioexception");
                // A failure to flush or close replaces the compress result with false.
                return false;
            }
        }
        return compressed;
    }

    /**
     * 计算图片缩放比例 通过options get out的宽高和目标宽高来比较
     */
    private static int computeSampleSize(BitmapFactory.Options options, int pixelsThreshold, int maxNumOfPixels) {
        int initialSize = BitmapUtils.computeRawSampleSize(options, pixelsThreshold, maxNumOfPixels);
        int roundedSize;
        // Small factors round up to a power of two and larger ones up to a multiple of 8. For
        // example, 3 becomes 4, 6 becomes 8 and 10 becomes 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = 8 * ((initialSize + 7) / 8);
        }
        return roundedSize;
    }

    /**
     * 计算原始缩放比例
     *
     * @param options         选项
     * @param pixelsThreshold 短边的最小像素数，-1 表示不限制
     * @param maxNumOfPixels  最大数量的像素，-1 表示不限制
     */
    private static int computeRawSampleSize(BitmapFactory.Options options, int pixelsThreshold, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound;
        // lowerBound is the smallest factor that brings w*h within the pixel budget. For example,
        // 4000x3000 with a budget of 750000 gives ceil(sqrt(16)) = 4.
        if (maxNumOfPixels == -1) {
            lowerBound = 1;
        } else {
            lowerBound = (int) Math.ceil(Math.sqrt(w * h / (double) maxNumOfPixels));
        }

        int upperBound;
        // upperBound is the largest factor that keeps the shorter side at or above the threshold,
        // and with no threshold it is 128.
        if (pixelsThreshold == -1) {
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(w / (double) pixelsThreshold), Math.floor(h / (double) pixelsThreshold));
        }

        // If the lower bound exceeds the upper, the lower bound wins. Otherwise a pixel budget
        // alone gives lowerBound, a threshold gives upperBound, and no limits give 1.
        if (upperBound < lowerBound) {
            return lowerBound;
        } else {
            return maxNumOfPixels == -1 && pixelsThreshold == -1 ? 1 : (pixelsThreshold == -1 ? lowerBound : upperBound);
        }
    }

    /**
     * 计算图片height\width缩放比例
     *
     * @param maxWidth   目标图片宽度
     * @param maxHeight  目标图片高度
     * @param srcWidth   原始图片宽度
     * @param srcHeight  原始图片高度
     * @param centerCrop 裁剪方式 true=CENTER_CROP ; false=FIT_CENTER
     * @return 缩放比例, 1表示不缩放
     */
    private static float computeScale(float maxWidth, float maxHeight, float srcWidth, float srcHeight, boolean centerCrop) {
        float ret;

        // centerCrop=true, 取宽高缩放系数中较大者
        if (centerCrop) {
            // Compares aspect ratios without division and is true when the source is relatively
            // wider than the box. Example, 400x200 into 100x100: centerCrop scales by 0.5 to
            // 200x100 and covers the box, while fitCenter scales by 0.25 to 100x50 and fits inside
            // it.
            if (srcWidth * maxHeight > srcHeight * maxWidth) {
                ret = maxHeight / srcHeight;
            } else {
                ret = maxWidth / srcWidth;
            }

        // centerCrop=false, 取宽高缩放系数中较小者
        } else {
            if (srcWidth * maxHeight > srcHeight * maxWidth) {
                ret = maxWidth / srcWidth;
            } else {
                ret = maxHeight / srcHeight;
            }
        }
        return ret;
    }
}
