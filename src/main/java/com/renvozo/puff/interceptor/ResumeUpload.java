package com.renvozo.puff.interceptor;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffCall;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.error.TokenException;

/**
 * Checks the token an upload is about to use: an expired one is dropped with a rescuable error, so
 * RetryUpload runs the chain again with fresh tokens and the upload resumes from its record.
 */
public class ResumeUpload implements Interceptor {

    @Override
    public Puff.Response onIntercept(Chain chain) throws Exception {
        PuffCall call = chain.getPuffCall();
        Puff.Token token = call.getCurrentToken();
        if (token != null && token.expireTimeMillis < System.currentTimeMillis()) {
            call.clearTokens();
            throw new TokenException("token expired: " + token.key);
        }
        return chain.proceed(call);
    }

    @Override
    public void onHandleCommand(Chain chain, PuffCommand command) {
    }

    @Override
    public Puff.Response onInterceptorError(Throwable tr) {
        return new Puff.Response(new Puff.Error(PuffError.STEP_TOKEN, tr.getMessage(), PuffError.TOKEN_DEFAULT_ERROR));
    }
}
