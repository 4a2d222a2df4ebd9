package com.alvelor.top

import okhttp3.ResponseBody

/**
 * Kotlin can't name the arguments of the Java interface's method; this form takes them by name.
 * The answer body is not read; a call that returns is a success.
 */
suspend fun ApiService.sendVerificationCode(phoneNumber: String, code: String): ResponseBody =
    sendVerificationCode(phoneNumber, code)
