/*
 * Wraps the bitmap in MyResult.Success and passes it to the listener.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap

fun hairtransSuccess(resultListener: ResultConsumer, resultBitmap: Bitmap) {
    resultListener(MyResult.Success(resultBitmap))
}
