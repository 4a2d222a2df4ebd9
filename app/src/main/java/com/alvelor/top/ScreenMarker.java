package com.alvelor.top;

/**
 * Declares no members, so implementing it adds nothing.
 */
public interface ScreenMarker {
}
// marker interface
