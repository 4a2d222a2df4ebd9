/*
 * Maps SharedData.Gender ordinals to switch cases: ordinal 1 gives 1, ordinal 0 gives 2, and every
 * other entry stays 0.
 */
package com.alvelor.top;

public abstract class GenderSwitchMap {
    public static final int[] $SwitchMap$com$alvelor$top$SharedData$Gender;

    static {
        int[] map = new int[SharedData.Gender.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alvelor$top$SharedData$Gender = map;
    }
}
