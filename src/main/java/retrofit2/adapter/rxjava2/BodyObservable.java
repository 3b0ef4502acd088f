/*
 * Holds an upstream observable of Response<T> as an Observable<T>; f.adapt selects it when isBody
 * is set.
 */
package retrofit2.adapter.rxjava2;

import io.reactivex.Observable;

import retrofit2.Response;

final class BodyObservable<T> extends Observable<T> {
    private final Observable<Response<T>> upstream;

    BodyObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }
}
