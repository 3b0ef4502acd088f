/*
 * Each Task follows one path. start posts onStart and queues run on the pool. run sends the
 * request, stores the row as downloading and passes the stream to transfer. The attempt then ends
 * in finishCompleted, a paused save, finishCanceled or fail. Callers on other threads steer a
 * running Task only through its volatile flags, which the worker checks between reads of the
 * stream. Tasks stay in the map after they end, so a paused or failed one can be restarted by
 * recoverAll; only cancel removes a task.
 */
package com.renvozo.mtcpdownload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.renvozo.mtcpdownload.database.DbHelper;
import com.renvozo.mtcpdownload.db.DataBaseManager;
import com.renvozo.mtcpdownload.db.DownloadInfo;
import com.renvozo.mtcpdownload.util.DownloadDataConfig;
import com.renvozo.mtcpdownload.util.DownloadUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download engine behind DownloadService. Each download (by tag) runs on a pool thread over
 * HTTP, continues a partial file with a Range request, and keeps its state in the database (key:
 * the address's hash). The request names the file and its folder, and carries the app's package
 * name and version code for the database. Listeners hear on the main thread.
 */
public class DownloadManager {
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static DownloadManager sInstance;

    private final Context context;
    private final DataBaseManager db;
    /**
     * At most three downloads transfer at once; any further tasks wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the caller's tag and touched from caller threads and pool threads alike, so it is a
     * concurrent map.
     */
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    private DownloadManager(Context context) {
        // The singleton keeps the application context, not the caller's context.
        this.context = context.getApplicationContext();
        this.db = DataBaseManager.getInstance(new DbHelper(this.context));
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager(context);
        }
        return sInstance;
    }

    /**
     * Decimal form of the URL's hashCode, used as the database key. Two addresses with the same
     * hashCode share one row.
     */
    static String idOf(String url) {
        return String.valueOf(url.hashCode());
    }

    /**
     * A running task with the same tag makes this call do nothing. Otherwise a fresh Task replaces
     * any ended one under that tag, along with its listener.
     */
    public void download(DownloadInfo2 request, String tag, DownloadListener listener) {
        Task task = tasks.get(tag);
        if (task != null && task.running) {
            return;
        }
        task = new Task(request, listener);
        tasks.put(tag, task);
        task.start();
    }

    public boolean isRunning(String tag) {
        Task task = tasks.get(tag);
        return task != null && task.running;
    }

    /**
     * Only sets flags. The worker stops after its current read, saves the row as paused and posts
     * onPaused.
     */
    public void pause(String tag) {
        Task task = tasks.get(tag);
        if (task != null) {
            task.stop(false);
        }
    }

    /**
     * The task leaves the map at once. A task that is not running is cleaned up here. A running
     * one is cleaned up by its worker after the transfer loop exits.
     */
    public void cancel(String tag) {
        Task task = tasks.remove(tag);
        if (task != null) {
            task.stop(true);
        }
    }

    public void pauseAll() {
        for (Task task : tasks.values()) {
            task.stop(false);
        }
    }

    public void cancelAll() {
        // cancel removes entries during this loop, which a ConcurrentHashMap iterator tolerates.
        for (String tag : tasks.keySet()) {
            cancel(tag);
        }
    }

    /** Starts again every download that was paused. */
    public void recoverAll() {
        // paused is also set by fail, so downloads that failed are retried here as well.
        for (Task task : tasks.values()) {
            if (!task.running && task.paused) {
                task.start();
            }
        }
    }

    /** The stored download, marked installed when its app is on the device. */
    public DownloadInfo getDownloadInfo(Context context, String url, String packageName, int versionCode) {
        DownloadInfo info = db.get(idOf(url));
        // The app check uses only packageName. The status is set on the returned object.
        if (info != null && DownloadUtils.isAppInstalled(context, packageName)) {
            info.setStatus(Constants.DOWNLOAD.STATUS_INSTALLED);
        }
        return info;
    }

    /**
     * Opens the system installer for a downloaded file (a name in the download folder or a path).
     *
     * @return false when there is no such file
     */
    public boolean install(Context context, String name, String packageName) {
        if (name == null) {
            return false;
        }
        // An absolute name is used as it is; any other name is resolved inside the download
        // folder.
        File file = new File(name);
        if (!file.isAbsolute()) {
            file = new File(DownloadDataConfig.getDir(context), name);
        }
        if (!file.isFile()) {
            return false;
        }
        // The authority must match a FileProvider declared by the app, and getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the grant lets the
        // installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }

    /**
     * State of one download. start can run it again after a pause or a failure.
     */
    private class Task implements Runnable {
        private final DownloadInfo2 request;
        private final DownloadListener listener;
        /**
         * True from start until a completion, pause, cancel or failure ends the run.
         */
        volatile boolean running;
        /**
         * Set after a pause or a failure; recoverAll restarts only tasks in this state.
         */
        volatile boolean paused;
        /**
         * Checked before each read in transfer. Once set, the loop ends and run decides between
         * pause and cancel.
         */
        private volatile boolean stopRequested;
        private volatile boolean cancelRequested;
        /**
         * Total length as stored for this run, reused by fail.
         */
        private long length;
        /**
         * Whether this run has written its row yet, so that a failure before connecting writes no
         * row.
         */
        private boolean stored;

        Task(DownloadInfo2 request, DownloadListener listener) {
            this.request = request;
            this.listener = listener;
        }

        /**
         * Flags are reset before queueing. onStart is posted before the worker can post
         * onConnecting, and the main handler runs posts in order.
         */
        void start() {
            running = true;
            paused = false;
            stopRequested = false;
            cancelRequested = false;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
            executor.execute(this);
        }

        void stop(boolean cancel) {
            // The OR keeps an earlier cancel in force if a pause follows it. A task with no
            // running worker is cleaned up here, since no worker will do it.
            cancelRequested |= cancel;
            stopRequested = true;
            if (!running && cancel) {
                finishCanceled();
            }
        }

        private File file() {
            // String.valueOf turns a null file name into "null".
            return new File(request.getDir(), String.valueOf(request.getFileName()));
        }

        private void save(long length, long finished, int status) {
            db.save(idOf(request.getUrl()), request.getUrl(), String.valueOf(request.getFileName()),
                    request.getDir().getPath(), request.getPackageName(), request.getVersionCode(),
                    length, finished, status);
        }

        @Override
        public void run() {
            File file = file();
            // The resume offset is the size of the partial file already on disk.
            long finished = file.isFile() ? file.length() : 0;
            stored = false;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnecting();
                }
            });
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(Constants.HTTP.CONNECT_TIME_OUT);
                connection.setReadTimeout(Constants.HTTP.READ_TIME_OUT);
                connection.setRequestMethod(Constants.HTTP.GET);
                if (finished > 0) {
                    // For example, 1000 bytes on disk sends "bytes=1000-".
                    connection.setRequestProperty("Range", "bytes=" + finished + "-");
                }
                int code = connection.getResponseCode();
                // A 416 answer to a range request is treated as a file already complete, with the
                // on-disk size stored as both total and finished.
                if (code == 416 && finished > 0) {
                    finishCompleted(finished, finished);
                    return;
                }
                // 206 means the server honoured the Range and is sending only the rest of the
                // file.
                final boolean ranged = code == HttpURLConnection.HTTP_PARTIAL;
                if (code != HttpURLConnection.HTTP_OK && !ranged) {
                    throw new DownloadError(DownloadError.ERROR_NETWORK, "HTTP " + code);
                }
                if (!ranged) {
                    // A 200 answer carries the whole file, so the offset drops to 0 and transfer
                    // truncates the file to empty.
                    finished = 0;
                }
                final long contentLength = connection.getContentLength();
                // For example, 1000 bytes on disk plus a Content-Length of 4000 on a 206 answer
                // gives a total of 5000. An unknown length gives -1.
                final long total = contentLength < 0 ? -1 : finished + contentLength;
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnected(total, ranged);
                    }
                });
                // The row is written before any bytes arrive, and stored is set so that fail can
                // update the row later.
                save(total, finished, Constants.DOWNLOAD.STATUS_DOWNLOADING);
                length = total;
                stored = true;
                finished = transfer(connection.getInputStream(), file, finished, total);
                // Cancel is checked first because stop(true) sets both flags.
                if (cancelRequested) {
                    finishCanceled();
                } else if (stopRequested) {
                    save(total, finished, Constants.DOWNLOAD.STATUS_PAUSED);
                    paused = true;
                    running = false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPaused();
                        }
                    });
                } else {
                    finishCompleted(total, finished);
                }
            } catch (DownloadError e) {
                fail(e);
            } catch (IOException e) {
                // Read and connection errors that are not already DownloadErrors are reported as
                // network errors.
                fail(new DownloadError(DownloadError.ERROR_NETWORK, e.toString()));
            } finally {
                // Runs on every path, including the early return after a 416.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private long transfer(InputStream in, File file, long finished, final long total) throws IOException, DownloadError {
            RandomAccessFile out;
            try {
                file.getParentFile().mkdirs();
                out = new RandomAccessFile(file, "rw");
                // Cuts off any bytes beyond the offset; for example, after a 200 answer the file
                // is cut to 0 before writing starts.
                out.setLength(finished);
                out.seek(finished);
            } catch (IOException e) {
                // Errors while opening or sizing the file count as storage errors.
                throw new DownloadError(DownloadError.ERROR_STORAGE, e.toString());
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                // stopRequested is checked before each read, so a pause or cancel takes effect
                // after at most one more buffer.
                while (!stopRequested && (n = in.read(buffer)) != -1) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        // Only write errors are storage errors; read errors escape as IOException
                        // and run reports them as network errors.
                        throw new DownloadError(DownloadError.ERROR_STORAGE, e.toString());
                    }
                    finished += n;
                    // A final copy of the count for the posted runnable.
                    final long done = finished;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The multiplication is done in long, so large files do not overflow.
                            // For example, 2500 of 5000 gives 50. An unknown total (-1) reports 0.
                            listener.onProgress(done, total, total > 0 ? (int) (done * 100 / total) : 0);
                        }
                    });
                }
                return finished;
            } finally {
                // Both streams are closed on every exit, including a thrown storage error.
                out.close();
                in.close();
            }
        }

        private void finishCompleted(final long total, long finished) {
            save(total, finished, Constants.DOWNLOAD.STATUS_COMPLETE);
            // paused stays false, so recoverAll does not restart a completed task.
            running = false;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(total);
                }
            });
        }

        private void finishCanceled() {
            running = false;
            // The partial file and the row are both removed; the map entry is removed by cancel.
            file().delete();
            db.delete(idOf(request.getUrl()));
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCanceled();
                }
            });
        }

        private void fail(final DownloadError e) {
            if (stored) {
                // finished is taken from the file's current size, so the next attempt resumes from
                // what was actually written.
                save(length, file().length(), Constants.DOWNLOAD.STATUS_PAUSED);
            }
            running = false;
            // Marks the task as paused so recoverAll retries it.
            paused = true;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(e);
                }
            });
        }

        private void post(Runnable runnable) {
            // Every listener call goes through this method, so the listener is called only on the
            // main thread.
            mainHandler.post(runnable);
        }
    }
}
