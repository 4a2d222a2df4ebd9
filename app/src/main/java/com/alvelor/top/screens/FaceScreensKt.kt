/*
 * Runs the face-shape flow. A photo picked from the gallery or taken with the camera lands in the
 * activity-scoped SharedData.faceBitmap. The detect button uploads it as a JPEG with a
 * device-derived user id while a two-stage scan animation plays over the photo. When the scan
 * ends, the returned landmarks become line segments that DynamicDrawingView reveals one by one,
 * paints into a copy of the photo and hands to FaceResultNavigator. Screens share plain
 * MutableState flags passed as parameters, and showMessage sets a text and a visibility flag as
 * one toast pair; FaceRatioResults turns the same landmark data into face, eye and thirds ratios.
 */
@file:JvmName("FaceScreensKt")
@file:JvmMultifileClass

package com.alvelor.top.screens

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.alvelor.top.HairColor
import com.alvelor.top.LoginUiState
import com.alvelor.top.LoginViewModel
import com.alvelor.top.SharedData
import com.alvelor.top.PermissionHelper
import com.alvelor.top.PermissionHelper.isXiaomiDevice
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import androidx.compose.material.Scaffold as MaterialScaffold
import androidx.compose.material.Text as MaterialText
import androidx.compose.material.TopAppBar as MaterialTopAppBar

/**
 * Compression and the request run on the IO dispatcher, and runCatching turns any thrown
 * exception, from encoding or from the network, into a failed Result. No status check is made, so
 * the body text comes back whatever the HTTP status.
 */
suspend fun uploadImageToServer(bitmap: Bitmap, label: String, openid: String, imgType: String): Result<String> =
    withContext(Dispatchers.IO) {
        runCatching {
            // Quality 100 is the top JPEG setting; use closes the stream after its bytes are
            // copied out.
            val imageBytes = ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.toByteArray()
            }
            // A fresh client per call, closed in the finally block whether the post returns or
            // throws.
            val client = HttpClient()
            try {
                client.post("https://www.demo-app.example/haircolor") {
                    // label, openid and imgType go as plain form fields, then the JPEG as a file
                    // part with a fixed file name.
                    setBody(MultiPartFormDataContent(formData {
                        append("label", label)
                        append("openid", openid)
                        append("imgType", imgType)
                        append("file", imageBytes, Headers.build {
                            append(HttpHeaders.ContentType, "image/jpeg")
                            append(HttpHeaders.ContentDisposition, "filename=\"image.jpg\"")
                        })
                    }))
                }.bodyAsText()
            } finally {
                client.close()
            }
        }
    }

/**
 * Reveals the segments as a growing prefix, one every 100 ms, so 30 segments take about 3 s. The
 * first update arrives after the first delay, not at once, and an empty list returns without
 * calling onUpdate. Cancelling the calling coroutine stops it at the next delay.
 */
suspend fun startAnimation(
    lines: List<LineSegment>,
    onUpdate: (List<LineSegment>) -> Unit
) {
    val displayedLines = mutableListOf<LineSegment>()
    var index = 0
    while (index < lines.size) {
        delay(100L) // 每个元素之间的延迟
        displayedLines.add(lines[index])
        onUpdate(displayedLines.toList()) // 创建新列表以触发Compose重组
        index++
    }
}

// 把图片坐标换算到画布坐标
// The photo is shown whole and centred (ContentScale.Fit), so both axes share the smaller scale.
fun scaleToCanvas(
    imageWidth: Int,
    imageHeight: Int,
    canvasSize: Size,
    point: IntOffset
) = minOf(canvasSize.width / imageWidth, canvasSize.height / imageHeight).let { scale -> Offset(
    (canvasSize.width - imageWidth * scale) / 2 + point.x * scale,
    (canvasSize.height - imageHeight * scale) / 2 + point.y * scale
) }

/**
 * Straight-line distance between two landmark points, e.g. (0, 0) and (3, 4) give 5.0.
 */
fun pointDistance(p1: FacePoint, p2: FacePoint): Double {
    val dx = p2.pointX - p1.pointX
    val dy = p2.pointY - p1.pointY
    return sqrt(dy * dy + dx * dx)
}

/**
 * Lays the fitted bitmap and a same-sized Canvas in one Box and draws each segment through
 * scaleToCanvas. The mapping uses the canvasSize passed in, not the Canvas's own size; while it is
 * still Size.Zero the scale is 0 and every point lands at (0, 0), so the caller must report the
 * measured size for lines to sit on the photo.
 */
@Composable
@JvmName("FaceOverlayImage")
fun FaceOverlayImage(
    bitmap: Bitmap,
    lines: List<LineSegment>,
    canvasSize: Size,
    modifier: Modifier
) {
    // The caller's modifier goes on this Box, which both children fill, so a size measured here is
    // the size the Canvas draws into.
    Box(modifier = modifier) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
        // Points follow the fitted image, letterboxed or not. For example, a 1000x800 bitmap on a
        // 500x500 canvas maps point (200, 100) to (100, 100).
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Segments draw in list order with a 2 px stroke, each in its own color.
            lines.forEach { line ->
                drawLine(
                    color = line.color,
                    start = scaleToCanvas(bitmap.width, bitmap.height, canvasSize, line.start),
                    end = scaleToCanvas(bitmap.width, bitmap.height, canvasSize, line.end),
                    strokeWidth = 2f
                )
            }
        }
    }
}

