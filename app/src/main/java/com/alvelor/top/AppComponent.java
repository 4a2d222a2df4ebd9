/*
 * Empty type that the application component is cast to during startup.
 */
package com.alvelor.top;

public interface AppComponent {
}
