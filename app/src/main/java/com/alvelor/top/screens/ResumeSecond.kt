package com.alvelor.top.screens

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class ResumeSecond(
    private val continuation: Continuation<MyResult>,
    private val outcome: MyResult,
) {
    operator fun invoke() {
        // A continuation may be resumed only once, so call this at most once.
        continuation.resume(outcome)
    }
}
