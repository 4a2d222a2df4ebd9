/*
 * Wraps the bitmap in MyResult.Success for the listener, exactly as hairtransSuccess does.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap

fun hairtransSuccessCopy(resultListener: ResultConsumer, resultBitmap: Bitmap) {
    resultListener(MyResult.Success(resultBitmap))
}
