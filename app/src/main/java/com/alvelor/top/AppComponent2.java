/*
 * Application-level component that hands out a retained-component builder. Each build on that
 * builder creates a new ViewModelComponent linked back to this instance, which carries appModule
 * down to the view model providers.
 */
package com.alvelor.top;

/**
 * appModule is read by SwitchingProvider to obtain the Application for each view model it builds.
 */
public final class AppComponent2 implements AppComponent, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final AppComponent2 self;
    public final dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

    public AppComponent2(dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {
        self = this;
        this.appModule = appModule;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The builder is a lambda with no cache, so every build call yields a separate
        // ViewModelComponent.
        return () -> new ViewModelComponent(self);
    }
}
