/*
 * Models an outcome as either a Success value or a Failure exception; both are Serializable.
 */
package com.alvelor.top.screens

import java.io.Serializable

// 定义结果类型密封类
sealed class MyResult<out T> : Serializable {
    data class Success<T>(val value: T) : MyResult<T>()
    data class Failure(val exception: Exception) : MyResult<Nothing>()
}
