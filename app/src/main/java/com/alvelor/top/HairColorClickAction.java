package com.alvelor.top;

public final class HairColorClickAction implements S1.a_2 {
    public final S1.k_2 onSelect;
    public final HairColor color;

    public HairColorClickAction(S1.k_2 resultConsumer, HairColor hairColor) {
        this.onSelect = resultConsumer;
        this.color = hairColor;
    }

    @Override
    public final Object invoke() {
        // The color is captured at construction, so every invocation reports the same name to
        // onSelect.
        String name = color.name;
        onSelect.invoke(name);
        return kotlin.r.a;
    }
}
