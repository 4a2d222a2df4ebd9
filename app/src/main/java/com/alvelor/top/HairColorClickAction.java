/*
 * A no-argument callback that hands the stored HairColor's name to the onSelect function and
 * returns Unit.
 */
package com.alvelor.top;

public final class HairColorClickAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onSelect;
    public final HairColor color;

    public HairColorClickAction(kotlin.jvm.functions.Function1 resultConsumer, HairColor hairColor) {
        this.onSelect = resultConsumer;
        this.color = hairColor;
    }

    @Override
    public final Object invoke() {
        // Only the name String is forwarded, not the HairColor object.
        String name = color.name;
        onSelect.invoke(name);
        return kotlin.Unit.INSTANCE;
    }
}
