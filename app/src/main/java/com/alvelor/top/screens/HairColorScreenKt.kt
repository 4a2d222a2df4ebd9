/*
 * Builds the hair-colour page: a photo preview, the tries-left row and a five-column grid of
 * colour swatches, with the dialogs and overlays around them. HairColorScreen reads the
 * activity-scoped SharedData. There, previewBitmap is what is shown and originalBitmap is the
 * photo each colour is applied to, and a gallery or camera result sets both. Picking a photo goes
 * through the source dialog, the consent and permission checks, then pickImageFromGalleryAlt.
 * Every error or denial is reported through showMessageAlt, which sets the message and the flag
 * that ShowToast reads. The file belongs to the FaceScreensKt multifile class.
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
import com.alvelor.top.FreeTrialTipDialog as RemainingCountDialog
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

/**
 * Lays out one HairColorItem per colour in five fixed columns. A tap hands the HairColor to
 * onColorSelected, and the caller decides what changes.
 */
@Composable
fun HairColorGrid(
    hairColors: List<HairColor>,
    remainingCount: Int,
    bitmap: Bitmap?,
    itemWidth: Float,
    onColorSelected: (HairColor) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 3.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Without a key, items are tracked by position, so a reordered list recomposes by index.
        items(hairColors) { hairColor ->
            HairColorItem(
                hairColor = hairColor,
                itemWidth = itemWidth,
                onClick = { onColorSelected(hairColor) }
            )
        }
    }
}

/**
 * Shows a swatch loaded by Coil from imageUrl at itemWidth × 65 dp, with the one-line description
 * under it. The border is red when isSelected and cyan otherwise, and the whole column is the tap
 * target.
 */
