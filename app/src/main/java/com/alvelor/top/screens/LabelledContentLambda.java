/*
 * Re-invokes FaceScreensKt.RatioSection with a new composer, reusing the title, ratio, standard
 * ratio, changed flags and defaults captured when the lambda was built.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelledContentLambda implements Function2 {
    public final int changedFlags;
    public final int defaults;
    public final String title;
    public final String ratio;
    public final String standardRatio;

    public LabelledContentLambda(String title, String ratio, String standardRatio, int changedFlags, int defaults) {
        this.title = title;
        this.ratio = ratio;
        this.standardRatio = standardRatio;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object integer) {
        Composer composer = (Composer) composerArg;
        ((Integer) integer).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags adjusts them, while
        // defaults passes through unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String title = this.title;
        String standardRatio = this.standardRatio;
        int defaults = this.defaults;
        // ratio resolves to the field, since no local of that name exists.
        FaceScreensKt.RatioSection(title, ratio, standardRatio, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