/**
 * Cuts to two decimals toward zero by going through Int, with no rounding: 1.239 gives 1.23 and
 * -1.239 gives -1.23. An infinite ratio clamps to Int.MAX_VALUE first and comes out as
 * 21474836.47, and NaN gives 0.0.
 */
fun truncate2(number: Double): Double {
    val factor = Math.pow(10.0, 2.0)
    return (number * factor).toInt() / factor
}

/**
 * Plays startAnimation over FaceOverlayImage, and once every segment is shown, paints them into a
 * mutable copy of the bitmap and passes that copy to completion. The three remembered states carry
 * the revealed prefix, the measured Box size and a one-way done flag between the effects below.
 */
@Composable
fun DynamicDrawingView(
    bitmap: Bitmap,
    lines: List<LineSegment>,
    displayMetrics: DisplayMetrics,
    completion: (Bitmap) -> Unit
) {
    // The prefix startAnimation has revealed so far; it feeds both the overlay and the final
    // painting.
    val displayedLines = remember { mutableStateOf<List<LineSegment>>(emptyList()) }
    // Set from onGloballyPositioned in pixels; until then the overlay maps every point to the
    // origin.
    val canvasSize = remember { mutableStateOf(Size.Zero) }
    val isAnimationDone = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        FaceOverlayImage(
            bitmap = bitmap,
            lines = displayedLines.value,
            canvasSize = canvasSize.value,
            modifier = Modifier.onGloballyPositioned { canvasSize.value = it.size.toSize() }
        )
        // The effect enters composition only after the done flag turns true, and since the flag
        // never goes back, the painting runs once.
        if (isAnimationDone.value) {
            LaunchedEffect(isAnimationDone.value) {
                // 把已绘制的线条合成到图片上
                val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                // This Canvas draws in the bitmap's own pixel space, so segment coordinates are
                // used raw, with no scaleToCanvas step.
                val canvas = android.graphics.Canvas(result)
                // The white color is replaced per segment below, so only the width matters here:
                // density 3 gives a 6 px stroke, while the on-screen overlay uses a fixed 2 px.
                val paint = Paint().apply {
                    color = android.graphics.Color.WHITE
                    strokeWidth = 2f * displayMetrics.density
                }
                // By now the revealed prefix holds every segment of lines.
                displayedLines.value.forEach { line ->
                    paint.color = line.color.toArgb()
                    canvas.drawLine(
                        line.start.x.toFloat(),
                        line.start.y.toFloat(),
                        line.end.x.toFloat(),
                        line.end.y.toFloat(),
                        paint
                    )
                }
                // completion runs inside the effect's coroutine, after the last segment is
                // painted.
                completion(result)
            }
        }
    }

    // Keyed on Unit, so the animation starts once with the lines given at first composition; a
    // later lines argument does not restart it.
    LaunchedEffect(Unit) {
        // Each update swaps in a new list, which changes its size and relaunches the check below.
        startAnimation(lines) { displayedLines.value = it }
    }

    // Completion fires once every segment is displayed; an empty lines list completes at once.
    LaunchedEffect(displayedLines.value.size) {
        // Compares with the current lines argument, so the flag turns true on the update that
        // shows the last segment.
        if (displayedLines.value.size == lines.size) {
            isAnimationDone.value = true
        }
    }
}

/**
 * Shows the result page for an answer and its photo inside a Scaffold with a back arrow, handing
 * the photo, the answer and the streamed reading to FaceTypeResultContent. FaceResultState and
 * WebSocketViewModel are held with remember, not as view models, so they live only as long as this
 * screen stays in composition.
 */
