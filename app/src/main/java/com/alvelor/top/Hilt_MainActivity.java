/*
 * Base activity that connects Hilt injection. The constructor registers a context-available
 * listener that runs inject once. The component manager is created on first use with
 * double-checked locking. The default ViewModel factory is replaced by a Hilt factory built from
 * the activity component's view-model keys and builder. Injection here only fetches the generated
 * component and checks its type.
 */
package com.alvelor.top;

import androidx.activity.ComponentActivity;

import java.util.Objects;

public abstract class Hilt_MainActivity extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Declared volatile so the unlocked first check in componentManager sees a fully built manager
     * published by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject so that repeated context-available callbacks do not run it a second time.
     */
    public boolean injected = false;

    public Hilt_MainActivity(){
        super();
        // Registered in the constructor, so injection happens as soon as a context is attached to
        // the activity.
        addOnContextAvailableListener(
                context -> inject());
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        // requireNonNull below fails at once if the default factory from super is null.
        androidx.lifecycle.ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
        // The entry point must be a ViewModelKeysProvider, or this cast throws
        // ClassCastException.
        ViewModelKeysProvider activityComponent = (ViewModelKeysProvider) dagger.hilt.EntryPoints.get(this, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint.class);
        // The Hilt factory builds view models whose keys the component lists and hands any other
        // key to the delegate factory from super.
        return new dagger.hilt.android.internal.lifecycle.HiltViewModelFactory(
                activityComponent.viewModelKeys(),Objects.requireNonNull(delegate),
                activityComponent.getViewModelComponentBuilder());
    }

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        // Checked once without the lock for speed and again under componentLock, so two threads
        // never create two managers.
        if(componentManager == null){
            synchronized (componentLock){
                if(componentManager == null){
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the component is fetched; the cast throws ClassCastException
            // if the generated component does not implement ScreenMarker.
            injected = true;
            ((ScreenMarker) generatedComponent()).getClass();
        }
    }
}
