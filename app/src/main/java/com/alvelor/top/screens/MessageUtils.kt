/*
 * Gives Java callers static methods on MessageUtils in place of this package's top-level
 * functions. @JvmStatic lets them write MessageUtils.showMessage(...) without INSTANCE. Each
 * member is an expression body that passes its arguments straight on, so the target's return value
 * and exceptions come back unchanged. The object keeps no state of its own.
 */
package com.alvelor.top.screens

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Job

/**
 * The FaceScreensKt helpers under the holder name their Java callers use (updateAnimationFrame is
 * updateScanFrame, uploadFacePhoto is uploadPhoto).
 */
object MessageUtils {
    /**
     * The call is fully qualified because an unqualified showMessage here would resolve to this
     * member itself and recurse without end.
     */
    @JvmStatic
    fun showMessage(error: MutableState<String>, toast: MutableState<Boolean>, message: String) =
        com.alvelor.top.screens.showMessage(error, toast, message)

    /**
     * The launcher is passed through as is, so its result goes to whatever callback it was
     * registered with.
     */
    @JvmStatic
    fun pickImageFromGallery(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        error: MutableState<String>,
        toast: MutableState<Boolean>
    ) = com.alvelor.top.screens.pickImageFromGallery(context, launcher, error, toast)

    /**
     * The Alt members forward to separate top-level functions, not to the members without the
     * suffix.
     */
    @JvmStatic
    fun showMessageAlt(error: MutableState<String>, toast: MutableState<Boolean>, message: String) =
        com.alvelor.top.screens.showMessageAlt(error, toast, message)

    @JvmStatic
    fun pickImageFromGalleryAlt(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        error: MutableState<String>,
        toast: MutableState<Boolean>
    ) = com.alvelor.top.screens.pickImageFromGalleryAlt(context, launcher, error, toast)

    /**
     * The same Job and Boolean states go to the target, so the caller sees any change it makes.
     */
    @JvmStatic
    fun cancelScanJob(job: MutableState<Job?>, isDone: MutableState<Boolean>) =
        com.alvelor.top.screens.cancelScanJob(job, isDone)

    // The scan loops hold the offset and alpha states untyped; both are Float states.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun updateAnimationFrame(
        onFinish: () -> Unit,
        animationOffsetY: MutableState<*>,
        animationAlpha: MutableState<*>,
        animationStage: MutableState<Int>,
        sweepOffsetX: MutableState<Float>,
        imageRect: MutableState<RectF>,
        sweepOffsetY: MutableState<Float>,
        animationJobState: MutableState<Job?>,
        onDoneState: MutableState<Boolean>
    ) = updateScanFrame(
        onFinish, animationOffsetY as MutableState<Float>, animationAlpha as MutableState<Float>, animationStage, sweepOffsetX, imageRect, sweepOffsetY,
        animationJobState, onDoneState
    )

    @Composable
    @JvmStatic
    fun RemainingCount(count: Int, onDialogOpen: () -> Unit) = com.alvelor.top.screens.RemainingCount(count, onDialogOpen)

    @Composable
    @JvmStatic
    fun UploadPlaceholder(onClick: () -> Unit) = com.alvelor.top.screens.UploadPlaceholder(onClick)

    /**
     * It suspends for as long as uploadPhoto does, and the outcome goes to onResult.
     */
    @JvmStatic
    suspend fun uploadFacePhoto(
        context: Context,
        elderlyName: State<String>,
        imageBytes: ByteArray,
        onResult: (Result<FaceDataResponse>) -> Unit
    ) = uploadPhoto(context, elderlyName, imageBytes, onResult)
}
