/*
 * Holds two callback objects for screens. FaceResultNavigator pairs the current detection response
 * with the drawn image in a FaceDataWrapper. It puts the wrapper both in SharedData and in the
 * current back-stack entry's saved state under "faceDataWrapper", then navigates to "faceResult"
 * and clears the loading flag. AgreementLinkClickHandler turns a tap position in laid-out text
 * into a character offset and calls the agreement or privacy callback, chosen by the annotation
 * tag at that offset.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavController
import com.alvelor.top.FaceDataWrapper
import com.alvelor.top.SharedData

class FaceResultNavigator(
    private val sharedData: SharedData,
    private val navController: NavController,
    private val faceResultState: MutableState<FaceDataResponse?>,
    private val isLoadingState: MutableState<Boolean>
) : (Bitmap) -> Unit {
    /**
     * faceResultState must already hold a response; with a null result this method only logs an
     * error, navigates nowhere and leaves the loading flag unchanged.
     */
    override fun invoke(drawnImage: Bitmap) {
        Log.d("detectFaceShape", "传递的图片尺寸: ${drawnImage.width} x ${drawnImage.height}")
        val result = faceResultState.value
        if (result == null || drawnImage == null) {
            Log.e("Navigation", "Invalid face data or drawn image")
        } else {
            // 用检测结果和绘制后的图片创建 wrapper
            val wrapper = FaceDataWrapper(
                result,
                drawnImage
            )
            Log.d("Navigation", "创建FaceDataWrapper: ${result.hashCode()}")
            // 通过 SharedData 传递
            sharedData.setFaceData(wrapper)
            // 同时在当前目标的 SavedStateHandle 中也设置一份
            val currentEntry = navController.currentBackStackEntry
            // With no current back-stack entry the saved-state copy is skipped, and only
            // SharedData carries the wrapper.
            val currentSavedStateHandle = currentEntry
                ?.savedStateHandle
            currentSavedStateHandle?.set("faceDataWrapper", wrapper)

            // 导航到结果页
            navController.navigate("faceResult") {
                // If faceResult is already on top, another invoke reuses that destination instead
                // of stacking a second copy.
                launchSingleTop = true
            }

            // 导航后再关闭加载提示
            isLoadingState.value = false
        }
    }
}
class AgreementLinkClickHandler(
    private val layoutResultState: MutableState<TextLayoutResult?>,
    private val links: AnnotatedString,
    private val agreement: () -> Unit,
    private val privacy: () -> Unit
) : (Offset) -> Unit {

    override fun invoke(position: Offset) {
        // Before the text has been laid out the state is null, so the tap is ignored.
        layoutResultState.value?.let { layoutResult ->
            // 点击位置对应的字符偏移
            val offset = layoutResult.getOffsetForPosition(position)
            // The zero-width range selects annotations that cover that single offset; only the
            // first is used, and any tag other than agreement or privacy does nothing.
            val annotation = links
                .getStringAnnotations(offset, offset)
                .firstOrNull()
            annotation?.let {
                when (it.tag) {
                    "agreement" -> agreement.invoke()
                    "privacy" -> privacy.invoke()
                }
            }
        }
    }
}
