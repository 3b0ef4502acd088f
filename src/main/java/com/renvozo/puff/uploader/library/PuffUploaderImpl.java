/*
 * Entry uploader that checks the request, then sends it to the form uploader or to the chunked
 * DynamicUploader by file size. Both delegates share the single PuffHttpClient built in the
 * constructor. Each delegate is created lazily at most once per instance, under this object's
 * lock. The caller's Token is passed through unchanged; the parsed PuffToken is used only for
 * checking.
 */
package com.renvozo.puff.uploader.library;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffBean;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.uploader.library.dynamic.DynamicUploader;
import com.renvozo.puff.uploader.library.net.PuffClient;
import com.renvozo.puff.uploader.library.net.PuffHttpClient;
import com.renvozo.puff.utils.PuffStatics;

import java.io.File;

public class PuffUploaderImpl extends PuffUploader {

    private final Puff.Server mServer;
    private final PuffClient mPuffClient;

    private volatile PuffFormUploader mFormUploader;
    private volatile DynamicUploader mChunkUploader;

    public PuffUploaderImpl(Puff.Server server) {
        mServer = server;
        // 初始化
        mPuffClient = new PuffHttpClient(mServer);

        PLog.debug("init Puff uploader with : %s", server);
    }

    @Override
    public Puff.Response upload(PuffBean puffBean,
                                final PuffStatics puffStatics,
                                final Puff.Token token,
                                PuffClient.CancelSignal signal,
                                PuffClient.BytesWrittenCallback bytesWrittenCallback) {
        // Parsing only validates here; an invalid string yields PuffToken.NULL, which
        // checkArgument rejects.
        PuffToken uploadToken = PuffToken.parse(token.token);

        File file = new File(puffBean.getFilePath());

        // data is null, so a missing file alone is enough to fail the check.
        Puff.Response resp = checkArgument(null, file, uploadToken);
        if (resp != null) {
            PLog.debug("we find invalid argument when submit upload task!");
            return resp;
        }

        // The boundary is inclusive: a file exactly at the threshold size goes through the
        // single-request form path.
        final boolean isFormTask = file.length() <= mServer.getThresholdSize();

        PuffUploader puffUploader = isFormTask ? getFormUploader() : getChunkUploader();
        return puffUploader.upload(puffBean, puffStatics, token, signal, bytesWrittenCallback);
    }

    private PuffUploader getFormUploader() {
        // Double-checked locking; the volatile field makes a fully built uploader visible to other
        // threads without the lock.
        if (mFormUploader == null) {
            synchronized (this) {
                if (mFormUploader == null) {
                    mFormUploader = new PuffFormUploader(mServer, mPuffClient);
                }
            }
        }
        return mFormUploader;
    }

    private PuffUploader getChunkUploader() {
        // This getter takes the lock on every call. The inner synchronized on the same monitor is
        // reentrant and adds no further exclusion.
        synchronized (this) {
            if (mChunkUploader == null) {
                synchronized (this) {
                    if (mChunkUploader == null) {
                        mChunkUploader = new DynamicUploader(mServer, mPuffClient);
                    }
                }
            }
            return mChunkUploader;
        }
    }


    /**
     * Checks run in order: the source exists, then the token is valid, then the source is not
     * empty. The first failure is returned as an error response, and null means all checks passed.
     */
    private static Puff.Response checkArgument(byte[] data,
                                               File file,
                                               PuffToken uploadToken) {
        Puff.Response resp = null;

        String errStr = null;
        if (!(file != null && file.exists()) && data == null)
            errStr = "file dose not exist or data is null!";

        if (errStr != null) {
            resp = PuffError.invalidArgument(errStr);
            return resp;
        }

        // NULL is compared by identity, matching the shared sentinel PuffToken.parse returns.
        if (uploadToken == null || uploadToken == PuffToken.NULL) {
            resp = PuffError.invalidToken("invalid token");
            return resp;
        }

        // An existing but empty file is reported as zero data rather than as a missing file.
        boolean fileTaskWithNoData = file != null && file.length() == 0;
        boolean dataTaskWithNoData = data != null && data.length == 0;
        if (fileTaskWithNoData || dataTaskWithNoData) {
            String desc = (file == null ? "data" : file.getAbsolutePath());
            String itemStats = String.format(
                    "file or data size is zero; path:%s canread: %s",
                    desc,
                    file == null || file.canRead()
            );
            // The message holds the absolute path and whether the file was readable, for example
            // "path:/x/a.jpg canread: false".
            resp = PuffError.zeroData(itemStats);
            return resp;
        }

        return resp;
    }


}
