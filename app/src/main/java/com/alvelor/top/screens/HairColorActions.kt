/*
 * Handles two kinds of hair-colour callback in one function object, and the constructor chosen
 * sets switchIndex and so the branch invoke takes. The scope constructor handles a change result:
 * on true it launches hairColorUpdate in that scope, and on false it shows a failure message
 * through showMessageAlt. The other constructor handles a picked colour name: it looks the name up
 * in sharedData.hairColors, loads that colour's swatch image with Coil into swatchOrMessageText,
 * and then sets the picker state to false.
 */
package com.alvelor.top.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import coil.ImageLoader
import coil.request.ImageRequest
import com.alvelor.top.HairColor
import com.alvelor.top.SharedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal class HairColorActions : (Any?) -> Unit {
    /**
     * Is 0 or 1, fixed by the constructor; invoke sends any value other than 0 to the name-picking
     * branch.
     */
    private var switchIndex: Int = 1
    private var sharedData: SharedData? = null
    /**
     * These two states hold different kinds of value per branch: the swatch and the picked name
     * when picking, and a message and a Boolean flag for showMessageAlt when handling a change
     * result.
     */
    private var swatchOrMessageText: MutableState<String?>? = null
    private var colorNameOrShowMessage: MutableState<String?>? = null
    private var context: Context? = null
    /**
     * Kept as Any? and cast back to MutableState<Any?> only where the picker is closed.
     */
    private var colorPickerShown: Any? = null
    private var scope: CoroutineScope? = null
    private var hairColor: HairColor? = null

    /**
     * Name-picking setup, which leaves scope and hairColor null; branch 1 reads neither of them.
     */
    constructor(
        sharedData: SharedData,
        swatchOrMessageText: MutableState<String?>,
        colorNameOrShowMessage: MutableState<String?>,
        context: Context,
        colorPickerShown: MutableState<Any?>
    ) {
        this.switchIndex = 1
        this.sharedData = sharedData
        this.swatchOrMessageText = swatchOrMessageText
        this.colorNameOrShowMessage = colorNameOrShowMessage
        this.context = context
        this.colorPickerShown = colorPickerShown
    }

    /**
     * Change-result setup, which leaves context and colorPickerShown null; branch 0 reads neither
     * of them.
     */
    constructor(
        scope: CoroutineScope,
        sharedData: SharedData,
        hairColor: HairColor,
        swatchOrMessageText: MutableState<String?>,
        colorNameOrShowMessage: MutableState<String?>
    ) {
        this.switchIndex = 0
        this.scope = scope
        this.sharedData = sharedData
        this.hairColor = hairColor
        this.swatchOrMessageText = swatchOrMessageText
        this.colorNameOrShowMessage = colorNameOrShowMessage
    }

    override fun invoke(value: Any?) {
        when (switchIndex) {
            0 -> {
                // value must be a Boolean here; any other value throws ClassCastException.
                val success = value as Boolean
                if (success) {
                    // The fields are copied into locals, so the launched coroutine works on these
                    // values; with a null scope nothing is launched and no error is raised.
                    val data = sharedData
                    val color = hairColor
                    val scopeVal = scope
                    scopeVal?.launch {
                        hairColorUpdate(data, color)
                    }
                } else {
                    // With erased generics these casts do not fail here, so the same state objects
                    // are written with a String message and a Boolean flag.
                    showMessageAlt(swatchOrMessageText as MutableState<String>, colorNameOrShowMessage as MutableState<Boolean>, "\u6362\u53d1\u8272\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                }
            }
            else -> {
                // value must be a String here.
                val colorName = value as String
                // "wu" clears the current colour selection
                if (colorName != "wu") {
                    val data = sharedData
                    val colorList = data?.hairColors?.value
                    // A name missing from the list loads nothing but still closes the picker
                    // below.
                    val matched = colorList?.firstOrNull { it.name == colorName }
                    if (matched != null) {
                        colorNameOrShowMessage?.value = colorName
                        val url = matched.url.toString()
                        val cb = ResultCallback(swatchOrMessageText, 3)
                        // This branch is reached only through the name-picking constructor, and
                        // that constructor always sets context, so the assertion holds.
                        val imageContext = context!!
                        // A new ImageLoader is built for every selection, and the result goes to a
                        // ResultCallback holding swatchOrMessageText.
                        val imageLoader = ImageLoader.Builder(imageContext).build()
                        val request = ImageRequest.Builder(imageContext)
                            .data(url)
                            .target(BitmapTargetAdapter(cb))
                            .build()
                        imageLoader.enqueue(request)
                    }
                } else {
                    swatchOrMessageText?.value = null
                    colorNameOrShowMessage?.value = null
                }
                // This runs for every name, including "wu" and names not in the list, so each pick
                // closes the picker.
                val pickerShownState = colorPickerShown as MutableState<Any?>
                pickerShownState.value = false
            }
        }
    }
}

/** The colour change went through: after 200 ms the colour is marked and one try is used. */
private suspend fun hairColorUpdate(data: SharedData?, color: HairColor?) = selectHairColorAfterDelay(data!!, color!!)

/** Puts the loaded swatch (Bitmap?) into the state as an ImageBitmap (StateSetter kind 3). */
@Suppress("UNCHECKED_CAST")
private fun ResultCallback(state: MutableState<String?>?, kind: Int) = StateSetter(state as MutableState<Any?>, kind)
