/*
 * Builds the hairstyle screen: a face photo slot, a hair-colour entry, a gender switch with the
 * count of tries left, and a four-column grid of styles filtered by gender. Screen-local flags
 * live in remembered MutableState holders. These are handed to the picker callbacks, the apply
 * action and the message helpers, which write back into them. Shared data such as the face bitmap
 * and the style list is observed from the activity-scoped SharedData. A picked or photographed
 * face goes from an activity-result launcher to checkHairLength, which raises the upload overlay
 * and runs the check on an IO coroutine whose Job is kept for cancelling. A message appears by
 * setting its text state and then the flag that draws MessageDialog.
 */
@file:JvmName("HairstyleScreenKt")

package com.alvelor.top.screens

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.alvelor.top.HairColor
import com.alvelor.top.HairColorGrid
import com.alvelor.top.Hairstyle
import com.alvelor.top.PermissionHelper
import com.alvelor.top.FreeTrialTipDialog as RechargeDialog
import com.alvelor.top.SharedData
import com.alvelor.top.PermissionHelper.isXiaomiDevice as isMiuiDevice
import com.alvelor.top.screens.showScreenMessage as showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Draws one style tile: a grey cell with a cropped remote image, outlined in red only while the
 * style is selected, and a centred caption when there is a description. The whole column is the
 * click target, so a tap on the caption selects the style too.
 */
