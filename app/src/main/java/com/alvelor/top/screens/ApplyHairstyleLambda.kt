/*
 * Casts the incoming value to MyResult and launches a result-handling job with the stored
 * continuation on a new main-thread scope. Mode 0 picks ApplyHairstyleResultJob1 and any other
 * mode picks ApplyHairstyleResultJob2.
 */
package com.alvelor.top.screens

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 应用发型 Lambda
 * mode: 选择在主线程上启动的结果处理任务
 */
class ApplyHairstyleLambda(
    val continuation: Continuation<MyResult<*>>,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                val result = obj as MyResult<*>
                CoroutineScope(Dispatchers.Main).launch(
                    block = ApplyHairstyleResultJob1(continuation, result)
                )
            }
            else -> {
                val result = obj as MyResult<*>
                CoroutineScope(Dispatchers.Main).launch(
                    block = ApplyHairstyleResultJob2(continuation, result)
                )
            }
        }
        // The launched job is not awaited, so invoke returns Unit before the job runs.
        return Unit
    }
}
