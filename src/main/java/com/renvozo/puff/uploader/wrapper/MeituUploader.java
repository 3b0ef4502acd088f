/*
 * Uploads a PuffCall's file through the PuffUploader library object that init creates, so init
 * must run before startUpload. startUpload first adds the option's User-Agent to the extra headers
 * when it is absent. It then runs a blocking upload with adapters that read the call's cancel flag
 * and turn written byte counts into progress events capped at 95 percent. A successful response
 * adds a final 100 percent event.
 */
package com.renvozo.puff.uploader.wrapper;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffCall;
import com.renvozo.puff.PuffConfig;
import com.renvozo.puff.PuffOption;
import com.renvozo.puff.uploader.library.PuffUploader;
import com.renvozo.puff.uploader.library.net.PuffClient;

import java.util.Map;

public class MeituUploader implements IPuffUploader {

    public static final String NAME = "mtyun";
    private PuffUploader mPuffUploader;
    private Puff.Server mServer;


    @Override
    public Puff.Response startUpload(PuffCall call) {
        fillCommonParams(call);
        // 开始上传
        Puff.Response response = mPuffUploader.upload(call.getPuffBean(), call.getStatics(),
                call.getCurrentToken(), new CancelSignal(call), new ProgressCallback(call));
        // 进度回报
        if (response != null && response.isSuccess() && call.getCallback() != null) {
            PuffBean puffBean = call.getPuffBean();
            Puff.Token token = call.getCurrentToken();
            // The final event reports the full file size and 100, after onWrite has kept reported
            // progress at or below 95 during the transfer.
            call.getCallback().onProgress(token.key, puffBean.getFileSize(), 100);
        }
        return response;
    }

    @Override
    public void init(Puff.Server server, PuffConfig puffConfig) throws Exception {
        mPuffUploader = PuffUploader.newPuffUploader(server);
        mServer = server;
    }

    @Override
    public Puff.Server getServer() {
        return mServer;
    }

    private static class CancelSignal implements PuffClient.CancelSignal {

        private PuffCall puffCall;

        public CancelSignal(PuffCall call) {
            this.puffCall = call;
        }

        @Override
        public boolean isCancelled() {
            return puffCall.isCancelled();
        }
    }


    private static class ProgressCallback implements PuffClient.BytesWrittenCallback {
        private PuffCall puffCall;

        public ProgressCallback(PuffCall call) {
            this.puffCall = call;
        }

        @Override
        public void onWrite(long bytesWritten) {
            long fileSize = puffCall.getPuffBean().getFileSize();
            // 保证successful之前的最大进度为95.
            double percent = Double.valueOf(bytesWritten) / fileSize;
            // Example: file size 1000 with 500 bytes written gives 0.5, reported as 50; 980 bytes
            // give 0.98, which is capped at 0.95 and reported as 95.
            double progress = percent >= 0.95 ? 0.95 : percent;
            // Statics keep the raw byte count even when the reported percent is capped.
            puffCall.getStatics().bytesWritten = bytesWritten;

            Puff.Token token = puffCall.getCurrentToken();
            if (puffCall.getCallback() != null) {
                puffCall.getCallback().onProgress(token.key, bytesWritten, progress * 100);
            }
        }
    }


    /**
     * 填装上Puff里的通用参数
     */
    private void fillCommonParams(PuffCall call) {
        PuffOption puffOption = call.getPuffBean().getPuffOption();
        Map<String, String> headers = puffOption.getExtraHeaders();
        // An existing User-Agent entry is kept whatever its value; only a missing one is filled
        // from getUserAgent.
        if (!headers.containsKey("User-Agent")) {
            headers.put("User-Agent", puffOption.getUserAgent());
        }
    }
}