@Composable
fun FaceResultScreen(
    navController: NavHostController,
    faceData: FaceDataResponse,
    originalImage: Bitmap
) {
    // The host must be a ComponentActivity; any other context makes this cast throw.
    val currentActivity = LocalContext.current as ComponentActivity
    // With the activity as owner, every screen passing the same activity gets one SharedData
    // instance; its hash is logged below.
    val sharedData: SharedData = viewModel(currentActivity)
    val showTryDialog = remember { mutableStateOf(false) }
    val resultState = remember { FaceResultState() }
    val scrollState = rememberScrollState()
    val isLoading = resultState.isLoading.collectAsState()
    val resultImage = resultState.resultImage.collectAsState()
    val statusMessage = resultState.statusMessage.collectAsState()
    val hasResult = resultState.hasResult.collectAsState()
    // The AI reading: the text streamed so far, shown once a reading has started, with a spinner
    // while the stream is open.
    val webSocketViewModel = remember { WebSocketViewModel() }
    val recommendation = webSocketViewModel.recommendation.collectAsState()
    val isAnalyzing = remember { mutableStateOf(false) }
    // collectAsState subscribes to isReady, so each new value recomposes and is copied into
    // isAnalyzing here.
    isAnalyzing.value = webSocketViewModel.isReady.collectAsState().value
    val isProcessing = remember { mutableStateOf(false) }
    // The same copy is made for isLoading, and isProcessing is passed both as isProcessing and as
    // showProgress.
    isProcessing.value = webSocketViewModel.isLoading.collectAsState().value
    val title = remember { mutableStateOf("") }
    // title follows the streamed recommendation text on every recomposition.
    title.value = recommendation.value
    Log.d("NAVIGATION", "FaceResultScreen SharedData: " + sharedData.hashCode())

    // Keyed on Unit: an answer without a message pops this screen once, right after it first
    // composes.
    LaunchedEffect(Unit) {
        if (faceData.message == null) {
            navController.popBackStack()
        }
    }

    DisposableEffect(Unit) {
        onDispose { }
    }

    MaterialScaffold(
        topBar = {
            MaterialTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The arrow pops the back stack, as the system back does.
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        FaceTypeResultContent(
            padding = padding,
            scrollState = scrollState,
            faceData = faceData,
            bitmap = originalImage,
            viewModel = webSocketViewModel,
            showZoomed = showTryDialog,
            isAnalyzing = isAnalyzing,
            isProcessing = isProcessing,
            showProgress = isProcessing,
            title = title
        )
    }
}

/**
 * Plays a scan over the fitted bitmap. A vertical white line sweeps left to right across the image
 * area, then a horizontal one top to bottom, 4 px per frame with a 16 ms pause between frames. For
 * an image area 800 px wide and 600 px high that is 200 plus 150 frames, a little over 5.6 s.
 * Tapping anywhere stops the loop and calls onCompletion at once; otherwise updateScanFrame calls
 * it when the second sweep reaches the bottom.
 */
@Composable
fun FaceScanView(
    bitmap: Bitmap,
    isRunning: Boolean,
    onCompletion: () -> Unit,
    modifier: Modifier = Modifier
) {
    // 声明动画状态
    val sweepOffsetX = remember { mutableStateOf(0f) }
    val sweepOffsetY = remember { mutableStateOf(0f) }
    val animationOffsetY = remember { mutableStateOf(0f) }
    val animationAlpha = remember { mutableStateOf(1f) }
    val animationStage = remember { mutableStateOf(0) }
    val onDoneState = remember { mutableStateOf(false) }
    val initialRect = RectF(0f, 0f, 0f, 0f)
    val faceRect = remember { mutableStateOf(initialRect) }
    // Written by drawBehind below; it stays empty, with width and height 0, until the first draw.
    val imageRect = remember { mutableStateOf(RectF(0f, 0f, 0f, 0f)) }
    val scope = rememberCoroutineScope()
    // Holds the frame loop so cancelScanJob can stop it, whether from a tap or from the last
    // frame.
    val animationJobState = remember { mutableStateOf<Job?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                // Stops the loop and marks it done before onCompletion, so the loop does not go on
                // to call its own finish after the tap.
                cancelScanJob(animationJobState, onDoneState)
                onCompletion()
            }
    ) {
        // Works out the image area in the draw phase with the same rule as ContentScale.Fit: a
        // 1000x800 bitmap in a 500x500 box gets scale 0.5, size 500x400 and the rect (0, 50, 500,
        // 450).
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind {
                    // 计算图片按比例居中显示后的区域
                    val scale = minOf(size.width / bitmap.width, size.height / bitmap.height)
                    val scaledWidth = bitmap.width * scale
                    val scaledHeight = bitmap.height * scale
                    val left = (size.width - scaledWidth) / 2
                    val top = (size.height - scaledHeight) / 2
                    imageRect.value = RectF(left, top, left + scaledWidth, top + scaledHeight)
                }
        ) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }

        // Stage 1: the vertical line sits sweepOffsetX pixels right of the image's left edge.
        if (animationStage.value == 1) {
            Canvas(modifier = Modifier.matchParentSize()) {
                val rect = imageRect.value
                val x = rect.left + sweepOffsetX.value
                drawLine(
                    color = Color.White,
                    start = Offset(x, rect.top),
                    end = Offset(x, rect.bottom),
                    strokeWidth = 4f
                )
            }
        }

        // Stage 2: the horizontal line sits sweepOffsetY pixels below the image's top edge.
        if (animationStage.value == 2) {
            Canvas(modifier = Modifier.matchParentSize()) {
                val rect = imageRect.value
                val y = rect.top + sweepOffsetY.value
                drawLine(
                    color = Color.White,
                    start = Offset(rect.left, y),
                    end = Offset(rect.right, y),
                    strokeWidth = 4f
                )
            }
        }
    }

    // Relaunched whenever isRunning changes. The loop runs in the remembered scope, not in this
    // effect's coroutine, so it goes on when isRunning turns false and ends only through
    // onDoneState, cancelScanJob or this view leaving composition. A start needs isRunning true
    // and the scan not yet done.
    LaunchedEffect(isRunning) {
        if (isRunning && !onDoneState.value) {
            // Both sweeps restart from the image edge, and stage 1 comes on at once.
            sweepOffsetX.value = 0f
            sweepOffsetY.value = 0f
            animationStage.value = 1
            animationJobState.value = scope.launch {
                while (!onDoneState.value) {
                    updateScanFrame(
                        onCompletion,
                        animationOffsetY,
                        animationAlpha,
                        animationStage,
                        sweepOffsetX,
                        imageRect,
                        sweepOffsetY,
                        animationJobState,
                        onDoneState
                    )
                    // A fixed 16 ms pause between frames, close to 60 frames per second plus the
                    // time each frame takes.
                    delay(16L)
                }
            }
        }
    }

    // 启动动画
    LaunchedEffect(Unit) {
        onDoneState.value = false
    }
}

