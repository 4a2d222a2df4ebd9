/*
 * Activity-level component that tells Hilt's view model factory which classes it can build and
 * supplies the builder for view-model components. getHiltInternalFactoryFactory pairs the key set
 * from viewModelKeys with a new builder. That builder's build returns a ViewModelProviders made
 * from the app component, whose map uses the same two class names as keys.
 */
package com.alvelor.top;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ViewModelKeysProvider implements ScreenMarker, dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final AppComponent2 appComponent;
    public final ViewModelComponent retainedComponent;

    public ViewModelKeysProvider(AppComponent2 parentComponent, ViewModelComponent viewModelComponent) {
        appComponent = parentComponent;
        retainedComponent = viewModelComponent;
    }

    /**
     * The strings must match the fully qualified names of LoginViewModel and SharedData; renaming
     * or moving either class requires updating them.
     */
    public final Set viewModelKeys() {
        ArrayList keys = new ArrayList<>(2);
        keys.add("com.alvelor.top.LoginViewModel");
        keys.add("com.alvelor.top.SharedData");
        // The list always holds two entries, so the result is an unmodifiable two-element set. A
        // new set is built on every call.
        int size = keys.size();
        // With the two fixed keys, size is 2, so both early returns are passed over and the
        // HashSet path runs.
        if (size == 0) {
            return Collections.EMPTY_SET;
        }
        if (size == 1) {
            return Collections.singleton(keys.get(0));
        }
        return Collections.unmodifiableSet(new HashSet(keys));
    }

    @Override
    public Set<String> getViewModelKeys() {
        // Returns a new set on each call, equal in content to the set given to the factory.
        return viewModelKeys();
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // viewModelKeys and getViewModelComponentBuilder run again on every call, so each factory
        // gets its own key set and builder.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ViewModelComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
                // The handle is discarded and never reaches the component returned by build.
                return this;
            }

            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
                // The lifecycle is discarded as well, and build does not depend on either setter
                // having been called.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                // Each build creates a new ViewModelProviders from appComponent alone, so view
                // models receive only the Application, through SwitchingProvider.
                return new ViewModelProviders(appComponent);
            }
        };
    }
}
