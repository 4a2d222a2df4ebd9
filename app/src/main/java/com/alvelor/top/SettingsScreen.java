/*
 * Single shared SUCCESS instance: a LoginState value with no fields.
 */
package com.alvelor.top;

public final class SettingsScreen extends LoginState {
    public static final SettingsScreen SUCCESS = new SettingsScreen();
}
