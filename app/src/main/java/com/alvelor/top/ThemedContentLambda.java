package com.alvelor.top;

import androidx.compose.material3.K1_2;
import androidx.compose.material3.r0_2;

/**
 * data must be a NavItem for cases 0 and 1 and a MainActivity otherwise, or the cast throws
 * ClassCastException.
 */
public final class ThemedContentLambda implements functions.ComposableFunction2 {
    public final int caseIndex;

    public final Object data;

    public ThemedContentLambda(int i, Object obj) {
        this.caseIndex = i;
        this.data = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.i_2 composer;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.m_2 composeNode;
        Object obj0 = this.data;
        switch (this.caseIndex) {
            case 0:
                composer = (androidx.compose.runtime.i_2) obj;
                // When the low two bits of the flags equal 2 (for example 6 & 3 == 2) and D() is
                // true, R() is called and nothing is emitted.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    composeNode = (androidx.compose.runtime.m_2) composer;
                    if (composeNode.D()) {
                        composeNode.R();
                        return unit;
                    }
                }
                r0_2.b(((NavItem) obj0).icon, null, null, 0L, composer, 48, 12);
                return unit;
            case 1:
                composer = (androidx.compose.runtime.i_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    composeNode = (androidx.compose.runtime.m_2) composer;
                    if (composeNode.D()) {
                        composeNode.R();
                        return unit;
                    }
                }
                // NavItem.titleRes is passed as a string resource id, so it must name an existing
                // string.
                K1_2.b(support.ResourceHelpers.stringResource(composer, ((NavItem) obj0).titleRes), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
                return unit;
            default:
                composer = (androidx.compose.runtime.i_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    composeNode = (androidx.compose.runtime.m_2) composer;
                    if (composeNode.D()) {
                        composeNode.R();
                        return unit;
                    }
                }
                androidx.compose.runtime.v_2 owner = androidx.lifecycle.viewmodel.compose.a_2.a;
                MainActivity activity = (MainActivity) obj0;
                // For any other index, data is cast to MainActivity and passed through a_2.a
                // together with mainContent.
                androidx.compose.runtime.c_2.a(androidx.lifecycle.viewmodel.compose.a_2.a.a(activity), MainActivityLambdas.mainContent, composer, 56);
                return unit;
        }
    }
}
