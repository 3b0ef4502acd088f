/*
 * Base class for account SDK data beans. It makes them serializable and cloneable. Its reflective
 * toString prints every non-static field declared directly on the runtime subclass as key:'value'.
 * clone is public and delegates to Object.clone, so it gives a shallow copy.
 */
package com.renvozo.library.account.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class AccountSdkBaseBean implements Serializable, Cloneable {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Lists only the instance fields declared by the runtime class itself, not inherited ones. Null
        // values print as empty quotes, for example {name:'',id:'7'}.
        for (Field field : getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // setAccessible lets private subclass fields be read. If reading a field still throws
            // IllegalAccessException, the exception is printed and that field is skipped.
            field.setAccessible(true);
            String key = field.getName();
            try {
                Object value = field.get(this);
                if (value != null) {
                    sb.append(key).append(":'").append(value).append("',");
                } else {
                    sb.append(key).append(":'").append("").append("',");
                }
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        // Removes the last comma. With no instance fields it removes the opening brace instead, so
        // the result is "}".
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
