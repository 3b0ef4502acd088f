/*
 * Picks and caches an uploader for the current token's server and stores it on the call. It
 * records chunk size, file key and upload mode in the call's statistics, then proceeds down the
 * chain. Uploaders are built once per server key: the server name selects the wrapper class,
 * missing recorders and key generators are filled in, and the new uploader is initialized with the
 * call's config. When no wrapper matches, a LOCAL_UPLOADER_NOT_FOUND response is returned and the
 * chain stops here.
 */
package com.renvozo.puff.interceptor;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffCall;
import com.renvozo.puff.PuffConfig;
import com.renvozo.puff.PuffContext;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.uploader.library.recorder.FileRecorder;
import com.renvozo.puff.uploader.library.recorder.HashKeyGenerator;
import com.renvozo.puff.uploader.wrapper.IPuffUploader;
import com.renvozo.puff.uploader.wrapper.MeituUploader;
import com.renvozo.puff.uploader.wrapper.QiniuUploader;
import com.renvozo.puff.utils.PuffStatics;

import java.io.File;
import java.util.HashMap;

public class PrepareUploader implements Interceptor {
    /**
     * Copy-on-write map: readers use it without locking, while writers holding the class lock
     * replace the whole map, so a reader never sees a HashMap mid-update.
     */
    private volatile HashMap<String, IPuffUploader> mPuffUploaderMap = new HashMap<String, IPuffUploader>();

    @Override
    public Puff.Response onIntercept(Chain chain) throws Exception {
        PuffCall call = chain.getPuffCall();
        // The current token must already be set on the call, since its server drives the lookup.
        Puff.Token token = call.getCurrentToken();
        PuffConfig config = call.getPuffImpl().getPuffConfig();

        IPuffUploader uploader = findUploader(token, config);
        if (uploader == null) {
            Puff.Error errorInfo = new Puff.Error(PuffError.STEP_UPLOAD,
                    String.format("We can not find uploader for %s", token),
                    PuffError.LOCAL_UPLOADER_NOT_FOUND);
            return new Puff.Response(errorInfo);
        }

        call.setPuffUploader(uploader);

        PLog.debug("当前使用的云: " + token.server.name);

        PuffStatics statics = call.getStatics();
        statics.chunkSize = token.server.getChunkSize();
        statics.fileKey = token.key;
        // 1: block upload, 0: single upload
        statics.mode = (call.getPuffBean().getFileSize()
                > token.server.getThresholdSize()) ? 1 : 0;
        return chain.proceed(chain.getPuffCall());
    }

    @Override
    public void onHandleCommand(Chain chain, PuffCommand command) {
    }

    @Override
    public Puff.Response onInterceptorError(Throwable tr) {
        Puff.Error errorInfo = new Puff.Error(PuffError.STEP_UPLOAD,
                "Some error have occurred when we find uploader.",
                PuffError.LOCAL_UNKNOWN_ERROR);
        return new Puff.Response(errorInfo);
    }


    private IPuffUploader findUploader(Puff.Token token,
                                       PuffConfig puffConfig) throws Exception {
        // key 以 server 为最小划分单元
        String key = generateKey(token.server);
        IPuffUploader uploader = mPuffUploaderMap.get(key);
        // Double-checked lookup under a lock on the class, so all instances share it. A null
        // uploader is not stored, so the next call for that server tries to create it again.
        if (uploader == null) {
            synchronized (PrepareUploader.class) {
                uploader = mPuffUploaderMap.get(key);
                if (uploader == null) {
                    fillArguments(puffConfig, token.server);
                    uploader = createUploader(token.server, puffConfig);
                    if (uploader != null) {
                        HashMap<String, IPuffUploader> newMap = new HashMap<String, IPuffUploader>(mPuffUploaderMap);
                        newMap.put(key, uploader);
                        mPuffUploaderMap = newMap;
                    }
                }
            }
        }

        return uploader;
    }

    /**
     * Fills configServer's chunk recorder and key generator when they are missing.
     */
    private void fillArguments(PuffConfig puffConfig, Puff.Server configServer) throws Exception {
        if (configServer.getChunkRecorder() == null) {
            File fileRecorderFolder = new File(PuffContext.getContext().getCacheDir(), configServer.name);
            FileRecorder fileRecorder = new FileRecorder(fileRecorderFolder.getAbsolutePath());
            configServer.setChunkRecorder(fileRecorder);
        }

        if (configServer.getKeyGenerator() == null) {
            // Seeded with the server name alone, unlike PrepareToken's module-prefixed seed, and
            // only used when no generator was set before.
            HashKeyGenerator keyGenerator = new HashKeyGenerator(configServer.name);
            configServer.setKeyGenerator(keyGenerator);
        }
    }

    /**
     * Uses Puff.Server.toString() as the cache key, so servers whose strings match share one
     * uploader.
     */
    private String generateKey(Puff.Server server) {
        return server.toString();
    }

    private IPuffUploader createUploader(Puff.Server configServer,
                                         PuffConfig puffConfig) throws Exception {
        IPuffUploader uploader = null;
        // Only the names "qiniu" and "mtyun" map to a wrapper; any other name leaves uploader
        // null.
        switch (configServer.name) {
            case "qiniu":
                uploader = new QiniuUploader();
                break;
            case "mtyun":
                uploader = new MeituUploader();
                break;
            default:
                break;
        }

        if (uploader != null) {
            uploader.init(configServer, puffConfig);
        }

        return uploader;
    }
}
