/*
 * Crops a picked image for use as an avatar and hands the result back to the caller. onCreate
 * reads the extras and starts CompressAvatarTask. Off the main thread, that task decodes the
 * original within 960×960, scales it to 480×480 and writes it as PNG to compressedPath. On
 * success, loadImage decodes that file sized to the screen, applies any EXIF rotation and passes
 * it to cropView, and touches then drive cropView as a drag or a zoom according to touchState.
 * Confirm crops to outputSize, saves a JPEG and returns both paths; cancel returns
 * RESULT_CANCELED.
 */
package com.renvozo.voicelive.module.live.openlive.prepare.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Button;

import com.renvozo.library.util.Debug.Debug;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.voicelive.common.manager.StoragePaths;
import com.renvozo.voicelive.common.utils.BitmapUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.CropImageView;

import java.io.File;
import java.io.IOException;

@SuppressLint("ExifInterface")
public class CropImageActivity extends BaseVoiceLiveActivity {

    /**
     * Stays null until loadImage succeeds, which is why every touch branch checks it first.
     */
    private CropImageView cropView;
    /**
     * Read from the "outputSize" extra with 196 as the default; if the intent carries no extras at
     * all it stays 0.
     */
    private int outputSize;
    /**
     * A fixed file under the URI directory, overwritten by each compression and returned to the
     * caller as "compressed_path".
     */
    private String compressedPath = StoragePaths.getUriDir() + "/compressed.avatar";
    /**
     * Comes from the "save_path" extra; null or empty means the default clip.avatar file is used,
     * and it is set back to null when saving fails.
     */
    private String savePath = null;

    // 10: single-finger drag, 11: multi-finger zoom
    private int touchState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenRotatable(false);
        try {
            // If inflating the full layout runs out of memory, the lighter _480 layout is used
            // instead.
            setContentView(R.layout.voice_activity_crop_image);
        } catch (OutOfMemoryError e) {
            Debug.printStackTrace(e);
            setContentView(R.layout.voice_activity_crop_image_480);
        }

        Bundle data = getIntent().getExtras();
        if (data != null) {
            outputSize = data.getInt("outputSize", 196);
        }
        String path = getIntent().getStringExtra("ori_path");
        savePath = getIntent().getStringExtra("save_path");
        initButtons();