@Composable
fun HairColorItem(
    hairColor: HairColor,
    itemWidth: Float,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(1.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The request is rebuilt each time the item recomposes. It sets only the data, so Coil's
        // default options apply.
        val request = ImageRequest.Builder(context)
            .data(hairColor.imageUrl)
            .build()
        AsyncImage(
            model = request,
            contentDescription = hairColor.name,
            modifier = Modifier
                .size(itemWidth.dp, 65.dp)
                .clip(RoundedCornerShape(5.dp))
                .border(
                    1.dp,
                    if (hairColor.isSelected) Color.Red else Color.Cyan,
                    RoundedCornerShape(5.dp)
                )
        )
        // maxLines = 1 keeps a long description to a single line, so every cell in a row keeps the
        // same height.
        Text(
            text = hairColor.description,
            modifier = Modifier.padding(horizontal = 0.dp),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * Needs to be hosted in a ComponentActivity. SharedData is taken from that activity's
 * ViewModelStore, so every screen reading it this way gets the same instance, which the logged
 * hashCode lets one confirm.
 */
@Composable
fun HairColorScreen() {
    // The cast throws ClassCastException if the composition's context is not a ComponentActivity.
    val currentActivity = LocalContext.current as ComponentActivity
    val sharedData: SharedData = viewModel(currentActivity)
    Log.d("NAVIGATION", "HairColorScreen SharedData: " + sharedData.hashCode())
    // The LiveData is observed with fallback values. Before the first value arrives, the grid is
    // empty, the count reads 0 and the upload placeholder shows.
    val hairColors = sharedData.hairColors.observeAsState(emptyList())
    val remainingCount = sharedData.remainingCount.observeAsState(0)
    val previewBitmap = sharedData.previewBitmap.observeAsState(null)
    val originalBitmap = sharedData.originalBitmap.observeAsState(null)
    // These remembered states live only while the screen is in composition. Leaving and returning
    // resets the dialogs, the zoom and the processing flag.
    val isUploading = remember { mutableStateOf(false) }
    val showResult = remember { mutableStateOf(false) }
    val showCountDialog = remember { mutableStateOf(false) }
    val isProcessing = remember { mutableStateOf(false) }
    val processingJob = remember { mutableStateOf<Job?>(null) }
    val showToast = remember { mutableStateOf(false) }
    val toastMessage = remember { mutableStateOf("") }
    // isZoomed controls the overlay. zoomRequested is raised alongside it and lowered by the
    // effect below once the zoom closes.
    val isZoomed = remember { mutableStateOf(false) }
    val zoomRequested = remember { mutableStateOf(false) }
    // Each item gets 18% of the screen width. On a 360 dp screen that is 64.8 dp, so five columns
    // take 324 dp plus spacing.
    val itemWidth = LocalConfiguration.current.screenWidthDp * 0.18f
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // These are StateFlows, so they are collected rather than observed like the LiveData above.
    val isLoggedIn = sharedData.isLoggedIn.collectAsState()
    val elderlyName = sharedData.elderlyName.collectAsState()

    // A decoded full-size bitmap from the gallery goes into both previewBitmap and originalBitmap.
    // A result code other than RESULT_OK, or a null Uri, leaves both unchanged.
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                try {
                    // openInputStream can return null, and decodeStream returns null for data it
                    // cannot decode. In either case null is posted, which clears the preview and
                    // brings back the upload placeholder.
                    val bitmap = currentActivity.contentResolver.openInputStream(uri)?.use {
                        BitmapFactory.decodeStream(it)
                    }
                    // postValue hands the value to the main thread for later delivery, so
                    // observers see it on a following frame rather than during this callback.
                    sharedData.previewBitmap.postValue(bitmap)
                    // the photo every colour is applied to
                    sharedData.originalBitmap.postValue(bitmap)
                } catch (e: Exception) {
                    // A failed read shows the exception message. An exception without a message
                    // gives an empty string, and ShowToast draws nothing for that.
                    showMessageAlt(toastMessage, showToast, e.message ?: "")
                }
            }
        }
    }
    // The camera goes through the photo-source flow (consent, rationale, denial messages); its
    // answer is a thumbnail in the extras.
    val (takePhoto, _) = rememberPhotoSource(1, toastMessage, showToast) { result ->
        (result.data?.extras?.get("data") as? Bitmap)?.let { bitmap ->
            sharedData.previewBitmap.postValue(bitmap)
            sharedData.originalBitmap.postValue(bitmap)
        }
    }
    // Gets the storage-permission answer. The gallery opens only when every requested permission
    // was granted; otherwise the denied names go into the toast.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val denied = permissions.filterValues { !it }.keys.toList()
        if (denied.isEmpty()) {
            pickImageFromGalleryAlt(context, galleryLauncher, toastMessage, showToast)
        } else {
            showPermissionDeniedAlt(toastMessage, showToast, denied)
        }
    }
    // Launched on Android 13 and later for READ_MEDIA_IMAGES. It handles its answer the same way
    // as permissionLauncher.
    val mediaPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val denied = permissions.filterValues { !it }.keys.toList()
        if (denied.isEmpty()) {
            pickImageFromGalleryAlt(context, galleryLauncher, toastMessage, showToast)
        } else {
            showPermissionDeniedAlt(toastMessage, showToast, denied)
        }
    }

    // Children of this Box draw in order, so the source dialog, processing, zoom and toast
    // overlays that follow lie over the page column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The preview shows previewBitmap. After a colour change that holds the result, while
            // originalBitmap keeps the photo as it was picked.
            ImagePreview(
                bitmap = previewBitmap.value,
                isZoomed = isZoomed.value,
                onUploadClick = {
                    // Logged in: the image source sheet opens; otherwise the login prompt shows, as
                    // in handleHairColorConfirm.
                    if (isLoggedIn.value) {
                        sharedData.showImageSourceDialog.value = true
                    } else {
                        sharedData.showLoginPromptNow()
                    }
                },
                onImageClick = {
                    zoomRequested.value = true
                    isZoomed.value = true
                }
            )
            // The button only raises showCountDialog. The dialog itself is composed after this
            // Box, at the end of the screen.
            RemainingCount(count = remainingCount.value, onDialogOpen = { showCountDialog.value = true })
            // A new HairColorSelectAction is built for each tap from the screen's current states
            // and SharedData, then invoked with the tapped colour.
            HairColorGrid(
                hairColors = hairColors.value,
                remainingCount = remainingCount.value,
                bitmap = originalBitmap.value,
                itemWidth = itemWidth,
                onColorSelected = { hairColor ->
                    // The colour checks (tries left, a photo) and the /hairgan colour change; the
                    // result replaces the preview and one try is used.
                    HairColorSelectAction(
                        remainingCount, toastMessage, showToast, previewBitmap, scope, sharedData, context,
                        elderlyName, isProcessing
                    ).invoke(hairColor)
                }
            )
        }

        // The dialog's flag lives on SharedData, not in this screen's remembered state. Dismissal
        // and every button lower it before doing anything else.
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
                    // The dialog is closed before the camera flow starts, so it is already gone
                    // when the camera returns.
                    TextButton(onClick = {
                        sharedData.showImageSourceDialog.value = false
                        takePhoto()
                    }) {
                        Text(text = "拍照")
                    }
                    TextButton(onClick = {
                        sharedData.showImageSourceDialog.value = false
                        // Consent before the gallery, as in the source sheet's PhotoPermissionAction.
                        if (!PermissionHelper.hasAgreedPrivacy(context)) {
                            showMessageAlt(toastMessage, showToast, "请先同意隐私政策")
                        } else {
                            // From Android 13 (TIRAMISU), reading images needs READ_MEDIA_IMAGES
                            // instead of READ_EXTERNAL_STORAGE, so the permission asked for
                            // depends on the SDK level.
                            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                listOf(Manifest.permission.READ_MEDIA_IMAGES)
                            } else {
                                listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                            }
                            // When everything is already granted, the picker opens straight away
                            // with no permission prompt.
                            if (permissions.all {
                                    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                                }) {
                                pickImageFromGalleryAlt(context, galleryLauncher, toastMessage, showToast)
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // The same SDK check picks which launcher asks, and each launcher
                                // opens the gallery only after a full grant.
                                mediaPermissionLauncher.launch(permissions.toTypedArray())
                            } else {
                                permissionLauncher.launch(permissions.toTypedArray())
                            }
                        }
                    }) {
                        Text(text = "选择图片")
                    }
                    }
                },
                shape = MaterialTheme.shapes.medium
            )
        }

        // Cancel stops the job stored in processingJob, if there is one, and hides the overlay
        // either way.
        if (isProcessing.value) {
            AnalyzingIndicator(onCancel = {
                processingJob.value?.cancel()
                isProcessing.value = false
            })
        }

        // The overlay needs both the flag and a bitmap. Its width is 80% of the screen and its
        // height follows the bitmap. For example, a 1080×1440 photo gives a ratio of 0.75, so on a
        // 360 dp screen it is 288 dp wide and 384 dp tall.
        if (isZoomed.value && previewBitmap.value != null) {
            // The image has no click handler of its own, so a tap anywhere in the overlay, the
            // image included, reaches this clickable and closes the zoom.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.DarkGray.copy(alpha = 0.7f))
                    .clickable { isZoomed.value = false },
                contentAlignment = Alignment.Center
            ) {
                // The width is 80% of the screen, and the height follows the bitmap's own aspect
                // ratio.
                Image(
                    bitmap = previewBitmap.value!!.asImageBitmap(),
                    contentDescription = "Zoomed image",
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .aspectRatio(previewBitmap.value!!.width.toFloat() / previewBitmap.value!!.height),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // zoomRequested follows isZoomed back to false when the zoom overlay is closed.
        LaunchedEffect(isZoomed.value) {
            if (!isZoomed.value) {
                zoomRequested.value = false
            }
        }

        // The toast is drawn last inside the Box, so it sits above the zoom and processing
        // overlays.
        if (showToast.value) {
            ShowToast(message = toastMessage.value, onDismiss = { showToast.value = false })
        }
    }

    // The count dialog sits outside the Box. As a dialog it opens in its own window over the page.
    if (showCountDialog.value) {
        RemainingCountDialog(onDismiss = { showCountDialog.value = false })
    }
}

