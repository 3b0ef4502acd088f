/*
 * Sends a whole file to the server as one multipart POST. If that fails, it may wait for the
 * network and then retry once against the backup URL. createPostParams builds the request body
 * from the file, the option's extra headers and fields, the token, an optional key, a CRC32 of the
 * file and a MIME type. Each URL it tries is appended to puffStatics.domainList, so the statistics
 * hold one entry, or two when the backup was tried. The server_backup flag limits this to one
 * extra level: a backup attempt never starts another.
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
import com.qiniu.android.utils.Crc32;

import java.io.File;
import java.io.IOException;

/**
 * 进行普通表单提交。
 */
public class PuffFormUploader extends PuffUploader {

    private final PuffClient mPuffClient;

    private final Puff.Server mServer;

    public PuffFormUploader(Puff.Server server, PuffClient puffClient) {
        mPuffClient = puffClient;
        mServer = server;
    }

    @Override
    public Puff.Response upload(PuffBean puffBean,
                                final PuffStatics puffStatics,
                                final Puff.Token token,
                                PuffClient.CancelSignal signal,
                                PuffClient.BytesWrittenCallback bytesWrittenCallback) {
        // Outside callers always start on the primary URL; only checkFailedAndTryBackup passes
        // true.
        return upload(puffBean, puffStatics, token, signal, bytesWrittenCallback, false);
    }

    private Puff.Response upload(PuffBean puffBean,
                                 final PuffStatics puffStatics,
                                 final Puff.Token token,
                                 PuffClient.CancelSignal signal,
                                 PuffClient.BytesWrittenCallback bytesWrittenCallback,
                                 boolean server_backup) {
        PuffClient.PostParams postParams = createPostParams(puffBean, token, puffStatics);
        // The flag picks the URL, so the same params are posted unchanged to either server.
        String url = server_backup ? mServer.backupUrl : mServer.url;
        // 统计当前请求的domain host
        puffStatics.domainList.add(url);

        Puff.Response response =
                mPuffClient.multipartPost(url, postParams, signal, bytesWrittenCallback);

        // A failed backup attempt is returned as it is, which stops the recursion after two tries
        // at most.
        boolean require_backup_upload = !response.isSuccess() && !server_backup;

        if (require_backup_upload) { // 切换到备用服务器去上传。
            response = checkFailedAndTryBackup(response, puffBean, puffStatics, token, signal, bytesWrittenCallback);
        }
        return response;
    }

    private Puff.Response checkFailedAndTryBackup(final Puff.Response response,
                                                  PuffBean puffBean,
                                                  PuffStatics puffStatics,
                                                  Puff.Token token,
                                                  PuffClient.CancelSignal signal,
                                                  PuffClient.BytesWrittenCallback bytesWrittenCallback) {
        final PuffOption puffOption = puffBean.getPuffOption();
        Puff.Response formattedResponse = response;
        // 如果是网络问题且网络不可用，先等待网络恢复；仍不可用则直接返回。
        if (response != null && PuffError.isNetworkBroken(response.statusCode)) {
            // When the status says the network is broken and the device is offline, it waits
            // through the option's handler, or the default one of about three seconds. If the
            // device is still offline, the original failure is returned without a backup try.
            if (!NetworkUtils.isNetWorkReady()) {
                PuffOption.NetworkReadyHandler handler = puffOption.readyHandler;
                if (handler == null) {
                    handler = new DefaultNetworkReadyHandler();
                }
                handler.waitUntilNetworkReady();
                if (!NetworkUtils.isNetWorkReady()) return response;
            }
        }
        // 如果满足备用升级条件，进行备用域名上传。
        if (isShouldUploadRetry(response, signal, mServer)) {
            PLog.debug("Go server backup upload for response [%s]", response);

            // 尝试切换到备用域名上传。
            formattedResponse =
                    upload(puffBean, puffStatics, token, signal, bytesWrittenCallback, true);
        }
        return formattedResponse;
    }

    private PuffClient.PostParams createPostParams(PuffBean puffBean, Puff.Token token, PuffStatics puffStatics) {
        PuffOption puffOption = puffBean.getPuffOption();

        File file = new File(puffBean.getFilePath());
        // The body streams from the file (data is null), and its length is the file's current
        // size.
        PuffClient.PostParams postParams = new PuffClient.PostParams(file, null, file.length());
        postParams.statics = puffStatics;
        postParams.headers.putAll(puffOption.getExtraHeaders());

        // 设置好key
        if (!TextUtils.isEmpty(token.key)) {
            postParams.fields.put("key", token.key);
            postParams.filename = token.key;
        }
        if (file != null) {
            postParams.filename = file.getName();
        }
        // The token field uses the raw token string, not the parsed PuffToken.
        postParams.fields.put("token", token.token);

        postParams.fields.putAll(puffOption.getExtraFields());

        // Passing null data makes calCrc32 checksum the file itself.
        String crc32 = calCrc32(file, null);
        postParams.fields.put("crc32", crc32);

        // 设置上传的mime type
        postParams.mimeType = puffOption.mimeType;
        // An empty or null mimeType from the options falls back to the generic binary type.
        if (TextUtils.isEmpty(postParams.mimeType)) {
            // 用默认的mime
            postParams.mimeType = "application/octet-stream";
        }
        return postParams;
    }

    private String calCrc32(File file, byte[] data) {
        long result = 0;
        try {
            // With no file it checksums the byte array instead.
            result = file == null ? Crc32.bytes(data) : Crc32.file(file);
        } catch (IOException e) {
            PLog.warn(e);
        }
        // On a read failure the warning is logged and the checksum is sent as "0" instead of
        // failing the upload.
        return String.valueOf(result);
    }

}
