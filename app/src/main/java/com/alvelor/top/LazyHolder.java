package com.alvelor.top;

public abstract class LazyHolder {
    /**
     * One instance shared by all callers, built around an ApiServiceProvider constructed with
     * argument 0.
     */
    public static final kotlin.e_2 lazyValue = kotlin.a_2.b(new ApiServiceProvider(0));
}