@Composable
fun HairstyleItem(hairstyle: Hairstyle, onClick: () -> Unit, itemWidth: Dp, itemHeight: Dp) {
    Column(
        modifier = Modifier
            .width(itemWidth)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters here: the grey fill comes before the clip and keeps square
        // corners, while the 2 dp outline and the image are drawn with the same 8 dp rounded
        // shape.
        Box(
            modifier = Modifier
                .width(itemWidth)
                .height(itemHeight)
                .background(Color.Gray.copy(alpha = 0.1f), RectangleShape)
                .border(
                    2.dp,
                    if (hairstyle.isSelected) Color.Red else Color.Transparent,
                    RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
        ) {
            AsyncImage(
                model = hairstyle.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // An empty description emits no Text, so uncaptioned tiles are only as tall as the image
        // cell.
        if (hairstyle.description.isNotEmpty()) {
            Text(
                text = hairstyle.description,
                modifier = Modifier.padding(horizontal = 5.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/** The same tile sized in plain dp numbers (the grid-content pieces pass Floats). */
@Composable
fun HairstyleItem(style: Hairstyle, onClick: () -> Unit, width: Float, height: Float) =
    HairstyleItem(style, onClick, width.dp, height.dp)

/**
 * Derives the id sent with the hair-length check from the device's ANDROID_ID and the entered user
 * code. With a code, both are joined by '^' after trimming the code: ANDROID_ID "a1b2" and code "
 * 42 " give "a1b2^42". Without a code, the result is the ANDROID_ID alone. Only when that is also
 * empty does it return a new random UUID.
 */
fun buildUserId(context: Context, userIdState: State<String>): String {
    // orEmpty turns a null lookup into "", so the branches below only need emptiness tests.
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        .orEmpty()

    val inputUserId = userIdState.value
    return when {
        inputUserId.isNotEmpty() -> "$androidId^${inputUserId.trim()}"
        androidId.isNotEmpty() -> androidId
        else -> UUID.randomUUID().toString()
    }
}

/**
 * Everything shared comes from SharedData scoped to the hosting activity, so any screen asking
 * with the same owner sees the same instance and LiveData. Local flags pick which overlays are
 * drawn inside the outer Box; the colour sheet and the recharge dialog are emitted after it.
 */
@Composable
fun HairstyleScreen() {
    // The cast requires a ComponentActivity as the composition's context; any other context type
    // throws ClassCastException here.
    val activity = LocalContext.current as ComponentActivity
    val viewModel: SharedData = viewModel(viewModelStoreOwner = activity)
    // Logging the instance hash lets the log show whether two screens received the same
    // SharedData.
    android.util.Log.d("NAVIGATION", "HairstyleScreen SharedData: ${viewModel.hashCode()}")
    // Each LiveData is read as Compose State with a starting value used until its first emission:
    // an empty list, FEMALE, zero tries, and null for the face, the saved style and the picked
    // colour.
    val hairstyles = viewModel.hairstyles.observeAsState(initial = emptyList<Hairstyle>())
    val gender = viewModel.gender.observeAsState(initial = SharedData.Gender.FEMALE)
    val remainingTimes = viewModel.remainingTimes.observeAsState(initial = 0)
    val faceBitmap = viewModel.faceBitmap.observeAsState(initial = null)
    val hairstyleSaved = viewModel.hairstyleSaved.observeAsState(initial = null)
    val colorPicked = viewModel.colorPicked.observeAsState(initial = null)

    // remember keeps these across recompositions only; they start over when the activity is
    // recreated, unlike the SharedData values.
    val showHint = remember { mutableStateOf(false) }
    val imageSource = remember { mutableStateOf(ImagePickerSourceType.PHOTO_LIBRARY) }
    val showPage = remember { mutableStateOf(false) }
    val selectedColor = remember { mutableStateOf<String?>(null) }
    val hairColorImage = remember { mutableStateOf<ImageBitmap?>(null) }
    val showColorPicker = remember { mutableStateOf(false) }
    val showRecharge = remember { mutableStateOf(false) }
    val isProcessing = remember { mutableStateOf(false) }
    // Holds whichever check or generation job is running; both loading overlays cancel whatever it
    // currently holds.
    val uploadJob = remember { mutableStateOf<Job?>(null) }

    // 消息显示状态
    val showMessage = remember { mutableStateOf(false) }
    // showScreenMessage writes this before raising showMessage, so the dialog always reads the
    // newest text.
    val messageText = remember { mutableStateOf("") }

    // 正脸图片大图预览
    val showCropResult = remember { mutableStateOf(false) }
    // Set together with showCropResult when the face is tapped, and cleared by the LaunchedEffect
    // in the face slot once the preview closes.
    val facePreviewOpened = remember { mutableStateOf(false) }

    // 选发色入口，默认显示
    val showPanel = remember { mutableStateOf(true) }
    // Turned on by checkHairLength; while true, the upload overlay covers the face slot.
    val isUploading = remember { mutableStateOf(false) }
    // Holds the decoded image whose hair-length check is running.
    val pendingImage = remember { mutableStateOf<ImageBitmap?>(null) }

    val localContext = LocalContext.current
    val config = LocalConfiguration.current
    // Tile size follows the screen in dp: a 400 x 800 dp screen gives 94 x 104 dp tiles. Four tile
    // widths take 94% of the screen width.
    val horizontalItemWidth = config.screenWidthDp * 0.235f
    val horizontalItemHeight = config.screenHeightDp * 0.13f
    // Collected as State so the face-slot click and buildUserId always read the current values.
    val uploadEnabled = viewModel.uploadEnabled.collectAsState()
    val userCode = viewModel.userCode.collectAsState()

    // 按性别过滤发型
    val filteredHairstyles = remember(hairstyles.value, gender.value) {
        hairstyles.value.filter {
            it.gender.startsWith(if (gender.value == SharedData.Gender.FEMALE) "female" else "male")
        }
    }

    // 相册选择器
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The picker's answer (camera thumbnail or gallery URI) becomes the face and goes to the
        // hair-length check.
        HairColorActions2(activity, localContext, messageText, showMessage, viewModel, isUploading, userCode, uploadJob, pendingImage).invoke(result)
    }
    // The camera goes through the photo-source flow (consent, rationale, denial messages).
    val (takePhoto, _) = rememberPhotoSource(2, messageText, showMessage) { result ->
        HairColorActions2(activity, localContext, messageText, showMessage, viewModel, isUploading, userCode, uploadJob, pendingImage).invoke(result)
    }

    // 权限请求
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val denied = permissions.filterValues { !it }.keys
        // Any denied entry skips the gallery; the denied permission names are listed in a message
        // instead.
        if (denied.isEmpty()) {
            openGallery(
                context = localContext,
                launcher = galleryLauncher,
                messageText = messageText,
                showMessage = showMessage
            )
        } else {
            showMissingPermissions(messageText, showMessage, denied.toList())
        }
    }

    // Handles the result like permissionLauncher but opens the gallery with the activity as
    // context. The gallery button uses this launcher when the system reports that a rationale
    // should be shown.
    val retryPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val denied = permissions.filterValues { !it }.keys
        if (denied.isEmpty()) {
            openGallery(
                context = activity,
                launcher = galleryLauncher,
                messageText = messageText,
                showMessage = showMessage
            )
        } else {
            showMissingPermissions(messageText, showMessage, denied.toList())
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top row: the face slot, with the colour entry beside it, bottom-aligned.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // 正脸图片区域
                Box(
                    modifier = Modifier
                        .size(200.dp, 230.dp)
                        .clickable {
                            // The image source dialog opens only while uploads are enabled.
                            // Otherwise (not logged in) the login prompt shows, as in HairstyleApplyEffect.
                            if (uploadEnabled.value) {
                                // Setting the ViewModel's flag opens the image source AlertDialog
                                // emitted at the end of the outer Box.
                                viewModel.showImageSourceDialog.value = true
                            } else {
                                viewModel.showLoginPromptNow()
                            }
                        }
                ) {
                    // With no face yet, a blue-outlined placeholder with an add icon and a label
                    // fills the slot.
                    if (faceBitmap.value == null) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .border(1.dp, Color.Blue, RoundedCornerShape(10.dp))
                        ) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Add,
                                    contentDescription = null,
                                    modifier = Modifier.size(40.dp),
                                    tint = Color.Blue
                                )
                                Text(
                                    text = "\u4e0a\u4f20\u6b63\u8138\u56fe\u7247",
                                    color = Color.Blue,
                                    fontSize = 18.sp
                                )
                            }
                        }
                    }
                    // The placeholder is drawn only
                    // while no face exists.
                        faceBitmap.value?.let { bitmap ->
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(200.dp, 230.dp)
                                    .clip(RoundedCornerShape(10.dp))
                                    .clickable {
                                        // The full-screen preview further down is drawn only while
                                        // this flag is true and a face exists.
                                        showCropResult.value = true
                                        facePreviewOpened.value = true
                                    },
                                contentScale = ContentScale.Crop
                            )
                        }
                    // Restarted on every change of showCropResult. When the preview has closed but
                    // the opened flag is still set, the flag is cleared, so both flags end up
                    // false together.
                    LaunchedEffect(showCropResult.value) {
                        if (!showCropResult.value && facePreviewOpened.value) {
                            facePreviewOpened.value = false
                        }
                    }
                    // Drawn inside the slot's Box, so this overlay covers only the 200 x 230 dp
                    // face area. Its cancel button cancels the stored Job and does not touch
                    // isUploading here.
                    if (isUploading.value) {
                        showLoadingOverlay("\u4e0a\u4f20\u56fe\u7247\u4e2d...") {
                            uploadJob.value?.cancel()
                        }
                    }
                }
                // 选发色入口
                if (showPanel.value) {
                    // The 60 x 50 dp colour entry; the clip rounds the chosen swatch.
                    Box(
                        modifier = Modifier
                            .size(60.dp, 50.dp)
                            .clip(RoundedCornerShape(10.dp))
                    ) {
                        // The blue outline is drawn only while no swatch has been chosen.
                        if (hairColorImage.value == null) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .border(1.dp, Color.Blue, RoundedCornerShape(10.dp))
                            )
                        }
                        // Covers the whole entry, placeholder or swatch, and opens the colour
                        // sheet emitted after the outer Box.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable { showColorPicker.value = true }
                        ) {
                            if (hairColorImage.value == null) {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Icon(
                                        imageVector = Icons.Filled.Add,
                                        contentDescription = null,
                                        modifier = Modifier.size(22.dp),
                                        tint = Color.Blue
                                    )
                                    Text(
                                        text = "\u9009\u53d1\u8272",
                                        color = Color.Blue,
                                        fontSize = 12.sp
                                    )
                                }
                            } else {
                                // The `!!` follows the null test of the surrounding if within the
                                // same composition.
                                Image(
                                    bitmap = hairColorImage.value!!,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(10.dp)),
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                }
            }
            // Second row: the gender switch, the tries counter and the recharge button.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 性别切换
                    Box(
                        modifier = Modifier
                            .width(54.dp)
                            .height(30.dp)
                            .clip(RoundedCornerShape(50))
                            .background(Color.Cyan)
                            .clickable { viewModel.toggleGender() }
                    ) {
                        // Each half has weight 1f, so each fills half of the 54 dp pill. The half
                        // matching the current gender gets a blue fill and white text. The whole
                        // pill toggles, wherever it is tapped.
                        Row(modifier = Modifier.fillMaxSize()) {
                            Text(
                                text = "\u5973",
                                modifier = Modifier
                                    .weight(1f)
                                    .height(30.dp)
                                    .background(
                                        if (gender.value == SharedData.Gender.FEMALE) Color.Blue else Color.Transparent
                                    )
                                    .wrapContentSize(Alignment.Center),
                                color = if (gender.value == SharedData.Gender.FEMALE) Color.White
                                else MaterialTheme.colorScheme.onSurface,
                                fontSize = 12.sp
                            )
                            Text(
                                text = "\u7537",
                                modifier = Modifier
                                    .weight(1f)
                                    .height(30.dp)
                                    .background(
                                        if (gender.value == SharedData.Gender.MALE) Color.Blue else Color.Transparent
                                    )
                                    .wrapContentSize(Alignment.Center),
                                color = if (gender.value == SharedData.Gender.MALE) Color.White
                                else MaterialTheme.colorScheme.onSurface,
                                fontSize = 12.sp
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.padding(start = 30.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The count sits between the two label parts and reads 0 until
                        // remainingTimes emits.
                        Text(
                            text = "\u5269\u4f59\u6b21\u6570${remainingTimes.value}\u6b21",
                            modifier = Modifier.padding(end = 3.dp),
                            color = Color.Blue,
                            fontSize = 12.sp
                        )
                        // Opens RechargeDialog, which is FreeTrialTipDialog under its import
                        // alias, emitted at the end of the screen.
                        TextButton(
                            onClick = { showRecharge.value = true },
                            modifier = Modifier.padding(start = 3.dp)
                        ) {
                            Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                        }
                    }
                }
            }
            // The key starts at "1". The effect copies the key's state into showPanel on first
            // composition and on every later change, so the colour entry shows only while the key
            // is "1".
            val refreshKey = remember { mutableStateOf("1") }
            LaunchedEffect(refreshKey.value) {
                showPanel.value = refreshKey.value == "1"
            }
            // Four fixed columns, but the tiles take their size from the screen-based values above
            // rather than from the cell. No item keys are given, so items are tracked by their
            // position in filteredHairstyles.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.padding(horizontal = 5.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A tap runs the apply checks (running job, tries left, face photo, base image) and
                // then the generation; each refusal shows its message.
                items(filteredHairstyles) { hairstyle ->
                    HairstyleItem(
                        hairstyle = hairstyle,
                        onClick = {
                            HairstyleApplyAction(
                                hairstyle, uploadJob, remainingTimes, messageText, showMessage, faceBitmap, isProcessing,
                                hairstyleSaved, colorPicked, selectedColor, localContext, userCode, viewModel
                            ).invoke()
                        },
                        itemWidth = horizontalItemWidth.dp,
                        itemHeight = horizontalItemHeight.dp
                    )
                }
            }
        }

        // 图片来源选择对话框
        if (viewModel.showImageSourceDialog.value) {
            // Dismissing the dialog and tapping the confirm button both only close it. The two
            // choices in the body close it before acting.
            AlertDialog(
                onDismissRequest = { viewModel.showImageSourceDialog.value = false },
                confirmButton = {
                    TextButton(onClick = { viewModel.showImageSourceDialog.value = false }) {
                        Text("\u53d6\u6d88")
                    }
                },
                title = { Text("\u9009\u62e9\u56fe\u7247") },
                text = {
                    Column {
                    // takePhoto is the first value returned by rememberPhotoSource; its result
                    // goes to the same HairColorActions2 handler as the gallery's.
                    TextButton(onClick = {
                        viewModel.showImageSourceDialog.value = false
                        takePhoto()
                    }) {
                        Text("拍照")
                    }
                    TextButton(onClick = {
                        viewModel.showImageSourceDialog.value = false
                        // Consent before the gallery, as in the source sheet's PhotoPermissionAction.
                        if (!PermissionHelper.hasAgreedPrivacy(localContext)) {
                            showMessage(messageText, showMessage, "请先同意隐私政策")
                        } else {
                            // API 33 and up needs READ_MEDIA_IMAGES, and below API 29
                            // READ_EXTERNAL_STORAGE. On API 29 to 32 the list is empty, so nothing
                            // can be missing and the gallery opens at once.
                            val requiredPermissions = buildList {
                                when {
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                        add(Manifest.permission.READ_MEDIA_IMAGES)
                                    }

                                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                                        add(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    }
                                }
                            }
                            // 权限检查和启动
                            val permissionsMissing =
                                requiredPermissions.filter {
                                    // Keeps only the permissions not yet granted.
                                    ContextCompat.checkSelfPermission(
                                        localContext,
                                        it
                                    ) != PackageManager.PERMISSION_GRANTED
                                }
                            when {
                                // With nothing missing, no permission request is made.
                                permissionsMissing.isEmpty() -> openGallery(
                                    context = localContext,
                                    launcher = galleryLauncher,
                                    messageText = messageText,
                                    showMessage = showMessage
                                )

                                // If the system wants a rationale for any missing permission, the
                                // retry launcher asks. Otherwise the first launcher does. Both
                                // open the gallery once everything is granted.
                                permissionsMissing.any { activity.shouldShowRequestPermissionRationale(it) } ->
                                    retryPermissionLauncher.launch(permissionsMissing.toTypedArray())

                                else -> permissionLauncher.launch(permissionsMissing.toTypedArray())
                            }
                        }
                    }) {
                        Text("\u4ece\u76f8\u518c\u9009\u62e9")
                    }
                    }
                },
                shape = MaterialTheme.shapes.medium
            )
        }
        // Unlike the upload overlay, this one covers the whole screen; its cancel button stops the
        // same uploadJob.
        if (isProcessing.value) {
            showLoadingOverlay("AI\u5904\u7406\u4e2d...") {
                uploadJob.value?.cancel()
            }
        }
        // 正脸图片大图预览
        if (showCropResult.value && faceBitmap.value != null) {
            // The preview dims the screen to 80% black, and a tap anywhere closes it; the
            // LaunchedEffect in the face slot then clears facePreviewOpened.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.8f))
                    .clickable { showCropResult.value = false }
            ) {
                // The `!!` follows the non-null condition of the enclosing if.
                Image(
                    bitmap = faceBitmap.value!!.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp)
                )
            }
        }
        // Emitted after the preview, so it draws over it. The processing overlay's zIndex of 999
        // still keeps that overlay above the message.
        if (showMessage.value) {
            MessageDialog(messageText.value) { showMessage.value = false }
        }
    }

    // 发色选择底部面板
    if (showColorPicker.value) {
        // A half-dark backdrop; tapping it closes the sheet. The inner Box holds the grid,
        // anchored to the bottom with rounded top corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable { showColorPicker.value = false }
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(Color.White)
            ) {
                // HairColorGrid receives the ViewModel and a callback taking the chosen HairColor;
                // the callback passes the colour's name to HairColorActions.
                HairColorGrid(
                    viewModel,
                    { hairColor: HairColor ->
                        // The colour's name is kept for generation, its swatch is shown in the box,
                        // and the picker closes ("wu" clears both).
                                @Suppress("UNCHECKED_CAST")
                        HairColorActions(viewModel, hairColorImage as MutableState<String?>, selectedColor, localContext, showColorPicker as MutableState<Any?>).invoke(hairColor.name)
                    },
                    Modifier.fillMaxWidth()
                )
            }
        }
    }
    // Shown until the dialog calls its onDismiss, which clears the flag.
    if (showRecharge.value) {
        RechargeDialog(onDismiss = { showRecharge.value = false })
    }
}

