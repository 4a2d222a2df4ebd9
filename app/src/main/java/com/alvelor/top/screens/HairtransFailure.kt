/*
 * Wraps the exception in MyResult.Failure and passes it to the listener.
 */
package com.alvelor.top.screens

fun hairtransFailure(resultListener: ResultConsumer, resultError: Exception) {
    resultListener(MyResult.Failure(resultError))
}
