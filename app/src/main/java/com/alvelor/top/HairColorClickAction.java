package com.alvelor.top;

public final class HairColorClickAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onSelect;
    public final HairColor color;

    public HairColorClickAction(kotlin.jvm.functions.Function1<String, kotlin.Unit> resultConsumer, HairColor hairColor) {
        this.onSelect = resultConsumer;
        this.color = hairColor;
    }

    @Override
    public final kotlin.Unit invoke() {
        // The color is captured at construction, so every invocation reports the same name to
        // onSelect.
        String name = color.getName();
        onSelect.invoke(name);
        return kotlin.Unit.INSTANCE;
    }
}
