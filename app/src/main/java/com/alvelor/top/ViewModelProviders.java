/*
 * Maps view model class names to providers, and each get on a provider builds a new LoginViewModel
 * or SharedData from the app component's Application.
 */
package com.alvelor.top;

public final class ViewModelProviders implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    /**
     * Both fields are mutable and start null until assigned.
     */
    public SwitchingProvider loginViewModelProvider;
    public SwitchingProvider sharedDataProvider;

    public ViewModelProviders(AppComponent2 appComponent) {
        loginViewModelProvider = new SwitchingProvider(appComponent, 0);
        sharedDataProvider = new SwitchingProvider(appComponent, 1);
    }

    @Override
    public java.util.Map getHiltViewModelMap() {
        // A new map is built on every call, and its keys must equal the strings in
        // ViewModelKeysProvider.viewModelKeys for lookups to succeed.
        java.util.Map<String, javax.inject.Provider> map = new java.util.HashMap<>();
        map.put("com.alvelor.top.LoginViewModel", loginViewModelProvider);
        map.put("com.alvelor.top.SharedData", sharedDataProvider);
        return map;
    }
}