/**
 * This follows the same flow as pickImageFromGallery but reports through showMessageAlt.
 */
fun pickImageFromGalleryAlt(
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    error: MutableState<String>,
    toast: MutableState<Boolean>
) {
    // When isXiaomiDevice() is true, the intent is ACTION_GET_CONTENT limited to openable images.
    // Otherwise it is ACTION_PICK with an image type. An exception at any step, in building,
    // resolving or launching, ends in the outer catch.
    try {
        val intent = if (isXiaomiDevice()) {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
                // These extras matter only to an app that reads them; any other app ignores extras
                // it does not know.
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
                try {
                    // 直接指定小米相册包名
                    intent.setPackage("com.miui.gallery")
                    launcher.launch(intent)
                    // The return stops the general launch below from running a second time.
                    return
                } catch (e: Exception) {
                    // 如果小米方案失败，回退到通用选择器
                    launcher.launch(Intent.createChooser(intent, "选择图片"))
                    return
                }
            }

            // Reached only when isXiaomiDevice() is false.
            launcher.launch(intent)
        } else {
            // When no app resolves the intent, nothing is launched and the user is told so.
            showMessageAlt(error, toast, "未找到可处理图片的应用")
        }
    } catch (e: Exception) {
        // The exception goes only to the log. The toast shows a fixed message.
        Log.e("GalleryError", "打开相册失败", e)
        showMessageAlt(error, toast, "无法打开相册，请重试")
    }
}