        // Decoding and saving run in the background; loadImage then runs on the main thread from
        // onPostExecute.
        new CompressAvatarTask().execute(path);
    }

    private void initButtons() {
        Button mConfirm = findViewById(R.id.btn_confirm);
        mConfirm.setOnClickListener(v -> {
            try {
                Bitmap bitmap = cropView.cropBitmap(outputSize);
                // A failed write makes clipPath null, and the result is still RESULT_OK with that
                // null "save_path".
                String clipPath = saveClippedAvatar(bitmap);
                Intent intent = new Intent();
                intent.putExtra("save_path", clipPath);
                intent.putExtra("compressed_path", compressedPath);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                // Any exception, including a tap before the image has loaded while cropView is
                // still null, shows a toast and ends with RESULT_CANCELED.
                ToastUtils.showToast(R.string.voice_error_crop_avatar);
                setResult(RESULT_CANCELED, new Intent());
                finish();
                Debug.printStackTrace(e);
            }
        });

        Button mCancel = findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    /**
     * Decodes path at a size matched to the screen, picks the overlay by screen width and passes
     * the bitmap with the screen size to cropView; a missing file shows a toast and closes the
     * activity.
     */
    private void loadImage(String path) {
        File file = new File(path);
        if (file.exists()) {
            cropView = findViewById(R.id.cimgview);
            Point point = getScreenSize(this);
            Bitmap bitmap = decodeRotatedBitmap(file.getAbsolutePath(), point.x, point.y);
            // Screens at least 720 px wide get the large capture overlay.
            if (point.x >= 720) {
                findViewById(R.id.imgView_foreground)
                        .setBackgroundResource(R.drawable.voice_mm_capture_large);
            } else {
                findViewById(R.id.imgView_foreground)
                        .setBackgroundResource(R.drawable.voice_mm_capture);
            }
            // A failed decode closes the activity without calling setResult, so the caller gets
            // RESULT_CANCELED.
            if (bitmap == null) {
                finish();
                return;
            }
            cropView.initBitmap(this, point.x,
                    point.y, bitmap);
        } else {
            ToastUtils.showToast(R.string.voice_load_image_error);
            finish();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (cropView != null) {
                    // Every gesture starts as a drag; a second finger going down later switches it
                    // to a zoom.
                    touchState = 10;
                    cropView.onActionDown(event);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (cropView != null) {
                    // Ending a zoom resets touchState to 0, while ending a drag leaves it at 10
                    // until the next down event.
                    if (touchState == 11) {
                        cropView.onZoomEnd();
                        touchState = 0;
                    } else if (touchState == 10) {
                        cropView.onDragEnd();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (cropView != null) {
                    // Lifting one of two fingers matches no case, so moves keep going to onZoom
                    // until the last finger is up.
                    if (touchState == 11) {
                        cropView.onZoom(event);
                    }
                    if (touchState == 10) {
                        cropView.onDrag(event);
                        // Drag moves are consumed here, while zoom moves fall through to
                        // super.onTouchEvent.
                        return true;
                    }
                }
                break;
            }
            // ACTION_POINTER_2_DOWN is 261. Because getAction() is unmasked, only the
            // second finger matches, and a third finger's down event is ignored.
            case MotionEvent.ACTION_POINTER_2_DOWN: {
                if (cropView != null) {
                    cropView.onPointerDown(event);
                    touchState = 11;
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the width and height of the current display metrics in pixels.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Writes the crop as JPEG and returns the path written, or null if BitmapUtils.saveBitmap
     * reports failure.
     */
    private String saveClippedAvatar(Bitmap cropImage) {
        if (TextUtils.isEmpty(savePath)) {
            savePath = StoragePaths.getUriDir() + "/clip.avatar";
        }
        boolean saved = BitmapUtils.saveBitmap(savePath, cropImage, Bitmap.CompressFormat.JPEG);
        if (!saved) {
            savePath = null;
        }
        return savePath;
    }

    private class CompressAvatarTask extends AsyncTask<String, Void, Boolean> {

        private String imagePath;

        @Override
        protected Boolean doInBackground(String... params) {
            return compressAvatar(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        /**
         * 960×960 bounds the decode and 480×480 bounds the final image; an unusable bitmap or a
         * failed write gives false.
         */
        protected Boolean compressAvatar(String... params) {
            imagePath = params[0];
            Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath, 960, 960);
            bitmap = BitmapUtils.scaleBitmap(bitmap, 480, 480, false, true);
            return BitmapUtils.isAvailable(bitmap) && BitmapUtils.saveBitmap(compressedPath, bitmap, Bitmap.CompressFormat.PNG);
        }

        /**
         * On failure only a toast is shown; the activity stays open with nothing in the crop view.
         */
        protected void handleResult(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                loadImage(compressedPath);
            } else {
                ToastUtils.showToast(R.string.voice_load_image_error);
            }
        }
    }

    /**
     * Decodes the file at a sample size matched to the given screen size, then rotates it by its
     * EXIF orientation.
     */
    public static Bitmap decodeRotatedBitmap(String path, float currentWidth, float currentHeight) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);
        int inSampleSize = 1;
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        // The sample size is the longer side divided by the matching screen side, truncated. For
        // example, a 4000×3000 photo on a 1080×1920 screen gives 4000 / 1080 = 3.7, so 3, which
        // BitmapFactory rounds down to a power of two, 2. Portrait images compare height with
        // currentHeight instead.
        if (w >= h && w > currentWidth) {
            inSampleSize = (int) (newOpts.outWidth / currentWidth);
        } else if (w < h && h > currentHeight) {
            inSampleSize = (int) (newOpts.outHeight / currentHeight);
        }
        // Keeps the sample size at least 1 when neither branch applied.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        newOpts.inSampleSize = inSampleSize;
        bitmap = BitmapFactory.decodeFile(path, newOpts);
        // 旋转照片方向
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            // Only the three pure rotations are handled; any other orientation value, mirrored
            // ones included, leaves degree at 0 and the bitmap unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException e) {
            Debug.printStackTrace(e);
        }
        return bitmap;
    }
}
