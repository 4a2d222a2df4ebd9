package com.alvelor.top;

public final class MainScreen extends LoginState {

    /**
     * Three distinct stateless instances; Screen defines no equals, so only reference identity
     * tells them apart.
     */
    public static final MainScreen FIRST = new MainScreen();
    public static final MainScreen SECOND = new MainScreen();
    public static final MainScreen THIRD = new MainScreen();
}