/**
 * A gallery callback that decodes the picked image and runs the hair-length check, without
 * showing the face first. The screen uses HairColorActions2 instead, which also takes the
 * camera's thumbnail and shows the face at once.
 */
private fun onGalleryResult(
    result: ActivityResult,
    localContext: Context,
    viewModel: SharedData,
    isUploading: MutableState<Boolean>,
    userCode: State<String>,
    uploadJob: MutableState<Job?>,
    pendingImage: MutableState<ImageBitmap?>,
    messageText: MutableState<String>,
    showMessage: MutableState<Boolean>
) {
    // result.data?.data is the picked content URI. A cancelled pick or a result without data stops
    // here, and nothing is shown.
    val uri = result.data?.data
    if (result.resultCode == Activity.RESULT_OK && uri != null) {
        // use closes the stream after decoding. A null stream or an undecodable image leaves
        // bitmap null, and then nothing happens.
        val bitmap = localContext.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it)
        }
        if (bitmap != null) {
            val image = bitmap.asImageBitmap()
            // Stored before the check starts, so the image is held for the whole run.
            pendingImage.value = image
            checkHairLength(
                viewModel,
                isUploading,
                localContext,
                userCode,
                uploadJob,
                pendingImage,
                messageText,
                showMessage,
                image
            )
        }
    }
}

