/*
 * Scans external storage for MP3 files on a background task, filtering by path depth and by the
 * hex of each file's first bytes. It sorts the files newest first, reads their metadata into
 * LocalMusicModel entries and caches the list in shared preferences. startScan submits the work
 * through TaskExecutor and hands every result back by posting to a main-thread Handler, which
 * checks that the view is still attached when each runnable runs. A later startScan(false) shows
 * the cached list instead of scanning. addSelectedMusic posts the chosen models on the EventBus,
 * and detachView cancels the running task and drops pending posts.
 */
package com.renvozo.voicelive.module.live.localmusic.presenter;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.sharedpreferences.SharedKey;
import com.renvozo.voicelive.data.sharedpreferences.SharedPreferencesHelper;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.module.live.localmusic.contract.LocalMusicContract;
import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;
import com.renvozo.voicelive.module.live.room.music.event.SelectedMusicEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalMusicPresenter extends BasePresenter<LocalMusicContract.View>
        implements LocalMusicContract.Presenter {

    /**
     * Prefix removed from every scanned path, so the depth and directory checks work on paths
     * relative to the storage root.
     */
    private static final String externalStoragePath =
            Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * A file must be strictly longer than this to be listed, so a clip of exactly 5000 ms is
     * dropped.
     */
    private final int minDurationMs = 5000;
    /**
     * Holds only the most recent scan; detachView cancels it.
     */
    private Future<Boolean> scanTask;
    /**
     * Results and progress reach the view only through this main-looper handler, because the scan
     * itself runs on a worker thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String mp3Extension = ".mp3";
    /**
     * Largest number of '/' characters allowed in a relative path outside the music-app
     * directories.
     */
    private final int maxPathDepth = 3;
    /**
     * Matched against the uppercase hex of a file's first four bytes; a file is kept only if that
     * hex starts with one of these prefixes.
     */
    private final Pattern audioHeaderPattern =
            Pattern.compile("(494433|FFF3|FFFA|FFFB|FFF2).*");
    /**
     * Relative paths that begin with one of these directories are scanned at any depth; matches()
     * requires the directory to come first in the path.
     */
    private final Pattern musicAppPathPattern =
            Pattern.compile("(/netease/|/kgmusic/|/qqmusic/|/KuwoMusic/|/xiami/)" + ".*");
    /**
     * Progress hints are posted at most once per this many milliseconds; lastUpdateTime records
     * when the last one was posted.
     */
    private final int updateIntervalMs = 50;
    private long lastUpdateTime = 0;

    @Override
    public void startScan(boolean needRescan) {
        // The whole body runs off the main thread. The Future yields true when a list, cached or
        // scanned, was delivered, and false when the storage root could not be listed.
        scanTask = TaskExecutor.submit(() -> {
            // Without a rescan request the cache is tried first; a missing or empty cached list
            // falls through to a full scan.
            if (!needRescan) {
                ArrayList<LocalMusicModel> musicList = SharedPreferencesHelper.getList(SharedKey.LOCAL_MUSIC_LIST,
                        new TypeToken<ArrayList<LocalMusicModel>>() {
                        }.getType());
                if (musicList != null && !musicList.isEmpty()) {
                    // isViewAttached is checked inside the runnable rather than before posting,
                    // because the view can detach between the post and the run.
                    mainHandler.post(() -> {
                        if (isViewAttached()) {
                            view.showMusicList(musicList);
                        }
                    });
                    return true;
                }
            }

            long start = System.currentTimeMillis();
            ArrayList<File> audioFiles = new ArrayList<>();
            // 收集所有音频文件
            if (!collectMusicFiles(Environment.getExternalStorageDirectory().getAbsoluteFile(), audioFiles)) {
                // The root being missing or having no entries counts as a failed scan, and null
                // makes the view show its empty state.
                ApmReporter.getInstance().report("voice-room-music", "scan music failed");
                mainHandler.post(() -> {
                    if (isViewAttached()) {
                        view.showMusicList(null);
                    }
                });
                return false;
            }
            File[] result = audioFiles.toArray(new File[0]);

            // 按最后修改时间排序
            Arrays.sort(result, new ModifiedTimeComparator());
            // 解析音乐元信息
            ArrayList<LocalMusicModel> musicList = parseMusicMetadata(result);

            // The new result replaces the cache before the view is told, so a later
            // startScan(false) returns this list.
            SharedPreferencesHelper.put(SharedKey.LOCAL_MUSIC_LIST, musicList);
            mainHandler.post(() -> {
                if (!isViewAttached()) {
                    return;
                }
                ToastUtils.showToast(R.string.voice_scan_finished);
                view.showMusicList(musicList);
            });
            // Elapsed time is reported from the worker thread whether or not the view is still
            // attached.
            ApmReporter.getInstance().report("voice-room-music",
                    "scan music time:" + (System.currentTimeMillis() - start));
            return true;
        });
    }

    @Override
    public void addSelectedMusic(List<LocalMusicModel> musicModels) {
        // Does nothing once the view is detached.
        if (!isViewAttached()) {
            return;
        }
        // A non-empty selection is logged as an analytics event, broadcast as a
        // SelectedMusicEvent, and then the page closes; a null or empty selection only shows a
        // hint toast.
        if (musicModels != null && !musicModels.isEmpty()) {
            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_addmusic_click");
            EventBus.getDefault().post(new SelectedMusicEvent(musicModels));
            view.closePage();
        } else {
            ToastUtils.showToast(R.string.voice_please_select_music);
        }
    }

    /**
     * Called from the worker thread for every visited entry and parsed file. Example: if the last
     * hint was posted at t=1000 ms, a call at t=1030 is dropped, while one at t=1051 is posted and
     * becomes the new reference time.
     */
    private void notifyScanProgress(String message) {
        if (!isViewAttached()) {
            return;
        }
        if (System.currentTimeMillis() - lastUpdateTime > updateIntervalMs) {
            lastUpdateTime = System.currentTimeMillis();
            mainHandler.post(() -> view.showScanningHint(message));
        }
    }

    /**
     * Keeps the input order, so the returned list stays newest first, and drops files whose
     * duration is too short.
     */
    @NonNull
    private ArrayList<LocalMusicModel> parseMusicMetadata(File[] result) {
        ArrayList<LocalMusicModel> musicList = new ArrayList<>();
        // One retriever is reused for every file and released once after the loop.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        for (File file : result) {
            try {
                // Each file has its own try, so a file that cannot be opened or lacks a duration
                // tag (parseInt of null throws) is logged and skipped without ending the loop.
                notifyScanProgress(file.getAbsolutePath());
                mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                String title = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                String album = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                int duration = Integer.parseInt(mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                String artist = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                String mimeType = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                // An empty or garbled title is replaced by the file name up to ".mp3" in any
                // case, e.g. "song.MP3" becomes "song". The artist is cleared because it comes
                // from the same tags.
                if (TextUtils.isEmpty(title) || hasInvalidChars(title)) {
                    title = file.getName()
                            .substring(0, file.getName()
                                    .toLowerCase()
                                    .lastIndexOf(mp3Extension));
                    artist = "";
                }
                // Only a garbled album is cleared; an empty or null album is passed through
                // unchanged.
                if (hasInvalidChars(album)) {
                    album = "";
                }
                if (duration > minDurationMs) {
                    musicList.add(new LocalMusicModel(file.getAbsolutePath(), title, album,
                            duration, artist, mimeType));
                }
            } catch (Exception e) {
                LogHelper.error(e);
            }
        }
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            LogHelper.error(e);
        }
        return musicList;
    }

    // 去除空白和标点后，含有字母、数字、汉字以外的字符即视为乱码
    private boolean hasInvalidChars(String content) {
        // Null or empty text never counts as garbled.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            // Every alternative can match the empty string, so replaceAll removes whitespace runs;
            // the next step removes Unicode punctuation.
            String regEx = "\\s*|\t*|\r*|\n*";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(content);
            String trim = m.replaceAll("")
                    .replaceAll("\\p{P}", "")
                    .trim();
            for (char c : trim.toCharArray()) {
                // A character fails only if it is not a letter or digit and lies outside the given
                // Chinese-character range. For example, "abc★" returns true at the star.
                if (!Character.isLetterOrDigit(c) && !("" + c).matches("[\u4e00-\u9fa5]+")) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A regex failure is logged and the text is treated as not garbled.
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    /**
     * Depth-first walk that appends accepted files to musicFiles. It returns false only when
     * fileDir is missing, cannot be listed or is empty. Recursive results are ignored, so an empty
     * subdirectory does not stop the walk, and only the root's result reaches startScan.
     */
    private boolean collectMusicFiles(File fileDir, ArrayList<File> musicFiles) {
        if (!fileDir.exists()) {
            return false;
        }
        File[] files = fileDir.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        for (File file : files) {
            // Example: "/Music/a/b.mp3" reduces to "///", which is 3 slashes and is scanned;
            // "/a/b/c/d.mp3" has 4 and is skipped unless it starts with a music-app directory.
            // Directories pass the same test, which bounds the recursion.
            String path = file.getAbsolutePath()
                    .replace(externalStoragePath, "");
            //音乐应用的目录不限深度，其他目录只扫描深度不大于3的路径
            if (!musicAppPathPattern.matcher(path)
                    .matches() && path.replaceAll("[^/]+", "")
                    .length() > maxPathDepth) {
                continue;
            }
            // Progress is reported for directories as well as files, before the type check.
            notifyScanProgress(file.getAbsolutePath());
            if (file.isDirectory()) {
                collectMusicFiles(file, musicFiles);
            } else {
                // The extension check ignores case and runs before the header read, so only .mp3
                // files are opened.
                if (!file.getName()
                        .toLowerCase()
                        .endsWith(mp3Extension)) {
                    continue;
                }
                String headcode = readFileHeader(file.getAbsolutePath());
                // A null header means the file could not be opened or read.
                if (headcode != null && audioHeaderPattern.matcher(headcode)
                        .matches()) {
                    musicFiles.add(file);
                }
            }
        }
        return true;
    }

    /**
     * Reads up to four bytes; if the file is shorter, the unread slots stay zero and are still
     * converted. Any exception returns null, and the stream is closed in finally either way.
     */
    private static String readFileHeader(String path) {
        FileInputStream fis = null;
        String value = null;
        try {
            fis = new FileInputStream(path);
            byte[] b = new byte[4];
            fis.read(b, 0, b.length);
            value = bytesToHex(b);
        } catch (Exception e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
        return value;
    }

    /**
     * Each byte becomes two uppercase hex digits. Masking with 0xFF avoids sign extension, so
     * (byte)-1 gives "FF", and 0x0A gives "A", which the zero pad turns into "0A".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF)
                    .toUpperCase();
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    @Override
    public void detachView() {
        super.detachView();
        if (scanTask != null) {
            // cancel(true) interrupts the worker, and removing all callbacks discards results that
            // were posted but have not yet run.
            scanTask.cancel(true);
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Orders files by lastModified, newest first: times 200 and 100 give -1, so the 200 file sorts
     * first. Comparing the sign of the long difference avoids the truncation a cast to int would
     * cause.
     */
    static class ModifiedTimeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByModified((File) o1, (File) o2);
        }

        public int compareByModified(File file1, File file2) {
            long diff = file1.lastModified() - file2.lastModified();
            if (diff > 0) {
                return -1;
            } else if (diff == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
