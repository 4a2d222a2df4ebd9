package com.alvelor.top;

import android.app.Application;

public abstract class Hilt_MyApplication extends Application implements injection.ComponentOwner {

    public boolean injected = false;

    public Hilt_MyApplication(){}

    /**
     * The holder is created during field initialisation, before onCreate runs.
     */
    public final components.ApplicationComponentHolder componentManager =
            new components.ApplicationComponentHolder(
                    new androidx.compose.ui.text.font.o_2(14,this));

    @Override
    public final Object component(){
        return componentManager.component();
    }


    @Override
    public void onCreate(){
        // The injected flag makes this block run at most once per instance.
        if(injected == false){
            injected = true;
            // nothing is injected into the application; the component is only checked
            AppComponent component = (AppComponent) componentManager.component();
            MyApplication application = (MyApplication) this;
            component.getClass();
        }
        // super.onCreate runs only after the component has been obtained.
        super.onCreate();
    }
}
