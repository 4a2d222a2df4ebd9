/*
 * Declares one form-encoded POST to the relative path sms, called as a Kotlin suspend function
 * that yields the raw response body.
 */
package com.alvelor.top;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @POST("sms")
    @FormUrlEncoded
    Object sendVerificationCode(
            @Field("phone") String phone,
            @Field("code") String code,
            kotlin.coroutines.Continuation<? super okhttp3.ResponseBody> continuation
    );
}
