package com.alvelor.top

import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    /**
     * Posts phone and code as form fields. The answer body is not read; a call that returns is a success.
     */
    @POST("sms")
    @FormUrlEncoded
    suspend fun sendVerificationCode(
            @Field("phone") phoneNumber: String,
            @Field("code") code: String
    ): ResponseBody
}