/**
 * Chooses the pick intent by device: when isMiuiDevice() is true, ACTION_GET_CONTENT for openable
 * images aimed at a fixed gallery package; otherwise ACTION_PICK for images. If no activity
 * resolves the intent, a message shows. Any exception while building or launching is logged and
 * turned into a message.
 */
fun openGallery(
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    messageText: MutableState<String>,
    showMessage: MutableState<Boolean>
) {
    try {
        val intent = if (isMiuiDevice()) {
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
        // Resolution is tested before any package is set, so it only shows that some app handles
        // the action.
        if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            if (isMiuiDevice()) {
                try {
                    // If the launch with that package throws, the package is cleared and a system
                    // chooser is launched with the same intent.
                    intent.setPackage("com.miui.gallery") // 强制用小米相册
                    launcher.launch(intent)
                } catch (e: Exception) {
                    // 小米相册不可用时改用系统选择器
                    intent.setPackage(null)
                    launcher.launch(Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"))
                }
            } else {
                launcher.launch(intent)
            }
        } else {
            // With no resolving activity, the launcher is never called.
            showMessage(messageText, showMessage, "\u672a\u627e\u5230\u53ef\u5904\u7406\u56fe\u7247\u7684\u5e94\u7528")
        }
    } catch (e: Exception) {
        Log.e("GalleryError", "\u6253\u5f00\u76f8\u518c\u5931\u8d25", e)
        showMessage(messageText, showMessage, "\u65e0\u6cd5\u6253\u5f00\u76f8\u518c\uff0c\u8bf7\u91cd\u8bd5")
    }
}

/**
 * Builds one message from a prefix, the permission strings joined by a separator, and a suffix.
 * The strings are full manifest names as received, such as android.permission.READ_MEDIA_IMAGES.
 */
fun showMissingPermissions(
    messageText: MutableState<String>,
    showMessage: MutableState<Boolean>,
    permissions: List<String>
) {
    val message = buildString {
        append("\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f")
        append(permissions.joinToString("\u3001"))
        append("\u6743\u9650")
    }
    showMessage(messageText, showMessage, message)
}

/**
 * JvmName gives Java callers the name showMessage. The `in` projections accept states declared
 * with a supertype, such as MutableState<Any?>. The text is set before the flag, so the dialog
 * never shows an old text.
 */
@JvmName("showMessage")
fun showScreenMessage(messageText: MutableState<in String>, showMessage: MutableState<in Boolean>, message: String) {
    messageText.value = message
    showMessage.value = true
}

/** The screen's message and hair-length helpers under the holder name their callers use. */
object ScreenMessageUtil {
    @JvmStatic
    fun showMessage(messageText: MutableState<in String>, showMessage: MutableState<in Boolean>, message: String) =
        com.alvelor.top.screens.showScreenMessage(messageText, showMessage, message)

    @JvmStatic
    fun checkHairLength(
        viewModel: SharedData,
        isUploading: MutableState<Boolean>,
        context: Context,
        userId: State<String>,
        uploadJob: MutableState<Job?>,
        pendingImage: MutableState<ImageBitmap?>,
        messageText: MutableState<String>,
        showMessage: MutableState<Boolean>,
        cropResult: ImageBitmap
    ) = com.alvelor.top.screens.checkHairLength(
        viewModel, isUploading, context, userId, uploadJob, pendingImage, messageText, showMessage, cropResult
    )

    @JvmStatic
    fun openGallery(
        context: Context,
        launcher: androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>,
        messageText: MutableState<String>,
        showMessage: MutableState<Boolean>
    ) = com.alvelor.top.screens.openGallery(context, launcher, messageText, showMessage)
}

/**
 * Starts the hair-length check for a chosen face. It raises the upload overlay, converts the image
 * to an Android Bitmap on the caller's thread, and launches the check on Dispatchers.IO. The
 * CoroutineScope is created per call and is not tied to the screen, so leaving the screen does not
 * stop the job; only cancelling uploadJob does.
 */
fun checkHairLength(
    viewModel: SharedData,
    isUploading: MutableState<Boolean>,
    context: Context,
    userId: State<String>,
    uploadJob: MutableState<Job?>,
    pendingImage: MutableState<ImageBitmap?>,
    messageText: MutableState<String>,
    showMessage: MutableState<Boolean>,
    cropResult: ImageBitmap
) {
    // Set before anything else, so the overlay appears on the next frame, before the check has
    // done any work.
    isUploading.value = true
    // The id is built once and captured, so the check and the long-hair transfer get the same
    // value even when buildUserId falls back to a random UUID, which differs on every call.
    val uId = buildUserId(context, userId)
    Log.d("userId", "userId = $uId")
    val bitmap = cropResult.asAndroidBitmap()
    // The answer goes to validateSelectedImage, which resets the upload state and the pending
    // image, and either accepts the face, cuts long hair to short first, or drops the face and
    // shows the message.
    // The job is stored so the cancel button on the upload overlay can stop it.
    uploadJob.value = CoroutineScope(Dispatchers.IO).launch {
        // The arguments are a Bitmap, a String and a ValidateImageLambda, so this call resolves to
        // that overload, not to this function.
        checkHairLength(
            bitmap, uId,
            ValidateImageLambda(bitmap, uId, viewModel, isUploading, pendingImage, uploadJob, messageText, showMessage)
        )
    }
}

/** The message of the hairstyle screen: shown over the screen and gone after 2 s. */
@Composable
private fun MessageDialog(message: String, onDismiss: () -> Unit) {
    // Centres one text bubble on the screen: a padded, rounded, 70% dark-grey background with
    // white text.
    Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)) {
        Text(
            text = message,
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 10.dp)
                .background(Color.DarkGray.copy(alpha = 0.7f), RoundedCornerShape(20.dp))
                .padding(10.dp),
            color = Color.White
        )
    }
    showToastAfterDelay(onDismiss)
}

/**
 * Fills its parent with a 70% black layer holding a spinner, the given text and a cancel button
 * that runs buttonCallback. zIndex 999 lifts it above the other children of the same parent,
 * whatever their order.
 */
@Composable
fun showLoadingOverlay(text: String, buttonCallback: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f), RectangleShape)
            .zIndex(999f)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = Color.White
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 20.dp),
                color = Color.White,
                fontSize = 20.sp
            )
            // The button only runs the callback; hiding the overlay is left to whoever clears the
            // flag that draws it.
            TextButton(onClick = buttonCallback) {
                Text("\u53d6\u6d88")
            }
        }
    }
}
