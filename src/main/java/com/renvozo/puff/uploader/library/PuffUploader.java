/*
 * Base class for uploaders. Its static factory always returns PuffUploaderImpl. It holds the retry
 * rule the subclasses use to decide whether to try the backup server, and a default handler that
 * waits briefly for connectivity.
 */
package com.renvozo.puff.uploader.library;

import android.text.TextUtils;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffOption;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.uploader.library.net.PuffClient;
import com.renvozo.puff.uploader.library.utils.NetworkUtils;
import com.renvozo.puff.utils.PuffStatics;

public abstract class PuffUploader {

    public static PuffUploader newPuffUploader(Puff.Server server) {
        return new PuffUploaderImpl(server);
    }

    public abstract Puff.Response upload(PuffBean puffBean,
                                         final PuffStatics puffStatics,
                                         final Puff.Token token,
                                         PuffClient.CancelSignal signal,
                                         PuffClient.BytesWrittenCallback bytesWrittenCallback);

    /**
     * 检查错误是否可以尝试上传；
     *
     * 可以尝试满足的条件：
     *  1. CancelSignal 不为空且未取消。
     *  2. 响应为空，或服务器返回的响应码是以下情况且配置了备用地址：
     *      a. 网络问题；
     *      b. 服务器内部错误；
     *      c. 200 == code ： 上传已成功，但是客户端发生错误，需要重试；
     *      d. 406 == code。
     * @param response
     * @param signal
     * @param server
     * @return
     */
    public boolean isShouldUploadRetry(Puff.Response response, PuffClient.CancelSignal signal, Puff.Server server) {
        // No retry without a signal, so callers that pass null never fall back to the backup
        // server.
        if (signal == null || signal.isCancelled()) {
            return false;
        }
        // A null response counts as retryable even when no backupUrl is configured.
        if (response == null) return true;

        final int now_code = response.statusCode;
        // Only these codes qualify, and then only if a backup URL exists. Other failures, such as
        // client errors other than 406, return false.
        if (PuffError.isNetworkBroken(now_code)         // 网络问题
                || PuffError.isServerError(now_code)    // 服务器内部错误
                || 200 == now_code                      // 上传成功，但是客户端需要重试。
                || 406 == now_code) {
            // 有备份用服务器
            return !TextUtils.isEmpty(server.backupUrl);
        }

        return false;
    }

    public static class DefaultNetworkReadyHandler implements PuffOption.NetworkReadyHandler {

        @Override
        public void waitUntilNetworkReady() {
            // Returns at once when already online, so no sleep happens.
            if (NetworkUtils.isNetWorkReady()) {
                return;
            }
            // At most six checks 500 ms apart, so the wait is capped at about three seconds. It
            // returns early as soon as the network is ready.
            for (int i = 0; i < 6; i++) {
                try {
                    Thread.sleep(500);
                } catch (Throwable e) {
                    PLog.warn(e);
                }
                if (NetworkUtils.isNetWorkReady()) {
                    return;
                }
            }
        }

    }

}