/**
 * Cancels the loop if one was started, skipping a null job, and sets the done flag, which also
 * ends the while check if cancellation has not taken effect yet. Calling it twice has the same
 * result as calling it once.
 */
fun cancelScanJob(job: MutableState<Job?>, isDone: MutableState<Boolean>) {
    job.value?.cancel()
    if (!isDone.value)
        isDone.value = true
}

/**
 * The upload screen: a photo box, the remaining-tries line and the detect button, with the source
 * dialog, the scan view, the drawing view, a spinner and a toast layered in one Box. The flags
 * showScanView and showDrawing pick the phase: upload column, then scan, then drawing, then
 * navigation through FaceResultNavigator. The upload runs in SharedData's scope, and its callback
 * clears the loading flags and hands the Result to FaceResultHandler.
 */
@Composable
fun FaceShapeScreen(
    navController: NavHostController
) {
    val currentActivity = LocalContext.current as ComponentActivity
    val sharedData: SharedData = viewModel(currentActivity)
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    // Both the gallery result and the camera result post here, and since the owner is
    // activity-scoped, the photo stays after this screen leaves.
    val faceBitmap = sharedData.faceBitmap.observeAsState(null)
    val croppedBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    val isUploading = remember { mutableStateOf(false) }
    // Passed to FaceResultHandler and FaceResultNavigator; the drawing step shows only once this
    // is non-null.
    val faceData = remember { mutableStateOf<FaceDataResponse?>(null) }
    val showResult = remember { mutableStateOf(false) }
    val resultLoaded = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val faceFeatures = remember { mutableStateOf(emptyMap<String, Any>()) }
    val facePoints = remember { mutableStateOf(emptyList<FacePoint>()) }
    val showScanView = remember { mutableStateOf(false) }
    val isScanRunning = remember { mutableStateOf(false) }
    val showDrawing = remember { mutableStateOf(false) }
    // Built when the scan ends; it is empty if the answer had not arrived by then.
    val drawingLines = remember { mutableStateOf(emptyList<LineSegment>()) }
    val showToast = remember { mutableStateOf(false) }
    val toastMessage = remember { mutableStateOf("") }
    val resultBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val context = LocalContext.current
    // 40% of the screen width in dp, from the system metrics: 1080 px at density 3 is 360 dp,
    // giving a 144 dp box.
    val boxHeight = remember { Resources.getSystem().displayMetrics.run { widthPixels / density } * 0.4f }
    // Starts at 0 until the LiveData gives a value, so an early tap on the button gets the
    // no-tries message.
    val remainingCount = sharedData.remainingCount.observeAsState(0)
    val isLoggedIn = sharedData.isLoggedIn.collectAsState()
    val elderlyName = sharedData.elderlyName.collectAsState()
    Log.d("NAVIGATION", "FaceShapeScreen SharedData: " + sharedData.hashCode())

    // One client for the screen's stay in the composition, closed when it leaves.
    val client = remember { HttpClient {
        install(ContentNegotiation) { json() }
    } }
    DisposableEffect(client) { onDispose { client.close() } }

    // Takes the intent pickImageFromGallery builds; only an OK result carrying a URI does
    // anything.
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                try {
                    // A null stream gives a null bitmap, and decodeStream also returns null for
                    // data it cannot decode; posting null clears the photo already shown.
                    val bitmap = currentActivity.contentResolver.openInputStream(uri)?.use {
                        BitmapFactory.decodeStream(it)
                    }
                    // postValue hands the value to the main thread later, so faceBitmap updates on
                    // a following frame.
                    sharedData.faceBitmap.postValue(bitmap)
                } catch (e: Exception) {
                    // An exception with no message shows an empty toast text.
                    showMessage(toastMessage, showToast, e.message ?: "")
                }
            }
        }
    }
    // The camera goes through the shared photo source flow (consent, rationale, denial messages); its
    // answer is a thumbnail in the extras.
    val (takePhoto, _) = rememberPhotoSource(0, toastMessage, showToast) { result ->
        (result.data?.extras?.get("data") as? Bitmap)?.let { sharedData.faceBitmap.postValue(it) }
    }
    // Used below API 33 for the storage permission; once every requested permission is granted the
    // gallery opens, otherwise the denied names are reported.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val denied = permissions.filterValues { !it }.keys.toList()
        if (denied.isEmpty()) {
            pickImageFromGallery(context, galleryLauncher, toastMessage, showToast)
        } else {
            showPermissionDenied(toastMessage, showToast, denied)
        }
    }
    // The same handling as the launcher above, used from API 33 for the media images permission.
    val mediaPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val denied = permissions.filterValues { !it }.keys.toList()
        if (denied.isEmpty()) {
            pickImageFromGallery(context, galleryLauncher, toastMessage, showToast)
        } else {
            showPermissionDenied(toastMessage, showToast, denied)
        }
    }

    // Children placed later lie on top, so the spinner and the toast cover the scan and drawing
    // views.
    Box(modifier = Modifier.fillMaxSize()) {
        // The upload column shows only between phases, while neither scanning nor drawing.
        if (!showScanView.value && !showDrawing.value) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(5.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(boxHeight.dp)
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.Gray.copy(alpha = 0.2f))
                        .clickable {
                            // When not logged in, a tap on the box does nothing.
                            if (isLoggedIn.value) {
                                sharedData.showImageSourceDialog.value = true
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The preview crops to fill the box; the scan and drawing views fit the whole
                    // photo instead.
                    faceBitmap.value?.let { bitmap ->
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(10.dp)),
                            contentScale = ContentScale.Crop
                        )
                    } ?: Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            tint = Color.Blue
                        )
                        Text(
                            text = "上传正脸图片",
                            color = Color.Blue,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                Row {
                    Text(
                        text = "剩余次数" + remainingCount.value + "次",
                        modifier = Modifier.padding(end = 3.dp),
                        color = Color.Blue,
                        fontSize = 12.sp
                    )
                }
                // Logs on every recomposition of this column.
                Log.d("detectFaceShape", "${faceBitmap.value != null} and ${isLoading.value}")
                Button(
                    onClick = {
                        // With no photo or no tries left the request is refused with the same messages
                        // as DetectFaceShapeAction; its result goes through FaceResultHandler.
                        faceBitmap.value?.let { bitmap ->
                            if (remainingCount.value > 0) {
                                // All three flags turn on before the upload, so the scan starts at
                                // once and the button stays disabled while the request is out.
                                isLoading.value = true
                                showScanView.value = true
                                isScanRunning.value = true
                                // Compression runs on the calling thread at full quality, before
                                // the coroutine starts.
                                val imageBytes = ByteArrayOutputStream().use { stream ->
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                    stream.toByteArray()
                                }
                                // Launched in SharedData's viewModelScope, so the request is tied
                                // to the view model rather than to this screen's composition.
                                sharedData.viewModelScope.launch {
                                    uploadPhoto(context, elderlyName, imageBytes) { result ->
                                        isLoading.value = false
                                        // Turning isScanRunning off does not stop a scan already
                                        // playing, as FaceScanView's loop runs on to its own end.
                                        isScanRunning.value = false
                                        // A success stores the data and uses one try.
                                        FaceResultHandler(sharedData, faceData, resultLoaded, showResult, toastMessage, showToast)
                                            .invoke(result)
                                        // A failure ends the scan and drawing, so the upload column comes back.
                                        if (result.isFailure) { showScanView.value = false; showDrawing.value = false }
                                    }
                                }
                            } else {
                                // With no tries left, a toast is shown and nothing is uploaded.
                                showMessage(toastMessage, showToast, "当天试用次数已用完，请明天再来")
                            }
                        } ?: showMessage(toastMessage, showToast, "请选择一张图片")
                    },
                    modifier = Modifier.padding(16.dp),
                    enabled = faceBitmap.value != null && !isLoading.value,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Blue,
                        contentColor = Color.White,
                        disabledContainerColor = Color.Gray.copy(alpha = 0.2f),
                        disabledContentColor = Color.Gray
                    )
                ) {
                    Text(text = "开始检测")
                }
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }

        // Dialog visibility lives in SharedData, so any code holding the same instance can open or
        // close it.
        if (sharedData.showImageSourceDialog.value) {
            AlertDialog(
                onDismissRequest = { sharedData.showImageSourceDialog.value = false },
                confirmButton = {
                    TextButton(onClick = { sharedData.showImageSourceDialog.value = false }) {
                        Text(text = "取消")
                    }
                },
                title = { Text(text = "上传正脸图片") },
                text = {
                    Column {
                    // Closes the dialog, then starts the camera flow.
                    TextButton(onClick = {
                        sharedData.showImageSourceDialog.value = false
                        takePhoto()
                    }) {
                        Text(text = "拍照")
                    }
                    TextButton(onClick = {
                        sharedData.showImageSourceDialog.value = false
                        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            listOf(Manifest.permission.READ_MEDIA_IMAGES)
                        } else {
                            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                        // Consent before the gallery, as in the photo source sheet (PhotoPermissionAction).
                        if (!PermissionHelper.hasAgreedPrivacy(context)) {
                            showMessage(toastMessage, showToast, "请先同意隐私政策")
                        } else if (permissions.all {
                                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                            }) {
                            pickImageFromGallery(context, galleryLauncher, toastMessage, showToast)
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            mediaPermissionLauncher.launch(permissions.toTypedArray())
                        } else {
                            permissionLauncher.launch(permissions.toTypedArray())
                        }
                    }) {
                        Text(text = "选择图片")
                    }
                    }
                },
                shape = MaterialTheme.shapes.medium
            )
        }

        // The bitmap check here is what the !! below relies on.
        if (showScanView.value && faceBitmap.value != null) {
            Log.d("detectFaceShape", "上传的图片尺寸: ${faceBitmap.value?.width} x ${faceBitmap.value?.height}")
            // When the scan finishes or is tapped away, consecutive contour points become
            // segments. n points give n - 1 segments, with none closing back to the first point.
            // Coordinates are cut to Int. If the upload has not returned yet, faceData is null and
            // the list is empty.
            // The drawing below then builds them once the answer is here.
            FaceScanView(
                bitmap = faceBitmap.value!!,
                isRunning = isScanRunning.value,
                onCompletion = {
                    showScanView.value = false
                    drawingLines.value = faceDrawingLines(faceData.value)
                    showDrawing.value = true
                }
            )
        }

        // With no answer yet this view waits, so a scan that ends before the upload returns leaves
        // only the spinner on screen until faceData arrives. An answer yielding no segments makes
        // DynamicDrawingView complete at once.
        if (showDrawing.value && faceBitmap.value != null && faceData.value != null) {
            val localContext = LocalContext.current
            // Metrics read once from the current context give the stroke width for the painted
            // copy.
            val displayMetrics = remember { localContext.resources.displayMetrics }
            // On completion the drawing view goes away, and the painted copy goes to
            // FaceResultNavigator along with the answer.
            DynamicDrawingView(
                bitmap = faceBitmap.value!!,
                lines = drawingLines.value.ifEmpty { faceDrawingLines(faceData.value) },
                displayMetrics = displayMetrics,
                completion = {
                    showDrawing.value = false
                    FaceResultNavigator(sharedData, navController, faceData, isLoading).invoke(it)
                }
            )
        }

        // The spinner follows isLoading, which the upload callback turns off on both success and
        // failure.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.Center)
            )
        }

        if (showToast.value) {
            ShowToast(message = toastMessage.value, onDismiss = { showToast.value = false })
        }
    }
}

