/*
 * Holds the state of one upload and runs it: execute copies PuffImpl's interceptor list into a
 * PuffChain and turns a thrown exception or a null result into an error Response, so a Response is
 * always stored and returned. enqueue records the start time and callback, then passes the call to
 * PuffImpl. Interceptors read and change the shared state through the accessors (token array and
 * index, retry counter, uploader, statistics). Many fields are volatile because the same call is
 * read and written from the caller's thread and the service's worker.
 */
package com.renvozo.puff;

import android.util.Pair;

import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.interceptor.Interceptor;
import com.renvozo.puff.interceptor.PuffChain;
import com.renvozo.puff.interceptor.PuffCommand;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.uploader.wrapper.IPuffUploader;
import com.renvozo.puff.utils.PuffStatics;

import java.util.Arrays;
import java.util.List;

/**
 * 执行上传任务的描述实体
 */

public class PuffCall implements Puff.Call {
    private final PuffImpl mPuffImpl;
    /**
     * execute checks this flag before building the chain; cancel only sets it.
     */
    private volatile boolean isCancelled = false;
    private volatile Puff.Response mResponse;
    private volatile WrapCallback mCallback;
    /**
     * The tokens to try in order; tokenIndex selects the current one, and getCurrentToken returns
     * null once the index passes the end.
     */
    private volatile Puff.Token[] tokens;
    private volatile int tokenIndex = 0;
    private volatile boolean isRunning = false;
    private volatile int repeatCount = 0;
    private final PuffBean mPuffBean;
    private IPuffUploader puffUploader;
    /**
     * Statistics filled in by the constructor, by enqueue and execute, and by progress reports;
     * execute returns this same object with the response.
     */
    private volatile PuffStatics mPuffStatics = new PuffStatics();

    public PuffCall(PuffImpl puffImpl, PuffBean puffBean) {
        this.mPuffImpl = puffImpl;
        this.mPuffBean = puffBean;
        // The wrapper always exists, so execute and getCallback never see null, and setCallback
        // can attach the real callback later.
        mCallback = new WrapCallback(null);
        mPuffStatics.fileSize = mPuffBean.getFileSize();
        // getPuffFileType() must be non-null here; PuffBean fills it in from the path when no type
        // is given.
        mPuffStatics.fileType = mPuffBean.getPuffFileType().getTag();
        mPuffStatics.module = mPuffBean.getModule();
    }


    @Override
    public void enqueue(Puff.Callback callback) {
        // Stamped here, before queueing, so the wait in the queue counts; execute sets the time
        // itself only when it still equals -1.
        mPuffStatics.uploadStartTimeMillis = System.currentTimeMillis();
        setCallback(callback);
        this.mPuffImpl.enqueue(this);
    }

    /**
     * Uses the current token's server limit, or 1 when there is no token or server. Because the
     * check is <=, a limit of 1 allows counts 0 and 1 and refuses 2.
     */
    public boolean isRepeatEnable() {
        Puff.Token token = getCurrentToken();
        int maxRetryTimes = 1;
        if (token != null && token.server != null) {
            maxRetryTimes = token.server.getMaxRetryTimes();
        }

        return repeatCount <= maxRetryTimes;
    }

    public PuffConfig getPuffConfig() {
        return mPuffImpl.getPuffConfig();
    }

    public void increaseRepeatCount() {
        repeatCount++;
    }

    @Override
    public Puff.Response getResponse() {
        return mResponse;
    }

    public void setResponse(Puff.Response response) {
        this.mResponse = response;
    }

    public void setCallback(Puff.Callback callback) {
        mCallback.setCallback(callback);
    }

    public Puff.Callback getCallback() {
        return mCallback;
    }

    public void setPuffUploader(IPuffUploader uploader) {
        this.puffUploader = uploader;
    }

    public IPuffUploader getPuffUploader() {
        return puffUploader;
    }

    /**
     * clearTokens resets tokenIndex to 0 first; a null argument leaves tokens null, which
     * getCurrentToken treats as no token.
     */
    public void setTokens(Puff.Token[] tokens) {
        clearTokens();
        this.tokens = tokens == null ? null : Arrays.copyOf(tokens, tokens.length);
    }

    /**
     * An empty array rather than null, with the index back at 0.
     */
    public void clearTokens() {
        this.tokens = new Puff.Token[0];
        tokenIndex = 0;
    }

