/*
 * Base Application that owns the application-level component manager. The manager's supplier
 * builds AppComponent2 around a context module for this application. onCreate requests the
 * component once, before calling super.onCreate.
 */
package com.alvelor.top;

import android.app.Application;

public abstract class Hilt_MyApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public boolean injected = false;

    public Hilt_MyApplication(){}

    /**
     * The supplier lambda captures this and builds AppComponent2 only when the manager invokes it,
     * not when the field is initialised.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(
                    () -> new AppComponent2(new dagger.hilt.android.internal.modules.ApplicationContextModule(this)));

    @Override
    public final Object generatedComponent(){
        return componentManager.generatedComponent();
    }

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager(){
        return componentManager;
    }


    @Override
    public void onCreate(){
        if (!injected) {
            injected = true;
            // nothing is injected into the application; the component is only checked
            AppComponent component = (AppComponent) componentManager.generatedComponent();
            component.getClass();
        }
        // The component is obtained before super.onCreate, so it already exists when the rest of
        // startup runs.
        super.onCreate();
    }
}