/**
 * Consecutive contour points become segments. n points give n - 1 segments, with none closing back
 * to the first point. Coordinates are cut to Int. The four labelled measurement lines follow. An
 * answer without a message gives no lines.
 */
fun faceDrawingLines(response: FaceDataResponse?): List<LineSegment> {
    // A null response also gives an empty list.
    val landmark = response?.message?.landmark ?: return emptyList()
    return landmark.faceContour
        .zipWithNext { from, to ->
            LineSegment(
                IntOffset(from.pointX.toInt(), from.pointY.toInt()),
                IntOffset(to.pointX.toInt(), to.pointY.toInt())
            )
        } + faceMeasurementLines(landmark)
}

/**
 * Builds the id sent with each upload. With a name, it is the ANDROID_ID, a caret and the trimmed
 * name, e.g. id "abc" with name " x " gives "abc^x". The emptiness test is on the untrimmed name,
 * so a name of only spaces gives "abc^". With no name and no ANDROID_ID, a new random UUID is made
 * on every call, so such ids differ between uploads.
 */
fun getUserId(context: Context, elderlyName: State<String>): String {
    // 获取 ANDROID_ID
    val androidId = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    ) ?: ""

    return when {
        // 如果存在elderlyName，则使用androidId^elderlyName，否则使用androidId。
        elderlyName.value.isNotEmpty() -> "$androidId^${elderlyName.value.trim()}"
        androidId.isEmpty() -> UUID.randomUUID().toString()
        else -> androidId
    }
}

