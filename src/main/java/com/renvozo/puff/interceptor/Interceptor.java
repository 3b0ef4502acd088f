package com.renvozo.puff.interceptor;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffCall;

/**
 * One step of an upload. onIntercept does the step and hands on through chain.proceed; what it
 * throws becomes the response of its onInterceptorError. A command call (a PuffCommand, such as a
 * token preload) goes through onHandleCommand instead.
 */
public interface Interceptor {

    Puff.Response onIntercept(Chain chain) throws Exception;

    void onHandleCommand(Chain chain, PuffCommand command);

    Puff.Response onInterceptorError(Throwable tr);

    interface Chain {
        PuffCall getPuffCall();

        Puff.Response proceed(PuffCall call) throws Exception;
    }
}
