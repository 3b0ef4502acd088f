package com.renvozo.library.lotus.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the host class that serves the @LotusImpl interface of the same name, by methods of the
 * interface's names and parameter types (static, or on an instance made by its no-argument
 * constructor).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LotusProxy {
    String value();
}
