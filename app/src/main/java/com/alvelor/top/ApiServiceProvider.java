/*
 * Builds the networking service on demand: index 0 assembles a Retrofit instance with a fixed base
 * URL, Gson conversion and an OkHttp client that logs at basic level, then returns the ApiService
 * proxy created from it; any other index returns Unit.
 */
package com.alvelor.top;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceProvider implements kotlin.jvm.functions.Function0<Object> {
    public final int caseIndex;

    public ApiServiceProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Relative paths in ApiService, such as sms, resolve against this base URL, and
                // Retrofit requires it to end in a slash.
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://www.app-backend.example/");
                GsonConverterFactory create = GsonConverterFactory.create();
                retrofitBuilder.addConverterFactory(create);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // request bodies carry phone numbers and verification codes, so they are not logged
                logging.level(HttpLoggingInterceptor.Level.BASIC);
                builder.addInterceptor(logging);
                OkHttpClient client = builder.build();
                // The logging client has to be attached before build(), because the built Retrofit
                // keeps whichever client was set at that point.
                retrofitBuilder.client(client);
                Retrofit retrofit = retrofitBuilder.build();
                ApiService apiService = retrofit.create(ApiService.class);
                return apiService;
            // Each call to invoke builds a fresh Retrofit and OkHttp client, so a caller that
            // wants one shared instance must keep the returned value.
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
