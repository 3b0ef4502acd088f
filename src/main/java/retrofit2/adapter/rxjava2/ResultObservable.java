/*
 * Observable of Result<T> wrapping an upstream observable of Response<T>; f.adapt uses it when
 * isResult is set, ahead of isBody.
 */
package retrofit2.adapter.rxjava2;

import io.reactivex.Observable;

import retrofit2.Response;

final class ResultObservable<T> extends Observable<Result<T>> {
    private final Observable<Response<T>> upstream;

    ResultObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }
}
