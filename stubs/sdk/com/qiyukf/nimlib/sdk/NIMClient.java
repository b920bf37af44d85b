package com.qiyukf.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the closed chat SDK's NIMClient: hands out one instance of each service class.
 */
public final class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }
}
