/*
 * Composable content lambda with three forms chosen by caseIndex: a NavItem's icon, a NavItem's
 * title text taken from its string resource, or the main content with MainActivity installed as
 * the ViewModel store owner. data holds either the NavItem or the activity, so its runtime type
 * must match the index, or the cast throws ClassCastException. Each form emits nothing when the
 * changed flags allow skipping and the composer is skipping.
 */
package com.alvelor.top;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.IconKt;

public final class ThemedContentLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;

    /**
     * Typed as Object because it holds a NavItem for indexes 0 and 1 and a MainActivity for any
     * other index.
     */
    public final Object data;

    public ThemedContentLambda(int i, Object obj) {
        this.caseIndex = i;
        this.data = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer;
        // The single Unit result that every branch returns.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.ComposerImpl composeNode;
        Object obj0 = this.data;
        switch (this.caseIndex) {
            case 0:
                composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of the flags equal 2 (for example 6 & 3 == 2) and getSkipping() is
                // true, skipToGroupEnd() is called and nothing is emitted.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    composeNode = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composeNode.getSkipping()) {
                        composeNode.skipToGroupEnd();
                        return unit;
                    }
                }
                // The null second argument is the content description, so screen readers get no
                // label from the icon itself.
                IconKt.Icon(((NavItem) obj0).icon, null, null, 0L, composer, 48, 12);
                return unit;
            case 1:
                composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    composeNode = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composeNode.getSkipping()) {
                        composeNode.skipToGroupEnd();
                        return unit;
                    }
                }
                // NavItem.titleRes is passed as a string resource id, so it must name an existing
                // string.
                TextKt.Text(androidx.compose.ui.res.StringResources_androidKt.stringResource(composer, ((NavItem) obj0).titleRes), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
                return unit;
            default:
                composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    composeNode = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composeNode.getSkipping()) {
                        composeNode.skipToGroupEnd();
                        return unit;
                    }
                }
                androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE;
                // Providing the activity as the store owner makes viewModel() calls inside
                // mainContent resolve against the activity's ViewModelStore, so they share the
                // activity's view-model instances.
                MainActivity activity = (MainActivity) obj0;
                // For any other index, data is cast to MainActivity and passed through LocalViewModelStoreOwner.provides
                // together with mainContent.
                androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.provides(activity), MainActivityLambdas.mainContent, composer, 56);
                return unit;
        }
    }
}
