/*
 * Each proceed builds a new chain one index further on, so an interceptor's own chain.proceed runs
 * the one after it. The chain past the last interceptor answers null. A command call runs every
 * onHandleCommand in list order and then gets null.
 */
package com.renvozo.puff.interceptor;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffCall;

import java.util.List;

/**
 * Runs the interceptors in order: each proceed runs the next one.
 */
public class PuffChain implements Interceptor.Chain {

    private final List<Interceptor> interceptors;
    private final PuffCall call;
    private final int index;

    public PuffChain(List<Interceptor> interceptors, PuffCall call) {
        this(interceptors, call, 0);
    }

    private PuffChain(List<Interceptor> interceptors, PuffCall call, int index) {
        this.interceptors = interceptors;
        this.call = call;
        this.index = index;
    }

    @Override
    public PuffCall getPuffCall() {
        return call;
    }

    @Override
    public Puff.Response proceed(PuffCall call) throws Exception {
        if (index >= interceptors.size()) {
            return null;
        }
        Interceptor interceptor = interceptors.get(index);
        PuffChain next = new PuffChain(interceptors, call, index + 1);
        if (call.getPuffBean() instanceof PuffCommand) {
            interceptor.onHandleCommand(next, (PuffCommand) call.getPuffBean());
            return next.proceed(call);
        }
        try {
            return interceptor.onIntercept(next);
        } catch (Throwable e) {
            return interceptor.onInterceptorError(e);
        }
    }
}
