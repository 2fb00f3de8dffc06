/*
 * Creates a screen's presenter or model by reflection from the type arguments its class gives its
 * generic base class.
 */
package com.yz.baseframe.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter and model of a screen from the type arguments of its class.
 */
class TUtil {
    /**
     * Walks up from the object's class to the first superclass written with type arguments, e.g.
     * FooActivity extends BaseActivity<FooPresenter, FooModel>. It instantiates argument i (0
     * presenter, 1 model) with the no-arg constructor, and returns null if that argument is
     * missing or is not a plain class.
     */
    static <T> T getT(Object o, int i) {
        Class<?> c = o.getClass();
        while (c != null) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (i < args.length && args[i] instanceof Class) {
                    try {
                        return (T) ((Class<?>) args[i]).newInstance();
                    } catch (Exception e) {
                        // A failing constructor surfaces as a RuntimeException during screen
                        // creation.
                        throw new RuntimeException(e);
                    }
                }
                return null;
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
