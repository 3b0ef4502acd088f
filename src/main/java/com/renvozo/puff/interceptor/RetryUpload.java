package com.renvozo.puff.interceptor;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffCall;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.log.PLog;

/**
 * Outermost step: a failure that may be rescued runs the rest of the chain again, on the same
 * server while the call's retries last, then with the next server's token.
 */
public class RetryUpload implements Interceptor {

    @Override
    public Puff.Response onIntercept(Chain chain) throws Exception {
        PuffCall call = chain.getPuffCall();
        Puff.Response response = chain.proceed(call);
        while (shouldRetry(call, response)) {
            if (call.isRepeatEnable()) {
                call.increaseRepeatCount();
            } else if (call.nextToken() == null) {
                break;
            }
            PLog.debug("retry %s after %s", call.tag(), response);
            response = chain.proceed(call);
        }
        return response;
    }

    private boolean shouldRetry(PuffCall call, Puff.Response response) {
        return response != null && !response.isSuccess() && !call.isCancelled()
                && response.error != null && response.error.rescueMe;
    }

    @Override
    public void onHandleCommand(Chain chain, PuffCommand command) {
    }

    @Override
    public Puff.Response onInterceptorError(Throwable tr) {
        return new Puff.Response(new Puff.Error(PuffError.STEP_UPLOAD, tr.toString(), PuffError.LOCAL_UNKNOWN_ERROR));
    }
}
