package com.alvelor.top.model

import android.net.Uri
import com.alvelor.top.Hairstyle

/**
 * Kotlin can't pass named arguments to the Java constructor, so SharedData's catalogue calls this:
 * category is stored in version ("1" = hairgan, "2" = aitransfer), name (the Chinese label) in
 * hairstyleDescription; the style id is the second argument.
 */
fun Hairstyle(
    gender: String,
    id: String,
    length: String,
    selected: Boolean,
    url: Uri,
    type: String,
    category: String = "",
    name: String = ""
): Hairstyle = Hairstyle.create(gender, id, length, selected, url, type, category, name)

/** A copy with only selected changed, as the callers' copy(selected = ...) expects. */
fun Hairstyle.copy(selected: Boolean = this.selected): Hairstyle = withSelected(selected)
