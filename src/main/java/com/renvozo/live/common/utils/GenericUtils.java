/*
 * Builds an instance of a generic type argument declared by an object's direct superclass, through
 * that class's no-argument constructor.
 */
package com.renvozo.live.common.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericUtils {
    public static <T> T newInstance(final Object obj,int paramPosition) {
        try {
            Type type = obj.getClass().getGenericSuperclass();
            // For example, if foo's class extends Base<Bar>, newInstance(foo, 0) returns new
            // Bar(). A non-generic superclass, or a type argument that is not a plain class, ends
            // in the ClassCastException branch. Only the three caught exceptions give null. An
            // out-of-range index or a missing constructor propagates instead.
            return (T)((Class) ( (ParameterizedType) type).getActualTypeArguments()[paramPosition]).newInstance();
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (ClassCastException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }
}
