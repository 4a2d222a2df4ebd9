/*
 * Builds a new object on each get, chosen by providerId. Id 0 gives a LoginViewModel and id 1
 * gives a SharedData, both made from the Application read from the component's appModule. Any
 * other id throws.
 */
package com.alvelor.top;

import android.app.Application;

public final class SwitchingProvider implements javax.inject.Provider {
    public final AppComponent2 component;
    public final int providerId;

    public SwitchingProvider(AppComponent2 appComponent, int id) {
        component = appComponent;
        providerId = id;
    }

    @Override
    public final Object get() {
        int id = providerId;
        if (id == 0) {
            Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
            // A null Application is rejected with a NullPointerException before any object is
            // built.
            if (application == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return new LoginViewModel(application);
        }
        if (id == 1) {
            Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
            if (application == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return new SharedData(application);
        }
        // For example, id 2 skips both branches and throws AssertionError(2).
        throw new AssertionError(id);
    }
}
