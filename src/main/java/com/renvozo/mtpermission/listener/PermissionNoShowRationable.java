package com.renvozo.mtpermission.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Called by MTPermission when a permission was denied with "don't ask again"; the method gets the
 * denied permissions (String[]) or nothing. The value is the request code.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionNoShowRationable {
    int value();
}
