/*
 * Observable of Response<T> built around a single Call<T> kept in a final field; f.adapt uses it
 * when isAsync is true.
 */
package retrofit2.adapter.rxjava2;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;

final class CallEnqueueObservable<T> extends Observable<Response<T>> {
    private final Call<T> call;

    CallEnqueueObservable(Call<T> originalCall) {
        this.call = originalCall;
    }
}
