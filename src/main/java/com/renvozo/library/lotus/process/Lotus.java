package com.renvozo.library.lotus.process;

import android.util.Log;

import com.renvozo.library.lotus.base.LotusImpl;
import com.renvozo.library.lotus.base.LotusProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lets a module call its host without depending on it: the module asks for an interface annotated
 * {@link LotusImpl}; the host registers its class annotated {@link LotusProxy} with the same name.
 */
public class Lotus {
    private static final String TAG = "Lotus";
    private static final Lotus INSTANCE = new Lotus();

    private final Map<String, Class<?>> proxyClasses = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> proxyInstances = new ConcurrentHashMap<>();

    public static Lotus getInstance() {
        return INSTANCE;
    }

    /** The host registers each of its @LotusProxy classes; a later one of the same name wins. */
    public void register(Class<?> proxyClass) {
        LotusProxy annotation = proxyClass.getAnnotation(LotusProxy.class);
        if (annotation == null) {
            throw new IllegalArgumentException(proxyClass + " is not annotated @LotusProxy");
        }
        proxyClasses.put(annotation.value(), proxyClass);
    }

    /**
     * An implementation of the interface that calls the registered proxy class's method of the
     * same name and parameter types. While no class is registered, or the class lacks the method,
     * a call does nothing and returns null, 0 or false.
     */
    @SuppressWarnings("unchecked")
    public <T> T invoke(Class<T> api) {
        LotusImpl annotation = api.getAnnotation(LotusImpl.class);
        if (annotation == null) {
            throw new IllegalArgumentException(api + " is not annotated @LotusImpl");
        }
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            final Class<?> target = proxyClasses.get(annotation.value());
            Method impl = null;
            try {
                impl = target == null ? null : target.getMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException ignore) {
            }
            if (impl == null) {
                Log.w(TAG, "no host method for " + api.getSimpleName() + "." + method.getName());
                return defaultValue(method.getReturnType());
            }
            Object receiver = Modifier.isStatic(impl.getModifiers()) ? null : instanceOf(target);
            try {
                return impl.invoke(receiver, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    private synchronized Object instanceOf(Class<?> target) throws ReflectiveOperationException {
        Object instance = proxyInstances.get(target);
        if (instance == null) {
            instance = target.newInstance();
            proxyInstances.put(target, instance);
        }
        return instance;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return (char) 0;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }
}
