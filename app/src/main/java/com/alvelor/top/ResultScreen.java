/*
 * Single shared RESULTS instance: a LoginState value with no fields.
 */
package com.alvelor.top;

public final class ResultScreen extends LoginState {
    public static final ResultScreen RESULTS = new ResultScreen();
}