/**
 * Builds a picker intent, checks that some activity can take it and launches it through the given
 * launcher; any exception becomes a log line and a toast.
 */
fun pickImageFromGallery(
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    error: MutableState<String>,
    toast: MutableState<Boolean>
) {
    try {
        // When isXiaomiDevice() is true, the intent is GET_CONTENT for openable images with two
        // extras; otherwise it is a plain PICK for images.
        val intent = if (isXiaomiDevice()) {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra("mimeType", "image/*")
                putExtra("android.intent.extra.SHOW_ADVANCED", false)
            }
        } else {
            Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
            }
        }

        // 检查是否有应用能处理此Intent
        if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            // 针对小米设备的特殊处理
            if (isXiaomiDevice()) {
                // The package is pinned only after resolveActivity passed for the unpinned intent;
                // if launching the pinned intent throws, a chooser wrapping the same intent is
                // launched instead.
                try {
                    // 直接指定小米相册包名
                    intent.setPackage("com.miui.gallery")
                    launcher.launch(intent)
                    // Returns so the generic launch below does not run as well.
                    return
                } catch (e: Exception) {
                    // 如果小米方案失败，回退到通用选择器
                    launcher.launch(Intent.createChooser(intent, "选择图片"))
                    return
                }
            }

            launcher.launch(intent)
        } else {
            // When no activity resolves the intent, a toast is shown and nothing is launched.
            showMessage(error, toast, "未找到可处理图片的应用")
        }
    } catch (e: Exception) {
        Log.e("GalleryError", "打开相册失败", e)
        showMessage(error, toast, "无法打开相册，请重试")
    }
}

