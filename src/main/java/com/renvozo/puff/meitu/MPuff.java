/*
 * Specializes PuffImpl for uploads that carry an access token and a composed user agent. Both
 * static factories set up logging before building an instance, and the interceptor chain places
 * this package's PrepareToken after RetryUpload. The inherited bean and token-preload methods
 * throw IllegalArgumentException, so callers must use the overloads that take a user-agent reason
 * and a token. Each of those bean overloads stores the token in the option extras under
 * accessToken, the key PrepareToken reads for the Access-Token header and the request signature.
 */
package com.renvozo.puff.meitu;

import android.content.Context;
import android.util.Log;
import android.support.annotation.RestrictTo;

import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffConfig;
import com.renvozo.puff.PuffFileType;
import com.renvozo.puff.PuffImpl;
import com.renvozo.puff.PuffOption;
import com.renvozo.puff.interceptor.ExecuteUpload;
import com.renvozo.puff.interceptor.Interceptor;
import com.renvozo.puff.interceptor.PrepareUploader;
import com.renvozo.puff.interceptor.PuffCommand;
import com.renvozo.puff.interceptor.ResumeUpload;
import com.renvozo.puff.interceptor.RetryUpload;
import com.renvozo.puff.log.PLog;

import java.util.List;

public class MPuff extends PuffImpl {

    public static MPuff newPuff(Context context) {
        return newPuff(new PuffConfig.Builder(context).build());
    }

    public static MPuff newPuff(PuffConfig config) {
        setLogger();
        return new MPuff(config);
    }

    /**
     * Without the test config, the tagged MPLogger replaces PLog's logger, but only when one is
     * already set. With the test config, the existing logger stays and only the priority threshold
     * drops to VERBOSE.
     */
    private static void setLogger() {
        boolean isPrint = MPTest.isPrintEnable();
        if (!isPrint && PLog.getLogger() != null) {
            PLog.settingLogger(new MPLogger());
        }
        if (isPrint) {
            PLog.settingLogPriority(Log.VERBOSE);
        }
    }

    public MPuff(PuffConfig puffConfig) {
        super(puffConfig);
    }

    @Override
    protected List<Interceptor> initInterceptors() {
        mInterceptors.add(new RetryUpload());
        mInterceptors.add(new PrepareToken());
        mInterceptors.add(new ResumeUpload());
        mInterceptors.add(new PrepareUploader());
        mInterceptors.add(new ExecuteUpload());
        return mInterceptors;
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public PuffBean newPuffBean(String module, String key, PuffFileType fileType) {
        throw new IllegalArgumentException();
    }

    public MPuffBean newPuffBean(String module, String key, PuffFileType fileType, String ua, String token) {
        PuffOption option = newPuffOption();
        option.putExtra("accessToken", token);
        // The user agent is built from the module and the ua reason, for example
        // MOYOU/3.7.0/device/os/reason.
        option.setUserAgent(MPuffUtils.getUserAgent(module, ua));
        return new MPuffBean(module, key, fileType, option);
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public PuffBean newPuffBean(String module, String key) {
        throw new IllegalArgumentException();
    }

    public MPuffBean newPuffBean(String module, String key, String ua, String token) {
        PuffOption option = newPuffOption();
        option.putExtra("accessToken", token);
        option.setUserAgent(MPuffUtils.getUserAgent(module, ua));
        return new MPuffBean(module, key, option);
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void preloadTokens(String module, PuffFileType fileType, String suffix) {
        throw new IllegalArgumentException();
    }

    public void preloadTokens(String module, PuffFileType fileType, String token, String suffix) {
        // Only the suffix matters in this placeholder key: suffix "jpg" gives xxxxx.jpg, and
        // setKeepSuffix(true) keeps that extension on the key.
        final String fileKey = String.format("xxxxx.%s", suffix);
        PuffOption option = newPuffOption();
        option.setKeepSuffix(true);
        PuffCommand command = new PuffCommand(module, fileKey, fileType, option);
        command.putCommandValue("accessToken", token);
        // No callback is passed, so the caller gets no result from this call.
        newCall(command).enqueue(null);
    }
}
