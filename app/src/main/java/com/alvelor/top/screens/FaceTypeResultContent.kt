/*
 * Renders a face-shape result screen: a header with the face type and its property text, an image
 * card, a button that hands the face data to the view model, and an interpretation panel. Which
 * parts appear is read from MutableState holders that the caller owns. This composable only reads
 * isAnalyzing, isProcessing, showProgress and title, but it both reads and writes showZoomed. A
 * full-screen overlay stacked in the same Box shows the bitmap while showZoomed is true, and a tap
 * clears it.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Reading each holder's value during composition subscribes this function, so it recomposes
 * whenever the caller or view model changes that state.
 */
@Composable
fun FaceTypeResultContent(
    padding: PaddingValues,
    scrollState: ScrollState,
    faceData: FaceDataResponse,
    bitmap: Bitmap,
    viewModel: WebSocketViewModel,
    showZoomed: MutableState<Boolean>,
    isAnalyzing: MutableState<Boolean>,
    isProcessing: MutableState<Boolean>,
    showProgress: MutableState<Boolean>,
    title: MutableState<String>
) {
    // The overlay is declared after the scrolling Column in this Box, so it draws on top of all
    // the result content and inside the same outer padding.
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        // The scroll position lives in the caller's ScrollState, so it survives recomposition for
        // as long as the caller keeps the same instance.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // 结果卡片
            Column(
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 4.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp)
                ) {
                    Text(
                        text = "您的脸型属于",
                        modifier = Modifier.padding(start = 4.dp),
                        fontSize = 18.sp
                    )
                    // Either a null message or a null faceType falls back to the placeholder, so
                    // an empty response still renders a full header row.
                    Text(
                        text = faceData.message?.faceType ?: "未知脸型",
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Text(
                    text = faceData.message?.faceProperty ?: "未知脸型属性",
                    modifier = Modifier.padding(start = 5.dp),
                    fontSize = 14.sp
                )
            }
            // Zoom state is passed as a value plus a setter lambda. When the card calls the setter
            // with true, showZoomed changes, the function recomposes, and the overlay below
            // appears.
            FaceImageCard(faceData, bitmap, showZoomed.value, { showZoomed.value = it })
            // 全局解读触发按钮，仅在未解读且未处理时显示
            if (!isAnalyzing.value && !isProcessing.value) {
                // The button is hidden as soon as either flag is true. Repeated taps are blocked
                // only after the caller sets one of those flags in response to connect.
                Button(
                    onClick = { viewModel.connect(faceData) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.LightGray,
                        contentColor = Color.Green
                    )
                ) {
                    Text(text = "AI人脸解读")
                }
            }

            // 结果展示区域
            if (isAnalyzing.value) {
                //AI解读框
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .background(Color.Gray.copy(alpha = 0.2f))
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(18.dp)
                ) {
                    Text(
                        text = "AI脸型解读",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 20.sp
                    )

                    // The spinner depends only on showProgress, so it can show together with the
                    // text below it.
                    if (showProgress.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(vertical = 16.dp)
                        )
                    }

                    // The interpretation body is whatever string the caller currently keeps in
                    // title, and it is re-read on each recomposition.
                    Text(
                        text = title.value,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }
            }

            // The trailing space keeps the last element clear of the bottom edge when the column
            // is scrolled fully down.
            Spacer(modifier = Modifier.height(20.dp))
        }

        // 添加全屏缩放图层
        if (showZoomed.value) {
            // Both the dimmed backdrop and the image are clickable, so a tap anywhere on the
            // overlay sets showZoomed back to false.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.8f))
                    .clickable { showZoomed.value = false }
            ) {
                // ContentScale.Fit keeps the bitmap's aspect ratio within the area left inside the
                // 20dp padding.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "Zoomed image",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp)
                        .clickable { showZoomed.value = false },
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * The image card with the face ratios; a tap on the image asks for the zoomed view.
 */
@Composable
fun FaceImageCard(faceData: FaceDataResponse, bitmap: Bitmap, isZoomed: Boolean, onZoom: (Boolean) -> Unit) {
    // onZoom is forwarded unchanged as onTryClick, so the zoom state stays owned by
    // FaceTypeResultContent.
    FaceRatioResults(result = faceData, croppedBitmap = bitmap, isZoomed = isZoomed, onTryClick = onZoom)
}
