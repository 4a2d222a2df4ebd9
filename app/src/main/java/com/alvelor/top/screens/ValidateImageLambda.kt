package com.alvelor.top.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.alvelor.top.SharedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 验证图片 Lambda
 */
class ValidateImageLambda(
    val bitmap: Bitmap,
    val text: String,
    val data: SharedData,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>
) : (Any?) -> Any? {
    /**
     * This is fire-and-forget: it returns Unit before validation ends. obj must be a MyResult, and
     * all five states pass to the job.
     */
    override fun invoke(obj: Any?): Any? {
        val result = obj as MyResult
        CoroutineScope(Dispatchers.Default).launch(
            block = ValidateSelectedImageJob(result, bitmap, text, data, firstState, secondState, thirdState, fourthState, fifthState)
        )
        return Unit
    }
}