    public Puff.Token[] getTokens() {
        return tokens;
    }

    /**
     * Clears the uploader bound to the previous token before moving on, and returns null when the
     * array runs out.
     */
    public Puff.Token nextToken() {
        setPuffUploader(null);
        tokenIndex++;
        return getCurrentToken();
    }

    public int getTokenIndex() {
        return tokenIndex;
    }

    public Puff.Token getCurrentToken() {
        if (tokens != null && tokens.length > tokenIndex) {
            return tokens[tokenIndex];
        }
        return null;
    }

    public PuffImpl getPuffImpl() {
        return mPuffImpl;
    }

    @Override
    public PuffStatics getStatics() {
        return mPuffStatics;
    }

    /**
     * 同步执行拦截器链完成上传
     */
    @Override
    public Pair<Puff.Response, PuffStatics> execute() {
        isRunning = true;
        // The shown constructor always sets mCallback, so onStarted always reaches the wrapper,
        // which drops it when no callback is set.
        if (mCallback != null) {
            mCallback.onStarted(getPuffBean());
        }
        if (mPuffStatics.uploadStartTimeMillis == -1) {
            mPuffStatics.uploadStartTimeMillis = System.currentTimeMillis();
        }

        PLog.debug("【%s】 开始执行...", tag());

        Puff.Response response = null;
        // A call cancelled before it runs gets cancelResponse() without any interceptor being run.
        if (isCancelled()) {
            PLog.debug("检查到任务处于取消状态![%s]", tag());
            response = PuffError.cancelResponse();
        } else {
            // Each run gets its own list copy, so the chain works on a fixed list even if
            // PuffImpl's list changes later.
            List<Interceptor> interceptors = mPuffImpl.copyInterceptors();
            PuffChain puffChain = new PuffChain(interceptors, this);
            try {
                response = puffChain.proceed(this);
            } catch (Throwable e) {
                PLog.error(e);
                Puff.Error error = new Puff.Error("PuffCall", e.getMessage(), PuffError.LOCAL_UNKNOWN_ERROR);
                response = new Puff.Response(error);
            }
        }

        // An interceptor chain that ends without a Response is also turned into a
        // LOCAL_UNKNOWN_ERROR Response, so callers never get null.
        if (response == null) {
            Puff.Error error = new Puff.Error("PuffCall", "Response == null when chain end, maybe some interceptors do not return response!", PuffError.LOCAL_UNKNOWN_ERROR);
            response = new Puff.Response(error);
        }

        isRunning = false;
        PLog.debug("【%s】上传任务执行完毕! 执行结果: %s", tag(), response);
        mPuffStatics.uploadEndTimeMillis = System.currentTimeMillis();
        if (response.error != null) {
            mPuffStatics.errorMessage += response.error.message;
        }
        // Setting the response last makes isCompleted turn true only after the end time and error
        // text are recorded.
        setResponse(response);

        return new Pair<>(response, getStatics());
    }

    @Override
    public PuffBean getPuffBean() {
        return mPuffBean;
    }

    @Override
    public void cancel() {
        this.isCancelled = true;
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public boolean isCompleted() {
        return mResponse != null;
    }

    private class WrapCallback implements Puff.Callback {
        private Puff.Callback callback;

        public WrapCallback(Puff.Callback callback) {
            setCallback(callback);
        }

        public void setCallback(Puff.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Puff.Response response, PuffStatics puffStatics) {
            if (callback != null) {
                callback.onComplete(response, puffStatics);
            }
        }

        @Override
        public void onProgress(String key, long uploadedSize, double percentage) {
            // Records the byte count in the statistics even when no callback is attached.
            mPuffStatics.uploadedSize = uploadedSize;
            if (callback != null) {
                callback.onProgress(key, uploadedSize, percentage);
            }
        }

        @Override
        public void onStarted(PuffBean puffBean) {
            if (callback != null) {
                callback.onStarted(puffBean);
            }
        }
    }

    /**
     * Log label: normally the file path; for a PuffCommand it is "module-type-command".
     */
    public String tag() {
        String tag = mPuffBean.getFilePath();
        if (mPuffBean instanceof PuffCommand) { // PuffCommand
            tag = mPuffBean.getModule() + "-" + mPuffBean.getPuffFileType() + "-command";
        }
        return tag;
    }
}
