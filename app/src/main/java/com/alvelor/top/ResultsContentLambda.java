package com.alvelor.top;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

/**
 * Draws the navigation bar container. Its items come from a NavigationBarContent built from the
 * same five values.
 */
public final class ResultsContentLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.State<Boolean> colorState;
    public final MutableIntState selectedIndex;
    public final List items;
    public final androidx.compose.runtime.State<Boolean> styleState;
    public final androidx.navigation.NavController navController;

    public ResultsContentLambda(List navItems, androidx.navigation.NavController navController, androidx.compose.runtime.State<Boolean> colorState, androidx.compose.runtime.State<Boolean> styleState, MutableIntState selectedIndex) {
        this.items = navItems;
        this.navController = navController;
        this.colorState = colorState;
        this.styleState = styleState;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer stateConsumer = (androidx.compose.runtime.Composer) obj;
        androidx.compose.runtime.Composer composer;
        // skipToGroupEnd() skips drawing when the low two bits equal 2 and the composer is skipping.
        if (((((Number)obj2).intValue() & 0x3) == 0x2 && (composer = stateConsumer).getSkipping())) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.runtime.State<Boolean> styleState = this.styleState;
            MutableIntState selectedIndex = this.selectedIndex;
            List items = this.items;
            androidx.navigation.NavController navController = this.navController;
            androidx.compose.runtime.State<Boolean> colorState = this.colorState;

            long containerColorVal = 0L;
            long contentColorVal = 0L;
            NavigationBarContent content = new NavigationBarContent(items, navController, colorState, styleState, selectedIndex);
            // The fixed key identifies this lambda to rememberComposableLambda, and changing it
            // changes which remembered instance is used.
            NavigationBarContentKt.NavigationBarFrame((kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(102335819, true, content, stateConsumer, 0x36), stateConsumer, 6);
        }
        return kotlin.Unit.INSTANCE;
    }
}
