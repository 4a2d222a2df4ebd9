package com.alvelor.top;

import androidx.activity.ComponentActivity;

import java.util.Objects;

public abstract class Hilt_MainActivity extends ComponentActivity implements injection.ComponentOwner {
    public volatile components.ActivityComponentHolder componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MainActivity(){
        super();
        l(
                new androidx.appcompat.app.i_2(
                        this, 1));
    }

    @Override
    public final androidx.lifecycle.T_2 e(){
        // requireNonNull below fails at once if the default factory from super.e() is null.
        androidx.lifecycle.T_2 delegate = super.e();
        // The entry point must be an ActivityComponentImpl, or this cast throws
        // ClassCastException.
        ActivityComponentImpl factory = (ActivityComponentImpl) (viewmodels.ViewModelFactoryAccess) (IoUtils.EntryPointAccessor.get(viewmodels.ViewModelFactoryAccess.class,this));
        return new viewmodels.ViewModelFactoryWrapper(
                factory.viewModelKeys(),Objects.requireNonNull(delegate),
                new androidx.compose.ui.text.font.o_2(factory.appComponent, factory.componentDataComp));
    }

    @Override
    public final Object component() {
        // Double-checked locking keeps this to one holder per activity. The field is volatile so
        // that the unlocked read sees a fully built holder.
        if(componentManager == null){
            synchronized (componentLock){
                if(componentManager == null){
                    componentManager = new components.ActivityComponentHolder(this);
                }
            }
        }
        return componentManager.component();
    }
}