/**
 * Joins the raw permission names with the enumeration comma, so a denied READ_MEDIA_IMAGES shows
 * its full android.permission name in the text.
 */
fun showPermissionDenied(
    error: MutableState<String>,
    toast: MutableState<Boolean>,
    permissions: List<String>
) {
    showMessage(
        error,
        toast,
        "请在系统设置中开启${permissions.joinToString("、")}权限"
    )
}

/**
 * The text is set before the flag, so a toast that appears reads the new text; a toast already
 * showing keeps its flag and just changes its text.
 */
fun showMessage(
    error: MutableState<String>,
    toast: MutableState<Boolean>,
    message: String
) {
    error.value = message
    toast.value = true
}

/**
 * Shows the cropped photo in a 300 dp box and three ratio lines worked out from the answer's
 * landmarks. Tapping the photo calls onTryClick(true).
 */
@Composable
fun FaceRatioResults(
    result: FaceDataResponse,
    croppedBitmap: Bitmap,
    isZoomed: Boolean,
    onTryClick: (Boolean) -> Unit
) {
    // Width over height, clamped to 0.5..2.0: 4000x1000 gives 4.0, clamped to 2.0. It is
    // recomputed only when the bitmap changes.
    val imageRatio = remember(croppedBitmap) {
        (croppedBitmap.width.toFloat() / croppedBitmap.height).coerceIn(0.5f..2.0f)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Gray.copy(alpha = 0.1f))
        ) {
            Image(
                bitmap = croppedBitmap.asImageBitmap(),
                contentDescription = "Face image",
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(imageRatio)
                    .align(Alignment.Center)
                    .clickable { onTryClick(true) },
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Column(modifier = Modifier.padding(start = 5.dp)) {
            // Both ratio blocks fall back to fixed strings when message or landmark is null.
            val faceMessage = result.message
            val faceLandmark = faceMessage?.landmark
            // 以颧部宽为基准
            val faceRatio = if (faceMessage != null && faceLandmark != null) {
                val contour = faceLandmark.faceContour
                // Needs at least 20 contour points, as indices 1, 19, 6 and 14 are read without
                // checks; fewer throw IndexOutOfBoundsException. Face width 300, cheekbone width
                // 250, jaw width 200 and face height 400 give "1.2 : 1.0 : 0.8 : 1.6". A zero
                // cheekbone width divides to infinity, which truncate2 clamps.
                val cheekboneWidth = pointDistance(contour[1], contour[19])
                val jawWidth = pointDistance(contour[6], contour[14])
                "${truncate2(faceMessage.faceWidth / cheekboneWidth)} : 1.0 : " +
                    "${truncate2(jawWidth / cheekboneWidth)} : ${truncate2(faceMessage.faceHeight / cheekboneWidth)}"
            } else {
                "1.0 : 1.0 : 1.0 : 1.0"
            }
            RatioSection(
                title = "脸部比例",
                ratio = "脸宽:颧部宽:下颌宽:脸长 = " + faceRatio
            )

            // This keeps the equal-thirds default unless landmark is present.
            var thirdsRatio = "1.0 : 1.0 : 1.0"
            val eyeMessage = result.message
            val eyeLandmark = eyeMessage?.landmark
            // 以右眼宽为基准
            val eyeRatio = if (eyeMessage != null && eyeLandmark != null) {
                val rightEye = eyeLandmark.rightEye
                // Both eye widths get 10 added and the inner distance loses 10, and each eye needs
                // at least 5 points. Eye spans of 40 and an inner distance of 70 give 50, 60 and
                // 50, so "1.0 : 1.2 : 1.0".
                val rightEyeWidth = pointDistance(rightEye[0], rightEye[4]) + 10
                val leftEye = eyeLandmark.leftEye
                val leftEyeWidth = pointDistance(leftEye[0], leftEye[4]) + 10
                "1.0 : " + truncate2((pointDistance(leftEye[4], rightEye[4]) - 10) / rightEyeWidth) +
                    " : " + truncate2(leftEyeWidth / rightEyeWidth)
            } else {
                "1.0 : 1.0 : 1.0"
            }
            RatioSection(
                title = "眼部比例",
                ratio = "右眼宽 : 内眼角宽 : 左眼宽 = " + eyeRatio,
                standardRatio = "黄金比例为1.0 : 1.2 : 1.0"
            )

            if (eyeMessage != null) {
                val face = eyeMessage.landmark
                if (face != null) {
                    // The brows need 7 points each, the nose 8 and the contour 11. Hairline y 100,
                    // brow centre 250, nose[7] at 400 and contour[10] at 560 give thirds of 150,
                    // 150 and 160, so "1.0 : 1.0 : 1.06", with 1.0666 cut by truncate2.
                    val leftBrowY = (face.leftEyeBrow[2].pointY + face.leftEyeBrow[6].pointY) / 2
                    // 两侧眉毛中点的平均高度视为眉心
                    val browCenterY = ((face.rightEyeBrow[2].pointY + face.rightEyeBrow[6].pointY) / 2 + leftBrowY) / 2
                    val upperCourt = browCenterY - face.hairlinePoint.pointY
                    val middleCourt = face.nose[7].pointY - browCenterY
                    val lowerCourt = face.faceContour[10].pointY - face.nose[7].pointY
                    thirdsRatio = "${truncate2(upperCourt / middleCourt)} : 1.0 : ${truncate2(lowerCourt / middleCourt)}"
                }
            }
            RatioSection(
                title = "三庭比例",
                ratio = "上庭(发际到眉心) : 中庭(眉心到鼻尖) : 下庭(鼻尖到下巴) = " + thirdsRatio,
                standardRatio = "标准比例为三者等高"
            )
        }
    }
}

