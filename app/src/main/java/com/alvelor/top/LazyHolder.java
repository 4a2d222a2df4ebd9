/*
 * Runs ApiServiceProvider(0) once, on the first read of the value.
 */
package com.alvelor.top;

public abstract class LazyHolder {
    public static final kotlin.Lazy lazyValue = kotlin.LazyKt.lazy(new ApiServiceProvider(0));
}