/**
 * Joins the denied permissions with "、" inside a fixed sentence. The names appear as the raw
 * constants, so READ_MEDIA_IMAGES shows as android.permission.READ_MEDIA_IMAGES.
 */
fun showPermissionDeniedAlt(
    error: MutableState<String>,
    toast: MutableState<Boolean>,
    permissions: List<String>
) {
    showMessageAlt(
        error,
        toast,
        "请在系统设置中开启${permissions.joinToString("、")}权限"
    )
}

/**
 * Sets the message first, then the flag. If the flag is already true, the visible toast switches
 * to the new text but its 2 s timer does not restart.
 */
fun showMessageAlt(
    error: MutableState<String>,
    toast: MutableState<Boolean>,
    message: String
) {
    error.value = message
    toast.value = true
}

/** The hair-colour screen's message helper under the holder name its callers use. */
object HairColorMessageUtil {
    /**
     * JvmStatic lets Java call HairColorMessageUtil.showMessage directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun showMessage(error: MutableState<String>, toast: MutableState<Boolean>, message: String) =
        showMessageAlt(error, toast, message)
}

/**
 * A fixed 200×230 dp box. It shows the upload placeholder while bitmap is null, and otherwise the
 * bitmap with rounded corners.
 */
@Composable
fun ImagePreview(
    bitmap: Bitmap?,
    isZoomed: Boolean,
    onUploadClick: () -> Unit,
    onImageClick: () -> Unit
) {
    // This Box's clickable handles taps on the preview, including taps on the placeholder. Which
    // callback runs depends only on whether bitmap is null.
    Box(
        modifier = Modifier
            .size(200.dp, 230.dp)
            .clickable {
                // With no bitmap the tap starts an upload; otherwise it opens the zoom view.
                if (bitmap == null) onUploadClick() else onImageClick()
            }
    ) {
        if (bitmap == null) {
            UploadPlaceholder(onClick = onUploadClick)
        } else {
            // ContentScale.Crop keeps the aspect ratio and fills the box, so a photo taller than
            // 200:230 loses part of its top and bottom.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "Selected image",
                modifier = Modifier
                    .size(200.dp, 230.dp)
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * A full-screen dimmed layer with a spinner, a label and a cancel button. Only the button does
 * anything, through onCancel.
 */
@Composable
fun AnalyzingIndicator(onCancel: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.DarkGray.copy(alpha = 0.7f)),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = Color.White
            )
            Text(
                text = "AI处理中...",
                modifier = Modifier.padding(top = 20.dp),
                color = Color.White,
                fontSize = 18.sp
            )
            TextButton(
                onClick = onCancel,
                modifier = Modifier.padding(top = 10.dp)
            ) {
                Text(text = "取消")
            }
        }
    }
}

/**
 * The same 200×230 dp as the preview image, so the layout does not shift when a photo arrives.
 */
@Composable
fun UploadPlaceholder(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(200.dp, 230.dp)
            .border(1.dp, Color.Blue, RoundedCornerShape(10.dp))
            .background(Color.Cyan),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "Add",
                modifier = Modifier.size(40.dp),
                tint = Color.Blue
            )
            Text(
                text = "上传正脸图片",
                color = Color.Blue,
                fontSize = 18.sp
            )
        }
    }
}

/**
 * Puts the count inside a fixed label; for example, 3 gives 剩余次数3次. The button only calls
 * onDialogOpen.
 */
@Composable
fun RemainingCount(count: Int, onDialogOpen: () -> Unit) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "剩余次数" + count + "次",
            modifier = Modifier.padding(end = 5.dp),
            color = Color.Blue,
            fontSize = 12.sp
        )
        TextButton(onClick = onDialogOpen) {
            Text(text = "获取次数")
        }
    }
}

@Composable
fun ShowToast(message: String, onDismiss: () -> Unit) {
    // With an empty message, nothing is shown and onDismiss is never called, so the flag stays
    // set. The timer is keyed on Unit, so a new message arriving while the toast is visible does
    // not restart the 2 s.
    if (message.isNotEmpty()) {
        // fillMaxSize followed by wrapContentSize centres the text within the whole area the
        // parent gives it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.Center)
        ) {
            Text(
                text = message,
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .background(Color.DarkGray.copy(alpha = 0.7f), RoundedCornerShape(20.dp))
                    .padding(10.dp),
                color = Color.White
            )
        }
        // Once onDismiss clears the caller's flag, ShowToast leaves composition and this effect is
        // cancelled. The next showing starts a fresh 2000 ms.
        LaunchedEffect(Unit) {
            delay(2000L)
            onDismiss()
        }
    }
}
