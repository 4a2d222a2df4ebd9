/*
 * Retained-level component made by AppComponent2's builder. It keeps one lazily created retained
 * lifecycle per instance and returns activity builders whose build produces a
 * ViewModelKeysProvider tied to both the parent and this component.
 */
package com.alvelor.top;

public final class ViewModelComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final ViewModelComponent self;
    public final AppComponent2 parent;
    public final javax.inject.Provider retainedLifecycleProvider;

    /**
     * self always refers to this instance; parent is the app-level component passed in.
     */
    public ViewModelComponent(AppComponent2 parentComponent) {
        self = this;
        parent = parentComponent;
        // The stored provider is the DoubleCheck wrapper, not DefaultProvider.
        retainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new DefaultProvider());
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // DoubleCheck creates the RetainedLifecycleImpl on the first call and returns that same
        // object afterward, so all calls on one component share one lifecycle.
        return (dagger.hilt.android.ActivityRetainedLifecycle) retainedLifecycleProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
                // The activity argument is ignored, so the component built later is the same
                // whichever activity is passed.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                // Each build returns a new ViewModelKeysProvider, and calling activity first is
                // not required.
                return new ViewModelKeysProvider(parent, self);
            }
        };
    }
}
