/*
 * Builds the top bar of a face screen as composable lambdas that take a composer and a
 * changed-flags integer. The default mode emits a TopAppBar whose navigation icon is a second
 * instance of this class in mode 0, sharing the same SharedData and NavHostController. Mode 0
 * emits an IconButton whose click runs a remembered NavigationAction built from those two values.
 * Both modes skip their content only when the flags allow it and the composer reports skipping.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alvelor.top.SharedData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each instance is immutable; mode selects the branch of invoke, and the other two fields are the
 * inputs that both branches pass on.
 */
public final class FaceSheetLambda implements Function2 {
    public final SharedData sharedData;
    public final androidx.navigation.NavHostController navController;
    public final int mode;

    // Mode 0 builds the button; any other mode builds the bar that hosts a mode-0 lambda.
    public FaceSheetLambda(SharedData sharedData, androidx.navigation.NavHostController navController, int mode) {
        this.mode = mode;
        this.sharedData = sharedData;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object integer) {
        switch (this.mode) {
            case 0: {
                final Composer composer = (Composer) composerArg;
                androidx.compose.runtime.ComposerImpl m;
                // getSkipping is consulted only when the low two bits of the flags equal 2; any other value
                // always emits the content.
                if ((((Number) integer).intValue() & 3) == 2 && (m = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    m.skipToGroupEnd();
                } else {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-663531777);
                    SharedData sharedData = this.sharedData;
                    boolean changed = composerImpl.changed(sharedData);
                    androidx.navigation.NavHostController navController = this.navController;
                    // The non-short-circuit | makes both changed calls run on every pass, even when the
                    // first already reports a change.
                    boolean invalid = changed | composerImpl.changed(navController);
                    // Reuse the remembered click action unless its inputs changed.
                    Object runner = composerImpl.rememberedValue();
                    if (invalid || runner == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // The mode argument 1 goes to NavigationAction unchanged, and the new
                        // action is stored so that later passes with the same inputs get this same
                        // object back.
                        runner = new NavigationAction(sharedData, 1, navController);
                        composerImpl.updateRememberedValue(runner);
                    }
                    Function0 onClick = (Function0) runner;
                    // Closes the group opened before the remember lookup; both calls run only on
                    // the non-skipping path, so the group always stays balanced.
                    composerImpl.endReplaceGroup();
                    // The remembered action becomes the button's click handler, and footerLambda
                    // becomes its content.
                    androidx.compose.material.IconButtonKt.IconButton(onClick, null, false, ScreenLambdas.footerLambda, composerImpl, 24576);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) composerArg;
                androidx.compose.runtime.ComposerImpl m;
                if ((((Number) integer).intValue() & 3) == 2 && (m = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    m.skipToGroupEnd();
                } else {
                    androidx.compose.runtime.internal.ComposableLambda title = ScreenLambdas.headerLambda;
                    // The nested lambda is a mode-0 instance carrying this instance's SharedData
                    // and NavHostController, so the icon button navigates with the same controller
                    // as the bar.
                    androidx.compose.runtime.internal.ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(1741878603, true, new FaceSheetLambda(this.sharedData, this.navController, 0), composer, 54);
                    ProvidableCompositionLocal local = androidx.compose.material.ColorsKt.getLocalColors();
                    // The bar's color is read from the Colors provided through LocalColors at this
                    // point in the composition, so it follows whatever theme encloses the bar.
                    long color = ((androidx.compose.material.Colors) ((androidx.compose.runtime.ComposerImpl) composer).consume(local)).d();
                    androidx.compose.material.AppBarKt.TopAppBar(title, null, navigationIcon, null, color, 0L, 0.0F, composer, 390);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
