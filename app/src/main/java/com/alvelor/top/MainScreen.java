/*
 * Three distinct shared MainScreen instances, all LoginState values of this one class.
 */
package com.alvelor.top;

public final class MainScreen extends LoginState {

    public static final MainScreen IDLE = new MainScreen();
    public static final MainScreen SENDING = new MainScreen();
    public static final MainScreen CODE_SENT = new MainScreen();
}