/**
 * Lays out a fixed 80 dp title column beside the ratio in magenta, with the standard line under it
 * only when standardRatio is non-null.
 */
@Composable
fun RatioSection(
    title: String,
    ratio: String,
    standardRatio: String? = null
) {
    Column(
        modifier = Modifier.padding(vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            MaterialText(
                text = title,
                modifier = Modifier.width(80.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Column {
                MaterialText(
                    text = ratio,
                    color = Color.Magenta,
                    fontSize = 14.sp
                )
                if (standardRatio != null) {
                    MaterialText(
                        text = standardRatio,
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

// 扫描动画的单帧更新：先横向扫描，完成后切换到纵向扫描
fun updateScanFrame(
    onFinish: () -> Unit,
    animationOffsetY: MutableState<Float>,
    animationAlpha: MutableState<Float>,
    animationStage: MutableState<Int>,
    sweepOffsetX: MutableState<Float>,
    imageRect: MutableState<RectF>,
    sweepOffsetY: MutableState<Float>,
    animationJobState: MutableState<Job?>,
    onDoneState: MutableState<Boolean>
) {
    // animationOffsetY grows by 0.1 each frame, and animationAlpha follows a sine of the clock,
    // staying within 0 to 1 with a period of about 63 s.
    animationOffsetY.value = animationOffsetY.value + 0.1f
    animationAlpha.value =
        Math.sin((0.1f * System.currentTimeMillis() / 1000f).toDouble()).toFloat() * 0.5f + 0.5f
    when (animationStage.value) {
        1 -> {
            // 4 px per frame, so a 500 px wide image area switches to stage 2 after 125 frames. An
            // empty rect, with width 0, switches on the first frame.
            sweepOffsetX.value = sweepOffsetX.value + 4f
            if (sweepOffsetX.value >= imageRect.value.width()) {
                animationStage.value = 2
                sweepOffsetY.value = 0f
            }
        }

        2 -> {
            sweepOffsetY.value = sweepOffsetY.value + 4f
            // The same step downward; the scan ends on the first frame where the offset reaches
            // the image height.
            if (sweepOffsetY.value >= imageRect.value.height()) {
                // 完成动画
                cancelScanJob(animationJobState, onDoneState)
                onFinish()
            }
        }
    }
}

/**
 * Posts the JPEG bytes with a user id from getUserId and reports through onResult. A status other
 * than exactly 200 OK is a failure naming the status, and a body that fails to parse into
 * FaceDataResponse is a failure with the parser's message. Any exception from the request is
 * passed on as is. The client is made per call and closed in finally on every path.
 */
suspend fun uploadPhoto(
    context: Context,
    elderlyName: State<String>,
    imageBytes: ByteArray,
    onResult: (Result<FaceDataResponse>) -> Unit
) {
    val client = HttpClient {
        install(ContentNegotiation) {
            // ignoreUnknownKeys lets extra fields in the answer pass instead of failing the parse.
            json(Json { ignoreUnknownKeys = true })
        }
    }
    try {
        val userId = getUserId(context, elderlyName)
        Log.d("userId", "userId = $userId")
        val response = client.post("https://www.demo-app.example/faceshape") {
            contentType(ContentType.MultiPart.FormData)
            setBody(MultiPartFormDataContent(formData {
                append("userId", userId)
                append("file", imageBytes, Headers.build {
                    append(HttpHeaders.ContentType, "image/jpeg")
                    append(HttpHeaders.ContentDisposition, "filename=\"image.jpg\"")
                })
            }))
        }
        // Even another 2xx status, such as 201, counts as a failure here.
        if (response.status != HttpStatusCode.OK) {
            onResult(Result.failure(Exception("HTTP 错误: " + response.status)))
            return
        }
        try {
            // Parsing sits in its own try, so a bad body reports the parse message rather than the
            // raw exception.
            val faceData = response.body<FaceDataResponse>()
            onResult(Result.success(faceData))
        } catch (e: Exception) {
            onResult(Result.failure(Exception("JSON 解析失败: " + e.message)))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onResult(Result.failure(e))
    } finally {
        client.close()
    }
}
