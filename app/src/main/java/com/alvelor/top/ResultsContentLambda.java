/*
 * Composable content lambda that draws a Material 3 navigation bar. It passes the captured nav
 * items, navigation controller, selected index and colour and style states into
 * NavigationBarContent, which supplies the bar's contents. When the changed flags show nothing
 * changed and the composer can skip, it skips the whole group instead.
 */
package com.alvelor.top;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

public final class ResultsContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The captured states are never read here; they are only passed on to NavigationBarContent.
     */
    public final androidx.compose.runtime.MutableState colorState;
    public final ParcelableSnapshotMutableIntState selectedIndex;
    public final List items;
    public final androidx.compose.runtime.MutableState styleState;
    public final androidx.navigation.NavHostController navController;

    public ResultsContentLambda(List navItems, androidx.navigation.NavHostController navController, androidx.compose.runtime.MutableState colorState, androidx.compose.runtime.MutableState styleState, ParcelableSnapshotMutableIntState selectedIndex) {
        this.items = navItems;
        this.navController = navController;
        this.colorState = colorState;
        this.styleState = styleState;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer stateConsumer = (androidx.compose.runtime.Composer) obj;
        androidx.compose.runtime.ComposerImpl composer;
        // The cast to ComposerImpl happens only when the low two bits equal 2, and skipToGroupEnd() then skips drawing.
        if (((((Number)obj2).intValue() & 0x3) == 0x2 && (composer = (androidx.compose.runtime.ComposerImpl) stateConsumer).getSkipping())) {
            composer.skipToGroupEnd();
        } else {
            // The fields are copied into locals before building the content, so the new
            // NavigationBarContent receives the same references that this instance holds.
            androidx.compose.runtime.MutableState styleState = this.styleState;
            ParcelableSnapshotMutableIntState selectedIndex = this.selectedIndex;
            List items = this.items;
            androidx.navigation.NavHostController navController = this.navController;
            androidx.compose.runtime.MutableState colorState = this.colorState;

            long containerColorVal = 0L;
            long contentColorVal = 0L;
            // Rebuilt from the same captured values on every pass that is not skipped, so the
            // bar's contents always see the current controller and states.
            NavigationBarContent content = new NavigationBarContent(items, navController, colorState, styleState, selectedIndex);
            NavigationBarKt.NavigationBar(null, containerColorVal, contentColorVal, 0.0F, null, ComposableLambdaKt.rememberComposableLambda(102335819, true, content, stateConsumer, 0x36), stateConsumer, 0x30000);
        }
        return kotlin.Unit.INSTANCE;
    }
}
