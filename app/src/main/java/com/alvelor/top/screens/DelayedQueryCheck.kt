/*
 * After a 100 ms pause, sets resultState to false only when the query is exactly "2", otherwise to
 * true.
 */
package com.alvelor.top.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class DelayedQueryCheck(
    private val queryState: MutableState<String>,
    private val resultState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        delay(100)
        resultState.value = queryState.value != "2"
    }
}
