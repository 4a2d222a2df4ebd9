/*
 * Declares a suspending function with an empty body, so calling it does nothing.
 */
package com.alvelor.top.screens

suspend fun loginScreenEffect2() {
}
