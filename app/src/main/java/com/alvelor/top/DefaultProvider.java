package com.alvelor.top;

public final class DefaultProvider implements javax.inject.Provider {

    @Override
    public final Object get() {
        // No caching here: each get returns a fresh RetainedLifecycleImpl.
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
