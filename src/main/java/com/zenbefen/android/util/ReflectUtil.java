package com.zenbefen.android.util;

/** Makes an object of a class named at run time. */
public class ReflectUtil {

    /**
     * The object that the named class's static method gives (when a method is named), else a new
     * one by its constructor; null when the class is not there.
     */
    public static Object invokeByConstructor(String className, Class<?>[] types, Object[] args,
                                             String method, Class<?>[] methodTypes, Object[] methodArgs) {
        try {
            Class<?> clazz = Class.forName(className);
            if (method != null) {
                try {
                    return clazz.getMethod(method, methodTypes).invoke(null, methodArgs);
                } catch (NoSuchMethodException e) {
                    // no such factory method: the constructor makes it
                }
            }
            return clazz.getConstructor(types).newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }
}
