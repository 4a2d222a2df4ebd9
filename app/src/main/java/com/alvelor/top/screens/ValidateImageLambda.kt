package com.alvelor.top.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.alvelor.top.SharedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 验证图片 Lambda
 */
@Suppress("UNCHECKED_CAST")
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
        val result = obj as MyResult<String>
        CoroutineScope(Dispatchers.Default).launch(
            block = ValidateSelectedImageJob(result, bitmap, text, data, firstState, secondState, thirdState, fourthState, fifthState)
        )
        return Unit
    }
}

/** The job the lambda launches: the hair-length answer goes to validateSelectedImage. */
@Suppress("UNCHECKED_CAST")
private fun ValidateSelectedImageJob(
    result: MyResult<String>, bitmap: Bitmap, text: String, data: SharedData, firstState: MutableState<*>,
    secondState: MutableState<*>, thirdState: MutableState<*>, fourthState: MutableState<*>, fifthState: MutableState<*>
): suspend CoroutineScope.() -> Unit = {
    validateSelectedImage(
        result, bitmap, text, data, firstState as MutableState<Boolean>, secondState as MutableState<String?>,
        thirdState as MutableState<Job?>, fourthState as MutableState<String?>, fifthState as MutableState<Boolean>
    )
}
