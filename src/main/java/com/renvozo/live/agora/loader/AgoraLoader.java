/*
 * Makes two native libraries usable at run time: it checks their MD5 hashes in an app-private
 * directory, downloads any file that is missing or wrong, and prepends that directory to the app
 * class loader's native library search path by reflection. load() starts one attempt at a time;
 * verifyLibs runs first, and on failure control passes to downloadMainSo, then downloadCryptoSo,
 * each retrying failed downloads. Callers queued during an attempt all get its outcome through
 * notifyCallbacks, which posts to a Handler. loaded, loading, retryCount and the callback list are
 * shared singleton state.
 */
package com.renvozo.live.agora.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.file.FileUtils;
import com.renvozo.live.common.http.client.BaseRequest;
import com.renvozo.live.common.http.client.ResponseCallback;
import com.renvozo.live.common.utils.thread.TaskExecutor;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 动态加载声网so：校验md5，文件缺失或不正确时下载，然后将so目录注入到应用的native库路径
 * 需要 libagora-rtc-sdk-jni.so 和 libcrypto.so
 */
@SuppressLint("UnsafeDynamicallyLoadedCode")
public class AgoraLoader {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AgoraLoader instance;
    /**
     * Set only once both hashes match and injection returns a path; once true, load() reports
     * success at once.
     */
    private boolean loaded;
    /**
     * True from load() starting an attempt until the task posted by notifyCallbacks runs;
     * meanwhile new callers only join the list.
     */
    private boolean loading;
    /**
     * Counts failed downloads of the current file and is reset to 0 before each stage, so each
     * file gets its own attempts.
     */
    private int retryCount;
    private List<LoadCallback> callbacks;
    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, so that thread
     * must have one, and every callback runs there.
     */
    private Handler handler;

    private static final String AGORA_SDK_NAME = "libagora-rtc-sdk-jni.so";
    private static final String AGORA_CC_NAME = "libcrypto.so";//  声网相应的依赖的so
    private static final String AGORA_SDK_DOWN_URL = "https://downloads.example/bizplatform-live/so/libagora-rtc-sdk-jni-2.3.1.so";
    private static final String AGORA_CC_DOWN_URL = "https://downloads.example/bizplatform-live/so/libagora-crypto_2.3.1_00.so";    //  声网相应的依赖的动态链接库下载地址

    private static final String AGORA_SDK_MD5 = "7ce12bb85b74e7063180eaddc1b7fd56";
    private static final String AGORA_CC_MD5 = "8011ce9e72923c3647162f0581ba3d63";//  声网用到的 动态库的 md5  用以验证文件正确性

    private static final String LIBS_FIR = "libs";
    private static final String LIBS_SEC = "armeabi-v7a";
    /**
     * Checked as retryCount < 3 after incrementing, so a file is downloaded at most three times:
     * failures 1 and 2 retry, failure 3 reports false.
     */
    private static final int RETRY_TIMES = 3;

    private AgoraLoader() {
        loaded = false;
        loading = false;
        retryCount = 0;
        callbacks = new ArrayList<>();
        handler = new Handler();
    }

