/*
 * Turns a Retrofit Call into one reactive return value chosen by flags fixed at construction.
 * adapt first builds a response observable that enqueues or executes the call. It then optionally
 * wraps that as results or bodies and passes it to a when a scheduler was given. Last, it converts
 * to a Flowable with LATEST backpressure or through c, b or a, falling back to the plain
 * Observable. Because the flags are tested in a fixed order, the first true one decides each step.
 */
package retrofit2.adapter.rxjava2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.j;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

final class f<R>
        implements CallAdapter<R, Object> {
    private final Type responseType;
    private final @javax.annotation.Nullable
    j scheduler;
    private final boolean isAsync;
    private final boolean isResult;
    private final boolean isBody;
    private final boolean isFlowable;
    private final boolean isSingle;
    private final boolean isMaybe;
    private final boolean isCompletable;

    f(Type responseType, @javax.annotation.Nullable j scheduler, boolean isAsync,
                          boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe,
                          boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object adapt(Call<R> call) {
        // Raw type because the wrapping below changes the element type from Response<R> to
        // Result<R> or the body type.
        Observable observable;
        if (isAsync) {
            observable = new CallEnqueueObservable<>(call);
        } else {
            observable = new CallExecuteObservable<>(call);
        }

        // Optionally wrap the raw responses into results or unwrap them into bodies
        if (isResult) {
            // isResult wins over isBody: if both are true, only ResultObservable is applied and
            // bodies are never unwrapped.
            observable = new ResultObservable<>(observable);
        } else if (isBody) {
            observable = new BodyObservable<>(observable);
        }

        if (scheduler != null) {
            observable = observable.a(scheduler);
        }

        // If several conversion flags are true, only the first tested one (Flowable, then c, b, a)
        // applies; with none set the observable is returned unconverted.
        if (isFlowable) {
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (isSingle) {
            return observable.c();
        }
        if (isMaybe) {
            return observable.b();
        }
        if (isCompletable) {
            return observable.a();
        }
        return observable;
    }
}
