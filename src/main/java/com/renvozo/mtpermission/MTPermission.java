package com.renvozo.mtpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.renvozo.mtpermission.listener.PermissionDined;
import com.renvozo.mtpermission.listener.PermissionGranded;
import com.renvozo.mtpermission.listener.PermissionNoShowRationable;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for a fragment: {@code bind(fragment).requestCode(n).permissions(...)
 * .request(context)}; the fragment hands the system's answer to {@link #onRequestPermissionsResult},
 * which calls the methods annotated with the request code: {@link PermissionGranded} when all were
 * granted, {@link PermissionNoShowRationable} when one was denied for good ("don't ask again"),
 * else {@link PermissionDined}.
 */
public class MTPermission {
    private final Fragment fragment;
    private int requestCode;
    private String[] permissions = new String[0];

    private MTPermission(Fragment fragment) {
        this.fragment = fragment;
    }

    public static MTPermission bind(Fragment fragment) {
        return new MTPermission(fragment);
    }

    public MTPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MTPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Asks the system for the permissions not granted yet. When all are granted already, the
     * fragment's {@link PermissionGranded} methods are called at once.
     */
    public void request(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, new String[]{permission})) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            dispatch(fragment, PermissionGranded.class, requestCode, new String[0]);
        } else {
            fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    public static boolean hasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls the targets' methods annotated with requestCode for this answer. An empty answer (the
     * request was interrupted) counts as denied. The fifth argument is not used; callers pass null.
     */
    public static void onRequestPermissionsResult(Fragment host, int requestCode, String[] permissions,
            int[] grantResults, Object unused, Object... targets) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        Class<? extends Annotation> kind = PermissionDined.class;
        if (denied.isEmpty() && permissions.length > 0) {
            kind = PermissionGranded.class;
        }
        for (String permission : denied) {
            if (!host.shouldShowRequestPermissionRationale(permission)) {
                kind = PermissionNoShowRationable.class;
                break;
            }
        }
        for (Object target : targets) {
            dispatch(target, kind, requestCode, denied.toArray(new String[0]));
        }
    }

    private static void dispatch(Object target, Class<? extends Annotation> kind, int requestCode, String[] denied) {
        if (target == null) {
            return;
        }
        for (Method method : target.getClass().getMethods()) {
            Annotation annotation = method.getAnnotation(kind);
            if (annotation == null || codeOf(annotation) != requestCode) {
                continue;
            }
            try {
                if (method.getParameterTypes().length == 1) {
                    method.invoke(target, (Object) denied);
                } else {
                    method.invoke(target);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        }
    }

    private static int codeOf(Annotation annotation) {
        if (annotation instanceof PermissionGranded) {
            return ((PermissionGranded) annotation).value();
        }
        if (annotation instanceof PermissionDined) {
            return ((PermissionDined) annotation).value();
        }
        return ((PermissionNoShowRationable) annotation).value();
    }
}
