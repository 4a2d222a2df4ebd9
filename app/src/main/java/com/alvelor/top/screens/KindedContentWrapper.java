/*
 * Wraps three composable calls as a Compose two-argument function. invoke casts the first argument
 * to Composer and dispatches on kind. data is untyped, and its real type depends on the
 * constructor: a String from the four-argument one, a Function0 from the three-argument one. Each
 * branch casts it back to the type its target needs.
 */
package com.alvelor.top.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 renders ShowToast, kind 1 showLoadingOverlay, and anything else ClickableAgreementText. The
 * Function0 constructor always sets kind 2.
 */
public final class KindedContentWrapper implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object data;
    public final Function0 callback;

    public KindedContentWrapper(Function0 callback, Function0 data, int flags) {
        this.kind = 2;
        this.callback = callback;
        this.data = data;
    }

    /**
     * Only kinds 0 and 1 fit this constructor, since any other value sends the String data into
     * the default branch's Function0 cast, which throws ClassCastException.
     */
    public KindedContentWrapper(String text, Function0 callback, int flags, int kind) {
        this.kind = kind;
        this.data = text;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed;
        switch (this.kind) {
            case 0:
                // Each branch ORs its fixed flag with 1, forcing the low bit on. 49 | 1 stays 49,
                // 54 | 1 becomes 55, and 1 | 1 stays 1.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49 | 1);
                FaceScreensKt.ShowToast((String) this.data, this.callback, composer, changed);
                break;
            case 1:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(54 | 1);
                HairstyleScreenKt.showLoadingOverlay((String) this.data, this.callback, composer, changed);
                break;
            default:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | 1);
                FaceScreensKt.ClickableAgreementText(this.callback, (Function0) this.data, composer, changed);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
