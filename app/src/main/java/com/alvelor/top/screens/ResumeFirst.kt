package com.alvelor.top.screens

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

private class ResumeFirst(
    private val continuation: Continuation<MyResult<*>>,
    private val outcome: MyResult<*>,
) {
    operator fun invoke() {
        // A continuation may be resumed only once, so call this at most once.
        continuation.resume(outcome)
    }
}

/** Resumes the continuation with the outcome, on the dispatcher it is launched on. */
internal fun ApplyHairstyleResultJob1(continuation: Continuation<MyResult<*>>, outcome: MyResult<*>): suspend CoroutineScope.() -> Unit =
    { ResumeFirst(continuation, outcome).invoke() }
