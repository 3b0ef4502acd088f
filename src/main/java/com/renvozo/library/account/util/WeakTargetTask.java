/*
 * An AsyncTask base that holds its target, typically an Activity or Fragment, through a weak
 * reference so a running task does not keep it alive. Subclasses receive the target before the
 * work starts and the result afterwards. The result is delivered only while the target is still
 * reachable, not finishing and not detached.
 */
package com.renvozo.library.account.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * {@link AsyncTask} Bind to a Target with Weak Ref
 */
public abstract class WeakTargetTask<Target, Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private WeakReference<Target> targetRef;

    public WeakTargetTask(Target target) {
        // A null target leaves targetRef null, so onTargetPrepare gets null and onTargetResult is
        // never called.
        if (target != null) targetRef = new WeakReference<Target>(target);
    }

    @Override
    protected void onPreExecute() {
        // The target passed here may be null, so overrides must check it.
        onTargetPrepare(targetRef != null ? targetRef.get() : null);
    }

    @Override
    protected void onPostExecute(Result result) {
        if (targetRef == null) return;
        Target target = targetRef.get();
        if (target == null) return;
        // Delivery is skipped for a finishing activity or a detached support fragment, so no UI
        // work reaches a screen that is going away.
        if (target instanceof Activity && ((Activity) target).isFinishing()) return;
        if (target instanceof Fragment && ((Fragment) target).isDetached()) return;
        onTargetResult(target, result);
    }

    protected void onTargetPrepare(Target target) {
    }

    /**
     * Called on the main thread, like onPostExecute, with a target that the checks above guarantee
     * is non-null.
     */
    protected abstract void onTargetResult(@NonNull Target target, Result result);
}
