package com.alvelor.top;

import androidx.compose.material3.H0_2;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

/**
 * Draws the navigation bar container. Its items come from a NavigationBarContent built from the
 * same five values.
 */
public final class ResultsContentLambda implements functions.ComposableFunction2 {
    public final androidx.compose.runtime.V_2 colorState;
    public final ParcelableSnapshotMutableIntState selectedIndex;
    public final List items;
    public final androidx.compose.runtime.V_2 styleState;
    public final androidx.navigation.s_2 navController;

    public ResultsContentLambda(List navItems, androidx.navigation.s_2 navController, androidx.compose.runtime.V_2 colorState, androidx.compose.runtime.V_2 styleState, ParcelableSnapshotMutableIntState selectedIndex) {
        this.items = navItems;
        this.navController = navController;
        this.colorState = colorState;
        this.styleState = styleState;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.i_2 stateConsumer = (androidx.compose.runtime.i_2) obj;
        androidx.compose.runtime.m_2 composer;
        // The cast to m_2 happens only when the low two bits equal 2, and R() then skips drawing.
        if (((((Number)obj2).intValue() & 0x3) == 0x2 && (composer = (androidx.compose.runtime.m_2) stateConsumer).D())) {
            composer.R();
        } else {
            androidx.compose.runtime.V_2 styleState = this.styleState;
            ParcelableSnapshotMutableIntState selectedIndex = this.selectedIndex;
            List items = this.items;
            androidx.navigation.s_2 navController = this.navController;
            androidx.compose.runtime.V_2 colorState = this.colorState;

            long containerColorVal = 0L;
            long contentColorVal = 0L;
            NavigationBarContent content = new NavigationBarContent(items, navController, colorState, styleState, selectedIndex);
            // The fixed key identifies this lambda to rememberComposableLambda, and changing it
            // changes which remembered instance is used.
            H0_2.a(null, containerColorVal, contentColorVal, 0.0F, null, ComposableLambdaKt.rememberComposableLambda(102335819, true, content, stateConsumer, 0x36), stateConsumer, 0x30000);
        }
        return kotlin.Unit.INSTANCE;
    }
}
