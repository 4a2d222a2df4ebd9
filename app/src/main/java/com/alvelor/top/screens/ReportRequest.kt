/*
 * Runs an OkHttp call on the calling thread and reports whether the response succeeded, logging
 * the code and body on failure.
 */
package com.alvelor.top.screens

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request

fun submitReportRequest(client: OkHttpClient, request: Request): Boolean {
    client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) {
            Log.e("Report", "Request failed: ${response.code} - ${response.body?.string()}")
        }
        // Returning from inside use still closes the response before the function exits.
        return response.isSuccessful
    }
}