    public static AgoraLoader getInstance() {
        if (instance == null) {
            synchronized (AgoraLoader.class) {
                if (instance == null) {
                    instance = new AgoraLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 是否加载完毕
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 验证文件有效性，若发现文件不正确则进行下载，然后再次验证，验证通过后进行so的动态注入
     *
     * @param callback 加载回调
     */
    public synchronized void load(LoadCallback callback) {
        // The callback is queued before the state checks, so it fires whether an attempt is
        // running, already finished or about to start.
        if (callback != null) {
            callbacks.add(callback);
        }
        if (loading) {
            return;
        }
        // Even an already loaded library is reported later on the handler thread, not within this
        // call.
        if (loaded) {
            notifyCallbacks(true);
            return;
        }
        loading = true;
        TaskExecutor.execute(() -> {
                if (verifyLibs()) {
                    notifyCallbacks(true);
                } else {
                    // The lambda does not notify on this path; the download chain reports when it
                    // ends.
                    retryCount = 0;
                    downloadMainSo();
                }
        });

    }

    /**
     * 通知等待的回调
     *
     * @param isSuccess 结果
     */
    private void notifyCallbacks(final boolean isSuccess) {
        Log.e("AgoraLoadManager","callback   isSuccess :" + isSuccess +"   callback:" + callbacks.size() );
        // Callbacks run on the handler thread. Each fires once per notification, since the list is
        // emptied when its callbacks are taken.
        handler.post(() -> {
                List<LoadCallback> pending;
                // Clearing loading and swapping the list under the instance lock keeps this atomic
                // with load(); callbacks then run outside the lock, and one that calls load()
                // lands in a fresh list.
                synchronized (AgoraLoader.this) {
                    loading = false;
                    pending = new ArrayList<>(callbacks);
                    callbacks.clear();
                }
                for (LoadCallback it : pending) {
                    it.onLoadResult(isSuccess);
                }
        });

    }

    /**
     * 校验lib完整性
     *
     * @return true  库有效且已经注入成功
     */
    private boolean verifyLibs() {
        // Injection runs only after both hashes match; if it yields no path, loaded is returned
        // unchanged.
        if (isFileValid(AGORA_SDK_NAME, AGORA_SDK_MD5) && isFileValid(AGORA_CC_NAME, AGORA_CC_MD5)) {
            if (TextUtils.isEmpty(injectLibPath(getLibDir()))) {
                return loaded;
            }
            try {
                loaded = true;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return loaded;
    }

    /**
     * 文件是否存在 并且md5 是否合格
     */
    private boolean isFileValid(String fileName, String md5) {
        String path = getLibPath(fileName);
        File file = new File(path);
        // computeMd5 gives null for a missing or unreadable file, which never equals the expected
        // hash.
        return file.exists() && md5.equals(computeMd5(path));

    }

    private void downloadMainSo() {
        // A valid main file skips straight to the crypto stage; injection happens only in
        // downloadCryptoSo.
        if (isFileValid(AGORA_SDK_NAME, AGORA_SDK_MD5)) {
            retryCount = 0;
            downloadCryptoSo();
            return;
        }
        Log.e("AgoraLoadManager","downloadMainSo  startDownload");
        FileUtils.deleteFile(getLibPath(AGORA_SDK_NAME));
        downloadFile(AGORA_SDK_DOWN_URL, AGORA_SDK_NAME, new ResponseCallback<String>() {
            @Override
            public void onFailure(String url, Request request, Exception e) {
                retryCount++;
                Log.e("AgoraLoadManager","libagora-rtc-sdk-jni.so   onFailure :" + retryCount);
                if (retryCount < RETRY_TIMES) {
                    downloadMainSo();
                } else {
                    notifyCallbacks(false);
                }
            }

            @Override
            public void onSuccess(String url, String path, boolean hasUpdate) {
                Log.e("AgoraLoadManager","libagora-rtc-sdk-jni.so   onDownloadSuccess:" +path);
                // A download whose hash is wrong fails the load at once; only transport failures
                // are retried.
                if (AGORA_SDK_MD5.equals(computeMd5(path))) {
                    retryCount = 0;
                    downloadCryptoSo();
                } else {
                    notifyCallbacks(false);
                }
            }
        });
    }

    private void downloadCryptoSo() {
        // 文件有效且注入成功时直接完成，否则重新下载
        if (isFileValid(AGORA_CC_NAME, AGORA_CC_MD5) && !TextUtils.isEmpty(injectLibPath(getLibDir()))) {
            loaded = true;
            notifyCallbacks(true);
            return;
        }
        FileUtils.deleteFile(getLibPath(AGORA_CC_NAME));
        downloadFile(AGORA_CC_DOWN_URL, AGORA_CC_NAME, new ResponseCallback<String>() {

            @Override
            public void onFailure(String url, Request request, Exception e) {
                retryCount++;
                Log.e("AgoraLoadManager","libcrypto.so   onFailure :" + retryCount);
                if (retryCount < RETRY_TIMES) {
                    downloadCryptoSo();
                } else {
                    notifyCallbacks(false);
                }
            }

            @Override
            public void onSuccess(String url, String path, boolean hasUpdate) {
                Log.e("AgoraLoadManager","libcrypto.so   onDownloadSuccess :" + path);
                if (AGORA_CC_MD5.equals(computeMd5(path))) {//md5 校验通过后 开始进行so的注入
                    if (TextUtils.isEmpty(injectLibPath(getLibDir()))) {
                        notifyCallbacks(false);
                        return;
                    }
                    loaded = true;
                    notifyCallbacks(true);
                } else {
                    notifyCallbacks(false);
                }
            }
        });
    }

    private void downloadFile(String url, String fileName, ResponseCallback callback) {
        // Files are saved under getLibDir with their fixed names, the same paths getLibPath
        // checks; the path given to onSuccess is what gets hashed.
        new BaseRequest.Builder().setUrl(url).setSaveDir(getLibDir()).setFileName(fileName).execute(callback);
    }

    @NonNull
    private String getLibPath(String fileName) {
        return getLibDir() + File.separator + fileName;
    }

    private String getLibDir() {
        // getDir returns the app-private directory for "libs", creating it if needed; the
        // armeabi-v7a child is the directory that gets injected.
        File dir = AppContextHolder.getContext().getDir(LIBS_FIR, Context.MODE_PRIVATE);
        return new File(dir, LIBS_SEC).getAbsolutePath();
    }

    /**
     * 计算文件的md5
     */
    private String computeMd5(String path) {
        final int READ_BUFFER_SIZE = 1024;
        byte[] buffer = new byte[READ_BUFFER_SIZE];
        MessageDigest digest = null;
        File file = new File(path);
        if (TextUtils.isEmpty(path) || !file.exists() || !file.isFile()) {
            return null;
        }
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream is = new FileInputStream(file);
            try {
                int len;
                while ((len = is.read(buffer, 0, READ_BUFFER_SIZE)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } finally {
                is.close();
            }
        } catch (Exception e) {
            return null;
        }
        if (digest != null) {
            // BigInteger with signum 1 makes the digest a positive number, and toString(16) gives
            // lowercase hex without leading zeros: a digest starting with byte 0x0a yields 31
            // characters beginning with "a".
            return new BigInteger(1, digest.digest()).toString(16);
        } else {
            return null;
        }
    }

    private String injectLibPath(String libPath) {
        // Returns the path on success and null on any failure; callers test it with
        // TextUtils.isEmpty.
        if (null == libPath || "".equals(libPath)) {
            return null;
        }
        if (isDexClassLoaderAvailable()) {
            try {
                return addNativeLibPath(libPath);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return null;
    }

    private boolean isDexClassLoaderAvailable() {
        try {
            // Probes for the class whose pathList field addNativeLibPath reads; without it no
            // injection is tried.
            Class.forName("dalvik.system.BaseDexClassLoader");

            return true;
        } catch (ClassNotFoundException e) {
        }
        return false;
    }

    private String addNativeLibPath(String nativeLibPath) throws Exception {
        // A loader that is not a PathClassLoader throws here, and injectLibPath turns that into
        // null.
        PathClassLoader pathClassLoader = (PathClassLoader) AppContextHolder.getContext().getClassLoader();
        Class<?> baseDexClassLoaderClass = Class.forName("dalvik.system.BaseDexClassLoader");
        Field pathListField = baseDexClassLoaderClass.getDeclaredField("pathList");
        pathListField.setAccessible(true);

        Object pathListObj = pathListField.get(pathClassLoader);

        // From M on, native directories are element objects in nativeLibraryPathElements; before
        // M, a File array in nativeLibraryDirectories.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Class<?> pathListClass = Class.forName("dalvik.system.DexPathList");
            Class<?>[] classes = pathListClass.getDeclaredClasses();
            Class<?> elementClass = null;
            for (Class<?> cls : classes) {
                // Below O the first nested class named Element or NativeLibraryElement is taken;
                // from O on only NativeLibraryElement matches, and none found returns null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && cls.getSimpleName().equals("Element")) {
                    elementClass = cls;
                    break;
                } else if (cls.getSimpleName().equals("NativeLibraryElement")) {
                    elementClass = cls;
                    break;
                }
            }

            if (elementClass != null) {
                Constructor<?> constructor = null;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Below O the four-argument constructor is used with the directory, true and
                    // two nulls; from O on, only the File.
                    constructor = elementClass.getDeclaredConstructor(File.class, boolean.class, File.class, DexFile.class);
                } else {
                    constructor = elementClass.getDeclaredConstructor(File.class);
                }
                constructor.setAccessible(true);

                Field elementsField = pathListObj.getClass().getDeclaredField("nativeLibraryPathElements");
                elementsField.setAccessible(true);

                Object[] elements = (Object[]) elementsField.get(pathListObj);

                Object newElement = null;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    newElement = constructor.newInstance(new File(nativeLibPath), true, null, null);
                } else {
                    newElement = constructor.newInstance(new File(nativeLibPath));
                }
                // The new element goes to index 0 and the others shift up, so two existing
                // elements become [new, old0, old1] and this directory is searched first.
                Object newArray = Array.newInstance(elementClass, elements.length + 1);
                Array.set(newArray, 0, newElement);
                for (int i = 1; i < elements.length + 1; i++) {
                    Array.set(newArray, i, elements[i - 1]);
                }
                elementsField.set(pathListObj, newArray);
            } else {
                return null;
            }
        } else {
            Field libPathField = pathListObj.getClass().getDeclaredField("nativeLibraryDirectories");
            libPathField.setAccessible(true);

            File[] libPaths = (File[]) libPathField.get(pathListObj);

            Object newLibPaths = Array.newInstance(File.class, libPaths.length + 1);
            Array.set(newLibPaths, 0, new File(nativeLibPath));
            for (int i = 1; i < libPaths.length + 1; i++) {
                Array.set(newLibPaths, i, libPaths[i - 1]);
            }

            libPathField.set(pathListObj, newLibPaths);
        }
        return nativeLibPath;
    }

    /**
     * onLoadResult runs on the handler's thread, once per notification for each queued callback.
     */
    public interface LoadCallback {
        void onLoadResult(boolean success);
    }

}
