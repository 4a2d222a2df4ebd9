@file:JvmName("FaceResults")

package com.alvelor.top.screens

// What Java cannot say about a boxed kotlin.Result (its members have mangled names), for
// FaceResultHandler.

/** True when the result holds a failure. */
fun resultFailed(result: Any?): Boolean = (result as Result<*>).isFailure

/** The value of a success, or the exception of a failure. */
fun resultValue(result: Any?): Any? = (result as Result<*>).getOrElse { it }

/** The exception of a failure, or null for a success. */
fun resultException(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()
