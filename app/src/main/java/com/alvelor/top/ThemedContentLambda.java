package com.alvelor.top;


/**
 * data must be a NavItem for cases 0 and 1 and a MainActivity otherwise, or the cast throws
 * ClassCastException.
 */
public final class ThemedContentLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;

    public final Object data;

    public ThemedContentLambda(int i, Object obj) {
        this.caseIndex = i;
        this.data = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.Composer composeNode;
        Object obj0 = this.data;
        switch (this.caseIndex) {
            case 0:
                composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of the flags equal 2 (for example 6 & 3 == 2) and
                // getSkipping() is true, skipToGroupEnd() is called and nothing is emitted.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    composeNode = composer;
                    if (composeNode.getSkipping()) {
                        composeNode.skipToGroupEnd();
                        return unit;
                    }
                }
                NavigationBarContentKt.NavItemIcon((NavItem) obj0, composer, 0);
                return unit;
            case 1:
                composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    composeNode = composer;
                    if (composeNode.getSkipping()) {
                        composeNode.skipToGroupEnd();
                        return unit;
                    }
                }
                // NavItem.index is passed as a string resource id, so it must name an existing
                // string.
                NavigationBarContentKt.NavItemLabel((NavItem) obj0, composer, 0);
                return unit;
            default:
                composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    composeNode = composer;
                    if (composeNode.getSkipping()) {
                        composeNode.skipToGroupEnd();
                        return unit;
                    }
                }
                androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE;
                MainActivity activity = (MainActivity) obj0;
                // For any other index, data is cast to MainActivity and provided as
                // LocalViewModelStoreOwner around MainApp (COMPOSABLE_A).
                androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(owner.provides(activity), (kotlin.jvm.functions.Function2) ComposableLambdas.COMPOSABLE_A, composer, 56);
                return unit;
        }
    }
}
