package com.alvelor.top;

/**
 * kind 0 renders MainApp, and any other kind wraps COMPOSABLE_A, which is PLAIN itself, in
 * AppThemeKt.AppTheme.
 */
public final class ComposableSingletons implements kotlin.jvm.functions.Function2 {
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                // Content runs unless the low two bits of arg2 equal 2 and getSkipping() returns true. For
                // example, arg2 = 6 gives 6 & 3 = 2, so getSkipping() decides. arg2 = 5 gives 1, so content
                // always runs.
                if ((((Number) arg2).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    MainActivityKt.MainApp(composer, 0);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composerB = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composerB).getSkipping()) {
                    AppThemeKt.AppTheme(false, false, ComposableLambdas.COMPOSABLE_A, composerB, 384);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composerB).skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
