package com.alvelor.top;

/**
 * kind 0 renders MainApp, and any other kind wraps COMPOSABLE_A, which is PLAIN itself, in
 * Q0.c_2.a.
 */
public final class ComposableSingletons implements S1.n_2 {
    public static final ComposableSingletons PLAIN = new ComposableSingletons(0);
    public static final ComposableSingletons PREVIEW = new ComposableSingletons(1);
    public final int kind;

    public ComposableSingletons(int type) {
        this.kind = type;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) arg1;
                // Content runs unless the low two bits of arg2 equal 2 and D() returns true. For
                // example, arg2 = 6 gives 6 & 3 = 2, so D() decides. arg2 = 5 gives 1, so content
                // always runs.
                if ((((Number) arg2).intValue() & 3) != 2 || !((androidx.compose.runtime.m_2) composer).D()) {
                    MainActivityKt.MainApp(composer, 0);
                } else {
                    ((androidx.compose.runtime.m_2) composer).R();
                }
                return kotlin.r.a;
            default:
                androidx.compose.runtime.i_2 composerB = (androidx.compose.runtime.i_2) arg1;
                if ((((Number) arg2).intValue() & 3) != 2 || !((androidx.compose.runtime.m_2) composerB).D()) {
                    Q0.c_2.a(false, false, ComposableLambdas.COMPOSABLE_A, composerB, 384);
                } else {
                    ((androidx.compose.runtime.m_2) composerB).R();
                }
                return kotlin.r.a;
        }
    }
}
