package com.alvelor.top;

/**
 * appModule is read by SwitchingProvider to obtain the Application for each view model it builds.
 */
public final class AppComponent2 implements AppComponent, y1.c_2, A1.a_2 {
    public final AppComponent2 self;
    public final t0.m_2 appModule;

    public AppComponent2(t0.m_2 appModule) {
        self = this;
        this.appModule = appModule;
    }
}
