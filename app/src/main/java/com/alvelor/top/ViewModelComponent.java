package com.alvelor.top;

public final class ViewModelComponent implements y1.a_2, y1.e_2, A1.a_2 {
    public final ViewModelComponent self;
    public final AppComponent2 parent;
    public final J1.a_2 viewModelProvider;

    /**
     * self always refers to this instance; parent is the app-level component passed in.
     */
    public ViewModelComponent(AppComponent2 parentComponent) {
        self = this;
        parent = parentComponent;
        DefaultProvider provider = new DefaultProvider();
        dagger.internal.a_2 cached = new dagger.internal.a_2();
        cached.b = dagger.internal.a_2.c;
        cached.a = provider;
        // The stored provider is the dagger.internal.a_2 wrapper, not DefaultProvider, and b is
        // set before a.
        viewModelProvider = cached;
    }
}
