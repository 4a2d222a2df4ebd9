/*
 * Delegates straight to SharedData.requestLogin, with no checks or state of its own.
 */
package com.alvelor.top

fun requestLoginOnStart(sharedData: SharedData) {
    sharedData.requestLogin()
}
